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
 * 论坛帖子列表的适配器, 点击一行打开帖子详情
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
        final QunewsBean.DataBean.ListBean bean = data.get(position);
        convertView = bindRow(context, convertView, bean.getCreateByImg(), bean.getCreateByName(), bean.getCreateDate(),
                bean.getTopicName(), bean.getTitle(), bean.getContent(), bean.getImg());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(context, bean.getId(), bean.getTitle());
            }
        });
        return convertView;
    }

    /**
     * 帖子一行的显示, 搜索结果也用它
     */
    static View bindRow(Context context, View convertView, String img, String name, String date, String topic,
                        String title, String content, String picture) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_luntan_fragment, null);
        }
        Glide.with(context).load(img).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx))
                .into((ImageView) convertView.findViewById(R.id.iv_touxiang));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_createtime)).setText(date);
        ((TextView) convertView.findViewById(R.id.tv_fenlei)).setText(topic);
        ((TextView) convertView.findViewById(R.id.tv_biaoti)).setText(title);
        ((TextView) convertView.findViewById(R.id.tv_neirong)).setText(content);
        ImageView ivTupian = convertView.findViewById(R.id.iv_tupian);
        if (TextUtils.isEmpty(picture)) {
            ivTupian.setVisibility(View.GONE);
        } else {
            ivTupian.setVisibility(View.VISIBLE);
            Glide.with(context).load(picture).apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(ivTupian);
        }
        return convertView;
    }

    static void openDetail(Context context, String postsId, String title) {
        Intent intent = new Intent(context, TieziDetailActivity.class);
        intent.putExtra("postsId", postsId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
