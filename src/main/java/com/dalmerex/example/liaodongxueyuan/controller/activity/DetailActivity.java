/*
 * Shows an article page in a WebView, with share and collect buttons in the title bar. onCreate
 * reads the user id from the cache and the page url, title, photo, id and flags from the intent
 * extras; initdata then sets up the buttons, the WebView and its progress bar. When a user is
 * logged in and no "isBi" extra is given, getcollection asks the server whether the item is
 * collected, and shoucangquxiao turns the answer into collectState and the icon. Taps on the
 * collect icon go through getdatas and shoucanggetdata to add or remove the item. After each page
 * load, injected JavaScript makes every img call showBigImg, which opens BigImageActivity with the
 * image's address.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.common.collection.News;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ScaleAnimatorUtils;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 详情
 */

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until then.
     */
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;

    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private Context context;

    private News news;
    /**
     * Shared by getdatas, which switches it before a request is sent, and by shoucanggetdata's
     * callbacks, which switch it back when the request fails.
     */
    private int collectState;

    private String hit;
    /**
     * The "data" string from the isCollect reply; it is set just before shoucangquxiao compares it
     * with "1".
     */
    private String data;
    /**
     * Empty or null means no user is logged in: no collected-state query is made, and tapping the
     * collect icon opens the login prompt.
     */
    private String userid;
    private String title;//标题
    private String photo;//图片
    private String summary;//摘要
    private String date;//日期
    /**
     * When a user is logged in, any non-empty value hides the share and collect buttons and skips
     * the collected-state query.
     */
    private String isbi;
    private String newsId;
    /**
     * The page address the WebView loads, which is also the link used for sharing.
     */
    private String urls;
    private WebSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255,255,255));
        context = DetailActivity.this;
        // Read from the cache key "userid".
        userid = CatcheUtils.getString(this, "userid");
        urls = getIntent().getStringExtra("urls");
        title = getIntent().getStringExtra("title");
        photo = getIntent().getStringExtra("photos");
        summary = getIntent().getStringExtra("dates");
        date = getIntent().getStringExtra("dates");
        newsId = getIntent().getStringExtra("articlid");
        hit = getIntent().getStringExtra("hit");
        isbi = getIntent().getStringExtra("isBi");
        //初始化数据
        initdata();
    }

    private void initdata() {
        tvTitle.setText(title);
        tvBack.setOnClickListener(this);
        tvShoucang.setOnClickListener(this);
        ivPaizhao.setOnClickListener(this);
        ivShaixuan.setOnClickListener(this);
        // Both icons are set before any reply arrives, so the collect icon shows not collected
        // until getcollection answers.
        ivPaizhao.setBackgroundResource(R.drawable.navbar_home_icon_share);
        ivShaixuan.setBackgroundResource(R.drawable.navbar_home_icon_collect_dis);
        // With an empty userid neither branch runs, so both buttons keep the visibility the layout
        // gives them.
        if (!TextUtils.isEmpty(userid)) {
            if (TextUtils.isEmpty(isbi)) {
                getcollection();
                ivShaixuan.setVisibility(View.VISIBLE);
                ivPaizhao.setVisibility(View.VISIBLE);
            } else {
                ivShaixuan.setVisibility(View.GONE);
                ivPaizhao.setVisibility(View.GONE);

            }
        }
        webview.loadUrl(urls);
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Mixed content mode exists only from API 21; compatibility mode lets an https page load
        // some http resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 兼容https和http
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets images load from the network, and fixes text zoom at 100 percent.
        settings.setBlockNetworkImage(false);
        settings.setTextZoom(100);
        // The click script is injected in onPageFinished because it reaches only the img elements
        // that exist once the page is loaded.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbLoading.setProgress(100);
                pbLoading.setVisibility(View.GONE);
                setWebImageClick(view);// 为H5页面设置图片点击监听
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows the bar and sets it to that
                // value.
                if (newProgress == 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    pbLoading.setProgress(newProgress);
                }
            }
        });
        webview.loadUrl(urls);

        // The name "jsCallJavaObj" must match window.jsCallJavaObj in the injected script, and on
        // API 17 and later JavaScript can call only methods marked @JavascriptInterface.
        webview.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {

                // BigImageActivity receives the clicked image's src as the "tags" extra.
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("tags", url);
                startActivity(intent);
            }
        }, "jsCallJavaObj");

    }

    /**
     * 收藏获取
     */
    private void getcollection() {
        // Asks whether this news item is collected by this user; the answer sets the icon and
        // collectState.
        OkHttpUtils.post()
                .url(AppNetConfig.ISCOLLECT)
                .addParams("userId", userid)
                .addParams("newsId", newsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取状态失败" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取状态成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code 200 updates collectState; every other reply leaves it at 0, so
                        // the icon keeps showing not collected.
                        if (jsonObject.getIntValue("code") == 200) {
                            data = jsonObject.getString("data");
                            shoucangquxiao();
                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");

                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            // Each of the three session codes, 90001 to 90003, sends the same
                            // "EXIT" broadcast after its toast.
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90003) {
                            ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        }
                    }
                });
    }
    /**
     * 为webview中的静态网页图片添加点击事件
     */
    private void setWebImageClick(WebView view) {
        // Loops over the img elements present when it runs and sets each one's onclick to pass
        // this.src to the bridge; images added to the page later get no handler.
        String javascript = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()";
        // Loading a javascript: URL runs the script in the current page instead of opening a new
        // one.
        webview.loadUrl(javascript);
    }
    /**
     * Keeps collectState in step with the icon: 3 means collected and 1 means not collected.
     */
    private void shoucangquxiao() {

        // Any value other than "1" counts as not collected.
        if (data.equals("1")) {
            collectState = 3;
            ivShaixuan.setBackgroundResource(R.drawable.navbar_home_icon_collect);
            ivShaixuan.setSelected(true);
            ScaleAnimatorUtils.setScalse(ivShaixuan);
        } else {
            collectState = 1;
            ivShaixuan.setBackgroundResource(R.drawable.navbar_home_icon_collect_dis);
            ivShaixuan.setSelected(false);
            ScaleAnimatorUtils.setScalse(ivShaixuan);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when AntiShake.check returns true for this view's id.
        AntiShake util = new AntiShake();
        if (util.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_shaixuan:
                // The login button opens LoginActivity and also finishes this page; cancelling
                // only closes the dialog.
                if (TextUtils.isEmpty(userid)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("您还未登录,请登录");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    getdatas();
                }
                break;
            // The share button opens the share UI whether or not a user is logged in.
            case R.id.iv_paizhao:
                showShare();
                break;
        }
    }

    /**
     * delFlag "0" adds the item and "1" removes it. The icon and toast change only on code 200;
     * code 500 shows a toast; on any failure collectState is put back, so the next tap sends the
     * same request again.
     */
    private void shoucanggetdata(final String delFlags) {

        OkHttpUtils.post()
                .url(AppNetConfig.EDITCOLLECT)
                .addParams("userId", userid)
                .addParams("newsId", newsId)
                .addParams("delFlag", delFlags)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏失败" + e);
                        ToastUtils.showToast(context, "收藏失败,请检查网络");
                        // Example: a tap from 1 switches to 3 and sends "0"; if the call fails,
                        // this line sets 1 again, and the icon was never changed.
                        collectState = delFlags.equals("0") ? 1 : 3;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "收藏成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The icon and toast follow delFlags, not collectState, because
                        // collectState was already switched in getdatas.
                        if (jsonObject.getIntValue("code") == 200) {
                            if (delFlags.equals("0")) {
                                ivShaixuan.setBackgroundResource(R.drawable.navbar_home_icon_collect);
                                ivShaixuan.setSelected(true);
                                ScaleAnimatorUtils.setScalse(ivShaixuan);
                                ToastUtils.showToast(context, "已收藏，请前往收藏列表察看");
                            } else {
                                ivShaixuan.setBackgroundResource(R.drawable.navbar_home_icon_collect_dis);
                                ivShaixuan.setSelected(false);
                                ScaleAnimatorUtils.setScalse(ivShaixuan);
                                ToastUtils.showToast(context, "取消收藏");
                            }

                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");

                        }
                        // Covers 500, the session codes and any unknown code; collectState goes
                        // back, and since the icon was not touched, the two still match.
                        if (jsonObject.getIntValue("code") != 200) {
                            collectState = delFlags.equals("0") ? 1 : 3;
                        }
                    }
                });
    }

    /**
     * Chooses the request from collectState, which is switched before the request is sent and put
     * back if it fails. For example, 1 sends "0" (add) and becomes 3, while 3 sends "1" (remove) and
     * becomes 1. Before the isCollect reply arrives, collectState is still 0 and the icon shows not
     * collected, so a tap sends "0".
     */
    private void getdatas() {
        if (collectState != 3) {
            collectState = 3;
            shoucanggetdata("0"); //添加
        } else {
            collectState = 1;
            shoucanggetdata("1");  //取消
        }
    }

    private void showShare() {
        // Each call builds a new OnekeyShare from title, photo and urls, and show(this) opens its
        // share UI over this page.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(urls);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(title + urls);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(photo);   //图片地址
        oks.setImageUrl(urls);  //图片地址
        // url在微信、Facebook等平台中使用
        oks.setUrl(urls);
        // comment是我对这条分享的评论，仅在人人网使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("示例大学");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(urls);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Only the anonymous bridge object in initdata implements this; showBigImg is the method name
     * the injected script calls.
     */
    private interface JsCallJavaObj {
        void showBigImg(String url);
    }
}
