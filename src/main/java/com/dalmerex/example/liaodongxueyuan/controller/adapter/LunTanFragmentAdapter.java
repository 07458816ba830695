/*
 * Lists forum posts in a ListView. getView fills a new or recycled row with the author's avatar,
 * name, date, topic, title, body and an optional image, and makes the whole row open
 * TieziDetailActivity for that post. clearData and addData change the list handed to the
 * constructor and then refresh the view.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TieziDetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.QunewsBean;

import java.util.List;

/**
 * 论坛帖子列表的适配器, 点击一行打开帖子详情. 搜索结果和学校通知也用它 (LunTanSearchAdapter,
 * SchoolNoticeFragmentAdapter)
 */
public class LunTanFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<QunewsBean.DataBean.ListBean> data;

    public LunTanFragmentAdapter(Context context, List<QunewsBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts a batch at start, for instance 0 to insert at the top or getDataCount() to append.
     * Null or empty batches change nothing.
     */
    public void addData(int start, List<QunewsBean.DataBean.ListBean> datas) {
        if (datas != null && datas.size() > 0) {
            data.addAll(start, datas);
            notifyDataSetChanged();
        }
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_luntan_fragment, null);
        }
        final QunewsBean.DataBean.ListBean bean = data.get(position);
        // The avatar loads from createByImg and shows myself_img_tx until it arrives.
        Glide.with(context).load(bean.getCreateByImg()).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx))
                .into((ImageView) convertView.findViewById(R.id.iv_touxiang));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCreateByName());
        ((TextView) convertView.findViewById(R.id.tv_createtime)).setText(bean.getCreateDate());
        ((TextView) convertView.findViewById(R.id.tv_fenlei)).setText(bean.getTopicName());
        ((TextView) convertView.findViewById(R.id.tv_biaoti)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_neirong)).setText(bean.getContent());
        ImageView ivTupian = convertView.findViewById(R.id.iv_tupian);
        // Visibility is set in both branches because a recycled row may still carry the state of a
        // post with an image or without one.
        if (TextUtils.isEmpty(bean.getImg())) {
            ivTupian.setVisibility(View.GONE);
        } else {
            ivTupian.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getImg()).apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(ivTupian);
        }
        // The listener replaces any earlier one on the recycled row and captures this position's
        // bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TieziDetailActivity.class);
                // The detail screen receives the post id as "postsId" and its title as "title".
                intent.putExtra("postsId", bean.getId());
                intent.putExtra("title", bean.getTitle());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
