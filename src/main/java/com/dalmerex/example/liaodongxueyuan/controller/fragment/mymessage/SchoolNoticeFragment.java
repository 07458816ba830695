/*
 * Shows forum posts from the bbs/findBbsPostsList endpoint one page at a time, with
 * pull-to-refresh and load-more. onCreateView binds the views and calls initdata, which fetches
 * page 1 and registers both listeners. Every request goes through getdatafromnet, whose reply is
 * parsed by Processdata and passed to showData. The fields url, curPage, totalPage and state carry
 * each request between these steps. state decides whether showData builds a new adapter, replaces
 * its rows or appends to them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment.mymessage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.SchoolNoticeFragmentAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.QunewsBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SchoolNoticeFragment extends Fragment {


    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;


    private View view;
    private List<QunewsBean.DataBean.ListBean> list;
    /**
     * pageSize goes out with every request, so page 3 is requested as pageSize=10&pageNo=3.
     */
    private int pageSize = 10;
    private int curPage = 1;
    /**
     * totalPage starts at 1, so load-more only closes its indicator until a successful reply sets
     * it from pageCount. With pageCount 3, load-more fetches pages 2 and 3 and after that only
     * closes the indicator.
     */
    private int totalPage = 1;
    private String url;
    private SchoolNoticeFragmentAdapter adapter;
    /**
     * state tells showData what a reply is for. Only setRequesParams sets it back to STATE_NORMAL.
     */
    private int state = STATE_NORMAL;
    private final static int STATE_NORMAL = 1;
    private final static int STATE_REFRES = 2;
    private final static int STATE_LOADMORE = 3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.layout_fragment_schoolnotice, null);
        // Binding has to come before initdata, because initdata uses refreshLayout right away;
        // onDestroyView undoes it.
        unbinder = ButterKnife.bind(this, view);
        initdata();
        return view;
    }

    private void initdata() {
        // url is null until setRequesParams builds it, so it has to run before the first
        // getdatafromnet.
        setRequesParams();
        /* 得到数据显示***********************************************************************/
        getdatafromnet();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
//                获取刷新之后的数据
                curPage = 1;
                // The page number is part of the url string, so url is rebuilt every time curPage
                // changes; curPage 1 gives pageSize=10&pageNo=1.
                url = AppNetConfig.HOST + "bbs/findBbsPostsList?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                state = STATE_REFRES;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (curPage < totalPage) {
                    curPage++;
                    url = AppNetConfig.HOST + "bbs/findBbsPostsList?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    private void getdatafromnet() {
        // Both outcomes close the refresh and load-more indicators. A failed request leaves the
        // list as it is, and a failed load-more lowers curPage again.
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "获取数据失败" + e);
                // unbind in onDestroyView clears the bound views, so a reply that arrives after
                // the view is gone stops here and touches nothing.
                if (refreshLayout == null) {
                    return;
                }
                if (state == STATE_LOADMORE) {
                    curPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "获取数据成功" + response);
                if (refreshLayout == null) {
                    return;
                }
                // Only code 200 carries a page.
                if (JSON.parseObject(response).getIntValue("code") == 200) {
                    Processdata(response);
                } else if (state == STATE_LOADMORE) {
                    curPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void Processdata(String josn) {
        final QunewsBean qunewsBean = parsed(josn);

        QunewsBean.DataBean data = qunewsBean.getData();
        // list is replaced with the rows of this page only. In refresh and load-more modes those
        // rows are handed on to the adapter.
        list = data.getList();
        totalPage = data.getPageCount();
        /* 设置适配器**********************************************************************************/
        showData();
    }

    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                adapter = new SchoolNoticeFragmentAdapter(getActivity(), list);
                lvListviews.setAdapter(adapter);
                break;
            case STATE_REFRES:
                // With no adapter yet there is nothing to replace, so the load starts over as a
                // first load, and that reply builds the adapter in STATE_NORMAL.
                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(0, list);
                } else {
                    setRequesParams();
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // New rows are inserted at the adapter's current count; with 10 rows shown,
                    // page 2 goes in at position 10, after the existing rows.
                    adapter.addData(adapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();
                break;
        }
    }

    /* 解析数据************************************************************************************/
    private QunewsBean parsed(String json) {
        final Gson gson = new Gson();
        return gson.fromJson(json, QunewsBean.class);
    }

    private void setRequesParams() {
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.HOST + "bbs/findBbsPostsList?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
