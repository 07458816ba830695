package com.dalmerex.example.liaodongxueyuan.rongyun.db;

import android.net.Uri;

import java.io.Serializable;

/**
 * One friend of the logged-in user. The JSON keys of the friend list are the property names:
 * userId, name, portraitUri, displayName (the remark name).
 */
public class Friend implements Serializable {
    private String userId;
    private String name;
    private String portraitUri;
    private String displayName;

    public Friend() {
    }

    public Friend(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri == null ? null : portraitUri.toString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
