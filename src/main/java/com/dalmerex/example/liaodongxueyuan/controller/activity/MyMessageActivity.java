/*
 * Shows the user's forum messages as a paged ListView with pull-to-refresh, load-more and a retry
 * button on the loading layout. A request posts the cached user id to a URL holding pageSize and
 * pageNo. A 200 reply is parsed with Gson, and state decides whether the rows build a new adapter,
 * replace its contents or are appended. Codes 500 and 90001 to 90003 show toasts, and the last
 * three broadcast EXIT. The listeners in initdata set url, curPage and state, which the
 * asynchronous callback then reads.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.LunTanMessageFragmentAdapter;
import com.dalmerex.example.liaodongxueyuan.model.MyMessageBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import okhttp3.Call;

/*个人中心我的消息 */

public class MyMessageActivity extends Activity implements View.OnClickListener {


    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Here the loading layout is bound by ButterKnife, so it exists as soon as bind returns in
     * onCreate.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;


    private Context context;
    private int pageSize = 10;
    /**
     * curPage is the page last requested; totalPage starts at 1 and is updated only from non-empty
     * replies.
     */
    private int curPage = 1;
    private int totalPage = 1;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;

    /**
     * Replaced by each parsed reply; it holds the rows of the latest page only.
     */
    private List<MyMessageBean.DataBean.ListBean> list;

    private String url;
    private LunTanMessageFragmentAdapter adapter;
    private int state = STATE_NORMAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding must happen before initdata, which uses tvTitle, tvBack, refreshLayout and
        // loading.
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));

        // Unlike a refresh, this first load runs once, from onCreate only.
        initdata();
    }

    /**
     * 初始化的方法
     */
    private void initdata() {

        tvTitle.setText("论坛消息");
        tvBack.setOnClickListener(this);
        // Builds the page-1 URL in STATE_NORMAL; getdatafromnet would otherwise post to a null
        // url.
        setRequesParams();
        getdatafromnet();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The refresh indicator stays open until the callback or showData calls
                // finishRefresh.
                curPage = 1;
                url = AppNetConfig.FINDMYMESSAGE + "?pageSize=" + pageSize + "&pageNo=" + curPage;

                getdatafromnet();
                // Set after starting the request; the reply is delivered later, so it is handled
                // as a refresh.
                state = STATE_REFRES;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // E.g. totalPage 2: the first load-more fetches pageNo=2, and the next one finds 2
                // < 2 false and reports no more data.
                if (curPage < totalPage) {
                    curPage++;
                    url = AppNetConfig.FINDMYMESSAGE + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {

                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries whatever url and state are current, for example the page a failed
                // load-more asked for.
                getdatafromnet();
            }
        });

    }

    /**
     * 获取联网数据的方法
     */
    public void getdatafromnet() {

        // The user id is read from the cache on every request, not held in a field.
        String userid = CatcheUtils.getString(context, "userid");

        OkHttpUtils.post()
                .url(url)
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "获取我的消息数据失败" + e);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();


                        loading.showError();

                    }

                    @Override

                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取我的消息数据成功" + response);
                        // Only code is read with fastjson; a missing code gives 0, which matches
                        // no branch and leaves the indicators as they are.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {


                            // Processdata fills the list and then, besides the finish calls in
                            // showData, both indicators are ended here for the empty-list case
                            // too.
                            Processdata(response);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();


                        } else if (jsonObject.getIntValue("code") == 500) {

                            ToastUtils.showToast(context, "服务器维护中");
                            // Code 500 also ends the indicators and shows the error view, which
                            // offers the retry button set up in initdata.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loading.showError();

                        } else if (jsonObject.getIntValue("code") == 90001) {

                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");

                            // The EXIT broadcast goes through the app's BroadcastManager after the
                            // toast.
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {

                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");

                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90003) {

                            // Code 90003 has its own message but the same EXIT broadcast as 90001
                            // and 90002.
                            ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");

                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }


                    }
                });
    }

    private void Processdata(String josn) {
        // gsonobj.getData() is used without a null check, so a 200 reply is expected to carry a
        // data object.
        MyMessageBean gsonobj = parsed(josn);

        MyMessageBean.DataBean data = gsonobj.getData();

        list = data.getList();

        // A null or empty page shows the empty view in any state, and totalPage keeps its earlier
        // value.
        if (list != null && list.size() != 0) {

            loading.showContent();
            totalPage = data.getPageCount();
            showData();


        } else {

            loading.showEmpty();
        }


    }


    private void showData() {

        // state holds whatever the last listener or setRequesParams wrote when the request was
        // started.
        switch (state) {
            case STATE_NORMAL:

                adapter = new LunTanMessageFragmentAdapter(context, list);
                // The first load creates the adapter from this page and gives it to the ListView.
                lvListviews.setAdapter(adapter);
                break;
            case STATE_REFRES:

                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(0, list);//放到头部
                } else {
                    // No adapter yet means no earlier reply had rows; resetting to STATE_NORMAL
                    // and fetching again lets that reply build one.
                    setRequesParams();
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();//刷新完成

                break;
            case STATE_LOADMORE:

                if (adapter != null) {
                    // New rows go after getDataCount, the end of what the adapter already holds.
                    adapter.addData(adapter.getDataCount(), list);//放到底部
                }

                refreshLayout.finishLoadMore();
                break;
        }
    }

    private MyMessageBean parsed(String json) {
        // The full reply maps onto MyMessageBean; only its data part is used.
        Gson gson = new Gson();
        return gson.fromJson(json, MyMessageBean.class);
    }

    /**
     * Public here, and it resets state, curPage and url together so the next reply is treated as a
     * first load.
     */
    public void setRequesParams() {
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDMYMESSAGE + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }


    @Override
    public void onClick(View v) {
        // Only tv_back has this activity as its click listener, set in initdata.
        switch (v.getId()) {


            case R.id.tv_back:

                finish();

                break;

        }
    }
}
