/*
 * Shows one friend taken from the intent and deletes it on request. The delete button shows a load
 * dialog and posts the user id and the friend's userId to the delete endpoint. Both callbacks
 * dismiss the dialog, and only a code-200 answer removes the friend from SealUserInfoManager's
 * store and closes the screen.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.BaseActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * One friend from the "friend" extra: its remark name (its name when it has none) and a button
 * that deletes the friend at the server and from the local store.
 */
public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.btn_deletefriend)
    Button btnDeletefriend;
    @BindView(R.id.tv_beizhuming)
    TextView tvBeizhuming;

    private Friend mFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_head_title)).setText("详细资料");
        // Requires the friend extra; without it mFriend is null and the next line throws.
        mFriend = (Friend) getIntent().getSerializableExtra("friend");
        // An empty or null remark name falls back to the plain name.
        tvBeizhuming.setText(TextUtils.isEmpty(mFriend.getDisplayName()) ? mFriend.getName() : mFriend.getDisplayName());
        btnDeletefriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until one of the callbacks dismisses it.
                LoadDialog.show(mContext);
                deleteFriend();
            }
        });
    }

    private void deleteFriend() {
        OkHttpUtils.post().url(AppNetConfig.DELFRIEND)
                .addParams("userId", CatcheUtils.getString(mContext, "userid"))
                .addParams("friendId", mFriend.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissed before anything else in both callbacks.
                        LoadDialog.dismiss(mContext);
                        ToastUtils.showToast(mContext, "服务器维护中");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.dismiss(mContext);
                        JSONObject json = JSON.parseObject(response);
                        if (json.getIntValue("code") == 200) {
                            // The local row is removed only on success; on error or on another
                            // code, the store and the screen stay as they were.
                            SealUserInfoManager.getInstance().deleteFriend(mFriend.getUserId());
                            ToastUtils.showToast(mContext, "删除成功");
                            // FriendListFragment, when it resumes, rereads the store and the
                            // server list, so the deleted friend drops out there.
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, json.getString("msg"));
                        }
                    }
                });
    }
}
