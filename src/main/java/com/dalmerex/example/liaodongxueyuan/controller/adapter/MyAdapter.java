/*
 * Shows a list of strings as item views inflated from grib_item, each holding two text views that
 * are reused through a ViewHolder stored as the view's tag. A non-empty string is split into the
 * part before the first "-" and the part between that "-" and the last "&". An empty string gives
 * a blank cell with the bg_wihtefive background.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> content;

    public MyAdapter(Context context, List<String> content) {
        this.mContext = context;
        this.content = content;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so no rows are requested from getView.
        return null == content ? 0 : content.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the string at that position.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grib_item, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.text);
            holder.texttwo = convertView.findViewById(R.id.texttwo);
            // Storing the holder as the tag lets a recycled view reuse its looked-up text views
            // without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //每次进来先把背景色设置为白色
        holder.text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihte));
        // Both backgrounds are reset first because a recycled view may still carry the blank-cell
        // background from an earlier empty string.
        holder.texttwo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihte));
        holder.text.setTextColor(mContext.getResources().getColor(R.color.textcolorthree));
        if (content.get(position).length() > 0) {
            // Every non-empty string needs a "-" with an "&" after it, or substring throws; for
            // "ab-cd&ef", indexOf("-") is 2 and lastIndexOf("&") is 5, which gives "ab" and "cd".
            holder.text.setText("" + content.get(position).substring(0, content.get(position).indexOf("-")));
            holder.texttwo.setText("" + content.get(position).substring(content.get(position).indexOf("-") + 1, content.get(position).lastIndexOf("&")));
        }
        // Empty strings skip the split above, so their text is cleared here to remove any text
        // left by a recycled view.
        if (TextUtils.isEmpty(content.get(position))) {
            holder.text.setText("");
            holder.texttwo.setText("");
            holder.text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihtefive));
            holder.texttwo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_wihtefive));

        }
        return convertView;
    }

    class ViewHolder {
        TextView text;
        TextView texttwo;
    }
}
