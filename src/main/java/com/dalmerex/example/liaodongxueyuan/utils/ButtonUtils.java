package com.dalmerex.example.liaodongxueyuan.utils;

import android.os.SystemClock;

/**
 * Tells a second click on the same button within DIFF milliseconds from a new click.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** True when buttonId was clicked less than DIFF ms ago; the click is then to be dropped. */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.uptimeMillis();
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        lastButtonId = buttonId;
        lastClickTime = time;
        return fast;
    }
}
