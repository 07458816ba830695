/*
 * Shows a list of SchoolcampusBean.DataBean entries, one row per entry, with an image loaded by
 * Glide, a title, and a tvtuji view that opens SchoolDetailActivity for that entry. Rows are
 * recycled through convertView. A new row gets a ViewHolder bound by ButterKnife and stored as the
 * view's tag, and a reused row gets its holder back from the tag. Every call then rebinds the data
 * for the given position.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SchoolDetailActivity;
import com.dalmerex.example.liaodongxueyuan.model.SchoolcampusBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class CampusAdapter extends BaseAdapter {
    private List<SchoolcampusBean.DataBean> data;
    private Context context;

    public CampusAdapter(Context context,List<SchoolcampusBean.DataBean> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; the entry has to be read with
        // data.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_campus, null);
            // The holder constructor binds all three views through ButterKnife, so tvtuji is set
            // even though no line below looks it up.
            holder = new ViewHolder(convertView);
            holder.ivpicture = convertView.findViewById(R.id.ivpicture);
            holder.tvlou = convertView.findViewById(R.id.tvlou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(data.get(position).getImg()).into(holder.ivpicture);
        holder.tvlou.setText(data.get(position).getTitle());
        // A fresh listener is set on every bind and replaces the one from the row's previous
        // position, so a click uses the position this row shows now.
        holder.tvtuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's url under the key "urls" and its title under "title", and the
                // activity has to read those same keys.
                context.startActivity(new Intent(context,SchoolDetailActivity.class)
                        .putExtra("urls",data.get(position).getUrl())
                        .putExtra("title",data.get(position).getTitle()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivpicture)
        ImageView ivpicture;
        @BindView(R.id.tvlou)
        TextView tvlou;
        @BindView(R.id.tvtuji)
        TextView tvtuji;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

    }

}
