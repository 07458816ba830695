/*
 * Shows one web page under a fixed heading. onCreate reads the "title" and "urls" extras from the
 * starting intent, puts the title in the bar and loads the address into the WebView.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;
import com.githang.statusbar.StatusBarCompat;

/**
 * A school overview page (brief, motto, honour, a scenery item): the heading from "title" and the
 * page at "urls" in a WebView.
 */
public class SchoolDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A text zoom of 100 percent keeps the page's font size fixed regardless of the system
        // font-scale setting.
        webview.getSettings().setTextZoom(100);
        // With a plain WebViewClient set, links followed in the page load inside this WebView
        // rather than being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("urls"));
    }
}
