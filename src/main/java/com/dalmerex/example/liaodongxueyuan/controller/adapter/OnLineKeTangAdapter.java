/*
 * Shows course videos in a ListView, one row per bean with cover image, title and date. The list
 * from the constructor is the one that clearData and addData change before each redraw.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.OnlineKeTangBean;

import java.util.List;

/**
 * Videos: cover image, title and date per row; the rows grow page by page through addData.
 */
public class OnLineKeTangAdapter extends BaseAdapter {
    private Context context;
    private List<OnlineKeTangBean.DataBean.ListBean> list;

    public OnLineKeTangAdapter(Context context, List<OnlineKeTangBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts data at position, from 0 to the current size, then redraws the list.
     */
    public void addData(int position, List<OnlineKeTangBean.DataBean.ListBean> data) {
        list.addAll(position, data);
        notifyDataSetChanged();
    }

    /**
     * Counts the rows held, the same number getCount reports for a non-null list.
     */
    public int getDataCount() {
        return list.size();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views. The three contents set below are overwritten on each
        // call, so no earlier row's text remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_online_ketang, null);
        }
        Glide.with(context).load(list.get(position).getImg()).into((ImageView) convertView.findViewById(R.id.iv_video_img));
        ((TextView) convertView.findViewById(R.id.tv_video_title)).setText(list.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_video_date)).setText(list.get(position).getDate());
        return convertView;
    }
}
