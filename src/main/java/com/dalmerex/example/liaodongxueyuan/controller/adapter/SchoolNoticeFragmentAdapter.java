/*
 * Reuses LunTanFragmentAdapter's rows unchanged for a list of QunewsBean entries, adding no
 * behaviour of its own.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;

import com.dalmerex.example.liaodongxueyuan.model.QunewsBean;

import java.util.List;

/**
 * SchoolNoticeFragment 的帖子列表, 与论坛列表同样的行
 */
public class SchoolNoticeFragmentAdapter extends LunTanFragmentAdapter {
    public SchoolNoticeFragmentAdapter(Context context, List<QunewsBean.DataBean.ListBean> data) {
        super(context, data);
    }
}
