/*
 * Sends error-level messages to the Android log under the caller's tag.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun.utilsrongyun;

import android.util.Log;

public class NLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
