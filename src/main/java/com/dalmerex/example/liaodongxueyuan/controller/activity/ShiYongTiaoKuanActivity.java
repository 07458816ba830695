/*
 * Shows the terms-of-use page in a WebView with JavaScript on. The page URL comes from
 * AppNetConfig.GETCLAUSE. The screen closes either from the back arrow in the title bar or by a
 * sliding gesture on SildingFinishLayout, which calls finish through its listener.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.view.ui.SildingFinishLayout;
import com.githang.statusbar.StatusBarCompat;

public class ShiYongTiaoKuanActivity extends AppCompatActivity {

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
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.sildingFinishLayout)
    SildingFinishLayout sildingFinishLayout;
    /**
     * Settings of the bound WebView, kept after initdata sets them.
     */
    private WebSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_yong_tiao_kuan);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // The layout is given itself as the view whose touches drive the slide-to-close gesture.
        sildingFinishLayout.setTouchView(sildingFinishLayout);
        initview();
        //初始化监听添加
        initEventListener();
        initdata();
    }

    private void initEventListener() {
        // When the slide gesture completes, the listener finishes this activity.
        sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                //关闭滑动页面
                ShiYongTiaoKuanActivity.this.finish();
            }
        });
    }

    private void initdata() {
        webview.loadUrl(AppNetConfig.GETCLAUSE);
        /*webview*/
        settings = webview.getSettings();
        // 启用javascript
        settings.setJavaScriptEnabled(true);
        // Fixes page text at 100 percent zoom, so the system font size does not scale it.
        settings.setTextZoom(100);

        // Setting a WebViewClient keeps links opened inside this WebView instead of passing them
        // to a browser app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //接口对接
        webview.loadUrl(AppNetConfig.GETCLAUSE);

    }

    private void initview() {
        tvTitle.setText("使用条款");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
