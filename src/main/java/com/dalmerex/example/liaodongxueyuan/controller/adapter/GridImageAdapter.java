/*
 * Backs a RecyclerView grid of chosen images. While the list is below selectMax, the grid shows
 * one cell per image plus a trailing add cell that calls the onAddPicClickListener. Each picture
 * cell shows a delete button and reports taps to an optional OnItemClickListener. Deletions remove
 * entries from the list passed to setList, so the caller sees them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmerex.example.liaodongxueyuan.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选好的图片网格: 每张图带删除按钮, 未到上限时末尾是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context context;
    private List<LocalMedia> list;
    /**
     * Upper limit on pictures; reaching it hides the add cell. Defaults to 9 until setSelectMax
     * changes it.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 持有调用方的列表本身, 删除图片时调用方的列表也随之改变
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // With selectMax 9, three pictures give 4 cells, the last being the add cell, and nine
        // pictures give 9 cells with no add cell.
        return size < selectMax ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell at index list.size() is the add cell, so a null list makes position 0 the
        // add cell.
        return position == (list == null ? 0 : list.size()) ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.ivDel.setVisibility(View.GONE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file and falls back to the original path when no compressed path
        // is set.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(context).load(path).into(holder.mImg);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time, since earlier deletions shift
                // the items after the position passed to this bind.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from index to the end so they show the shifted entries.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
