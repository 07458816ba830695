/*
 * Shows a paged list of news items, fetched by POST from AppNetConfig.FINDNEWS ten at a time, in a
 * RecyclerView inside a SmartRefreshLayout. onCreateView binds the views, installs the pull-down
 * and pull-up listeners and starts the first request. Every request goes through getdatafromnet,
 * whose callback reads the server's code field and, on 200, passes the body through Processdata to
 * showData. The fields url, curPage and state are shared between these steps: each listener
 * rebuilds url and sets state, and showData reads state to decide whether to build the adapter,
 * replace its items or append to them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.NewsListrefreshAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.LiaoDongNewsBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LiaoDongNewsFragment extends Fragment {


    /**
     * Root view inflated in onCreateView and returned to the host.
     */
    private View view;
    @BindView(R.id.lvseahome)
    RecyclerView lvseahome;
    /**
     * Set by ButterKnife.bind and released in onDestroyView; unbinding clears the bound view
     * fields, which the callbacks' null checks on refreshLayout rely on.
     */
    Unbinder unbinder;
    /**
     * Holds only the items of the latest successful page; the adapter keeps the list built up
     * across pages.
     */
    private List<LiaoDongNewsBean.DataBean> data;
    /**
     * Full address for the next getdatafromnet call, rebuilt with the current page before each
     * request, e.g. FINDNEWS + "?pageSize=10&pageNo=1".
     */
    private String url;
    /**
     * Created on the first successful load and reused afterwards, so later pages and refreshes go
     * through clearData and addData.
     */
    private NewsListrefreshAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int pageSize = 10;       //每页显示的个数
    /**
     * Page number sent as pageNo. It starts at 1, goes back to 1 on refresh, and goes up by one on
     * each load-more, and down again when that load-more fails.
     */
    private int curPage = 1;
    private int totalPage = 1;   //总页数
    //刷新状态
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;
    /**
     * Tells which kind of load the pending request is; showData and the failure paths branch on
     * it, and only setRequesParams puts it back to STATE_NORMAL.
     */
    private int state = STATE_NORMAL;   //默认为正常状态
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent view group, so no container layout params are applied.
        view = View.inflate(getActivity(), R.layout.layout_fragment_liaodongnews, null);
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind, because initdata uses refreshLayout and the first reply uses
        // lvseahome.
        initdata();
        return view;
    }

    private void initdata() {
        refreshlistener();
        setRequesParams();
        getdatafromnet();     //第一来网络请求数据
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG","onresumeliaodong");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so a reply that arrives later stops at the null
        // check instead of touching a destroyed view.
        unbinder.unbind();
    }

    //网络请求数据
    private void getdatafromnet() {
        // The request is asynchronous; the callback reads state when the reply arrives, which is
        // why the listeners can set state after starting the request.
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout == null) return;      //界面已销毁
                        Log.e("TAG", "获取新闻数据失败" + e);
                        ToastUtils.showToast(LiaoDongNewsFragment.this.getActivity(),"获取新闻失败,请检查网络");
                        // Only a load-more has advanced curPage, so only a load-more is rolled
                        // back; a first load or refresh stays on page 1.
                        if (state == STATE_LOADMORE) curPage = curPage - 1;
                        //结束刷新
                        refreshLayout.finishRefresh();
                        //结束加载
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout == null) return;      //界面已销毁
                        LogUtil.e("TAG", "新闻" + response);
                        // fastjson is used here only to read the code; Gson maps the full body
                        // later in parsed. A missing code reads as 0 and matches no branch below.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code")==200){
                            Processdata(response);
                            //结束刷新
                            refreshLayout.finishRefresh();
                            //结束加载
                            refreshLayout.finishLoadMore();
                        }else if (jsonObject.getIntValue("code")==20001) {          //没有更多数据了
                            //结束刷新
                            refreshLayout.finishRefresh();
                            //结束加载
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else if (jsonObject.getIntValue("code")==500) {          //服务器维护中
                            ToastUtils.showToast(LiaoDongNewsFragment.this.getActivity(),"服务器维护中");
                            // Same rollback as in onError, so the next pull-up asks again for the
                            // page the server refused.
                            if (state == STATE_LOADMORE) curPage = curPage - 1;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }else if (jsonObject.getIntValue("code")==90001) {          //身份失效
                            ToastUtils.showToast(LiaoDongNewsFragment.this.getActivity(),"您的身份信息已经失效,请重新登录");
                            // The three identity codes 90001, 90002 and 90003 each show a message
                            // and send the same EXIT broadcast.
                            BroadcastManager.getInstance(LiaoDongNewsFragment.this.getActivity()).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90002) {
                            ToastUtils.showToast(LiaoDongNewsFragment.this.getActivity(),"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(LiaoDongNewsFragment.this.getActivity()).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90003) {          //别的设备登录了你的帐号
                            ToastUtils.showToast(LiaoDongNewsFragment.this.getActivity(),"您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(LiaoDongNewsFragment.this.getActivity()).sendBroadcast("EXIT");
                        }

                    }
                });

    }
    //处理数据
    private void Processdata(String josn) {
        // Gson maps the whole reply; data then holds just this page's list.
        LiaoDongNewsBean liaoDongNewsBean = parsed(josn);
        data = liaoDongNewsBean.getData();
        showData();
    }

    //点击刷新时候进行判断，让哪个刷新起作用
    private void showData() {
        // Example: the first load has STATE_NORMAL and builds the adapter; a pull-up sets
        // STATE_LOADMORE, so page 2 is appended after the first ten items; a pull-down sets
        // STATE_REFRES and the items are replaced.
        switch (state) {
            case STATE_NORMAL:
                adapter = new NewsListrefreshAdapter(getActivity(), data);
                lvseahome.setAdapter(adapter);
                // Span count 1 with vertical orientation lays the items out as a single column.
                lvseahome.setLayoutManager(new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
                break;
            case STATE_REFRES:
                if (adapter != null) {
                    // Clearing first and then inserting at 0 replaces the whole list with the
                    // fresh page 1.
                    adapter.clearData();
                    adapter.addData(0, data);

                } else {
                    // With no adapter yet, the refresh restarts as a first load: state returns to
                    // STATE_NORMAL and page 1 is requested again, so that reply builds the
                    // adapter.
                    setRequesParams();
                    getdatafromnet();
                }

                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // Inserting at the current item count appends; with 10 items shown, page 2
                    // goes in from position 10.
                    adapter.addData(adapter.getDataCount(), data);
                }

                refreshLayout.finishLoadMore();
                break;

        }
    }


    //解析数据
    private LiaoDongNewsBean parsed(String json) {
        // A new Gson per parse; the reply must match the shape of LiaoDongNewsBean.
        Gson gson = new Gson();
        return gson.fromJson(json, LiaoDongNewsBean.class);
    }

    /**
     * Resets to a first load, STATE_NORMAL on page 1, so the following reply creates the adapter.
     */
    private void setRequesParams() {
        //请求数据的
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDNEWS + "?pageSize=" + pageSize + "&pageNo=" + curPage;



    }
    //下拉刷新，上拉加载
    private void refreshlistener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {        //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1, dropping the pages that load-more
                // added.
                curPage = 1;
                url = AppNetConfig.FINDNEWS + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // Set after the request starts; the reply is handled in the callback, which then
                // sees STATE_REFRES.
                state = STATE_REFRES;

                // Ends the pull-down indicator at once instead of waiting for the reply; the
                // callback calls finishRefresh again when the reply comes.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull-up asks for the next page, so 1 becomes 2 and the url gets pageNo=2.
                // On failure curPage is lowered again, so the next pull-up asks for the same page.
                curPage=curPage+1;
                url = AppNetConfig.FINDNEWS + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // Marks the pending request as load-more so showData appends and the failure paths
                // roll curPage back.
                state = STATE_LOADMORE;
            }
        });

    }
}
