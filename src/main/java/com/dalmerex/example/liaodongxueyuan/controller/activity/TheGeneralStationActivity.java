/*
 * Shows the school overview menu. A click on a row opens a detail screen. onCreate binds the
 * views, sets the title and white status bar, then registers this activity as click listener:
 * initview does the back arrow and initdata the five rows. onClick sends three rows to
 * SchoolDetailActivity, each with its own AppNetConfig address in "urls" and a heading in "title".
 * The other two rows open CampuspictureActivity and XianRenLingDaoActivity without extras.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.githang.statusbar.StatusBarCompat;

public class TheGeneralStationActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.xuexiaojianjie)
    RelativeLayout xuexiaojianjie;
    @BindView(R.id.xiaoxun)
    RelativeLayout xiaoxun;
    @BindView(R.id.xuexiaorongyu)
    RelativeLayout xuexiaorongyu;
    @BindView(R.id.xiaoyuanfengguang)
    RelativeLayout xiaoyuanfengguang;
    @BindView(R.id.xianrenlingdao)
    RelativeLayout xianrenlingdao;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_general_station);
        // Must come after setContentView so the bound fields exist before initview and initdata
        // use them.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initview();
        initdata();
    }

    private void initview() {
        tvTitle.setText("学校概况");
        tvBack.setOnClickListener(this);
    }

    /**
     * Only these five rows and the back arrow get listeners. ivSousuo, tvShoucang, ivPaizhao and
     * ivShaixuan are bound here but never wired.
     */
    private void initdata() {
        xuexiaojianjie.setOnClickListener(this);
        xiaoxun.setOnClickListener(this);
        xuexiaorongyu.setOnClickListener(this);
        xiaoyuanfengguang.setOnClickListener(this);
        xianrenlingdao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Any id without a case does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.xuexiaojianjie:
                // SchoolDetailActivity is expected to read the "urls" and "title" extras. The
                // three detail rows differ only in those two values.
                startActivity(new Intent(context, SchoolDetailActivity.class).putExtra("urls", AppNetConfig.GETBRIEF).putExtra("title", "学校简介"));
                break;
            case R.id.xiaoxun:
                startActivity(new Intent(context, SchoolDetailActivity.class).putExtra("urls", AppNetConfig.GETSCHOOLMOTTO).putExtra("title", "校训"));
                break;
            case R.id.xuexiaorongyu:
                startActivity(new Intent(context, SchoolDetailActivity.class).putExtra("urls", AppNetConfig.GETSCHOOLHONOR).putExtra("title", "学校荣誉"));
                break;
            case R.id.xiaoyuanfengguang:
                startActivity(new Intent(context, CampuspictureActivity.class));
                break;
            case R.id.xianrenlingdao:
                startActivity(new Intent(context, XianRenLingDaoActivity.class));
                break;
        }
    }
}
