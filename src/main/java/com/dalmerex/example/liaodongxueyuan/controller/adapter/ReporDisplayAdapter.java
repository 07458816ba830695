/*
 * Lists BI report rows, each row showing the item's title and date. Tapping a row starts
 * DetailActivity with three extras: the row's url under "urls", its title under "title", and
 * "isBi" set to "1".
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.DetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.BilistBean;

import java.util.List;

/**
 * BI reports: title and date per row; a row opens the report page in DetailActivity, whose
 * "isBi" extra hides share and collect.
 */
public class ReporDisplayAdapter extends BaseAdapter {
    private Context context;
    private List<BilistBean.DataBean.ListBean> list;

    public ReporDisplayAdapter(Context context, List<BilistBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_repor_display, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_report_title)).setText(list.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_report_date)).setText(list.get(position).getDate());
        // A new listener is set on every bind and replaces the one from any earlier row this view
        // showed, so a recycled view opens the report of its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.get(position) is read when the tap happens, not at bind time, so the tap
                // opens whatever sits at that index in the list at that moment.
                context.startActivity(new Intent(context, DetailActivity.class)
                        .putExtra("urls", list.get(position).getUrl())
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("isBi", "1"));
            }
        });
        return convertView;
    }
}
