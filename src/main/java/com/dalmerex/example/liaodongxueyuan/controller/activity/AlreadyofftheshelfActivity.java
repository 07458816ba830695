/*
 * Shows the signed-in user's off-shelf goods as a list that loads ten items per page, with pull to
 * refresh and load more. onCreate binds the views and starts the first request for page 1, and
 * onResume starts another refresh through autoRefresh. Every request is a POST of userId and state
 * "0" to the url field, which holds the page query. The response passes through Processdata into
 * showData, where the state field decides whether to build a new adapter, replace its rows or
 * append to them. The fields url, curPage, totalPage, state, list and adapter are shared across
 * all of these steps.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.AlreadyofftheshelfAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.ShangJiaGoodsBean;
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

public class AlreadyofftheshelfActivity extends AppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private Context context;
    /**
     * Fixed page size; it goes into every request url.
     */
    private int pageSize=10;
    private int curPage=1;
    /**
     * Starts at 1, so load more sends nothing until a successful response has supplied the real
     * page count.
     */
    private int totalPage=1;
    private String url;
    private List<ShangJiaGoodsBean.DataBean.ListBean> list;
    private static final int STATE_NORMAL=1;
    private static final int STATE_REFRES=2;
    private static final int STATE_LOADMORE=3;
    /**
     * Tells showData what to do with the page that arrives next; the listeners set it when they
     * start a request.
     */
    private  int state=STATE_NORMAL;
    private AlreadyofftheshelfAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alreadyofftheshelf);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        ButterKnife.bind(this);
        context=this;

        initdata();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Calls the refresh listener on every resume, so the list reloads from page 1 when the
        // user comes back to this screen.
        refreshLayout.autoRefresh();
    }
    private void initdata() {

        tvBack.setOnClickListener(this);
        tvTitle.setText("已下架商品");

        // The url must be built before the first request, because getdatafromnet reads it from the
        // field.
        setRequesParams();
        getdatafromnet();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh always goes back to page 1; the adapter's old rows are replaced once the
                // response arrives.
                curPage=1;
                url=AppNetConfig.FINDMYGOODSLIST+"?pageSize="+pageSize+"&pageNo="+curPage;
                getdatafromnet();
                state=STATE_REFRES;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, a pull at curPage 2 asks for page 3; a pull at page 3 just
                // closes the footer and sends nothing.
                if (curPage<totalPage){
                    curPage++;
                    url=AppNetConfig.FINDMYGOODSLIST+"?pageSize="+pageSize+"&pageNo="+curPage;
                    getdatafromnet();
                    state=STATE_LOADMORE;

                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Retry sends the current url again with the state unchanged, so a failed load more is
        // retried as load more.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdatafromnet();
            }
        });
    }

    private void getdatafromnet() {

        String userid = CatcheUtils.getString(context, "userid");

        // Without a stored userid no request is sent, and the refresh indicators are left as they
        // were.
        if (!TextUtils.isEmpty(userid)){
            OkHttpUtils.
                    post().
                    url(url).
                    addParams("userId",userid).
                    addParams("state","0").
                    build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            Log.e("TAG", "获取数据失败" + e);
                            // A network failure closes both indicators and shows the error view,
                            // whose retry button is set in initdata.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loading.showError();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            LogUtil.e("TAG", "获取数据成功" + response);
                            // Reads only the code here; the full body is parsed again by Gson in
                            // Processdata when the code is 200.
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only code 200 fills the list. Codes 90001, 90002 and 90003 each show
                            // a toast and broadcast "EXIT". Any other code finishes the indicators
                            // and gives back the page a failed load-more had counted.
                            if (jsonObject.getIntValue("code") == 200) {
                                //json：访问成功
                                Processdata(response);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            else if (jsonObject.getIntValue("code") == 90001) {
                                //json：令牌失效
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90002) {
                                //json：token验证失败

                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90003) {
                                //json：该账号在别的设备登录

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

    private void Processdata(String josn) {

        ShangJiaGoodsBean parsed = parsed(josn);
        ShangJiaGoodsBean.DataBean data = parsed.getData();
        // The list holds only the page just received, not every row shown so far.
        list = data.getList();
        if (list == null || list.size() == 0) {
            // An empty page shows the empty view and leaves totalPage and the adapter unchanged.
            loading.showEmpty();
        } else {
            //有数据
            loading.showContent();
            //总页数
            totalPage = data.getPageCount();
            showData();
        }

    }
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                //默认加载
                adapter = new AlreadyofftheshelfAdapter(context,list);
                lvListviews.setAdapter(adapter);
                break;
            case STATE_REFRES:
                //刷新
                if (adapter!=null){
                    adapter.clearData();
                    // Replaces all rows with the fresh first page, starting at position 0.
                    adapter.addData(0,list);
                }else {
                    // With no adapter yet, the state is reset to normal and page 1 is requested
                    // again, so the next response builds the adapter.
                    setRequesParams();
                    getdatafromnet();
                }

                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                //加载更多
                if (adapter!=null){
                    // Appends at the current row count; for example, with 10 rows shown the new
                    // page goes in at position 10.
                    adapter.addData(adapter.getDataCount(),list);
                }
                refreshLayout.finishLoadMore();
                break;
        }



    }
    /**
     * Maps the whole response body onto ShangJiaGoodsBean, whose data holds the list and the page
     * count.
     */
    private ShangJiaGoodsBean parsed(String json) {

        Gson gson = new Gson();
        return gson.fromJson(json, ShangJiaGoodsBean.class);
    }
    /**
     * Resets to a first load of page 1; this also switches showData back to building a new
     * adapter.
     */
    private void setRequesParams(){

        state=STATE_NORMAL;
        curPage=1;
        url=AppNetConfig.FINDMYGOODSLIST+"?pageSize="+pageSize+"&pageNo="+curPage;

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so only its id has a case here.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
