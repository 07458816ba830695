/*
 * Shows a paged video list with pull-to-refresh and load-more. Before each request the code sets a
 * shared url field and a state flag; the reply callback reads state to decide whether showData
 * builds a new adapter, replaces its rows or appends to them. onLoadMore advances curPage before a
 * request, and the error callback steps it back on failure. totalPage, taken from each non-empty
 * reply, caps further loads. The callbacks check bound views for null because onDestroyView
 * unbinds them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.OnLineKeTangAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.base.BaseFragments;
import com.dalmerex.example.liaodongxueyuan.model.OnlineKeTangBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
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

public class JingCaiShiPinFragment extends BaseFragments {


    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_zanwushuj)
    TextView tvZanwushuj;
    /**
     * Holds only the rows of the most recent reply; the adapter holds the accumulated rows.
     */
    private List<OnlineKeTangBean.DataBean.ListBean> list;
    private OnLineKeTangAdapter adapter;
    Unbinder unbinder;
    private String url;
    /**
     * pageSize and curPage form the query string built in setRequesParams and both listeners; for
     * example, pageSize 10 and curPage 2 give ?pageSize=10&pageNo=2.
     */
    private int pageSize = 10;
    private int curPage = 1;
    /**
     * Starts at 1, so load-more does nothing until a non-empty reply sets the real page count.
     */
    private int totalPage = 1;
    /**
     * Selects the merge in showData: STATE_NORMAL builds a fresh adapter, STATE_REFRES replaces
     * the rows, STATE_LOADMORE appends.
     */
    private int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;

    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;

    @BindView(R.id.lv_video)
    ListView lvVideo;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_back)
    ImageView tvBack;

    @Override
    public View initView() {
        return View.inflate(mcontext, R.layout.activity_on_line_ke_tang, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The layout has a back arrow; as a tab page this fragment hides it and sets its own
        // title.
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("精彩视频");

        // Must run before the first request: it fills url, which starts out null, and sets state
        // to STATE_NORMAL so the first reply creates the adapter.
        setRequesParams();
        getdatafromnet();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1.
                curPage = 1;
                url = AppNetConfig.FINDVIDEOLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // The response callback reads state only when the reply arrives, so this value
                // selects the replace path in showData.
                state = STATE_REFRES;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 load; once curPage is 3, the footer is
                // just closed without a request.
                if (curPage < totalPage) {
                    curPage++;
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
     * 获取视频数据
     */
    private void getdatafromnet() {

        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout == null) return;      //界面已销毁
                Log.e("TAG", "获取精彩视频失败" + e);
                // Undoes the curPage++ from onLoadMore, so the next attempt asks for the same page
                // again.
                if (state == STATE_LOADMORE) curPage--;

                // Both indicators are closed, whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout == null) return;      //界面已销毁
                LogUtil.e("TAG", "获取精彩视频数据成功" + response);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                JSONObject jsonObject = JSON.parseObject(response);
                // Same code handling as the home banner: 200 is processed, and the three session
                // codes show a toast and broadcast EXIT.
                if (jsonObject.getIntValue("code") == 200) {
                    Processdata(response);
                } else if (jsonObject.getIntValue("code") == 90001) {
                    ToastUtils.showToast(mcontext, "您的身份信息已经失效,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90002) {
                    ToastUtils.showToast(mcontext, "您的身份信息已经失效,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90003) {
                    ToastUtils.showToast(mcontext, "您的账号已经在别的设备上登录,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                }

            }
        });

    }

    /**
     * 处理拿到的视频数据
     *
     * @param response
     */
    private void Processdata(String response) {

        OnlineKeTangBean onlineKeTangBean = parsed(response);
        OnlineKeTangBean.DataBean data = onlineKeTangBean.getData();
        list = data.getList();

        // An empty or missing list shows the empty-hint text and keeps the previous totalPage and
        // adapter rows.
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

        switch (state) {
            case STATE_NORMAL:
                // On the first load, the page's list is handed straight to a new adapter.
                adapter = new OnLineKeTangAdapter(mcontext, list);
                lvVideo.setAdapter(adapter);

                break;
            case STATE_REFRES:
                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(0, list);
                } else {
                    // A refresh before any adapter exists falls back to a normal first load: state
                    // and curPage are reset and page 1 is requested again.
                    setRequesParams();
                    getdatafromnet();
                }

                refreshLayout.finishRefresh();

                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // Appends after the current rows; for example, with 10 rows held, a page of 10
                    // lands at positions 10 to 19.
                    adapter.addData(adapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();
                break;
        }
    }


    /**
     * Resets to first-load settings; used by initData and by the refresh fallback in showData.
     */
    private void setRequesParams() {
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDVIDEOLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }


    private OnlineKeTangBean parsed(String response) {
        return new Gson().fromJson(response, OnlineKeTangBean.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
