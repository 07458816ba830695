/*
 * Receives the RongIM connect result that LoginActivity starts, and continues the login only on
 * success. Success stores the IM user id in the activity's token and under "loginid", opens the
 * local user database, saves the nickname and portrait, then requests the friend list, which
 * finishes the login.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.util.Log;

import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.utilsrongyun.NLog;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class LoginConnectCallback extends RongIMClient.ConnectCallback {
    final LoginActivity activity;

    LoginConnectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        // A rejected token dismisses the loading dialog and shows a network toast, leaving the
        // user on the login screen.
        LoadDialog.dismiss(activity.context);
        Log.e("TAG", "连接失败");
        ToastUtils.showToast(activity.context, "连接失败请检查网络");
    }

    @Override
    public void onSuccess(String userId) {
        activity.setToken(userId);
        Log.e("TAG", "连接成功" + userId);
        // Both commits go through the activity's shared editor. getData must return the profile
        // set in processData, which holds because connect is only started after it.
        activity.getEditor().putString("loginid", userId);
        activity.getEditor().commit();
        SealUserInfoManager.getInstance().openDB();
        SealUserInfoManager.getInstance().getAllUserInfo();
        activity.getEditor().putString("loginnickname", activity.getData().getXm());
        activity.getEditor().putString("loginPortrait", activity.getData().getImg());
        activity.getEditor().commit();

        activity.getdatafromnetfriend();

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Connection errors are only logged here; no toast is shown and the dialog is not
        // dismissed.
        Log.e("TAG", "onError errorcode:" + errorCode.getValue());
        NLog.e("connect", "onError errorcode:" + errorCode.getValue());
    }
}
