/*
 * Checks an account id and a phone number with the server before the password reset goes on.
 * next() rejects empty fields locally, then posts both to AppNetConfig.ISMOBILEUSER. A reply code
 * of 200 caches the id under "username", opens ForgetPasswordActivityTwo and closes this screen.
 * Code 30001 reports an unknown user, every other code reports a mismatch, and a network error
 * asks the user to check the connection.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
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

import okhttp3.Call;

//找回密码第一步: 校验学号/工号与手机号
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etUserid;
    private EditText etPhone;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText("找回密码");
        etUserid = findViewById(R.id.et_userid);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void next() {
        // Declared final because the anonymous response callback reads it later to cache it; phone
        // is only needed while the request is built.
        final String username = etUserid.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked, after trimming, so a field of only spaces counts as empty;
        // unlike the binding screen there is no phone format check, and the server decides whether
        // the pair matches.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(context, "请输入学号或工号");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        OkHttpUtils.post().url(AppNetConfig.ISMOBILEUSER)
                .addParams("username", username)
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error nothing is cached and the screen stays open, so the
                        // user can try again.
                        Log.e("TAG", "校验失败" + e);
                        ToastUtils.showToast(context, "校验失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            // The id is cached under "username" before the next screen starts, and
                            // finish then means back does not return to this step.
                            CatcheUtils.putString(context, "username", username);
                            startActivity(new Intent(context, ForgetPasswordActivityTwo.class));
                            finish();
                        } else if (jsonObject.getIntValue("code") == 30001) {
                            ToastUtils.showToast(context, "该用户不存在");
                        } else {
                            ToastUtils.showToast(context, "手机号与账号不匹配");
                        }
                    }
                });
    }
}
