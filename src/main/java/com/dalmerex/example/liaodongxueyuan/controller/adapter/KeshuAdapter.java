/*
 * Shows each string of a list in its own row of the item_keshu layout. The row view and its single
 * TextView are created once and then reused through the view tag. Each call only resets the text
 * for the position.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

import java.util.ArrayList;

/**
 * 类描述：绑定课表时选择课程数的Adapter
 */

public class KeshuAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> mykeshu;

    public KeshuAdapter(Context context, ArrayList<String> mykeshu) {
        this.context = context;
        this.mykeshu = mykeshu;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mykeshu == null ? 0 : mykeshu.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the string; the text itself is mykeshu.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_keshu, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_keshu = convertView.findViewById(R.id.tv_keshu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is replaced on every call, so a recycled row never keeps the string of its
        // previous position.
        viewHolder.tv_keshu.setText(mykeshu.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_keshu;
    }
}
