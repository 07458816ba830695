/*
 * Shows a paged two-column grid of second-hand goods, with title search, pull-to-refresh and
 * load-more. onCreate binds views, initview wires the back, publish and search controls, and
 * initdata fetches page 1. Requests share the mutable fields url, curPage, totalPage, state and
 * neirong. Every request posts to whatever url holds at that moment. Responses are checked by code
 * with fastjson, mapped with Gson in Processdata, then showData uses state to decide whether to
 * build a new adapter, replace its items or append to them.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.OldtradAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.CYJSBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import okhttp3.Call;

/*
 *
 *
 *
 * 旧物集市
 *
 *
 *
 * */
public class OldGoodsMarketActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_baday)
    EditText tvBaday;
    @BindView(R.id.rl_sousuo)
    RelativeLayout rlSousuo;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.lvseahome)
    RecyclerView lvseahome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the page from the latest successful response, because Processdata overwrites it
     * each time; the adapter holds everything shown.
     */
    private List<CYJSBean.DataBean.ListBean> list;
    private OldtradAdapter adapter;
    private Context context;
    private int pageSize = 10;//每页条数
    private int curPage = 1;//当前页数
    /**
     * Updated only from a non-empty response, so before the first load it stays 1 and load-more
     * reports no more data.
     */
    private int totalPage = 1;//总页数（因为有有上拉刷新与下拉加载的分页效果，所以需要此变量判断是否已经是最后一页）
    /**
     * Set to NORMAL by setRequesParams, REFRES by pull-to-refresh and LOADMORE by load-more;
     * showData and the failure branches read it after the response arrives.
     */
    private int state = STATE_NORMAL;//根据网络请求完成的不同回调分别进行的操作
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;

    /**
     * Becomes true after the first NORMAL load, so the spacing decoration is added once even
     * though each new search or initial load rebuilds the adapter.
     */
    private boolean inadddata = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_goods_market);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // Must be set before initview, which reads the cache through context.
        context = this;
        initview();
        initdata();
    }

    private void initdata() {
        // Retry sends the current url again, so it repeats whichever page last failed.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdatafromnet();
            }
        });
        refreshlistener();
        // url is null until this runs, so it must come before the first getdatafromnet.
        setRequesParams();
        getdatafromnet();
    }

    private void initview() {
        // The publish button is hidden only when the cached "isGoods" value is "0" and shown for
        // any other value.
        if (CatcheUtils.getString(context, "isGoods").equals("0")) {
            tvFabu.setVisibility(View.GONE);
        } else {
            tvFabu.setVisibility(View.VISIBLE);
        }
        tvBack.setOnClickListener(this);
        ivSousuo.setOnClickListener(this);
        tvFabu.setOnClickListener(this);
        tvBaday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the trimmed search text current; refresh and load-more read it to choose
                // between a search and the plain list.
                neirong = tvBaday.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvBaday.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP gives one search per Enter press, and returning true
                // consumes the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    setRequesParams();
                    getsearchdatafromnet();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Maps the whole response, including data.list and data.pageCount, into CYJSBean.
     */
    private CYJSBean parsed(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CYJSBean.class);
    }

    /**
     * Built by setRequesParams, onRefresh and onLoadMore; with pageSize 10 on page 3 it ends in
     * "?pageSize=10&pageNo=3".
     */
    private String url;

    private void getdatafromnet() {

        // The plain list request sends no body params; paging is carried only in the url query.
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取旧物集市列表数据失败" + e);
                        ToastUtils.showToast(context, "获取数据失败,请检查网络");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loading.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取旧物集市列表数据成功" + response);
                        // The raw string is parsed here only to read "code"; Processdata parses it
                        // again with Gson for the data.
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Codes 90001–90003 broadcast EXIT after the toast. Code 500 toasts, finishes
                        // the indicators and gives back the page a failed load-more had counted.
                        // Any other non-200 code shows the retry view, which resends that page.
                        if (jsonObject.getIntValue("code") == 200) {
                            Processdata(response);
                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (state == STATE_LOADMORE) {
                                curPage--;
                            }
                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else if (jsonObject.getIntValue("code") == 90003) {
                            ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loading.showError();
                        }
                    }
                });
    }

    /**
     * A non-empty list updates totalPage from pageCount and goes to showData. An empty list
     * finishes both indicators and switches to the empty view, including when it comes from a
     * load-more page.
     */
    private void Processdata(String response) {
        CYJSBean bean = parsed(response);

        CYJSBean.DataBean data = bean.getData();
        list = data.getList();
        if (list != null && list.size() != 0) {
            loading.showContent();
            // With pageCount 3, load-more is allowed while curPage is 1 or 2.
            totalPage = data.getPageCount();
            showData();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loading.showEmpty();
        }
    }

    private void refreshlistener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // url is rebuilt here rather than via setRequesParams, because that would reset
                // state to NORMAL and build a new adapter instead of replacing items.
                state = STATE_REFRES;
                curPage = 1;
                url = AppNetConfig.FINDGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                if (TextUtils.isEmpty(neirong)) {
                    getdatafromnet();
                } else {
                    getsearchdatafromnet();
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and curPage 3 no request is sent and the footer is marked as
                // finished.
                if (curPage < totalPage) {
                    state = STATE_LOADMORE;
                    // The page is counted before the request so the url names the next page; the
                    // 500 branch and a failed search give it back.
                    curPage++;
                    url = AppNetConfig.FINDGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;

                    if (TextUtils.isEmpty(neirong)) {
                        getdatafromnet();
                    } else {
                        getsearchdatafromnet();
                    }
                } else {
                    //将不会再次触发加载更多事件
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Starts over at page 1 in NORMAL state, so the next successful response builds a fresh
     * adapter.
     */
    private void setRequesParams() {
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    /**
     * Called only from Processdata with a non-empty list; state chooses how that page enters the
     * grid.
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                // A new adapter replaces any earlier one, so a new search or initial load drops
                // the old items.
                adapter = new OldtradAdapter(context, list);
                lvseahome.setAdapter(adapter);
                //布局管理器
                lvseahome.setLayoutManager(new FullyGridLayoutManager(context, 2));

                boolean includeEdge = false;
                int spacing = 0;
                int spanCount = 2;
                // Without this guard each NORMAL load would stack another decoration and widen the
                // gaps.
                if (!inadddata) {
                    spacing = getResources().getDimensionPixelSize(R.dimen.end_z);//将dp值转换为px值
                    lvseahome.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));//设置分割线
                }

                inadddata = true;
                break;
            case STATE_REFRES:
                if (adapter != null) {
                    // Clearing first and inserting at 0 makes the refreshed page 1 the only
                    // content.
                    adapter.clearData();
                    adapter.addData(0, list);
                } else {
                    //数据刷新前因为网络异常等导致适配器没有初始化完成，此时先初始化适配器
                    setRequesParams();
                    // The refreshed page is discarded here; page 1 is fetched again in NORMAL
                    // state so that an adapter is built.
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();//传入false表示刷新失败
                break;
            case STATE_LOADMORE:
                if (adapter != null) {
                    // Appends at the current item count, so a page of 10 after 20 items lands at
                    // positions 20 to 29.
                    adapter.addData(adapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();//传入false表示加载失败
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_fabu:
                startActivity(new Intent(context, FaBuGoodsActivity.class));
                break;
            // The search icon does the same as pressing Enter in the search box.
            case R.id.iv_sousuo:
                setRequesParams();
                getsearchdatafromnet();
                break;
        }
    }

    /**
     * Null until the first text change; TextUtils.isEmpty treats null and "" alike, so both mean
     * no search.
     */
    private String neirong;

    private void getsearchdatafromnet() {
        // Empty search text falls back to page 1 of the plain list. Otherwise the current url is
        // reused with a title param: page 1 from the search box, the next page from load-more.
        if (TextUtils.isEmpty(neirong)) {
            setRequesParams();
            getdatafromnet();
        } else {
            // Same url as the plain list, with the trimmed text sent as the "title" form param.
            OkHttpUtils.post()
                    .url(url)
                    .addParams("title", neirong)
                    .build()
                    .execute(new StringCallback() {
                        // Unlike getdatafromnet, a failed search leaves the current content
                        // visible; it toasts, finishes the indicators and gives back the page a
                        // failed load-more had counted.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "获取旧物集市列表搜索数据失败" + e);
                            ToastUtils.showToast(context, "获取数据失败,请检查网络");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (state == STATE_LOADMORE) {
                                curPage--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "获取旧物集市列表搜索数据成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200) {
                                Processdata(response);
                            } else if (jsonObject.getIntValue("code") == 500) {
                                Toast.makeText(context, "服务器维护中", Toast.LENGTH_SHORT).show();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (state == STATE_LOADMORE) {
                                    curPage--;
                                }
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
    }

    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.loading)
    LoadingLayout loading;
}
