/*
 * Shows a list of strings as cells inflated from grib_item_kecheng, styling each cell by whether
 * its string is empty. Non-empty strings get the bg_blues background and white text, and are split
 * at the first "-" and the last "&" into two text views. Empty strings get the bg_wihtefive
 * background, cleared text and a fully transparent text colour. Views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

import java.util.List;

public class MyAdapterkecheng extends BaseAdapter {
    private Context mContext;
    private List<String> content;

    public MyAdapterkecheng(Context context, List<String> content) {
        this.mContext = context;
        this.content = content;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getView is not asked for any row.
        return null == content ? 0 : content.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the string stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grib_item_kecheng, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.text);
            holder.texttwos = convertView.findViewById(R.id.texttwos);
            // The tag keeps the holder so recycled views skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets the background, text colour and text, so a recycled view does not keep
        // the styling of an earlier row. The colour 0x00FF00FF has an alpha byte of 00, so that
        // text is fully transparent.
        if (TextUtils.isEmpty(content.get(position))) {
            holder.text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihtefive));
            holder.texttwos.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihtefive));
            holder.text.setTextColor(0x00FF00FF);
            holder.texttwos.setTextColor(0x00FF00FF);
            holder.text.setText("");
            holder.texttwos.setText("");
        } else {
            holder.text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blues));
            holder.texttwos.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blues));
            holder.text.setTextColor(Color.rgb(255, 255, 255));
            holder.texttwos.setTextColor(Color.rgb(255, 255, 255));
            // This always holds here, because TextUtils.isEmpty has already rejected null and
            // empty strings.
            if (content.get(position).length() > 0) {
                // Each string here must contain "-" with an "&" somewhere after it; "ab-cd&ef"
                // shows "ab" in text and "cd" in texttwos.
                holder.text.setText("" + content.get(position).substring(0, content.get(position).indexOf("-")));
                holder.texttwos.setText("" + content.get(position).substring(content.get(position).indexOf("-") + 1, content.get(position).lastIndexOf("&")));
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView text;
        TextView texttwos;
    }
}
