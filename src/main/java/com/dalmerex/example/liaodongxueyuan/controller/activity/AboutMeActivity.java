/*
 * Shows a page with a white status bar whose text line is filled with the installed version name.
 * It can be closed in two ways, a completed swipe reported by SildingFinishLayout or a click on
 * the back image, and both end in finish().
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.pm.PackageManager;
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
import com.dalmerex.example.liaodongxueyuan.view.ui.SildingFinishLayout;
import com.githang.statusbar.StatusBarCompat;

/**
 * 关于: 显示应用的版本号, 滑动或返回关闭
 */
public class AboutMeActivity extends AppCompatActivity {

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
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.sildingFinishLayout)
    SildingFinishLayout sildingFinishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // The layout is given itself as the touch view, and the listener set next finishes the
        // activity once the layout reports a finished swipe.
        sildingFinishLayout.setTouchView(sildingFinishLayout);
        sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                AboutMeActivity.this.finish();
            }
        });
        tvTitle.setText("关于");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // The version name is read from this app's own package with flags 0 and prefixed with
            // the label text.
            tvBanben.setText("版本号: V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found the error is only printed, and tvBanben keeps whatever
            // text the layout gave it.
            e.printStackTrace();
        }
    }
}
