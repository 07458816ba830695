/*
 * Shows the signed-in user's exam-room list. onCreate binds the views, then initView sets the
 * title, and initData wires the back button and starts a POST to FINDKAOCHANG with the cached user
 * number and id. The reply is read twice. fastjson reads its code field to choose a branch, and
 * only code 200 passes the raw string to processdata. processdata parses it with Gson into
 * KaoChangBean and fills the ListView through ExaminatiaonAdapter. Codes 90001, 90002 and 90003
 * show a toast and then broadcast "EXIT".
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.ExaminatiaonAdapter;
import com.dalmerex.example.liaodongxueyuan.model.KaoChangBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener, so the back button's clicks arrive in onClick below.
 */
public class ExaminationroominquiriesActivity extends AppCompatActivity implements View.OnClickListener {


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
    @BindView(R.id.lv_chengji)
    ListView lvChengji;
    /**
     * Set to this in onCreate before initData runs, because the request, its toasts and the
     * adapter all use it.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examinationroominquiries);
        // Must run before initView and initData, which both touch bound views; without it tvTitle
        // and tvBack would still be null.
        ButterKnife.bind(this);
        //设置状态栏颜色为白色
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context=this;
        initView();
        initData();
    }

    private void initData() {
        tvBack.setOnClickListener(this);
        getDataFromNet();
    }

    private void getDataFromNet() {
        String loginuserno = CatcheUtils.getString(context, "loginuserno");
        String loginid = CatcheUtils.getString(context, "loginid");
        // The request is asynchronous, so the list stays empty until a callback below receives a
        // code-200 reply.
        OkHttpUtils.post().url(AppNetConfig.FINDKAOCHANG).addParams("userNo",loginuserno)
                .addParams("userId",loginid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the user sees no message and the list
                        // stays empty.
                        Log.e("TAG", "考场查询失败"+e );

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "考场查询成功"+response );
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A code not handled in these branches, such as 404, leaves the screen
                        // unchanged and shows no message.
                        if (jsonObject.getIntValue("code")==200){
                            processdata(response);
                        }else if (jsonObject.getIntValue("code")==500){
                            Toast.makeText(ExaminationroominquiriesActivity.this,"服务器维护中",Toast.LENGTH_SHORT).show();
                        }else if (jsonObject.getIntValue("code")==600){
                            Toast.makeText(ExaminationroominquiriesActivity.this,"参数错误",Toast.LENGTH_SHORT).show();
                        }else if (jsonObject.getIntValue("code")==90001){
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            // Sends the "EXIT" action through BroadcastManager so that any
                            // receiver registered for it can react to the expired login.
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90002){
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }else if (jsonObject.getIntValue("code")==90003){
                            ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }
                    }
                });
    }

    private void processdata(String response) {
        KaoChangBean kaoChangBean = parsed(response);
        List<KaoChangBean.DataBean> data = kaoChangBean.getData();
        // Each DataBean becomes one row, and a new adapter replaces any adapter set by an earlier
        // call.
        ExaminatiaonAdapter examinatiaonAdapter =new ExaminatiaonAdapter(context,data);
        lvChengji.setAdapter(examinatiaonAdapter);
    }
    private KaoChangBean parsed(String response) {
        Gson gson =new Gson();
        return gson.fromJson(response, KaoChangBean.class);
    }

    private void initView() {
        tvTitle.setText("考场查询");
    }

    @Override
    public void onClick(View v) {
        // Only tv_back is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
