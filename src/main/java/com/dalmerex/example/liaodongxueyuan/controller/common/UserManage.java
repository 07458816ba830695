package com.dalmerex.example.liaodongxueyuan.controller.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves the login name in the "userInfo" SharedPreferences; the password is not kept there.
 */
public class UserManage {
    private static final UserManage instance = new UserManage();

    public static UserManage getInstance() {
        return instance;
    }

    public void saveUserInfo(Context context, String username, String password) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        sp.edit().putString("USER_NAME", username).remove("PASSWORD").commit();
    }

    /** The saved login; "" for a field never saved. */
    public UserInfos getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        UserInfos userInfo = new UserInfos();
        userInfo.setUserName(sp.getString("USER_NAME", ""));
        userInfo.setPassword(sp.getString("PASSWORD", ""));
        return userInfo;
    }
}
