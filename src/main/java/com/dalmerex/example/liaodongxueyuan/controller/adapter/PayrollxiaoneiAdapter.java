package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;

import com.dalmerex.example.liaodongxueyuan.model.GongziBean;

import java.util.List;

/**
 * Payslip rows of the 校内工资 section: the same rows as PayrollAdapter.
 */
public class PayrollxiaoneiAdapter extends PayrollAdapter {
    public PayrollxiaoneiAdapter(Context context, List<GongziBean.DataBean.XnListBean> list) {
        super(context, list);
    }
}
