package com.dalmerex.example.liaodongxueyuan.controller.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab fragments: the subclass builds its view in initView and fills it in initData, which runs
 * once the view exists and the subclass has bound it.
 */
public abstract class BaseFragments extends Fragment {
    public Activity mcontext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** The fragment's view. */
    public abstract View initView();

    /** Fills the view; empty by default. */
    public void initData() {
    }
}
