/*
 * Binds a list of collected entries to a RecyclerView, using one of two row layouts depending on
 * whether the entry has an image URL. Tapping a row opens DetailActivity with the entry's id,
 * image, title, creation date and URL as extras. Long-pressing a row shows a confirm dialog. On
 * confirm, the adapter posts a request with delFlag "1" to the EDITCOLLECT endpoint, then removes
 * the row locally without waiting for the reply. The list passed in is held by reference and
 * changed in place by that removal, clearData and addData.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.activity.DetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.MyCollectionBean;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 模块：收藏列表的适配器
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list object, so removals and additions made here are visible to the
     * caller.
     */
    private List<MyCollectionBean.DataBean.ListBean> datas;
    //定义布局类型常量
    private final int TYPE_1 = 0;
    /**
     * These view type ids are returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private final int TYPE_2 = 1;

    public MyCollectionAdapter(Context activity, List<MyCollectionBean.DataBean.ListBean> data) {
        this.context = activity;
        this.datas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always one of the two values from getItemViewType, and each value picks the
        // layout that matches its holder class.
        if (viewType == TYPE_1) {
            return new TypeViewHolder1(LayoutInflater.from(context).inflate(R.layout.itemfirstlistview, parent, false));
        } else if (viewType == TYPE_2) {
            return new TypeViewHolder2(LayoutInflater.from(context).inflate(R.layout.itemfirstlistviewtwo, parent, false));
        }
        // Only reached for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class decides which views exist; only the first type has the image view.
        if (holder instanceof TypeViewHolder1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置横向
            ((TypeViewHolder1) holder).tvtitle.setText(datas.get(position).getTitle());
            // Glide shows the loading placeholder until the image at the entry's URL arrives.
            Glide.with(context).load(datas.get(position).getImg())
                    .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(((TypeViewHolder1) holder).ivon);
            ((TypeViewHolder1) holder).times.setText(datas.get(position).getDate());
            ((TypeViewHolder1) holder).llitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "dates" carries getCreateDate, while the row itself displays getDate.
                    Intent intent = new Intent(context, DetailActivity.class);
                    // position is captured when the row is bound; the notifyDataSetChanged after a
                    // removal rebinds rows, so later clicks read the shifted indexes.
                    intent.putExtra("articlid", datas.get(position).getId());
                    intent.putExtra("photos", datas.get(position).getImg());
                    intent.putExtra("title", datas.get(position).getTitle());
                    intent.putExtra("dates", datas.get(position).getCreateDate());
                    intent.putExtra("urls", datas.get(position).getUrl());
                    context.startActivity(intent);
                }
            });
            ((TypeViewHolder1) holder).llitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("是否取消收藏");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The id is read before the removal, because removing the entry first
                            // would make position point at the next entry or past the end.
                            String id = datas.get(position).getId();
                            // The request is asynchronous, so the row is removed below whether or
                            // not the server accepts the change.
                            shoucanggetdata("1", id);
                            // position is an int, so List.remove(int) removes by index, not by
                            // value.
                            datas.remove(position);
                            // Rebinding every row refreshes the captured positions of the rows
                            // after the removed one.
                            notifyDataSetChanged();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } else if (holder instanceof TypeViewHolder2) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置横向
            ((TypeViewHolder2) holder).tvtitle.setText(datas.get(position).getTitle());
            ((TypeViewHolder2) holder).times.setText(datas.get(position).getDate());
            ((TypeViewHolder2) holder).llitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articlid", datas.get(position).getId());
                    intent.putExtra("photos", datas.get(position).getImg());
                    intent.putExtra("title", datas.get(position).getTitle());
                    intent.putExtra("dates", datas.get(position).getCreateDate());
                    intent.putExtra("urls", datas.get(position).getUrl());
                    context.startActivity(intent);
                }
            });
            ((TypeViewHolder2) holder).llitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("是否取消收藏");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String id = datas.get(position).getId();
                            shoucanggetdata("1", id);
                            datas.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }
            });
        }
    }

    /**
     * 根据有无图片返回不同类型的布局，注意2种类型布局展示时都会去执行onBindViewHolder()方法
     */
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so entries without an image URL use the
        // second layout.
        if (TextUtils.isEmpty(datas.get(position).getImg())) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    /**
     * 获取item条目
     */
    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holder for the layout with an image; the views are looked up once, when the holder is
     * created.
     */
    class TypeViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tvtitle;
        private ImageView ivon;
        private TextView times;
        private TextView cishu;
        private LinearLayout llitem;

        public TypeViewHolder1(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            ivon = itemView.findViewById(R.id.ivon);
            times = itemView.findViewById(R.id.times);
            cishu = itemView.findViewById(R.id.cishu);
            llitem = itemView.findViewById(R.id.llitem);
        }
    }

    /**
     * Holder for the image-less layout; it has the same views as the first holder except the
     * image.
     */
    class TypeViewHolder2 extends RecyclerView.ViewHolder {
        private TextView tvtitle;
        private TextView times;
        private TextView cishu;
        private LinearLayout llitem;

        public TypeViewHolder2(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            times = itemView.findViewById(R.id.times);
            cishu = itemView.findViewById(R.id.cishu);
            llitem = itemView.findViewById(R.id.llitem);
        }
    }

    /*数据清空*/
    public void clearData() {
        // The size is taken before clearing, so the removal notice covers every old row; with 5
        // entries this sends notifyItemRangeRemoved(0, 5).
        int size = datas.size();
        datas.clear();
        //通知清空第一位的所有数据
        notifyItemRangeRemoved(0, size);
    }

    /*添加数据*/
    public void addData(int position, List<MyCollectionBean.DataBean.ListBean> data) {
        // A null or empty batch is ignored. position must be between 0 and the current size, or
        // addAll throws; with 3 entries, addData(3, two items) appends them and notifies range (3,
        // 2).
        if (data != null && data.size() > 0) {
            datas.addAll(position, data);
            //通知第position开始插入数据的大小 data.size()
            notifyItemRangeInserted(position, data.size());
        }

    }

    /*返回数据数量*/
    public int getDataCount() {
        // Gives the same count as getItemCount, including 0 for a null list.
        return datas == null ? 0 : datas.size();
    }

    /*
     * 修改收藏状态，delFlag为"1"时取消收藏
     * */
    private void shoucanggetdata(String delFlags, String newsid) {
        // The user id comes from the cache under the key "userid"; it is sent together with the
        // entry id and the delete flag as form parameters.
        String userid = CatcheUtils.getString(context, "userid");
        OkHttpUtils.post().url(AppNetConfig.EDITCOLLECT)
                .addParams("userId", userid)
                .addParams("newsId", newsid)
                .addParams("delFlag", delFlags)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure it only logs and shows a toast; the row that was
                        // already removed locally is not put back here.
                        Log.e("TAG", "收藏失败" + e);
                        ToastUtils.showToast(context, "收藏失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "收藏成功" + response);
                        // The reply is parsed as JSON, and only a code of 500 gets user feedback;
                        // any other code is logged and nothing more.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");
                        }
                    }
                });


    }
}
