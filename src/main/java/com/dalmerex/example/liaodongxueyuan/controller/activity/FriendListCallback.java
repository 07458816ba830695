/*
 * Handles the reply to the friend-list request that LoginActivity sends once the IM connection
 * succeeds. Every outcome first dismisses the loading dialog. A code 200 body goes to
 * processFriendList, while a network error or code 500 shows a maintenance toast and calls
 * handleFriendListFailure.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendListCallback extends StringCallback {
    final LoginActivity activity;

    FriendListCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "好友列表请求失败" + e);
        LoadDialog.dismiss(activity.context);
        ToastUtils.showToast(activity.context, "服务器维护中");
        activity.handleFriendListFailure();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtil.e("TAG", "好友列表请求成功" + response);
        LoadDialog.dismiss(activity.context);
        JSONObject jsonObject = JSON.parseObject(response);
        // The body is parsed once and "code" is read per branch. Code 90001 only shows a toast,
        // and any other code takes no further step, so the user stays on the login screen.
        if (jsonObject.getIntValue("code") == 200) {
            activity.processFriendList(response);
        } else if (jsonObject.getIntValue("code") == 500) {
            ToastUtils.showToast(activity.context, "服务器维护中");
            activity.handleFriendListFailure();
        } else if (jsonObject.getIntValue("code") == 90001) {
            ToastUtils.showToast(activity.context, "您的身份信息已经失效,请重新登录");
        }
    }
}
