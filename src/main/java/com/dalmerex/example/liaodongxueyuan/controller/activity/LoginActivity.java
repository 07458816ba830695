/*
 * Runs the login screen: it validates the account and password, posts them to the login endpoint,
 * caches the returned profile, then either sends the user to bind a phone or connects to RongIM.
 * Control then passes to LoginConnectCallback, which requests the friend list, and then to
 * FriendListCallback, which replaces the local friend store and calls goToMainStudent to save
 * preferences and open MainActivity. The fields data, token, context and editor are shared with
 * those two callbacks, so processData must set data before either of them runs. A loading dialog
 * shown at submit stays up across these steps until an error or the friend-list reply dismisses
 * it.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.common.OnInputChangeListener;
import com.dalmerex.example.liaodongxueyuan.controller.common.UserManage;
import com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions.Constant;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.LoginBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.BaseActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;
import com.dalmerex.example.liaodongxueyuan.rongyun.utilsrongyun.NToast;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.utils.ButtonUtils;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.rong.imkit.RongIM;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private static final int GET_TOKEN = 6;
    private static final int SYNC_USER_INFO = 9;
    /**
     * Request code for BindPhoneActivity; onActivityResult resumes the IM connection only when the
     * result carries this code together with RESULT_OK.
     */
    private static final int BIND_PHONE = 7;
    @BindView(R.id.iv_logos)
    ImageView ivLogos;
    @BindView(R.id.tv_huanying)
    TextView tvHuanying;
    @BindView(R.id.et_gonghao)
    EditText etGonghao;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.yanjing)
    CheckBox yanjing;
    @BindView(R.id.tv_wangjimima)
    TextView tvWangjimima;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * The "config" preferences and one editor are kept for the activity's life;
     * LoginConnectCallback writes through this same editor via getEditor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String etname;
    private String password;
    /**
     * Profile from a successful login, set in processData. onActivityResult, getdatafromnetfriend
     * and LoginConnectCallback all read it, so none of them may run before a code 200 reply.
     */
    private LoginBean.DataBean data;
    /**
     * Set from the login reply in processData, then overwritten by setToken with the IM user id on
     * connect, so goToMainStudent stores that id under "loginToken".
     */
    private String token;
    /**
     * Package-private so the two callback classes can show dialogs and toasts against this
     * activity.
     */
    Context context;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    private static final int LOGIN = 5;
    @BindView(R.id.tv_youke)
    TextView tvYouke;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are bound after setContentView because ButterKnife looks them up in the inflated
        // layout.
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));

        // context and the preferences must be ready before initview reads sp and before initdata's
        // listeners use context.
        context = this;
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        initview();
        initdata();
    }
    private void initdata() {

        // Requests INTERNET through RxPermissions; only a denial is reported, as a toast, and
        // errors or completion are ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.INTERNET).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (!granted){
                    Toast.makeText(context, "获取网络权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        btnLogin.setOnClickListener(this);
        tvYouke.setOnClickListener(this);
        tvWangjimima.setOnClickListener(this);

        yanjing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischekced) {
                // Checked shows the default eye icon and masks the password; unchecked shows the
                // password as plain text.
                if (ischekced) {
                    yanjing.setBackgroundResource(R.drawable.login_icon_eye_default);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    yanjing.setBackgroundResource(R.drawable.login_icon_eye_selected);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }


    private void initview() {
        // The shared header layout is hidden on this screen.
        RelativeLayout rlHead = findViewById(R.id.layout_head);
        rlHead.setVisibility(View.GONE);

        // Remembered credentials come from CatcheUtils. goToMainStudent writes an empty string
        // when remembering is off, which TextUtils.isEmpty treats the same as never saved.
        String remberaccount =CatcheUtils.getString(this,"rememberaccounts");
        String remberpassword =CatcheUtils.getString(this,"rememberpassword");
        String loginphone = sp.getString("loginphone", "");
        String loginpassword = sp.getString("loginpassword", "");

        Intent intent=getIntent();
        // When the starting intent carries kickedByOtherClient=true, a dialog with the
        // other_devices layout is shown first; its ok view only cancels the dialog.
        boolean kicked=intent.getBooleanExtra("kickedByOtherClient",false);
        if (kicked){
            final AlertDialog dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.other_devices);
            TextView text=window.findViewById(R.id.ok);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();

                }
            });

        }
        //有记住的账号或密码时勾选记住
        if (!TextUtils.isEmpty(remberaccount)){
            checkBox.setChecked(true);
            checkBox.setBackgroundResource(R.drawable.login_btn_choose);
            etGonghao.setText(remberaccount);
        }
        if (!TextUtils.isEmpty(remberpassword)){
            checkBox.setChecked(true);
            checkBox.setBackgroundResource(R.drawable.login_btn_choose);
            etPassword.setText(remberpassword);
        }
        // These listeners are attached after the prefilled setText calls, so restoring saved
        // values does not uncheck the box, but any later edit by the user does.
        etGonghao.addTextChangedListener(new OnInputChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.login_btn_choose_dis);
            }
        });
        etPassword.addTextChangedListener(new OnInputChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.login_btn_choose_dis);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // When isFastDoubleClick reports a rapid repeat tap for this id, the press is
                // ignored, so one press sends one login request.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_login)){
                    login(view);
                }
                break;
            case R.id.tv_wangjimima:
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.tv_youke:
                // The guest entry opens MainActivity without finishing this screen. It blanks each
                // cached profile field and the saved user info so no earlier account's data
                // carries into the guest session.
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                CatcheUtils.putString(this,"userid","");
                CatcheUtils.putString(this,"userType","");
                CatcheUtils.putString(this,"nickname","");
                CatcheUtils.putString(this,"bm","");
                CatcheUtils.putString(this,"xsm","");
                CatcheUtils.putString(this,"zym","");
                CatcheUtils.putString(this,"njmc","");
                CatcheUtils.putString(this,"img","");
                CatcheUtils.putString(this,"phone","");
                CatcheUtils.putString(this,"tokenRy","");
                CatcheUtils.putString(this,"isBi","");
                CatcheUtils.putString(this,"isGoods","");
                UserManage.getInstance().saveUserInfo(LoginActivity.this,
                        "",
                        "");
                break;
        }
    }

    private void login(final View view) {

        // Values are kept in fields because processData and goToMainStudent read them after the
        // asynchronous reply.
        etname = etGonghao.getText().toString();
        password = etPassword.getText().toString();

        // Checks run in order and only the first failing one shows a snackbar; no request is sent
        // until all of them pass.
        if (TextUtils.isEmpty(etname)) {
            tosnackbar(view, "请输入学号或工号");
        } else if (TextUtils.isEmpty(password)) {
            tosnackbar(view, "密码不能为空");
        } else if (etname.contains(" ")) {
            tosnackbar(view, "用户名不能包含空格");
        } else if (password.contains(" ")) {
            tosnackbar(view, "密码不能包含空格");
        } else {
            // Accepts 6 to 16 ASCII letters or digits that are neither all digits nor all letters.
            // For example, "abc123" passes, "123456" and "abcdef" fail on the lookaheads, "ab1"
            // fails on length, and any symbol fails.
            String regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
            boolean matches = Pattern.matches(regex, password);
            if (password.length() < 6) {
                tosnackbar(view, "请输入6-12位英文字母、数字或符号");
                return;
            } else if (!matches) {
                tosnackbar(view, "请输入6-12位英文字母、数字或符号");
                return;
            }

            // Dismissed in each failure branch below, or later along the success path.
            LoadDialog.show(context);
            // 设置访问的url
            OkHttpUtils.post().url(AppNetConfig.LOGIN)
                    .addParams("username", etname)
                    .addParams("password", password)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "登陆失败" + e);
                            LoadDialog.dismiss(context);
                            tosnackbar(view, "登录失败,请检查网络是否连接");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "登录成功");
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only 200 continues the login, saving the entered credentials with
                            // UserManage before the profile is processed.
                            if (jsonObject.getIntValue("code") == 200) {
                                //缓存账号
                                UserManage.getInstance().saveUserInfo(LoginActivity.this,
                                        etname,
                                        password);
                                processData(response);
                            } else if (jsonObject.getIntValue("code") == 500) {
                                LoadDialog.dismiss(context);
                                tosnackbar(view, "服务器维护中");
                            } else if (jsonObject.getIntValue("code") == 30002) {
                                LoadDialog.dismiss(context);
                                tosnackbar(view, "密码错误");
                            } else if (jsonObject.getIntValue("code") == 30001) {
                                LoadDialog.dismiss(context);
                                tosnackbar(view, "用户不存在");
                            } else if (jsonObject.getIntValue("code") == 40003) {
                                LoadDialog.dismiss(context);
                                tosnackbar(view, "该账户已过期");
                            }else if (jsonObject.getIntValue("code")==90002){
                                LoadDialog.dismiss(context);
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            }else if(jsonObject.getIntValue("code")==90003){
                                LoadDialog.dismiss(context);
                                ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            }else {
                                LoadDialog.dismiss(context);
                            }

                        }

                    });
        }
    }

    private void processData(String response) {
        // The reply was already parsed with fastjson for its code; here Gson maps it into
        // LoginBean for typed access.
        LoginBean jsonBean = parsed(response);
        data = jsonBean.getData();
        token = data.getToken();
        // Each profile field is cached under its own key. The guest path blanks all of these keys
        // except "token".
        CatcheUtils.putString(this, "userid", data.getUserId());
        CatcheUtils.putString(this, "userType", data.getUserType());
        CatcheUtils.putString(this, "nickname", data.getXm());
        CatcheUtils.putString(this, "bm", data.getBm());
        CatcheUtils.putString(this, "xsm", data.getXsm());
        CatcheUtils.putString(this, "zym", data.getZym());
        CatcheUtils.putString(this, "njmc", data.getNjmc());
        CatcheUtils.putString(this, "img", data.getImg());
        CatcheUtils.putString(this, "phone", data.getDh());
        CatcheUtils.putString(this, "tokenRy", data.getTokenRy());
        CatcheUtils.putString(this, "isBi", data.getIsBi());
        CatcheUtils.putString(this, "isGoods", data.getIsGoods());
        CatcheUtils.putString(this,"token",data.getToken());

        String mobile = data.getDh();
        // An empty phone (dh) means none is bound: the dialog is dropped, BindPhoneActivity opens,
        // and the connection waits for onActivityResult. Otherwise RongIM connects at once with
        // tokenRy from the reply.
        if (TextUtils.isEmpty(mobile)) {
            LoadDialog.dismiss(context);
            startActivityForResult(new Intent(this, BindPhoneActivity.class), BIND_PHONE);

        } else {
            RongIM.getInstance().connect(data.getTokenRy(), new LoginConnectCallback(this));

        }
    }

    //绑定手机号成功后照常登录
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // data still holds the profile from processData, so the IM token used here is the one from
        // the login reply.
        if (requestCode == BIND_PHONE && resultCode == RESULT_OK) {
            RongIM.getInstance().connect(data.getTokenRy(), new LoginConnectCallback(this));
        }
    }

    //同步好友列表
    void getdatafromnetfriend() {
        // Uses the logged-in userId. The reply goes to FriendListCallback, which calls back into
        // processFriendList or handleFriendListFailure.
        OkHttpUtils.post().url(AppNetConfig.FINDFRIENDLIST)
                .addParams("userId", data.getUserId())
                .build()
                .execute(new FriendListCallback(this));
    }

    void processFriendList(String response) {
        // The "data" member is taken as a string and parsed as a Friend array. Deleting before
        // adding makes the server list replace the local one instead of merging with it.
        List<Friend> friends = JSON.parseArray(JSON.parseObject(response).getString("data"), Friend.class);
        SealUserInfoManager.getInstance().deleteFriends();
        SealUserInfoManager.getInstance().addFriends(friends);
        goToMainStudent();
    }

    void handleFriendListFailure() {
        LoadDialog.dismiss(context);
        // Logging out of RongIM undoes the connection made before the friend sync, so a failed
        // sync does not leave a half-finished session.
        RongIM.getInstance().logout();
    }

    private LoginBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, LoginBean.class);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    /**
     * 加载主页面
     */
    private void goToMainStudent() {
        // commit writes synchronously, so these values are stored before finish() ends the
        // activity; the old "loginpassword" entry is dropped.
        editor.putString("loginToken", token);
        editor.putString("loginphone", etname);
        editor.remove("loginpassword");
        editor.commit();
        //记住密码时缓存账号和密码, 否则清空
        CatcheUtils.putString(this, Constant.REMEMBERACCOUNTS, checkBox.isChecked() ? etname : "");
        CatcheUtils.putString(this, Constant.REMEMBERPASSWORD, checkBox.isChecked() ? password : "");
        NToast.shortToast(mContext, R.string.login_success);

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen so that Back from MainActivity does not return here.
        finish();
    }

    // 供连接回调访问的字段
    void setToken(String token) {
        this.token = token;
    }

    SharedPreferences.Editor getEditor() {
        return editor;
    }

    LoginBean.DataBean getData() {
        return data;
    }

    private void tosnackbar(View view, String snack) {
        // The snackbar is anchored on the tapped view, with the btncolors background and white
        // message text.
        Snackbar snackbar = Snackbar.make(view, snack, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.color.btncolors);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }
}
