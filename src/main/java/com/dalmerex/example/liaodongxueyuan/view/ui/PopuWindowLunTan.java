package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.widget.PopupWindow;

/**
 * The forum's popup window; the forum tab only declares one.
 */
public class PopuWindowLunTan extends PopupWindow {
}
