/*
 * Binds goods cards for a RecyclerView. onBindViewHolder fills title, price, seller name and image
 * from one bean, and a tap on the card opens ShangpinDetailActivity with that goods id. ViewHolder
 * looks up the five views once per created card. clearData, addData and getDataCount work on the
 * list given to the constructor.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ShangpinDetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.CYJSBean;

import java.util.List;

/**
 * 模块：旧物集市的商品卡片（两列），点击打开商品详情
 */
public class OldtradAdapter extends RecyclerView.Adapter<OldtradAdapter.ViewHolder> {
    private Context context;
    private List<CYJSBean.DataBean.ListBean> datas;

    public OldtradAdapter(Context context, List<CYJSBean.DataBean.ListBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oldtrad, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so the click listener created below keeps the goods of this bind.
        final CYJSBean.DataBean.ListBean bean = datas.get(position);
        holder.tvtitle.setText(bean.getTitle());
        // The price is shown with a ￥ prefix, so a price of 30 reads ￥30.
        holder.tvprice.setText("￥" + bean.getPrice());
        holder.tvname.setText(bean.getCreateByName());
        Glide.with(context).load(bean.getImg())
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(holder.ivgoods);
        // Each bind replaces the card's listener, so a reused holder opens the goods it now shows.
        holder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShangpinDetailActivity.class);
                intent.putExtra("goodid", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llitem;
        private ImageView ivgoods;
        private TextView tvtitle;
        private TextView tvprice;
        private TextView tvname;

        /**
         * Runs once per holder; onBindViewHolder then only sets content on these cached views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llitem = itemView.findViewById(R.id.ll_item);
            ivgoods = itemView.findViewById(R.id.iv_goods);
            tvtitle = itemView.findViewById(R.id.tv_goods_title);
            tvprice = itemView.findViewById(R.id.tv_goods_price);
            tvname = itemView.findViewById(R.id.tv_goods_name);
        }
    }

    /*数据清空*/
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /*添加数据*/
    public void addData(int position, List<CYJSBean.DataBean.ListBean> data) {
        // A null or empty page is skipped. Otherwise it is inserted at position, so passing
        // getDataCount() as position appends.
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
