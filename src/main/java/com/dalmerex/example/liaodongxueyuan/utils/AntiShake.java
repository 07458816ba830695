package com.dalmerex.example.liaodongxueyuan.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated clicks on one view. Callers make a new instance per click, so the last click
 * time of each id is kept statically.
 */
public class AntiShake {
    private static final long DIFF = 1000;
    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    /** True when the view with this id was checked less than DIFF ms ago. */
    public boolean check(int id) {
        long time = SystemClock.uptimeMillis();
        Long last = lastClicks.put(id, time);
        return last != null && time - last < DIFF;
    }
}
