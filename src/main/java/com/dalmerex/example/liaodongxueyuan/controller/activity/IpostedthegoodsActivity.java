/*
 * Shows the signed-in user's posted goods as a paged list that reloads on pull-down, appends on
 * pull-up and reloads on every resume. Each request posts the cached userid to the goods-list
 * address with pageSize and pageNo in the query. The state field, set when a request starts, tells
 * the response handler whether to build a new adapter, replace the adapter's rows or append to
 * them. curPage and totalPage gate load-more, and the LoadingLayout switches between content,
 * empty and error views. The title-bar text button opens the off-the-shelf goods screen.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.IpostedthegoodsAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.ShangJiaGoodsBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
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
 * 我发布的商品
 */

public class IpostedthegoodsActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private Context context;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    /**
     * Holds only the rows of the latest successful page; each code-200 reply replaces it before
     * showData hands it to the adapter.
     */
    private List<ShangJiaGoodsBean.DataBean.ListBean> list;
    private IpostedthegoodsAdapter adapter;
    private String url;
    /**
     * pageSize is fixed at 10 and goes into every query. curPage is the page last requested.
     * totalPage starts at 1, so load-more reports no more data until a non-empty reply supplies
     * the real page count.
     */
    private int pageSize = 10;
    private int curPage = 1;
    private int totalPage = 1;
    private static final int STATE_NORMAL = 1;//默认状态
    private static final int STATE_REFRES = 2;//刷新状态
    private static final int STATE_LOADMORE = 3;//加载更多
    /**
     * Read by showData and by the non-200 branch of the response handler, so it must describe the
     * request whose reply arrives; setRequesParams and the two refresh listeners change it.
     */
    private int state = STATE_NORMAL;//为了区别刷新、加载更多、还是默认状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipostedthegoods);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(IpostedthegoodsActivity.this, Color.rgb(255, 255, 255));
        context = this;
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as on each return, so on opening, the page-1 request from
        // initdata is followed by a refresh request that moves state to STATE_REFRES.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("我发布的商品");
        tvShoucang.setVisibility(View.VISIBLE);
        tvShoucang.setText("已下架");
        tvShoucang.setOnClickListener(this);
        //初始化请求参数
        setRequesParams();
        // The first request goes out with state STATE_NORMAL, so its reply creates the adapter.
        getdatafromnet();
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always restarts from page 1; with pageSize 10 the query becomes
                // "?pageSize=10&pageNo=1".
                curPage = 1;
                url = AppNetConfig.FINDMYGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // state is set after the request starts; the reply is handled later in the
                // callback, which by then sees STATE_REFRES and replaces the adapter's rows.
                state = STATE_REFRES;
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, pulls at curPage 1 and 2 request pages 2 and 3; at curPage 3
                // the footer is told there is no more data and nothing is sent. curPage is raised
                // before the reply and lowered again if the server answers with an unlisted code.
                if (curPage < totalPage) {
                    curPage++;
                    url = AppNetConfig.FINDMYGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //设置重试加载
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever url and state the failed request used.
                getdatafromnet();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refrsh() {
        // Same as a user pull-down: it goes through the refresh listener, which resets to page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * okhttp请求数据
     */
    private void getdatafromnet() {
        // With no cached userid no request is sent and neither callback runs.
        String userid = CatcheUtils.getString(context, "userid");
        if (!TextUtils.isEmpty(userid)) {
            OkHttpUtils.post()
                    .url(url)
                    .addParams("userId", userid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "获取上架数据失败" + e);
                            ToastUtils.showToast(context, "获取数据失败");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Shows the LoadingLayout's error view, whose retry button calls this
                            // method again.
                            loading.showError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", "获取上架数据成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only code 200 reaches Processdata; the session codes below
                            // broadcast EXIT instead, and any other code finishes the indicators
                            // and gives back the page a failed load-more had counted.
                            if (jsonObject.getIntValue("code") == 200) {
                                Processdata(response);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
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
                                if (state == STATE_LOADMORE) {
                                    curPage--;
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 处理数据
     */
    private void Processdata(String josn) {
        // Gson parses the whole reply into the bean; the code field was already checked with
        // fastjson in the caller.
        ShangJiaGoodsBean parsed = parsed(josn);
        ShangJiaGoodsBean.DataBean data = parsed.getData();
        list = data.getList();
        // An empty page shows the empty view and skips showData, leaving totalPage and the
        // adapter's rows as they were.
        if (list == null || list.size() == 0) {
            loading.showEmpty();
        } else {
            loading.showContent();
            // pageCount from the server bounds later load-more requests.
            totalPage = data.getPageCount();
            showData();
        }
    }

    /**
     * 展示数据
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                //默认状态
                adapter = new IpostedthegoodsAdapter(context, list);
                lvListviews.setAdapter(adapter);
                break;
            case STATE_REFRES:
                //刷新数据改变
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
                //加载更多数据追加
                if (adapter != null) {
                    // Appends after the rows already held, so page 2 with 10 rows on top of 10
                    // existing rows lands at positions 10 to 19.
                    adapter.addData(adapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();
                break;
        }

    }

    /**
     * 解析数据
     */
    private ShangJiaGoodsBean parsed(String json) {
        // A new Gson instance per parse; ShangJiaGoodsBean must mirror the reply's data.list and
        // data.pageCount fields.
        Gson gson = new Gson();
        return gson.fromJson(json, ShangJiaGoodsBean.class);
    }

    /**
     * 初始化请求参数
     */
    private void setRequesParams() {
        // Resets to the first page in normal state; called before the first request and when a
        // refresh reply finds no adapter.
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDMYGOODSLIST + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the off-the-shelf text were given this listener in initdata.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_shoucang:
                startActivity(new Intent(context, AlreadyofftheshelfActivity.class));
                break;

        }
    }

}
