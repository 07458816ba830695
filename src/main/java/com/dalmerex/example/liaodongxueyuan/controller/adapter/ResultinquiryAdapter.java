/*
 * Backs an expandable list of grades. Each DataBean in data is a group labelled with its xnxq
 * text. The entries of its getList() are that group's children, each showing kcm, cj and xf.
 * Counts, groups and children are all read straight from the same list, so the view reflects the
 * list as it stands at each call.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.ChaKanChengJiDetailBean;

import java.util.List;

/**
 * Grades: one group per term (xnxq), its courses (name, score, credit) as children.
 */
public class ResultinquiryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChaKanChengJiDetailBean.DataBean> data;

    public ResultinquiryAdapter(Context context, List<ChaKanChengJiDetailBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose inner list is null reports no children instead of failing.
        List<ChaKanChengJiDetailBean.DataBean.ListBean> list = data.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only called for child positions below getChildrenCount, which is 0 for a null inner
        // list.
        return data.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, which hasStableIds declares by returning false; for example, the
     * first course of every term has child id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_resultinquiry_group, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_xnxq)).setText(data.get(groupPosition).getXnxq());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_resultinquiry_child, null);
        }
        // Recycled child views get all three texts set again, so no stale course data remains from
        // an earlier row.
        ChaKanChengJiDetailBean.DataBean.ListBean bean = data.get(groupPosition).getList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_kcm)).setText(bean.getKcm());
        ((TextView) convertView.findViewById(R.id.tv_cj)).setText(bean.getCj());
        ((TextView) convertView.findViewById(R.id.tv_xf)).setText(bean.getXf());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
