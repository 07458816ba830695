package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
 * 模块：我发布的商品的适配器，每行可编辑、刷新、下架
 */
public class IpostedthegoodsAdapter extends BaseAdapter {
    private Context context;
    private List<ShangJiaGoodsBean.DataBean.ListBean> datas;

    public IpostedthegoodsAdapter(Context context, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ipostedthegoods, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_hits = (TextView) convertView.findViewById(R.id.tv_goods_hits);
            viewHolder.tv_goods_date = (TextView) convertView.findViewById(R.id.tv_goods_date);
            viewHolder.tv_bianji = (TextView) convertView.findViewById(R.id.tv_bianji);
            viewHolder.tv_shuaxin = (TextView) convertView.findViewById(R.id.tv_shuaxin);
            viewHolder.tv_shanchu = (TextView) convertView.findViewById(R.id.tv_shanchu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShangJiaGoodsBean.DataBean.ListBean bean = datas.get(position);
        viewHolder.tv_goods_title.setText(bean.getTitle());
        viewHolder.tv_goods_price.setText("￥" + bean.getPrice());
        viewHolder.tv_goods_hits.setText("关注度 " + bean.getHits());
        viewHolder.tv_goods_date.setText(bean.getCreateDate());
        Glide.with(context).load(bean.getImg())
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(viewHolder.iv_goods);
        viewHolder.tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BianJiShangPinActivity.class);
                intent.putExtra("goodid", bean.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changegoods(AppNetConfig.REFGOODS, bean.getId(), "刷新成功");
            }
        });
        viewHolder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("是否下架该商品");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changegoods(AppNetConfig.DELGOODS, bean.getId(), "下架成功");
                    }
                });
                builder.create().show();
            }
        });
        return convertView;
    }

    /*
     * 刷新或下架商品，成功后重新加载列表
     * */
    private void changegoods(String url, String goodsid, final String success) {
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
                        if (jsonObject.getIntValue("code") == 200) {
                            ToastUtils.showToast(context, success);
                            ((IpostedthegoodsActivity) context).refrsh();
                        } else {
                            ToastUtils.showToast(context, "服务器维护中");
                        }
                    }
                });
    }

    class ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title, tv_goods_price, tv_goods_hits, tv_goods_date, tv_bianji, tv_shuaxin, tv_shanchu;
    }

    /*数据清空*/
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /*添加数据*/
    public void addData(int position, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            datas.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /*返回数据数量*/
    public int getDataCount() {
        return datas == null ? 0 : datas.size();
    }
}
