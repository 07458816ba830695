package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmerex.example.liaodongxueyuan.model.SearchLunTanBean;

import java.util.List;

/**
 * 论坛搜索结果的适配器, 与帖子列表同样的行
 */
public class LunTanSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchLunTanBean.DataBean.ListBean> data;

    public LunTanSearchAdapter(Context context, List<SearchLunTanBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        final SearchLunTanBean.DataBean.ListBean bean = data.get(position);
        convertView = LunTanFragmentAdapter.bindRow(context, convertView, bean.getCreateByImg(), bean.getCreateByName(),
                bean.getCreateDate(), bean.getTopicName(), bean.getTitle(), bean.getContent(), bean.getImg());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LunTanFragmentAdapter.openDetail(context, bean.getId(), bean.getTitle());
            }
        });
        return convertView;
    }
}
