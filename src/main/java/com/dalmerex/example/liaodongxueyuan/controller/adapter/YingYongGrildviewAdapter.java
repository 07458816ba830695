/*
 * Fills a grid with app tiles, pairing label i of list with drawable resource icons[i]. A
 * ViewHolder kept in each view's tag saves repeated findViewById calls when the grid recycles
 * tiles.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

import java.util.ArrayList;

/**
 * Tiles of the apps tab: label i from list with icon i from icons.
 */
public class YingYongGrildviewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;
    private int count;
    /**
     * Must hold at least as many entries as list, since getView indexes it by the same position;
     * each entry is passed to setImageResource as a drawable resource id.
     */
    private Integer[] icons;

    public YingYongGrildviewAdapter(Context context, ArrayList<String> list, int count, Integer[] icons) {
        this.context = context;
        this.list = list;
        this.count = count;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The tile count follows list alone; a null list gives an empty grid.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yingyong_grid, null);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_yingyong_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_yingyong_name);
            // The holder rides on the view's tag, so the else branch can recover it when the view
            // is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_icon.setImageResource(icons[position]);
        holder.tv_name.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
