/*
 * Shows a News list with two row layouts: items without an icon use a text-only layout, and items
 * with one add an image loaded by Glide. The swipe-menu base class takes the row content from
 * onCreateContentView for each view type and passes it to onCompatCreateViewHolder, which wraps it
 * in the matching holder. onBindViewHolder then fills the title and time. A click on a row's outer
 * layout goes to the OnItemClickListener set through setOnItemClickListener, together with the
 * holder's current adapter position.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.common.collection.News;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these two values, and both create methods branch on them. Adding a
     * layout needs a new value here and a branch in all three methods.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private Context context;
    private List<String> titles;

    private ArrayList<News> newsList;

    public MenuAdapter(Context mContext, ArrayList<News> newsList) {
        this.context = mContext;
        this.newsList = newsList;
    }

    private OnItemClickListener clickListener;

    /**
     * May be set or replaced at any time, because holders read the field on each click; rows
     * created earlier also use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the branch, and each holder was built for its item's view type,
        // so TypeViewHolder1 only meets news without an icon.
        if (holder instanceof TypeViewHolder1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((TypeViewHolder1) holder).tv_oneneirong.setText(newsList.get(position).getTitle());
            ((TypeViewHolder1) holder).tv_onetime.setText(newsList.get(position).getStamp());
        } else if (holder instanceof TypeViewHolder2) {
            // The placeholder stays visible until the icon loads.
            Glide.with(context)
                    .load(newsList.get(position).getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading))
                    .into(((TypeViewHolder2) holder).iv_imgtwo);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((TypeViewHolder2) holder).tv_neirongtwo.setText(newsList.get(position).getTitle());
            ((TypeViewHolder2) holder).tv_timetwo.setText(newsList.get(position).getStamp());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_1) {
            return LayoutInflater.from(context).inflate(R.layout.item_newslitterone, parent, false);
        } else if (viewType == TYPE_2) {
            return LayoutInflater.from(context).inflate(R.layout.item_newslittertwo, parent, false);
        } else {
            // getItemViewType only returns TYPE_1 or TYPE_2, so this branch is not reached for
            // this adapter's own types.
            return null;
        }
    }

    // News with an icon use the image layout, the rest the text-only layout
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the text-only
        // layout.
        if (TextUtils.isEmpty(newsList.get(position).getIcon())) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // Stays null for any type other than TYPE_1 or TYPE_2.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_1) {
            viewHolder = new TypeViewHolder1(realContentView);
        } else if (viewType == TYPE_2) {
            viewHolder = new TypeViewHolder2(realContentView);
        }
        return viewHolder;
    }

    class TypeViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_oneneirong;
        TextView tv_onetime;
        LinearLayout lall_one;

        public TypeViewHolder1(View itemView) {
            super(itemView);
            tv_oneneirong = itemView.findViewById(R.id.tv_oneneirong);
            tv_onetime = itemView.findViewById(R.id.tv_onetime);
            lall_one = itemView.findViewById(R.id.lall_one);
            // Only the outer layout takes the click, not the whole item view, and the listener
            // receives itemView and the position at click time.
            lall_one.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition reflects moves and removals made since the bind, and can be
                // RecyclerView.NO_POSITION (-1) while a layout is pending; the listener gets that
                // value unchanged.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    class TypeViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_neirongtwo;
        TextView tv_timetwo;
        ImageView iv_imgtwo;
        RelativeLayout rl_alltwo;

        public TypeViewHolder2(View itemView) {
            super(itemView);
            iv_imgtwo = itemView.findViewById(R.id.iv_imgtwo);
            tv_neirongtwo = itemView.findViewById(R.id.tv_neirongtwo);
            tv_timetwo = itemView.findViewById(R.id.tv_timetwo);
            rl_alltwo = itemView.findViewById(R.id.rl_alltwo);
            // As in the text-only holder, only this outer layout reacts to a click.
            rl_alltwo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Row tap callback: v is the row's item view and position is its adapter position, which may
     * be -1 as described above.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
