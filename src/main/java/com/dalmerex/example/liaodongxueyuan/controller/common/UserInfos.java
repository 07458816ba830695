/*
 * Plain holder for a user name string and a password string; UserManage.getUserInfo fills both,
 * using its default for any value not saved.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common;

/**
 * The saved login name and password.
 */
public class UserInfos {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
