/*
 * Feeds a list view with payslip rows, one inflated item_payroll row per entry showing the entry's
 * name and value; the wildcard list type lets both subclasses hand their own bean lists to the
 * same code.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.GongziBean;

import java.util.List;

/**
 * Payslip rows of the 国家实发工资 section: item name and amount. The other two sections show
 * the same rows through the subclasses PayrollrenliAdapter and PayrollxiaoneiAdapter.
 */
public class PayrollAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every call and never copied; a null list makes getCount 0, so the list view never
     * asks getItem or getView for a row.
     */
    private List<? extends GongziBean.DataBean.GjListBean> list;

    public PayrollAdapter(Context context, List<? extends GongziBean.DataBean.GjListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only refilled, so both texts must be set on every call, whether the
        // view is new or reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_payroll, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_payroll_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_payroll_value)).setText(list.get(position).getValue());
        return convertView;
    }
}
