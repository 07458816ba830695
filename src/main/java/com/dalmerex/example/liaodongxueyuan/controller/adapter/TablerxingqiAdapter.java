/*
 * RecyclerView adapter that fills one inflated row per position, from two parallel string lists.
 * The row count comes only from xingqi, so a non-empty riqi must be at least as long or binding
 * throws.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

import java.util.ArrayList;

public class TablerxingqiAdapter extends RecyclerView.Adapter<TablerxingqiAdapter.ViewHolder> {
    private Context context;

    private ArrayList<String> xingqi;
    private ArrayList<String> riqi;
    public TablerxingqiAdapter(Context context, ArrayList<String> xingqi, ArrayList<String> riqi) {
        this.context=context;

        this.xingqi=xingqi;
        this.riqi=riqi;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycletablexingqi, parent, false));
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each list is checked on its own, so an empty list just leaves its TextView with the
        // layout's default text.
        if (xingqi!=null&&xingqi.size()>0){
            holder.tv_xingqi.setText(xingqi.get(position).toString());
        }
        if (riqi!=null&&riqi.size()>0){
            holder.tv_riqi.setText(riqi.get(position).toString());
        }


    }


    @Override
    public int getItemCount() {
        // Dereferences xingqi with no null check. A null xingqi throws here even though
        // onBindViewHolder tolerates it.
        return xingqi.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_xingqi;
        TextView tv_riqi;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_xingqi= itemView.findViewById(R.id.tv_xingqi);
            tv_riqi= itemView.findViewById(R.id.tv_riqi);
        }
    }




}
