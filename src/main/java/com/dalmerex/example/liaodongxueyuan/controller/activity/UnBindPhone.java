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

//换绑手机号: 标题由 "title" 传入, 成功后缓存 "phone"
public class UnBindPhone extends AppCompatActivity implements View.OnClickListener {
    private EditText etPhone;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_phone);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        etPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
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
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        } else if (!Pattern.matches("^1[3-9]\\d{9}$", phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return;
        }
        OkHttpUtils.post().url(AppNetConfig.BINDMOBILE)
                .addParams("userId", CatcheUtils.getString(context, "userid"))
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "换绑失败" + e);
                        ToastUtils.showToast(context, "换绑失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            CatcheUtils.putString(context, "phone", phone);
                            ToastUtils.showToast(context, "换绑成功");
                            finish();
                        } else {
                            ToastUtils.showToast(context, "换绑失败");
                        }
                    }
                });
    }
}
