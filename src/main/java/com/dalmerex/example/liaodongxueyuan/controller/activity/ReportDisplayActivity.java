/*
 * Fetches a list of report entries for the logged-in user and shows them in a ListView. onCreate
 * binds the views and sets the title. initdata then wires the back button and posts the user id,
 * read from CatcheUtils under "userid", to AppNetConfig.FINDBILIST. The integer "code" in the
 * response decides the path. 200 parses the body with Gson into BilistBean and hands its data.list
 * to a new ReporDisplayAdapter. 90001, 90002 and 90003 show a re-login toast and broadcast "EXIT".
 * Any other code shows a maintenance toast.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.ReporDisplayAdapter;
import com.dalmerex.example.liaodongxueyuan.model.BilistBean;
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

public class ReportDisplayActivity extends AppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    private Context context;
    @BindView(R.id.top)
    ConstraintLayout top;

    /**
     * Created anew on every successful response, replacing any previous adapter.
     */
    private ReporDisplayAdapter repordisplayadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_display);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initview();
        initdata();
    }

    private void initview() {
        tvTitle.setText("报表展示");
    }

    private void initdata() {
        tvBack.setOnClickListener(this);
        getdatafromnet();
    }

    private void getdatafromnet() {
        // Read from the cache on each request, so it carries whatever value is currently stored
        // under "userid".
        String userId = CatcheUtils.getString(context, "userid");
        OkHttpUtils.post().url(AppNetConfig.FINDBILIST).addParams("userId", userId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "报表获取失败" + e);
                ToastUtils.showToast(context, "获取数据失败,请检查网络");

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("TAG", "报表获取成功" + response);
                // The body is parsed twice: fastjson here only reads code, and Gson in parsed
                // builds the typed bean.
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue yields 0 when code is absent, so that case falls through to the
                // maintenance toast.
                if (jsonObject.getIntValue("code") == 200) {
                    processdata(response);
                } else if (jsonObject.getIntValue("code") == 90001) {
                    ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                    // Each session-invalid code broadcasts "EXIT" after its toast. The three
                    // branches differ only in their message.
                    BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90002) {
                    ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                    BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90003) {
                    ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                    BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                } else {
                    ToastUtils.showToast(context, "服务器维护中");
                }
            }
        });
    }

    private void processdata(String josn) {
        BilistBean parsed = parsed(josn);
        // Assumes a 200 response carries a data object with a list. If getData returned null, the
        // next line would throw.
        BilistBean.DataBean data = parsed.getData();
        List<BilistBean.DataBean.ListBean> list = data.getList();
        // The adapter receives the list as parsed, so an empty list gives an empty ListView.
        repordisplayadapter = new ReporDisplayAdapter(context, list);
        lvListviews.setAdapter(repordisplayadapter);
    }

    private BilistBean parsed(String josn){
        return new Gson().fromJson(josn, BilistBean.class);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so tv_back is the only case
        // handled.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
