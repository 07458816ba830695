/*
 * Shows the school notice list, fetched by POST from AppNetConfig.FINDNOTICE with ten items per
 * page, in a RecyclerView wrapped by a SmartRefreshLayout. onCreateView binds the views, sets up
 * pull-down refresh and pull-up load-more, then sends the first request. getdatafromnet sends the
 * request for the current url and sorts the reply by its code field; a 200 reply is mapped by Gson
 * and shown by showData. url, curPage and state are shared across these steps: the listeners set
 * them before each request and showData chooses to create, replace or extend the list from state.
 * On the identity codes it logs out of RongIM and broadcasts EXIT.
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

import io.rong.imkit.RongIM;

import java.util.List;

import okhttp3.Call;

//校内公告的类
public class SchoolGongGaoFragment extends Fragment {

    /**
     * Request address for the next call, rebuilt with the current page each time, e.g. FINDNOTICE
     * + "?pageSize=10&pageNo=1".
     */
    private String url;
    private View view;
    @BindView(R.id.lvseahome)
    RecyclerView lvseahome;
    /**
     * Filled by ButterKnife.bind; unbinding in onDestroyView nulls the bound views, which the
     * callbacks test before using refreshLayout.
     */
    Unbinder unbinder;
    /**
     * Only the most recent successful page; the adapter holds every item shown so far.
     */
    private List<LiaoDongNewsBean.DataBean> data;
    /**
     * Built once by the first successful load, then kept so refresh and load-more change its
     * contents rather than replace it.
     */
    private NewsListrefreshAdapter adapter;
    private int pageSize = 10;
    /**
     * Page number sent as pageNo. It is reset to 1 on refresh, raised by one on each load-more and
     * lowered again when that load-more fails.
     */
    private int curPage = 1;
    private int totalPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //刷新状态
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;
    /**
     * Kind of the load in flight; showData and both failure paths depend on it, and
     * setRequesParams is the only place that sets it back to STATE_NORMAL.
     */
    private int state = STATE_NORMAL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view group, so no container layout params apply.
        view = View.inflate(getActivity(), R.layout.layout_fragment_schoolgonggao, null);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind because it needs refreshLayout, and the first reply needs lvseahome.
        initdata();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields become null here, so late replies return early in the callback.
        unbinder.unbind();
    }



    private void initdata() {
        refreshlistener();
        setRequesParams();
        getdatafromnet();     //第一来网络请求数据
    }

    //网络请求数据
    private void getdatafromnet() {
        // The call returns at once and the reply is handled later, so a listener can set state
        // just after calling this.
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout == null) return;      //界面已销毁
                        Log.e("TAG", "获取数据失败" + e);
                        ToastUtils.showToast(SchoolGongGaoFragment.this.getActivity(),"获取校内公告失败,请检查网络");
                        // Only load-more raised curPage, so only load-more lowers it; e.g. a
                        // failed request for page 3 puts curPage back to 2.
                        if (state == STATE_LOADMORE) curPage = curPage - 1;
                        //结束刷新
                        refreshLayout.finishRefresh();
                        //结束加载
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout == null) return;      //界面已销毁
                        LogUtil.e("TAG", "公告" + response);
                        // fastjson reads just the code; the body is mapped in full by Gson in
                        // parsed. A reply without a code reads as 0 and takes no branch.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            Processdata(response);
                            //结束刷新
                            refreshLayout.finishRefresh();
                            //结束加载
                            refreshLayout.finishLoadMore();


                        } else if (jsonObject.getIntValue("code") == 20001) {          //没有更多数据了
                            //结束刷新
                            refreshLayout.finishRefresh();
                            //结束加载
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else if (jsonObject.getIntValue("code")==500) {          //服务器维护中
                            ToastUtils.showToast(SchoolGongGaoFragment.this.getActivity(),"服务器维护中");
                            // Undoes the page step as onError does, so the same page is asked for
                            // on the next pull-up.
                            if (state == STATE_LOADMORE) curPage = curPage - 1;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }else if (jsonObject.getIntValue("code")==90001) {          //身份失效
                            ToastUtils.showToast(SchoolGongGaoFragment.this.getActivity(),"您的身份信息已经失效,请重新登录");
                            // Each of the three identity-code branches logs out of RongIM before
                            // sending the EXIT broadcast.
                            RongIM.getInstance().logout();
                            BroadcastManager.getInstance(SchoolGongGaoFragment.this.getActivity()).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90002) {
                            ToastUtils.showToast(SchoolGongGaoFragment.this.getActivity(),"您的身份信息已经失效,请重新登录");
                            RongIM.getInstance().logout();
                            BroadcastManager.getInstance(SchoolGongGaoFragment.this.getActivity()).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90003) {          //别的设备登录了你的帐号
                            ToastUtils.showToast(SchoolGongGaoFragment.this.getActivity(),"您的账号已经在别的设备上登录,请重新登录");
                            RongIM.getInstance().logout();
                            BroadcastManager.getInstance(SchoolGongGaoFragment.this.getActivity()).sendBroadcast("EXIT");
                        }


                    }
                });


    }

    //处理数据
    private void Processdata(String josn) {
        // The whole reply is mapped, and data keeps only this page's list.
        LiaoDongNewsBean liaoDongNewsBean = parsed(josn);
        data = liaoDongNewsBean.getData();
        showData();
    }

    //点击刷新时候进行判断，让哪个刷新起作用
    private void showData() {
        // Example: the first load builds the adapter; after a pull-up, page 2 is added behind the
        // ten items already shown; after a pull-down, the list is cleared and refilled with page
        // 1.
        switch (state) {
            case STATE_NORMAL:
                adapter = new NewsListrefreshAdapter(getActivity(), data);
                lvseahome.setAdapter(adapter);
                // One span in vertical orientation gives a single-column list.
                lvseahome.setLayoutManager(new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
                break;
            case STATE_REFRES:
                if (adapter != null) {
                    // Clear then insert at 0, so page 1 replaces everything shown.
                    adapter.clearData();
                    adapter.addData(0, data);

                } else {
                    // No adapter yet means no first load succeeded; this starts over as a first
                    // load at page 1 so its reply creates the adapter.
                    setRequesParams();
                    getdatafromnet();
                }

                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // Adding at the current count appends; with 20 items shown, page 3 starts at
                    // position 20.
                    adapter.addData(adapter.getDataCount(), data);
                }

                refreshLayout.finishLoadMore();
                break;

        }
    }
    //解析数据
    private LiaoDongNewsBean parsed(String json) {
        // A fresh Gson for each parse; the reply has to match LiaoDongNewsBean.
        Gson gson = new Gson();
        return gson.fromJson(json, LiaoDongNewsBean.class);
    }

    /**
     * Puts the fragment back into first-load mode, STATE_NORMAL on page 1.
     */
    private void setRequesParams() {
        //请求数据的
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDNOTICE + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    //下拉刷新，上拉加载
    private void refreshlistener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {        //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 whatever load-more reached.
                curPage = 1;
                url = AppNetConfig.FINDNOTICE + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // Assigned after the request is sent but before the callback handles the reply.
                state = STATE_REFRES;

                // Closes the pull-down indicator at once; the callback closes it again when the
                // reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From page 1 this gives 2 and pageNo=2. curPage is lowered again if the request
                // fails.
                curPage = curPage + 1;
                url = AppNetConfig.FINDNOTICE + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // Lets showData append the page and lets failures roll curPage back.
                state = STATE_LOADMORE;
            }
        });

    }
}
