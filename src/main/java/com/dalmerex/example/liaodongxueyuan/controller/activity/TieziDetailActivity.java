/*
 * Shows one forum post with its replies: the post is fetched first and laid out as the list
 * header, and only after that succeeds are replies fetched page by page into the list below.
 * Pull-to-refresh, load-more and posting a new reply all go through the shared url, curPage and
 * state fields, which setRequesParams or the listeners set before getdatafromnet sends the
 * request, and showData reads state to decide whether to replace, reset or append the adapter's
 * rows. totalPage, taken from each reply page, limits how far load-more goes, and the post
 * author's id from the header is handed to the reply adapter.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.TieziDetailAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.TiezidetailHeadAdapter;
import com.dalmerex.example.liaodongxueyuan.model.DetailListHeadBean;
import com.dalmerex.example.liaodongxueyuan.model.DetailPingLunBean;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class TieziDetailActivity extends AppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.et_huifu)
    EditText etHuifu;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.rl_huifu)
    RelativeLayout rlHuifu;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    private String title;
    private String postsid;
    private String url;
    /**
     * pageSize and curPage go into the reply url query; totalPage starts at 1, so load-more does
     * nothing until a reply page reports its page count.
     */
    private int pageSize = 10;
    private int curPage = 1;
    private int totalPage = 1;
    private String userid;
    private String userType;
    /**
     * Which kind of reply request is in flight: a first or fresh load, a pull-to-refresh, or a
     * load-more; showData and the error paths branch on it.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;
    private Context context;
    private TieziDetailAdapter tiezidetailadapter;
    private DetailPingLunBean.DataBean replyPage;
    /**
     * Rows from the latest reply page only, not the whole list on screen.
     */
    private List<DetailPingLunBean.DataBean.ListBean> list;
    /**
     * Post author id from the header response; passed into the reply adapter when it is created.
     */
    private String louzhuId;
    private MyCustomDialog myCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezi_detail);
        // Views must be bound before initview and initdata touch them.
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        title = getIntent().getStringExtra("title");
        // postsId may be absent; getHeaddata then shows a toast and sends no request.
        postsid = getIntent().getStringExtra("postsId");
        // Cached user id and type are read once here and sent with every reply this screen posts.
        userid = CatcheUtils.getString(context, "userid");
        userType = CatcheUtils.getString(context, "userType");
        initview();
        initdata();
    }

    /**
     * Creates the dialog before getHeaddata shows it, then wires the two pull listeners; both
     * rebuild url from pageSize and curPage before fetching.
     */
    private void initdata() {
        myCustomDialog = new MyCustomDialog(context, R.style.myCustomDialog);
        // setRequesParams runs right after the header request is started and prepares the url that
        // the header callback uses for the first reply page.
        getHeaddata();
        setRequesParams();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, e.g. pageSize 10 gives the query
                // ?pageSize=10&pageNo=1.
                curPage = 1;
                url = AppNetConfig.FINDPOSTSREVERTDETAIL + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                getdatafromnet();
                // The response handler reads this to make showData clear and refill the adapter
                // instead of appending.
                state = STATE_REFRES;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With curPage 2 and totalPage 3 this asks for page 3; at curPage 3 it only ends
                // the load-more spinner.
                if (curPage < totalPage) {
                    curPage = curPage + 1;
                    url = AppNetConfig.FINDPOSTSREVERTDETAIL + "?pageSize=" + pageSize + "&pageNo=" + curPage;
                    getdatafromnet();
                    state = STATE_LOADMORE;
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getHeaddata() {
        // TextUtils.isEmpty covers both a missing extra and an empty one.
        if (TextUtils.isEmpty(postsid)) {
            ToastUtils.showToast(context, "获取数据失败请检查网络");
        } else {
            // Replies are requested only after the header returns code 200. The replies request
            // dismisses this dialog; a failed header request dismisses it itself.
            myCustomDialog.show();
            OkHttpUtils.post()
                    .url(AppNetConfig.FINDPOSTSDETAIL)
                    .addParams("postsId", postsid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("tag", "获取头部数据失败" + e);
                            myCustomDialog.dismiss();
                            ToastUtils.showToast(context, "获取数据失败,请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("tag", "获取头部数据成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only code 200 builds the header and starts the first replies
                            // request; code 500 shows a maintenance toast and any other code
                            // closes the dialog with no message.
                            if (jsonObject.getIntValue("code") == 200) {
                                processdatahead(response);
                                getdatafromnet();
                            }
                            else if(jsonObject.getIntValue("code")==500){
                                ToastUtils.showToast(context, "服务器维护中");
                                myCustomDialog.dismiss();
                            } else {
                                myCustomDialog.dismiss();
                            }
                        }
                    });
        }
    }

    private void processdatahead(String response) {
        DetailListHeadBean parsedhead = parsedhead(response);
        // A 200 response must carry a data object; its fields fill the header below.
        DetailListHeadBean.DataBean data = parsedhead.getData();
        louzhuId = data.getCreateById();
        // The header view holds its own ListView of the post's images, backed by a separate
        // adapter.
        View headview = View.inflate(context, R.layout.tieziheader_view, null);
        ListView listviewshead = headview.findViewById(R.id.listviewshead);
        TextView tv_fenlei = headview.findViewById(R.id.tv_fenlei);
        TextView tv_createtime = headview.findViewById(R.id.tv_createtime);
        TextView tv_neirong = headview.findViewById(R.id.tv_neirong);
        TextView tv_name = headview.findViewById(R.id.tv_name);
        TextView tv_biaoti = headview.findViewById(R.id.tv_biaoti);
        ImageView iv_touxiang = headview.findViewById(R.id.iv_touxiang);
        tv_biaoti.setText(data.getTitle());
        Glide.with(context).load(data.getCreateByImg()).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx)).into(iv_touxiang);
        tv_createtime.setText(data.getCreateDate());
        tv_fenlei.setText(data.getTopicName());
        tv_name.setText(data.getCreateByName());
        tv_neirong.setText(data.getContent());
        listviewshead.setAdapter(new TiezidetailHeadAdapter(context,data.getImgList()));
        // Header and footer are added each time this runs; getHeaddata calls it once per
        // successful header response.
        lvListviews.addHeaderView(headview);
        View bottomview = View.inflate(context, R.layout.tiezibottom_view, null);
        lvListviews.addFooterView(bottomview);
    }

    private DetailListHeadBean parsedhead(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, DetailListHeadBean.class);
    }

    /**
     * Only the back and reply controls get listeners; the other bound title-bar views are left
     * untouched here.
     */
    private void initview() {
        tvTitle.setText("帖子详情");
        tvBack.setOnClickListener(this);
        tvHuifu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //防抖
        AntiShake util = new AntiShake();
        // A true result from check means the click is dropped.
        if (util.check(v.getId())) {
            return;
        }
        // Views without a case pass through with no action.
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_huifu:
                // The reply is sent first and the keyboard hidden at once, without waiting for the
                // request to finish.
                huifuconmmit();
                hintKeyBoard();

                break;
        }
    }

    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED方式显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void huifuconmmit() {
        // The text is sent untrimmed as the content parameter.
        String huifu = etHuifu.getText().toString();
        // Whitespace-only text has nonzero length, so it is not empty here and is sent as is.
        if (TextUtils.isEmpty(huifu)) {
            ToastUtils.showToast(context, "请填写回复内容");
        } else {
            OkHttpUtils.post()
                    .url(AppNetConfig.ADDPOSTSREVERT)
                    .addParams("userId", userid)
                    .addParams("userType", userType)
                    .addParams("postsId", postsid)
                    .addParams("content", huifu)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("TAG", "评论失败" + e);
                            ToastUtils.showToast(context, "添加评论失败,请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "评论成功" + response);
                            // The input is cleared for any server response, even a code other than
                            // 200; on a network error the text stays so it can be sent again.
                            etHuifu.setText("");
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200) {
                                // After a reply is accepted the list reloads from page 1 in normal
                                // state, so the response replaces the adapter with a fresh one
                                // rather than appending.
                                setRequesParams();
                                getdatafromnet();
                            }
                        }
                    });
        }

    }

    public void setRequesParams() {
        // Resets to a first load: state normal and page 1, e.g. FINDPOSTSREVERTDETAIL +
        // ?pageSize=10&pageNo=1.
        state = STATE_NORMAL;
        curPage = 1;
        url = AppNetConfig.FINDPOSTSREVERTDETAIL + "?pageSize=" + pageSize + "&pageNo=" + curPage;
    }

    /**
     * Posts the post id to the current url. Both callbacks stop the refresh and load-more
     * indicators and dismiss the dialog. A failed load-more lowers curPage again, so the next pull
     * asks for the same page.
     */
    public void getdatafromnet() {
        OkHttpUtils.post()
                .url(url)
                .addParams("postsId", postsid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "获取失败" + e);
                        if (state == STATE_LOADMORE) {
                            // With curPage 3 this goes back to 2, so the next comparison with
                            // totalPage uses the last page actually shown.
                            curPage = curPage - 1;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        myCustomDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取成功" + response);
                        // Indicators and dialog close before parsing, so they end even when the
                        // code is not 200.
                        myCustomDialog.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code 200 changes the list; any other code ends the indicators and,
                        // for a load-more, lowers curPage again.
                        if (jsonObject.getIntValue("code") == 200) {
                            processdata(response);
                        } else if (state == STATE_LOADMORE) {
                            curPage = curPage - 1;
                        }
                    }
                });
    }

    private void processdata(String josn) {
        DetailPingLunBean parsed = parsed(josn);
        // totalPage is updated from every accepted page, so the load-more limit follows the
        // server's current count.
        replyPage = parsed.getData();
        list = replyPage.getList();
        totalPage = replyPage.getPageCount();
        showData();
    }

    private void showData() {
        switch (state) {
            // A normal load replaces the adapter, dropping any rows appended before.
            case STATE_NORMAL:

                //给listview设置数据
                tiezidetailadapter = new TieziDetailAdapter(context, list, louzhuId);
                lvListviews.setAdapter(tiezidetailadapter);
                break;
            case STATE_REFRES:
                // With no adapter yet, a refresh result is not shown; the first page is requested
                // again in normal state so that response builds one.
                if (tiezidetailadapter != null) {
                    tiezidetailadapter.clearData();
                    tiezidetailadapter.addData(0, list);
                } else {
                    setRequesParams();
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE:
                if (tiezidetailadapter != null) {
                    // New rows go after the adapter's current count, e.g. with 10 rows shown, a
                    // page of 10 lands at positions 10 to 19.
                    tiezidetailadapter.addData(tiezidetailadapter.getDataCount(), list);
                }
                refreshLayout.finishLoadMore();
                break;
        }

    }

    private DetailPingLunBean parsed(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DetailPingLunBean.class);
    }

}
