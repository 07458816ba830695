/*
 * Shows the signed-in user's grade list. The cached user id is posted to the grade-list endpoint,
 * and the reply is read with fastjson only to branch on its numeric code. A 200 reply is parsed
 * again with Gson into ChaKanChengJiDetailBean, and its data list feeds a ResultinquiryAdapter on
 * the expandable list. The LoadingLayout is the shared status view: it shows error on a network
 * failure or an unhandled code, and empty or content after parsing. Its retry button reruns the
 * same request.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.ResultinquiryAdapter;
import com.dalmerex.example.liaodongxueyuan.model.ChaKanChengJiDetailBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import okhttp3.Call;

/**
 * Description：功能  查看成绩
 */
public class ResultInquiryActivity extends AppCompatActivity implements View.OnClickListener {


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
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    /**
     * Holds this activity once onCreate runs. It is used for the cache read, the toasts, the
     * broadcasts and the adapter inside the network callbacks.
     */
    private Context context;
    @BindView(R.id.loadingtwo)
    LoadingLayout loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_inquiry);
        // Binding has to happen before initView and initData, because both touch the bound views
        // and would otherwise find them null.
        ButterKnife.bind(this);
        //颜色兼容
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // Assigned before initData starts the first request, so getDataFromNet and its callbacks
        // never see a null context.
        context = this;
        initView();
        initData();
    }

    /**
     * Retry calls getDataFromNet again rather than reusing a stored id, so each retry rereads the
     * cached user id.
     */
    private void initData() {
        tvBack.setOnClickListener(this);
        getDataFromNet();
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromNet();
            }
        });

    }

    private void getDataFromNet() {
        String userid = CatcheUtils.getString(context, "userid");
        // With no stored id, no request is sent and the loading layout is left in whatever state
        // it had. Only a toast is shown.
        if (TextUtils.isEmpty(userid)) {
            ToastUtils.showToast(context, "你还未登录");
        } else {
            OkHttpUtils.post()
                    .url(AppNetConfig.FINDCJLIST)
                    .addParams("userId", userid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "获取成绩查询失败" + e);
                            ToastUtils.showToast(context, "查询失败,请检查网络");
                            loading.showError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "获取成绩查询成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Dispatch by code. 200 goes to processdata. 500 only shows a toast.
                            // 90001, 90002 and 90003 show a toast and broadcast "EXIT". Any other
                            // code shows the error view with its retry button. The 500 and 9000x
                            // branches leave the loading layout unchanged.
                            if (jsonObject.getIntValue("code") == 200) {
                                processdata(response);
                            } else if (jsonObject.getIntValue("code") == 500) {
                                Toast.makeText(ResultInquiryActivity.this, "服务器维护中", Toast.LENGTH_SHORT).show();
                            }else if(jsonObject.getIntValue("code")==90001){
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            }else if(jsonObject.getIntValue("code")==90002){
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            }else if(jsonObject.getIntValue("code")==90003){
                                ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else {
                                loading.showError();
                            }
                        }
                    });
        }

    }

    /**
     * A null or empty list selects the empty view and anything else the content view. The adapter
     * is built and attached in both cases, so the list always receives whatever the reply held.
     */
    private void processdata(String response) {
        ChaKanChengJiDetailBean bean = parsed(response);
        List<ChaKanChengJiDetailBean.DataBean> data = bean.getData();
        if (data == null || data.size() == 0) {
            loading.showEmpty();
        } else {
            loading.showContent();
        }
        ResultinquiryAdapter adapter = new ResultinquiryAdapter(context, data);
        exlistview.setAdapter(adapter);
        //去掉默认的分组指示箭头
        exlistview.setGroupIndicator(null);

        //子类点击的监听事件
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    /**
     * Gson maps the reply's JSON keys onto the bean's fields by name.
     */
    private ChaKanChengJiDetailBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, ChaKanChengJiDetailBean.class);
    }

    private void initView() {
        tvTitle.setText("成绩查询");
        // The title bar layout is shared, and this screen has no use for the tvShoucang view, so
        // it is removed from layout entirely.
        tvShoucang.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
