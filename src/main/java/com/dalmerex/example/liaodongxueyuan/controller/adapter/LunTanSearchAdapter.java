/*
 * Gives forum search results the same rows and click behaviour as the post list, by passing the
 * result list to the parent constructor.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;

import com.dalmerex.example.liaodongxueyuan.model.SearchLunTanBean;

import java.util.List;

/**
 * 论坛搜索结果的适配器, 与帖子列表同样的行
 */
public class LunTanSearchAdapter extends LunTanFragmentAdapter {
    public LunTanSearchAdapter(Context context, List<SearchLunTanBean.DataBean.ListBean> data) {
        super(context, data);
    }
}
