/*
 * Shows a list of image strings. Each string is handed to Glide's load and drawn into the item's
 * ImageView, with myself_img_loading shown until the image arrives.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;

import java.util.List;

/**
 * 帖子详情头部的图片列表
 */
public class TiezidetailHeadAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public TiezidetailHeadAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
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
            convertView = View.inflate(context, R.layout.item_tiezihead_img, null);
        }
        // Glide ties the request to the ImageView, so binding a recycled view to a new position
        // replaces that view's earlier request, and the placeholder shows again until the new
        // image is ready.
        Glide.with(context).load(data.get(position)).apply(new RequestOptions().placeholder(R.drawable.myself_img_loading))
                .into((ImageView) convertView.findViewById(R.id.iv_tupian));
        return convertView;
    }
}
