/*
 * Shows a server-side video list ten rows per page, with pull-to-refresh and pull-up loading of
 * further pages. setRequesParams builds the page-1 url, and getdatafromnet posts to whatever url
 * currently holds. A 200 reply goes through Processdata into showData, which uses state to create
 * the adapter, replace its rows or append to them. The fields curPage, totalPage, url, state and
 * list are shared by the two listeners and the network callbacks. setRequesParams must run before
 * the first request because url is unset until then.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.OnLineKeTangAdapter;
import com.dalmerex.example.liaodongxueyuan.model.OnlineKeTangBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OnLineKeTangActivity extends AppCompatActivity {

    /**
     * Created only in the STATE_NORMAL branch of showData; refresh and load-more reuse it, so it
     * stays null until a first non-empty page has arrived.
     */
    private OnLineKeTangAdapter adapter;

    private Context context;

    /**
     * pageSize and the 1-based curPage are put into the query string of every url built here.
     */
    private int pageSize = 10;
    private int curPage = 1;
    private String url;

    /**
     * Page count from the last non-empty reply. Starting at 1 means a pull-up before any data has
     * arrived only closes the indicator.
     */
    private int totalPage = 1;

    /**
     * Tells showData how to merge the next successful page. The listeners set it, and only
     * setRequesParams puts it back to STATE_NORMAL.
     */
    private int state = 1;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;

    /**
     * Holds only the most recently received page; the adapter keeps the rows loaded so far.
     */
    private List<OnlineKeTangBean.DataBean.ListBean> list;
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
    @BindView(R.id.lv_video)
    ListView lvVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_zanwushuj)
    TextView tvZanwushuj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_ke_tang);
        ButterKnife.bind(this);
        //沉浸式状态栏
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initview();
        initdata();
    }

    private void initdata() {
        // Must come first: it sets url, which getdatafromnet reads.
        setRequesParams();
        //请求网络数据
        getdatafromnet();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from page 1.
                curPage = 1;
                url = AppNetConfig.FINDVIDEOLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                state = STATE_REFRES;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and curPage 2, page 3 is requested; at curPage 3
                // nothing is sent and only the indicator is closed.
                if (curPage < totalPage) {
                    curPage = curPage + 1;
                    url = AppNetConfig.FINDVIDEOLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getdatafromnet() {
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are closed because the same request serves refresh and
                        // load-more. A failed load-more lowers curPage again, so the next pull-up
                        // asks for the same page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (state == STATE_LOADMORE) {
                            curPage = curPage - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取在线课堂数据成功" + response);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // fastjson is used here only to read the code; the full bean is parsed
                        // again by Gson in parsed when the code is 200.
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only 200 shows data. 90001 and 90002 mean the session is no longer
                        // valid, and 90003 means a login on another device; each of these
                        // broadcasts "EXIT". Any other code shows nothing. Any code but 200 on a
                        // load-more lowers curPage again, as onError does.
                        if (jsonObject.getIntValue("code") != 200 && state == STATE_LOADMORE) {
                            curPage = curPage - 1;
                        }
                        if (jsonObject.getIntValue("code") == 200) {
                            Processdata(response);
                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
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
     * 处理数据
     */
    private void Processdata(String response) {
        // Reached only for code 200; getData is used without a null check.
        OnlineKeTangBean onlineKeTangBean = parsed(response);
        OnlineKeTangBean.DataBean data = onlineKeTangBean.getData();
        list = data.getList();
        // An empty or missing list only shows tvZanwushuj and leaves totalPage and the adapter as
        // they were, so rows already on screen stay.
        if (list != null && list.size() != 0) {
            tvZanwushuj.setVisibility(View.GONE);
            totalPage = data.getPageCount();
            showData();
        } else {
            tvZanwushuj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示数据
     */
    private void showData() {
        // A state that matches no case changes nothing.
        switch (state) {
            case STATE_NORMAL:
                // Each STATE_NORMAL page builds a new adapter, which replaces any rows shown
                // before.
                adapter = new OnLineKeTangAdapter(context, list);
                lvVideo.setAdapter(adapter);
                break;
            case STATE_REFRES:
                if (adapter != null) {
                    adapter.clearData();
                    // Clears first and then inserts at position 0, so after a refresh only the new
                    // page 1 is shown.
                    adapter.addData(0, list);
                } else {
                    // With no adapter yet, the refresh is turned into a first load: state goes
                    // back to STATE_NORMAL and page 1 is asked for again, so the next reply builds
                    // the adapter.
                    setRequesParams();
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // Appends after the rows already held, using getDataCount as the insert
                    // position.
                    adapter.addData(adapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();
                break;
        }
    }

    /**
     * 设置请求参数
     */
    private void setRequesParams() {
        // Resets all three request values together, so the next getdatafromnet asks for page 1 and
        // builds a new adapter.
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDVIDEOLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }


    /**
     * 解析数据
     */
    private OnlineKeTangBean parsed(String response) {
        // A new Gson is made on each call; it maps the whole reply onto OnlineKeTangBean.
        Gson gson = new Gson();
        return gson.fromJson(response, OnlineKeTangBean.class);
    }

    private void initview() {
        tvTitle.setText("精彩视频");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
