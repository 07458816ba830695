/*
 * Lets the user set a new password in a second reset step. Two input fields are checked locally,
 * then the confirmed password is posted with the cached username to the reset endpoint. onCreate
 * inflates the layout, binds the views and wires listeners through initview and initdata. The
 * confirm button routes to commit, which either shows a Snackbar naming the first failed check or
 * sends the request. The server's JSON code decides the outcome: on 200 the cached account data is
 * blanked and the login screen opens, other known codes show a toast, and three of them also
 * broadcast EXIT.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.common.UserManage;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Acts as the single click listener for both the back icon and the confirm button, telling them
 * apart by view id in onClick.
 */
public class ForgetPasswordActivityTwo extends AppCompatActivity implements View.OnClickListener {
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
    /**
     * Both password fields must hold the same text before commit sends anything.
     */
    @BindView(R.id.et_newpassword)
    EditText etNewpassword;
    @BindView(R.id.et_querenmima)
    EditText etQuerenmima;
    /**
     * Switches the two password fields between plain text and masked characters.
     */
    @BindView(R.id.cb_xianshimima)
    CheckBox cbXianshimima;
    @BindView(R.id.btn_querenxiugai)
    Button btnQuerenxiugai;
    /**
     * Holds this activity so the asynchronous network callbacks can show toasts and write the
     * cache.
     */
    private Context context;
    private String usertype;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, or the bound views would not be found.
        setContentView(R.layout.activity_forget_passwordtwo);
        // Binding has to happen before initview and initdata, which use the bound fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        this.context = this;
        userid = CatcheUtils.getString(context, "userid");
        usertype = CatcheUtils.getString(context, "userType");
        initview();
        initdata();
    }

    private void initdata() {
        // The box starts checked, so both passwords show as plain text until the user unchecks it.
        // The listener is attached only afterwards, so setChecked here does not fire it, and the
        // drawable and input types below are set by hand to match.
        cbXianshimima.setChecked(true);
        cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose);
        etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        cbXianshimima.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means visible text with the active drawable; unchecked masks both fields
                // and swaps to the disabled drawable.
                if (isChecked) {
                    cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose);
                    etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose_dis);
                    etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private void initview() {
        // Only the back icon and the confirm button get click handling; the other title-bar views
        // are bound but left untouched here.
        tvTitle.setText("重置密码");
        tvBack.setOnClickListener(this);
        btnQuerenxiugai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through without action.
        switch (v.getId()) {
            case R.id.btn_querenxiugai:
                commit(v);
                break;
            case R.id.tv_back:
                finish();
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, each reporting through a Snackbar
     * anchored on the tapped view; the request is sent only when all of them pass.
     */
    private void commit(View v) {
        String newpassword = etNewpassword.getText().toString();
        String querenmima = etQuerenmima.getText().toString();
        if (TextUtils.isEmpty(newpassword)) {
            tosnackbar(v, "新密码为空");
        } else if (TextUtils.isEmpty(querenmima)) {
            tosnackbar(v, "确认密码为空");
        } else if (!newpassword.equals(querenmima)) {
            tosnackbar(v, "两次密码输入不一致");
        } else if (!(Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}", newpassword)) || newpassword.length() < 6) {
            tosnackbar(v, "请输入6-12位英文字母、数字或符号");
        } else if (!(Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}", querenmima)) || querenmima.length() < 6) {
            tosnackbar(v, "请输入6-12位英文字母、数字或符号");
        } else {
            // The username is read from the local cache rather than entered on this screen.
            String username = CatcheUtils.getString(context, "username");
            OkHttpUtils
                    .post()
                    .url(AppNetConfig.RESETPASS)
                    .addParams("username", username)
                    .addParams("password", querenmima)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "修改失败" + e);
                            ToastUtils.showToast(context, "修改失败,请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "修改成功" + response);
                            // fastjson's getIntValue yields 0 when the code key is missing, so
                            // such a reply matches no branch and shows nothing.
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200) {
                                ToastUtils.showToast(ForgetPasswordActivityTwo.this, "修改成功");
                                // On success the login screen opens and this one closes. Then each
                                // cached account field, including both tokens, is overwritten with
                                // an empty string, so the user has to sign in again.
                                startActivity(new Intent(ForgetPasswordActivityTwo.this, LoginActivity.class));
                                finish();
                                UserManage.getInstance().saveUserInfo(context, "", "");
                                CatcheUtils.putString(context, "userid", "");
                                CatcheUtils.putString(context, "userType", "");
                                CatcheUtils.putString(context, "nickname", "");
                                CatcheUtils.putString(context, "bm", "");
                                CatcheUtils.putString(context, "xsm", "");
                                CatcheUtils.putString(context, "zym", "");
                                CatcheUtils.putString(context, "njmc", "");
                                CatcheUtils.putString(context, "img", "");
                                CatcheUtils.putString(context, "phone", "");
                                CatcheUtils.putString(context, "tokenRy", "");
                                CatcheUtils.putString(context, "token", "");
                            } else if (jsonObject.getIntValue("code") == 30001) {
                                ToastUtils.showToast(ForgetPasswordActivityTwo.this, "该用户不存在");
                            } else if (jsonObject.getIntValue("code") == 30005) {
                                ToastUtils.showToast(ForgetPasswordActivityTwo.this, "修改失败");
                            } else if (jsonObject.getIntValue("code") == 500) {
                                ToastUtils.showToast(ForgetPasswordActivityTwo.this, "服务器维护中");
                            } else if (jsonObject.getIntValue("code") == 90001) {
                                // The codes 90001, 90002 and 90003 each send the EXIT broadcast
                                // through BroadcastManager after their toast.
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90002) {
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90003) {
                                ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            }
                        }
                    });
        }
    }

    private void tosnackbar(View v, String message) {
        // Shows a long-duration Snackbar with the app's button colour as background and white
        // message text.
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        // snackbar_text is the support library's id for the message TextView inside the Snackbar
        // layout.
        TextView tv = snackBar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }
}
