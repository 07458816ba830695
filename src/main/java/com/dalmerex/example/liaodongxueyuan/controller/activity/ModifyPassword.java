/*
 * Lets a logged-in user change their password. onCreate binds the views and reads the cached user
 * id and type. initview then wires the title and click handlers, and initdata sets up the
 * show-password checkbox. The confirm button runs commit, which checks the three fields locally
 * and, only if all pass, posts the old and new password with the id and type to the edit-password
 * endpoint. The server's response code decides the outcome: on 200 the stored credentials are
 * updated, the screen closes and the new password is posted on the EventBus, while session-error
 * codes broadcast "EXIT". Leaving through the back icon or the hardware back key posts a Messages
 * with the fixed text "000000" instead.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.common.UserInfos;
import com.dalmerex.example.liaodongxueyuan.controller.common.UserManage;
import com.dalmerex.example.liaodongxueyuan.model.Messages;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ModifyPassword extends AppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.et_oldpassword)
    EditText etOldpassword;
    @BindView(R.id.et_newpassword)
    EditText etNewpassword;
    @BindView(R.id.et_querenmima)
    EditText etQuerenmima;
    @BindView(R.id.cb_xianshimima)
    CheckBox cbXianshimima;
    @BindView(R.id.btn_querenxiugai)
    Button btnQuerenxiugai;
    /**
     * The cached user id and type are read in onCreate and sent with every password-change
     * request; userName comes from UserManage in initview.
     */
    private String userid;
    private String usertype;
    private Context context;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // This must run before any bound field is used, because initview and initdata below rely
        // on the views it assigns.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        // These are read before initview and initdata, so both are set by the time commit can send
        // them.
        userid = CatcheUtils.getString(context, "userid");
        usertype = CatcheUtils.getString(context, "userType");

        initview();
        initdata();
    }


    private void initdata() {
        // The checkbox starts checked, so all three fields start with visible text. The listener
        // is attached only afterwards, so this first state is applied by hand here instead of
        // through onCheckedChanged.
        cbXianshimima.setChecked(true);
        cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose);
        etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
        etOldpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
        etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
        cbXianshimima.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text (VISIBLE_PASSWORD) and unchecked masks it (PASSWORD); the
                // checkbox background drawable swaps to match.
                if (isChecked) {
                    cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose);
                    etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
                    etOldpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
                    etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//表示输入的是文本类型密码
                } else {
                    cbXianshimima.setBackgroundResource(R.drawable.login_btn_choose_dis);
                    etNewpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//表示将输入类型设为密码类型。
                    etOldpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//表示将输入类型设为密码类型。
                    etQuerenmima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//表示将输入类型设为密码类型。
                }
            }
        });

    }


    private void initview() {

        tvTitle.setText("修改密码");
        tvBack.setOnClickListener(this);
        btnQuerenxiugai.setOnClickListener(this);
        UserInfos userInfo = UserManage.getInstance().getUserInfo(this);
        userInfo.getPassword();
        // Kept for commit, which saves it together with the new password after a successful
        // change.
        userName = userInfo.getUserName();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing through the title-bar back icon posts the same fixed "000000" message as the
            // hardware back key in onKeyDown, so subscribers get one signal for either way out.
            case R.id.tv_back:
                finish();
                Messages messages = new Messages();
                messages.setMessage("000000");
                EventBus.getDefault().post(messages);
                break;

            case R.id.btn_querenxiugai:
                //确认修改
                commit(view);
                break;
        }
    }


    /**
     * 实体操作back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts the message; the default handling still runs for it, so the
        // activity finishes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Messages messages = new Messages();
            messages.setMessage("000000");
            EventBus.getDefault().post(messages);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void commit(final View view) {
        final String newpassword = etNewpassword.getText().toString();
        String querenmima = etQuerenmima.getText().toString();
        String oldpassword = etOldpassword.getText().toString();

        // Empty checks run in field order (old, new, confirm), and each failure shows one snackbar
        // and stops. After that, the new and confirm values must be identical.
        if (TextUtils.isEmpty(oldpassword)) {
            tosnackbar(view, "原密码为空");
            return;
        } else if (TextUtils.isEmpty(newpassword)) {
            tosnackbar(view, "新密码为空");
            return;
        } else if (TextUtils.isEmpty(querenmima)) {
            tosnackbar(view, "确认密码为空");
            return;
        } else if (!newpassword.equals(querenmima)) {
            tosnackbar(view, "请保持新密码输入一致");
            return;
        }
        // Each value must be 6 to 16 ASCII letters and digits, and the two lookaheads reject
        // all-digit and all-letter strings. For example, "abc123" matches, "123456" and "abcdef"
        // do not, and "abc_12" fails the character class.
        boolean oldMatches = Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}", oldpassword);
        boolean newMatches = Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}", newpassword);
        boolean confirmMatches = Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}", querenmima);

        // Length checks on new and confirm come first, then the pattern results for old, new and
        // confirm in that order. Every failure shows the same hint text.
        if (newpassword.length() < 6) {
            tosnackbar(view, "请输入6-12位英文字母、数字或符号");
            return;
        } else if (querenmima.length() < 6) {
            tosnackbar(view, "请输入6-12位英文字母、数字或符号");
            return;
        } else if (!oldMatches) {
            tosnackbar(view, "请输入6-12位英文字母、数字或符号");
            return;
        } else if (!newMatches) {
            tosnackbar(view, "请输入6-12位英文字母、数字或符号");
            return;
        } else if (!confirmMatches) {
            tosnackbar(view, "请输入6-12位英文字母、数字或符号");
            return;
        }

        //提交到服务器
        OkHttpUtils.post().url(AppNetConfig.EDITPASS)
                .addParams("userId", userid)
                .addParams("userType", usertype)
                .addParams("oldPass", oldpassword)
                .addParams("newPass", querenmima)
                .build().execute(new StringCallback() {
            // This runs when the request itself fails. Nothing is changed locally and the screen
            // stays open, so the user can submit again.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "修改失败" + e);
                ToastUtils.showToast(context, "修改失败,请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("TAG", "修改成功" + response);
                // fastjson's getIntValue gives 0 when "code" is missing, so such a response, like
                // any unlisted code, falls through every branch and shows nothing.
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {

                    ToastUtils.showToast(ModifyPassword.this, "修改成功");
                    // newpassword equals querenmima, the value sent as newPass, so the stored
                    // password matches the one the server accepted.
                    UserManage.getInstance().saveUserInfo(ModifyPassword.this, userName, newpassword);
                    finish();
                    Messages messages = new Messages();
                    // Unlike the two back paths, success carries the new password text itself as
                    // the message.
                    messages.setMessage(newpassword);
                    EventBus.getDefault().post(messages);
                } else if (jsonObject.getIntValue("code") == 30002) {
                    ToastUtils.showToast(ModifyPassword.this, "修改失败,密码错误");
                } else if (jsonObject.getIntValue("code") == 30003) {
                    ToastUtils.showToast(ModifyPassword.this, "修改失败");
                } else if (jsonObject.getIntValue("code") == 500) {
                    ToastUtils.showToast(ModifyPassword.this, "服务器维护中");
                } else if (jsonObject.getIntValue("code") == 90001) {
                    // Codes 90001 to 90003 each show a toast and then broadcast "EXIT" through
                    // BroadcastManager; only 90003 uses a different toast text.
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

    /**
     * Shows a long snackbar anchored to the given view, with the btncolors background and white
     * text set on the support library's snackbar_text view.
     */
    private void tosnackbar(View view, String message) {
        Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }
}
