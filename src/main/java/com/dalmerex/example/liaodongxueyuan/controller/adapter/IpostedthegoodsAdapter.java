/*
 * Extends the off-shelf goods adapter for the user's own listings, and bindRow adds the hits text
 * and three actions to each row. Edit opens BianJiShangPinActivity with the goods id. Refresh and
 * take-down both go through changegoods, which posts the cached user id and the goods id. On code
 * 200 it asks the hosting IpostedthegoodsActivity to reload. Take-down first asks for confirmation
 * in a dialog.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.BianJiShangPinActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.IpostedthegoodsActivity;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.ShangJiaGoodsBean;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 模块：我发布的商品的适配器，与已下架商品同样的行, 另有关注度, 每行可编辑、刷新、下架
 */
public class IpostedthegoodsAdapter extends AlreadyofftheshelfAdapter {

    /**
     * Passes item_ipostedthegoods to the parent, so the rows contain the extra hits and action
     * views bound below.
     */
    public IpostedthegoodsAdapter(Context context, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        super(context, data, R.layout.item_ipostedthegoods);
    }

    @Override
    protected void bindRow(View row, final ShangJiaGoodsBean.DataBean.ListBean bean) {
        ((TextView) row.findViewById(R.id.tv_goods_hits)).setText("关注度 " + bean.getHits());
        // Listeners are set anew on every bind, so on a recycled row each one captures the bean
        // now at that position.
        row.findViewById(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BianJiShangPinActivity.class);
                intent.putExtra("goodid", bean.getId());
                context.startActivity(intent);
            }
        });
        row.findViewById(R.id.tv_shuaxin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changegoods(AppNetConfig.REFGOODS, bean.getId(), "刷新成功");
            }
        });
        row.findViewById(R.id.tv_shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("是否下架该商品");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Only the confirm button sends the DELGOODS request; cancel just closes the
                // dialog.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changegoods(AppNetConfig.DELGOODS, bean.getId(), "下架成功");
                    }
                });
                builder.create().show();
            }
        });
    }

    /*
     * 刷新或下架商品，成功后重新加载列表
     * */
    private void changegoods(String url, String goodsid, final String success) {
        // userId comes from the value cached under the "userid" key, not from the goods bean.
        String userid = CatcheUtils.getString(context, "userid");
        OkHttpUtils.post().url(url)
                .addParams("userId", userid)
                .addParams("goodsId", goodsid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "操作商品失败" + e);
                        ToastUtils.showToast(context, "操作失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "操作商品成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Any code other than 200, including a missing one read as 0, leaves the
                        // list unchanged and shows a maintenance toast.
                        if (jsonObject.getIntValue("code") == 200) {
                            // After this toast the context is cast to IpostedthegoodsActivity to
                            // reload, so this adapter works only inside that activity.
                            ToastUtils.showToast(context, success);
                            ((IpostedthegoodsActivity) context).refrsh();
                        } else {
                            ToastUtils.showToast(context, "服务器维护中");
                        }
                    }
                });
    }
}
