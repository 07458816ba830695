/*
 * Backs the ListView of top-level replies on a post. Each row shows the reply text, author, date
 * and a floor label, and loads the avatar with Glide. It also nests the reply's children in a
 * fresh PingLunAdapter. The reply button is shown only to the post owner or the reply's author.
 * Tapping it opens a SelfDialog, and non-empty text is posted through huifutijiao. A code of 200
 * makes the hosting TieziDetailActivity refetch. The list passed in is kept by reference, so
 * addData and clearData also change the caller's list.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TieziDetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.DetailPingLunBean;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.RoundImageView;
import com.dalmerex.example.liaodongxueyuan.view.ui.SelfDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TieziDetailAdapter extends BaseAdapter {
    private Context context;
    private List<DetailPingLunBean.DataBean.ListBean> data;
    /**
     * Compared against the cached userid with equals, so it must be non-null or every bind throws.
     */
    private String louzhuId;

    public TieziDetailAdapter(Context context, List<DetailPingLunBean.DataBean.ListBean> list, String louzhuId) {
        this.context = context;
        this.data = list;
        this.louzhuId = louzhuId;
    }

    /**
     * Inserts at index start, which must lie between 0 and the current size or addAll throws. A
     * null or empty batch changes nothing and skips the redraw.
     */
    public void addData(int start, List<DetailPingLunBean.DataBean.ListBean> datas) {
        if (datas != null && datas.size() > 0) {
            data.addAll(start, datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getCount, this assumes data is non-null.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so callers must index data themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder holder;
        // Holders are stored in the view tag, so recycled rows skip inflation and the ButterKnife
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tiezidetail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvNeirong.setText(data.get(position).getContent());
        holder.tvName.setText(data.get(position).getCreateByName());
        holder.tvCreatetime.setText(data.get(position).getCreateDate());
        // Floor numbers are one-based: position 0 shows "1楼" and position 4 shows "5楼".
        holder.tvJuese.setText((position+1)+"楼");
        //加载用户头像
        Glide.with(context)
                .load(data.get(position).getCreateByImg())
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_tx))
                .into(holder.ivTouxiang);

        // A new child adapter is built on every bind. It receives the owner id, this reply's
        // author id and this reply's id.
        holder.listviewpinglun.setAdapter(new PingLunAdapter(context, data.get(position).getChildren(), louzhuId, data.get(position).getCreateById(),data.get(position).getId()));

        // Reads the same "userid" cache key that Constant.USERID holds.
        String userid = CatcheUtils.getString(context, "userid");
        // A null userid makes both tests false and hides the button. A null getCreateById throws.
        if (louzhuId.equals(userid) || data.get(position).getCreateById().equals(userid)) {
            holder.tvHuifu.setVisibility(View.VISIBLE);
        } else {
            holder.tvHuifu.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row always posts against the
        // position it was last bound to.
        holder.tvHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final SelfDialog selfDialog = new SelfDialog(context);
                selfDialog.show();
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        String s = selfDialog.getMessageTv().getText().toString();
                        // Empty input shows a toast and leaves the dialog open for another try.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(context,"请填写回复内容");
                        } else {
                            selfDialog.dismiss();
                            // The reply id is read from data when the user confirms, not when the
                            // row was bound.
                            huifutijiao(s,data.get(position).getId());

                        }
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });

            }

        });
        return convertView;
    }

    /**
     * Sends a reply to the reply revertId. On code 200 the host is refreshed, so context must
     * be a TieziDetailActivity or the cast throws.
     */
    private void huifutijiao(String content, String revertId) {
        String userid = CatcheUtils.getString(context, "userid");
        String userType = CatcheUtils.getString(context, "userType");
        OkHttpUtils
                .post()
                .url(AppNetConfig.ADDPOSTSREVERTREVERT)
                .addParams("userId", userid)
                .addParams("userType", userType)
                .addParams("revertId", revertId)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "回复失败" + e);
                        ToastUtils.showToast(context,"回复失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "回复成功" + response);
                        JSONObject returnResponse = JSON.parseObject(response);
                        // getIntValue yields 0 when "code" is missing, so such responses fall
                        // through silently.
                        int code = returnResponse.getIntValue("code");
                        // The three activity calls run in this order only on success. Other codes
                        // give no feedback to the user.
                        if(code==200){
                            ((TieziDetailActivity) context).setRequesParams();
                            ((TieziDetailActivity) context).getdatafromnet();
                            ((TieziDetailActivity) context).hintKeyBoard();
                        }

                    }
                });
    }

    /**
     * The fields are package-visible so the generated binding class can assign and clear them.
     */
    class ViewHolder{
        @BindView(R.id.iv_touxiang)
        RoundImageView ivTouxiang;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_juese)
        TextView tvJuese;
        @BindView(R.id.tv_neirong)
        TextView tvNeirong;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;
        @BindView(R.id.tv_huifu)
        TextView tvHuifu;
        @BindView(R.id.listviewpinglun)
        ListView listviewpinglun;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
