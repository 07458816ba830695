/*
 * Holds the title text of one popup entry, and the context is not kept.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.content.Context;

/**
 * One entry of a MyPopupWindow.
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
    }
}
