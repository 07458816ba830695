/*
 * Shows replies to forum posts, one row per reply, with the reply text, author name, date and
 * avatar, plus the title and text of the post it belongs to. Tapping a row's reply view opens a
 * SelfDialog. Confirming with non-empty text posts a reply over OkHttp, using the user id and type
 * from CatcheUtils. A 200 code makes the hosting MyMessageActivity reset its request parameters
 * and fetch the list again. The constructor keeps the caller's list by reference, so addData and
 * clearData change that same list and then refresh the view.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.activity.MyMessageActivity;
import com.dalmerex.example.liaodongxueyuan.model.MyMessageBean;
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

public class LunTanMessageFragmentAdapter extends BaseAdapter {
    private List<MyMessageBean.DataBean.ListBean> data;
    private Context context;

    public LunTanMessageFragmentAdapter(Context activity, List<MyMessageBean.DataBean.ListBean> data) {
        this.context = activity;
        this.data = data;
    }

    /**
     * Inserts the batch at index start and refreshes. start must lie between 0 and the current
     * size, or addAll throws IndexOutOfBoundsException. A null or empty batch is ignored with no
     * refresh. For example, with 10 rows, addData(10, page) appends and addData(0, page) prepends.
     */
    public void addData(int start, List<MyMessageBean.DataBean.ListBean> datas) {
        if (datas != null && datas.size() > 0) {
            data.addAll(start, datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Requires a non-null list, as do addData and getDataCount; only getCount treats a null list
     * as empty.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the reply bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_luntanmessage_fragment, null);
            // The ButterKnife binding in the holder's constructor fills all nine views, so no
            // findViewById calls are needed here.
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvNeirong.setText(data.get(position).getReverContent());
        holder.tvName.setText(data.get(position).getReverCreateByName());
        holder.tvCreatetime.setText(data.get(position).getReverCreateDate());
        // The placeholder drawable is shown until the avatar loads, and also when
        // getReverCreateByImg gives nothing loadable.
        Glide.with(context)
                .load(data.get(position).getReverCreateByImg())
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_tx))
                .into(holder.ivTouxiang);
        // getPostsTitle and getPostsContent must both be non-null, since toString is called on
        // each.
        holder.tvTeizititle.setText(data.get(position).getPostsTitle().toString());
        holder.tvTiezineirong.setText(data.get(position).getPostsContent().toString());
        // A new listener is set on each bind and captures this call's position, so the dialog and
        // the request use the reply this row shows at bind time.
        holder.tvHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds its own dialog, and the yes handler reads the typed text from
                // that dialog's message view.
                final SelfDialog selfDialog = new SelfDialog(context);
                selfDialog.show();
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        String s = selfDialog.getMessageTv().getText().toString();
                        // Empty input only shows a toast and leaves the dialog open, so the user
                        // can type and confirm again.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showToast(context, "请填写回复内容");
                        } else {
                            selfDialog.dismiss();
                            // Sends the reply's own id as the one being answered, and its author's
                            // id as the user being replied to.
                            huifutijiao(s, data.get(position).getReverId(), data.get(position).getReverCreateById());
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
     * Posts a reply. content is the reply text, revertId is the reply being answered, and
     * reverCreateById is its author (sent as revertUserId). The user id and type come from the
     * cache.
     */
    private void huifutijiao(String content, String revertId, String reverCreateById) {
        // Both values are read from the cache on every reply, not stored in the adapter, so they
        // reflect the cache at send time.
        String userid = CatcheUtils.getString(context, "userid");
        String userType = CatcheUtils.getString(context, "userType");
        OkHttpUtils.post().url(AppNetConfig.ADDPOSTSREVERTREVERT)
                .addParams("userId", userid)
                .addParams("userType", userType)
                .addParams("revertId", revertId)
                .addParams("content", content)
                .addParams("revertUserId", reverCreateById)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog was already dismissed before the request, so on failure the
                        // typed text is gone and only the toast remains.
                        Log.e("TAG", "回复失败" + e);
                        ToastUtils.showToast(context, "回复失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "评论成功" + response);
                        // The response must be a JSON object; getIntValue yields 0 when "code" is
                        // absent, which falls outside the 200 branch below.
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getIntValue("code");
                        // Only code 200 reloads the list, from page 1. The cast requires the adapter's context
                        // to be a MyMessageActivity, or it throws ClassCastException. Other codes
                        // change nothing visible.
                        if (code == 200) {
                            ((MyMessageActivity) context).setRequesParams();
                            ((MyMessageActivity) context).getdatafromnet();
                        }
                    }
                });

    }

    class ViewHolder {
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
        @BindView(R.id.tv_teizititle)
        TextView tvTeizititle;
        @BindView(R.id.tv_tiezineirong)
        TextView tvTiezineirong;
        @BindView(R.id.rl_tiezi)
        RelativeLayout rlTiezi;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
