/*
 * Lists exam entries from KaoChangBean.DataBean, one row per entry, showing course name, course
 * number in parentheses, start time, end time and place. Each row view is inflated once, and its
 * five TextViews are looked up and kept in a ViewHolder stored as the view's tag. Recycled rows
 * skip the lookups and only have their text replaced.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.KaoChangBean;

import java.util.List;

/**
 * 类描述：考试安排的Adapter
 */

public class ExaminatiaonAdapter extends BaseAdapter {

    private Context context;
    private List<KaoChangBean.DataBean> list;

    public ExaminatiaonAdapter(Context context, List<KaoChangBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return list == null ? 0 : list.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_examination, null);
            // This holder has no binding of its own, so the lookups below fill its fields before
            // setTag attaches it to the row.
            viewHolder = new ViewHolder();
            viewHolder.tv_kemu = convertView.findViewById(R.id.tv_kemu);
            viewHolder.tv_kehao = convertView.findViewById(R.id.tv_kehao);
            viewHolder.tv_kaoshishijian = convertView.findViewById(R.id.tv_kaoshishijian);
            viewHolder.tv_kaoshididian = convertView.findViewById(R.id.tv_kaoshididian);
            viewHolder.tv_kaoshishijiantwo = convertView.findViewById(R.id.tv_kaoshishijiantwo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_kaoshishijian.setText(list.get(position).getKskssj());
        viewHolder.tv_kaoshididian.setText(list.get(position).getKsdd());
        viewHolder.tv_kemu.setText(list.get(position).getKcmc());
        // getKch() must not return null here, because toString is called on it; a course number of
        // 1001 is shown as "(1001)".
        viewHolder.tv_kehao.setText("(" + list.get(position).getKch().toString() + ")");
        viewHolder.tv_kaoshishijiantwo.setText(list.get(position).getKsjssj());
        return convertView;
    }

    class ViewHolder {
        TextView tv_kemu, tv_kehao, tv_kaoshishijian, tv_kaoshididian, tv_kaoshishijiantwo;
    }
}
