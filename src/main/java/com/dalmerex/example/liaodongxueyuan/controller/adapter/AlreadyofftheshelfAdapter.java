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
 * 模块：已下架商品的适配器
 */
public class AlreadyofftheshelfAdapter extends BaseAdapter {
    private Context context;
    private List<ShangJiaGoodsBean.DataBean.ListBean> datas;

    public AlreadyofftheshelfAdapter(Context context, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
        this.context = context;
        this.datas = data;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_alreadyofftheshelf, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_date = (TextView) convertView.findViewById(R.id.tv_goods_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShangJiaGoodsBean.DataBean.ListBean bean = datas.get(position);
        viewHolder.tv_goods_title.setText(bean.getTitle());
        viewHolder.tv_goods_price.setText("￥" + bean.getPrice());
        viewHolder.tv_goods_date.setText(bean.getCreateDate());
        Glide.with(context).load(bean.getImg())
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(viewHolder.iv_goods);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title, tv_goods_price, tv_goods_date;
    }

    /*数据清空*/
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /*添加数据*/
    public void addData(int position, List<ShangJiaGoodsBean.DataBean.ListBean> data) {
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
