/*
 * Fills one leader's page from the fragment's argument bundle. The layout is inflated without
 * being attached, Glide loads the "img" string into the photo view, and the three other strings go
 * straight into the text views.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment.lingdaofragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmerex.example.liaodongxueyuan.R;

/**
 * One leader: photo, name, title and duties, from the arguments "img", "name", "title" and
 * "content".
 */
public class LingDaoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ling_dao, container, false);
        // getArguments() is used without a null check, so the fragment has to be given an argument
        // bundle before it is shown.
        Bundle args = getArguments();
        Glide.with(this).load(args.getString("img")).into((ImageView) view.findViewById(R.id.iv_lingdao_img));
        ((TextView) view.findViewById(R.id.tv_lingdao_name)).setText(args.getString("name"));
        ((TextView) view.findViewById(R.id.tv_lingdao_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_lingdao_content)).setText(args.getString("content"));
        return view;
    }
}
