/*
 * Shows a list of campus scenery entries. onCreate binds the views, sets a white status bar and
 * wires the back button, then posts to AppNetConfig.FINDSCHOOLSCENERY. A reply with code 200 is
 * cached under the key "xiaoyuanjian", then parsed with Gson into a SchoolcampusBean whose data
 * list feeds a CampusAdapter on the ListView. Codes 500, 90001, 90002 and 90003 only show a toast,
 * and the last three also broadcast "EXIT". Network errors and any other code leave the list
 * without an adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.CampusAdapter;
import com.dalmerex.example.liaodongxueyuan.model.SchoolcampusBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 校园风光
 */

public class CampuspictureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before it runs; this class
     * uses only tvBack, tvTitle and listviews.
     */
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
    @BindView(R.id.listviews)
    ListView listviews;
    /**
     * Holds the activity itself, so the network callbacks can show toasts, write the cache and
     * send broadcasts.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campuspicture);
        // Must follow setContentView so the ids can be found in the inflated layout, and must
        // precede initview, which uses tvBack and tvTitle.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255,255,255));
        context = CampuspictureActivity.this;
        initview();
        initdata();

    }

    private void initview() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("校园风光");
    }

    /**
     * The request is asynchronous, so onCreate returns before the list has any data; the adapter
     * is attached only in onResponse.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(AppNetConfig.FINDSCHOOLSCENERY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","校园风光联网失败"+e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG","校园风光联网成功"+response);
                        // fastjson's getIntValue gives 0 when "code" is missing, so such a reply
                        // matches no branch and nothing happens.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            // Only successful replies are cached, so an error reply never replaces
                            // a stored copy.
                            CatcheUtils.putString(context, "xiaoyuanjian", response);
                            processData(response);
                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context,"服务器维护中");
                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            // Each of the three session codes, 90001 to 90003, sends the same
                            // "EXIT" broadcast after its own toast.
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else if (jsonObject.getIntValue("code") == 90003) {
                            ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }

                    }
                });
    }

    /**
     * Each call builds a new adapter over the parsed list and replaces any adapter the ListView
     * already has.
     */
    private void processData(String response) {
        SchoolcampusBean schoolcampusBean = parsed(response);
        List<SchoolcampusBean.DataBean> data = schoolcampusBean.getData();
        CampusAdapter campusAdapter = new CampusAdapter(this, data);
        listviews.setAdapter(campusAdapter);

    }

    /**
     * Maps the JSON by the field layout of SchoolcampusBean; a new Gson is made on each call.
     */
    private SchoolcampusBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SchoolcampusBean.class);
    }

    @Override
    public void onClick(View v) {
        // Only tv_back gets this listener in initview, so this is the only case that can fire.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
