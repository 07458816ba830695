/*
 * Lists the replies of one floor from the given ChildrenBean list. Each row's label is built from
 * the author's name, an optional role tag and a full-width colon. The tag is chosen by comparing
 * the author id with the two ids given at construction. The reply content goes to a second text
 * view.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.DetailPingLunBean;

import java.util.List;

/**
 * 一层楼下的回复列表; 楼主的回复标为"楼主", 层主的回复标为"层主"
 */
public class PingLunAdapter extends BaseAdapter {
    private Context context;
    private List<DetailPingLunBean.DataBean.ListBean.ChildrenBean> data;
    /**
     * Compared only through equals, so a null id here never matches, and no reply gets that tag.
     */
    private String louzhuId;
    private String cengzhuId;

    public PingLunAdapter(Context context, List<DetailPingLunBean.DataBean.ListBean.ChildrenBean> data, String louzhuId,
                          String cengzhuId, String revertId) {
        this.context = context;
        this.data = data;
        this.louzhuId = louzhuId;
        this.cengzhuId = cengzhuId;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pinglun, null);
        }
        DetailPingLunBean.DataBean.ListBean.ChildrenBean bean = data.get(position);
        String name = bean.getCreateByName();
        // The 楼主 check runs first, so an author whose id equals both louzhuId and cengzhuId shows
        // only (楼主); a null author id skips both tags and shows the bare name.
        if (bean.getCreateById() != null && bean.getCreateById().equals(louzhuId)) {
            name = name + "(楼主)";
        } else if (bean.getCreateById() != null && bean.getCreateById().equals(cengzhuId)) {
            name = name + "(层主)";
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name + "：");
        ((TextView) convertView.findViewById(R.id.tv_neirong)).setText(bean.getContent());
        return convertView;
    }
}
