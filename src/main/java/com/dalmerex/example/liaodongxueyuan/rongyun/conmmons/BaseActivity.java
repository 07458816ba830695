package com.dalmerex.example.liaodongxueyuan.rongyun.conmmons;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmerex.example.liaodongxueyuan.R;

/**
 * Screens with a head bar (layout_head) above their own content (layout_container).
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ViewGroup mHeadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Shows layout_base and inflates layoutResID into its container. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.layout_base);
        mHeadLayout = findViewById(R.id.layout_head);
        ViewGroup container = findViewById(R.id.layout_container);
        LayoutInflater.from(this).inflate(layoutResID, container);
    }
}
