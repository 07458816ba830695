/*
 * Fills a ListView with goods rows. getView binds image, title, price and creation date from one
 * bean, then calls bindRow so a subclass can fill extra views in its own row layout. The adapter
 * keeps the caller's list itself, so clearData and addData change that list and then refresh the
 * view.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.ShangJiaGoodsBean;

import java.util.List;

/**
 * 模块：已下架商品的适配器. 每行的图片、标题、价格和日期; IpostedthegoodsAdapter 用另一行布局并多绑定几项
 */
public class AlreadyofftheshelfAdapter extends BaseAdapter {
    protected Context context;
    private List<ShangJiaGoodsBean.DataBean.ListBean> datas;
    /**
     * Row layout resource. The protected constructor lets a subclass pass a layout that holds more
     * views.
     */
    private int layout;

    public AlreadyofftheshelfAdapter(Context context, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        this(context, data, R.layout.item_alreadyofftheshelf);
    }

    protected AlreadyofftheshelfAdapter(Context context, List<ShangJiaGoodsBean.DataBean.ListBean> data, int layout) {
        this.context = context;
        this.datas = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and the four shared views are set again below, so
        // none keeps an earlier value.
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
        }
        // Views are looked up by id on every call, since no view holder is kept. The price gets a
        // ￥ prefix, so 12.5 shows as ￥12.5.
        ShangJiaGoodsBean.DataBean.ListBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + bean.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_goods_date)).setText(bean.getCreateDate());
        Glide.with(context).load(bean.getImg()).apply(new RequestOptions().placeholder(R.drawable.myself_img_loading))
                .into((ImageView) convertView.findViewById(R.id.iv_goods));
        // Called last, after the shared views are set, so a subclass sees a fully bound row.
        bindRow(convertView, bean);
        return convertView;
    }

    /**
     * 子类在这里绑定它的行多出的部分
     */
    protected void bindRow(View row, ShangJiaGoodsBean.DataBean.ListBean bean) {
    }

    /*数据清空*/
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /*添加数据*/
    public void addData(int position, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        // Null or empty batches are ignored. position must lie between 0 and the current size, as
        // for List.addAll.
        if (data != null && data.size() > 0) {
            datas.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /*返回数据数量*/
    public int getDataCount() {
        return datas == null ? 0 : datas.size();
    }
}
