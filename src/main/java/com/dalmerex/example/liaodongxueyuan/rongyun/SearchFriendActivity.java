/*
 * Lets the signed-in user look up another user by typed text, then either open that user's details
 * or send a friend request. onCreate binds the views and wires both the search button and the
 * Enter key to getdatafromnet, which posts the keyword with the cached user id. A 200 response
 * goes to processdata, which parses it with Gson and shows only the first match. Tapping that
 * match calls isFriendOrSelf, which also fills mFriend for the detail screen; for anyone else a
 * dialog collects a message and addfriend posts the request. getdatafromnet writes the userId
 * field, and the later click path reads it.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.MyApplication;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.SearchfriendBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.BaseActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealAppContext;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;
import com.dalmerex.example.liaodongxueyuan.rongyun.utilsrongyun.CommonUtils;
import com.dalmerex.example.liaodongxueyuan.rongyun.utilsrongyun.NToast;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.SelectableRoundedImageView;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.SelfDialog;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import okhttp3.Call;

public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 查询电话号码
     */
    private static final int SEARCH_PHONE = 10;
    /**
     * 加好友
     */
    private static final int ADD_FRIEND = 11;
    /**
     * Same object as this, set in onCreate; used for toasts, preferences and reading the cached
     * user id.
     */
    private Context context;
    /**
     * Logged-in user id, re-read from the cache on each search; the result click and
     * isFriendOrSelf compare the match's id with it, so it always reflects the last search.
     */
    private String userId;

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
    @BindView(R.id.btn_sousuo)
    Button btnSousuo;



    /**
     * 输入查询的好友名
     */
    @BindView(R.id.search_edit)
    EditText mEtSearch;
    /**
     * 搜索结果 头像
     */
    @BindView(R.id.search_header)
    SelectableRoundedImageView searchImage;
    /**
     * 搜索结果 名称
     */
    @BindView(R.id.search_name)
    TextView searchName;
    /**
     * 搜索结果
     */
    @BindView(R.id.search_result)
    LinearLayout searchItem;


    /**
     * Set as a side effect of isFriendOrSelf and then sent as the "friend" extra, so
     * isFriendOrSelf must run before the detail intent is built.
     */
    private Friend mFriend;

    /**
     * Trimmed search text, refreshed on every edit; both search triggers send this value instead
     * of reading the EditText again.
     */
    private String mKeyword;
    /**
     * Sent as the "type" extra when UserDetailActivity is opened for a friend or for oneself.
     */
    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;
    /**
     * Friend request text: it starts as "我是" plus the stored nickname and is then replaced by
     * whatever the user leaves in the dialog.
     */
    private String addFriendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before any use of the annotated views below, which stay null until
        // then.
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;

        tvBack.setOnClickListener(this);
        mHeadLayout.setVisibility(View.GONE);
        tvTitle.setText("添加联系人");
        btnSousuo.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mKeyword = s.toString().trim();
                // The button tint follows the untrimmed length: "a" leaves it gray and "ab" turns
                // it green. Only the color changes; whether a search runs is decided by the
                // emptiness check in getdatafromnet.
                if (s.length() > 1) {
                    btnSousuo.setBackgroundColor(Color.rgb(66, 163, 152));
                } else {
                    btnSousuo.setBackgroundColor(Color.rgb(204, 204, 204));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up half of Enter starts a search, so one press sends one request;
                // returning true keeps the Enter from reaching the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                        == KeyEvent.ACTION_UP) {
                    getdatafromnet(mKeyword);
                    hintKbTwo();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts the search term together with the stored "userid". The loading dialog shows while the
     * request runs, and both callbacks dismiss it.
     */
    private void getdatafromnet(String keyword) {
        userId = CatcheUtils.getString(context, "userid");
        // An empty or all-space keyword stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(context, "请输入要要查询的用户学号或用户名");
        } else {
            LoadDialog.show(mContext);
            OkHttpUtils.post().url(AppNetConfig.FINDUSERLIST)
                    .addParams("userId", userId)
                    .addParams("name", keyword)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("TAG", "请求失败" + e);
                    LoadDialog.dismiss(mContext);

                    ToastUtils.showToast(context, "服务器维护中");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("TAG", "请求成功" + response);
                    LoadDialog.dismiss(mContext);
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Codes other than 200 and 500 only close the dialog and leave the previous
                    // result on screen.
                    if (jsonObject.getIntValue("code") == 200) {

                        processdata(response);

                    } else if (jsonObject.getIntValue("code") == 500) {

                        ToastUtils.showToast(context, "服务器维护中");

                    }

                }
            });

        }
    }

    private void processdata(String response) {
        // fastjson has already checked the code; Gson now maps the same text onto the bean.
        SearchfriendBean parsed = parsed(response);
        SearchfriendBean.DataBean data = parsed.getData();
        List<SearchfriendBean.DataBean.ListBean> list = data.getList();
        // Only the first list entry is shown and used by the click handler, and further matches
        // are ignored. An empty list hides the result row instead.
        if (list.size() > 0) {
            searchItem.setVisibility(View.VISIBLE);
            UserInfo userInfo = new UserInfo(list.get(0).getId(), list.get(0).getName(),
                    Uri.parse(list.get(0).getImg()));
            // The portrait URI is resolved by SealUserInfoManager from a UserInfo built of the
            // match's id, name and image.
            String PortraitUri = SealUserInfoManager.getInstance()
                    .getPortraitUri(userInfo);
            ImageLoader.getInstance()
                    .displayImage(PortraitUri, searchImage, MyApplication.getOptions());
            searchName.setText(list.get(0).getName());
            //设置搜索结果的点击事件：查看详情或申请加好友
            searchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFriendOrSelf both picks the branch and sets mFriend, which the detail
                    // intent below carries.
                    if (isFriendOrSelf(list.get(0).getId())) {
                        // Here "self" is decided by id. isFriendOrSelf also takes the typed text
                        // equal to the stored login name as self.
                        if (list.get(0).getId().equals(userId)) {
                            ToastUtils.showToast(context, "这是您自己");
                        } else {
                            Intent intent = new Intent(SearchFriendActivity.this, UserDetailActivity.class);
                            intent.putExtra("friend", mFriend);
                            intent.putExtra("type", CLICK_CONVERSATION_USER_PORTRAIT);
                            startActivity(intent);
                            SealAppContext.getInstance().pushActivity(SearchFriendActivity.this);
                        }
                    } else {
                        // The match is not yet a friend. The dialog's editable message field
                        // starts as "我是" plus the nickname saved in the "config" preferences, or
                        // "我是" alone if none is saved.
                        final SelfDialog selfDialog = new SelfDialog(context);
                        selfDialog.setTitle("添加好友");
                        selfDialog.show();
                        final EditText messageTv = selfDialog.getMessageTv();
                        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                        String nikename = sp.getString("loginnickname", "");
                        addFriendMessage = "我是" + nikename;
                        messageTv.setText(addFriendMessage);
                        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The message is read back before dismissing, so the text as
                                // edited in the dialog is what gets sent.
                                addFriendMessage = selfDialog.getMessageTv().getText().toString();
                                selfDialog.dismiss();
                                // With no network the request is dropped after the dialog has
                                // already closed, so the user has to tap the result again.
                                if (!CommonUtils.isNetworkConnected(mContext)) {
                                    NToast.shortToast(mContext, R.string.network_not_available);
                                    return;
                                } else if (!TextUtils.isEmpty(list.get(0).getId())) {
                                    // Either addfriend callback dismisses the loading dialog shown
                                    // here.
                                    LoadDialog.show(mContext);
                                    addfriend(list.get(0).getId(), addFriendMessage);
                                } else {
                                    NToast.shortToast(mContext, "请填写学号");
                                    return;
                                }
                            }
                        });
                        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialog.dismiss();
                            }
                        });
                    }
                }
            });
        } else {
            searchItem.setVisibility(View.GONE);
            ToastUtils.showToast(context, "该用户不存在");
        }
    }

    private void addfriend(String id, String msg) {
        // Re-reads the cached id instead of using the field. The caller has already shown
        // LoadDialog, and both callbacks close it.
        final String userId = CatcheUtils.getString(context, "userid");
        OkHttpUtils.post().url(AppNetConfig.ADDFRIEND)
                .addParams("sourceUserId", userId)
                .addParams("targetUserId", id)
                .addParams("message", msg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加失败" + e);
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "添加成功" + response);
                        LoadDialog.dismiss(mContext);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only codes 200 and 500 produce a toast; an exception just logs and
                        // closes the dialog.
                        if (jsonObject.getIntValue("code") == 200) {

                            ToastUtils.showToast(context, "发送成功");

                        } else if (jsonObject.getIntValue("code") == 500) {

                            ToastUtils.showToast(context, "服务器维护中");

                        }

                    }
                });
    }


    /**
     * Maps the whole response onto SearchfriendBean; processdata calls it only after the code
     * check has passed.
     */
    private SearchfriendBean parsed(String response) {

        Gson gson = new Gson();

        return gson.fromJson(response, SearchfriendBean.class);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item hides the keyboard and then closes the screen.
        hintKbTwo();
        finish();
        return super.onOptionsItemSelected(item);
    }


    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view that has a window token, and without one nothing happens.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 是不是自己或已经添加的好友
     *
     * @param id
     * @return true，是自己或加过好友  false，另一种情况
     */
    private boolean isFriendOrSelf(String id) {
        // Self is recognised in two ways: the typed text equals the stored "loginphone", or the
        // match's id equals the id cached at search time. For self, mFriend is built from the
        // login id, nickname and portrait stored in "config". Otherwise it is whatever the friend
        // cache holds for id, and null means not a friend.
        String inputPhoneNumber = mEtSearch.getText().toString().trim();
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String selfPhoneNumber = sp.getString("loginphone", "");
        if (inputPhoneNumber != null) {
            //自己
            if (inputPhoneNumber.equals(selfPhoneNumber) || id.equals(userId)) {
                mFriend = new Friend(sp.getString("loginid", ""), sp.getString("loginnickname", ""), Uri.parse(sp.getString("loginPortrait", "")));
                return true;
            } else {
                mFriend = SealUserInfoManager.getInstance().getFriendByID(id);
                //已经添加好友
                if (mFriend != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back hides the keyboard first, while the focused view still exists, and then closes.
            case R.id.tv_back:
                hintKbTwo();
                finish();
                break;
            case R.id.btn_sousuo:
                // Same order as the Enter key path: request first, then hide the keyboard.
                getdatafromnet(mKeyword);
                hintKbTwo();
                break;
        }
    }
}
