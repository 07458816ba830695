package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;

import com.dalmerex.example.liaodongxueyuan.model.GongziBean;

import java.util.List;

/**
 * Payslip rows of the 人事代理工资 section: the same rows as PayrollAdapter.
 */
public class PayrollrenliAdapter extends PayrollAdapter {
    public PayrollrenliAdapter(Context context, List<GongziBean.DataBean.RsListBean> list) {
        super(context, list);
    }
}
