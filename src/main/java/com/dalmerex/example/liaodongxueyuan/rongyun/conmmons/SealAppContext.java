package com.dalmerex.example.liaodongxueyuan.rongyun.conmmons;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat screens that were opened on the way to another one.
 */
public class SealAppContext {
    private static final SealAppContext instance = new SealAppContext();
    private final List<Activity> activities = new ArrayList<>();

    public static SealAppContext getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }
}
