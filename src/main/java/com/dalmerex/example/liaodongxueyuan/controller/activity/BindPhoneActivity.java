/*
 * Checks the typed phone number on the device, posts it with the cached user id to the bind
 * address, and on a reply with code 200 caches the number, calls bound and closes. Subclasses
 * reshape the screen through four hooks: layout and title are read in onCreate, verb in every
 * failure toast, and bound after success. context is set in onCreate and is used by all toasts and
 * cache reads; layout is read before it is set.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;

//首次登录绑定手机号. UnBindPhone (换绑) 用同样的检查和请求, 换掉布局、标题、提示里的词和成功后的一步
public class BindPhoneActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etPhone;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    /**
     * The layout must hold tv_title, et_phone, btn_bind and tv_back, or a null view breaks
     * onCreate or bind.
     */
    protected int layout() {
        return R.layout.activity_bind_phone;
    }

    protected String title() {
        return "绑定手机号";
    }

    /** 提示里的词: 绑定失败, 绑定失败,请检查网络 */
    protected String verb() {
        return "绑定";
    }

    /** 绑定成功, 手机号已缓存: 交回登录页, 由它照常登录 (之后关闭本页) */
    protected void bound() {
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                bind();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void bind() {
        // Trimmed, so surrounding spaces neither fail the pattern nor get sent.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        } else if (!Pattern.matches("^1[3-9]\\d{9}$", phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return;
        }
        // userid is read at send time; if it was never cached, it goes out as "", CatcheUtils'
        // default.
        OkHttpUtils.post().url(AppNetConfig.BINDMOBILE)
                .addParams("userId", CatcheUtils.getString(context, "userid"))
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", verb() + "失败" + e);
                        ToastUtils.showToast(context, verb() + "失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A missing code reads as 0 and counts as failure, like any code but 200.
                        if (jsonObject.getIntValue("code") == 200) {
                            // Cached before bound, so the screen it returns to finds the number.
                            CatcheUtils.putString(context, "phone", phone);
                            // bound runs before finish, so a result set there reaches the caller.
                            bound();
                            finish();
                        } else {
                            ToastUtils.showToast(context, verb() + "失败");
                        }
                    }
                });
    }
}
