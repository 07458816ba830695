package com.dalmerex.example.liaodongxueyuan.rongyun.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts by action name, over LocalBroadcastManager. One receiver is kept per action:
 * adding another for the same action replaces the first.
 */
public class BroadcastManager {
    private static BroadcastManager instance;

    private final Context context;
    private final Map<String, BroadcastReceiver> receiverMap = new HashMap<>();

    private BroadcastManager(Context context) {
        this.context = context;
    }

    /** The manager of the application of context; a new application gets a new manager. */
    public static synchronized BroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.destroyAll();
            }
            instance = new BroadcastManager(app);
        }
        return instance;
    }

    /** Registers receiver for action. */
    public void addAction(String action, BroadcastReceiver receiver) {
        destroy(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        receiverMap.put(action, receiver);
    }

    /** Sends action to its registered receiver. */
    public void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /** Unregisters the receiver of action. */
    public void destroy(String action) {
        BroadcastReceiver receiver = receiverMap.remove(action);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    private void destroyAll() {
        for (BroadcastReceiver receiver : receiverMap.values()) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        receiverMap.clear();
    }
}
