/*
 * Shows the signed-in user's saved items as a paged list with pull-to-refresh and load-more. Each
 * request posts the cached user id to a URL that carries pageSize and pageNo, and the reply's code
 * picks what happens next: 200 is parsed with Gson and shown, while 90001 to 90003 show a toast
 * and broadcast EXIT. The fields url, curPage, totalPage and state are shared between the
 * listeners and the network callback. The listeners set them before a reply arrives, and showData
 * reads state to decide whether to build the adapter, replace its rows or append to them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.MyCollectionAdapter;
import com.dalmerex.example.liaodongxueyuan.model.MyCollectionBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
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

/**
 * 我的收藏页面
 */

public class MyCollectionActivity extends AppCompatActivity implements View.OnClickListener {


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
    @BindView(R.id.lvseahome)
    RecyclerView lvseahome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Set to this in onCreate and used for cache reads, toasts, the broadcast manager and the
     * adapter.
     */
    private Context context;

    /**
     * Read once in onCreate and not read again, so every request in this activity's life posts the
     * same id.
     */
    private String userid;

    private int pageSize = 10;
    /**
     * curPage is the page last asked for. totalPage comes from pageCount in the latest non-empty
     * reply; both start at 1, so a load-more before any reply finds 1 < 1 false and reports no
     * more data.
     */
    private int curPage = 1;
    private int totalPage = 1;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;
    private LoadingLayout loading;
    private MyCollectionAdapter adapter;
    private List<MyCollectionBean.DataBean.ListBean> list;
    private String url;
    /**
     * Written by setRequesParams and the two listeners, and read by showData only when a 200 reply
     * has rows.
     */
    private int state = STATE_NORMAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        userid = CatcheUtils.getString(context, "userid");
        initview();
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, so the list is fetched again from page 1 each
        // time the activity comes to the front. On first launch this runs as well as the request
        // started in initdata.
        refreshLayout.autoRefresh();

    }

    private void initview() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("我的收藏");
        // Looked up by id instead of bound; it must be set here because initdata attaches the
        // retry listener to it.
        loading = findViewById(R.id.loadingtwo);
    }

    private void initdata() {
        refreshlistener();
        // url is null until setRequesParams builds it, so this call must come before the first
        // getdatafromnet.
        setRequesParams();
        getdatafromnet();

        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the current url and state, so it asks again for the same page with
                // the same handling of the reply.
                getdatafromnet();
            }
        });
    }

    private void getdatafromnet() {

        // The user id goes as a post parameter, while paging travels in the query string of url.
        OkHttpUtils.post()
                .url(url)
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取数据失败" + e);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        loading.showError();


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取数据成功" + response);


                        // fastjson is used only to read code; getIntValue gives 0 when code is
                        // missing, which takes none of the branches below and lands in the non-200
                        // block. The full parse is done by Gson in Processdata.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {


                            // Processdata may already end an indicator through showData; calling
                            // finish again here also covers the empty-list path, which never
                            // reaches showData.
                            Processdata(response);


                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                        } else if (jsonObject.getIntValue("code") == 500) {

                            ToastUtils.showToast(context, "服务器维护中");
                        } else if (jsonObject.getIntValue("code") == 90001) {

                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");

                            // Codes 90001 and 90002 show the same message and both broadcast EXIT.
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {

                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");

                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90003) {

                            ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");

                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }
                        // A code other than 200 ends the indicators as well, and a failed load-more
                        // lowers curPage again, so the next pull asks for the same page.
                        if (jsonObject.getIntValue("code") != 200) {
                            if (state == STATE_LOADMORE) {
                                curPage--;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }


                    }
                });
    }

    private void Processdata(String josn) {

        MyCollectionBean gsonobj = parsed(josn);
        MyCollectionBean.DataBean data = gsonobj.getData();

        // list holds only the page parsed from this reply and is replaced on every 200 response.
        list = data.getList();

        // A null or empty list shows the empty view and leaves totalPage at its earlier value.
        if (list != null && list.size() != 0) {

            loading.showContent();
            // With pageCount 3, load-more can step curPage from 1 to 2 and then to 3 before it
            // reports no more data.
            totalPage = data.getPageCount();

            showData();
        } else {

            loading.showEmpty();
        }


    }

    private void showData() {

        switch (state) {
            case STATE_NORMAL:

                adapter = new MyCollectionAdapter(context, list);
                lvseahome.setAdapter(adapter);
                // A one-column vertical grid lays the items out as a single list.
                lvseahome.setLayoutManager(new FullyGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

                break;
            case STATE_REFRES:


                if (adapter != null) {
                    adapter.clearData();
                    // Refresh clears the old rows first, then inserts the new page 1 at index 0.
                    adapter.addData(0, list);//放到头部
                } else {
                    // The adapter can be null here when the first normal reply came back empty, so
                    // none was built. setRequesParams resets state to STATE_NORMAL, and the
                    // repeated request then creates the adapter.
                    setRequesParams();
                    getdatafromnet();
                }

                refreshLayout.finishRefresh();//刷新完成

                break;
            case STATE_LOADMORE:

                if (adapter != null) {
                    // Appending at getDataCount places the new page after the rows already shown.
                    adapter.addData(adapter.getDataCount(), list);//放到底部
                }
                refreshLayout.finishLoadMore();
                break;
        }

    }

    private MyCollectionBean parsed(String json) {
        // A new Gson is made on each call; the whole reply, code included, maps onto
        // MyCollectionBean.
        Gson gson = new Gson();
        return gson.fromJson(json, MyCollectionBean.class);
    }

    /**
     * 设置网络的参数
     */
    private void setRequesParams() {
        // Puts the activity back on the first-load path: the next reply with rows builds a fresh
        // adapter from page 1.
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDMYCOLLECT + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    private void refreshlistener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                curPage = 1;
                // Refresh rebuilds the page-1 URL itself instead of calling setRequesParams, so
                // state becomes STATE_REFRES rather than STATE_NORMAL.
                url = AppNetConfig.FINDMYCOLLECT + "?pageSize=" + pageSize + "&pageNo=" + curPage;

                getdatafromnet();
                // state is assigned after the request starts. The callback runs only after this
                // listener returns, so the reply still sees STATE_REFRES.
                state = STATE_REFRES;

                // The refresh indicator is closed at once here, before the reply is handled.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // With curPage 2 and totalPage 3, this asks for pageNo=3; at curPage 3 the else
                // branch stops further load-more.
                if (curPage < totalPage) {
                    curPage++;
                    url = AppNetConfig.FINDMYCOLLECT + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {

                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // tv_back is the only view given this listener, in initview.
        switch (v.getId()) {

            case R.id.tv_back:
                finish();
                break;
        }

    }
}
