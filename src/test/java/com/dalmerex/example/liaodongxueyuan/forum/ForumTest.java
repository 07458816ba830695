package com.dalmerex.example.liaodongxueyuan.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TieziDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends AppTestBase {

    private Activity forumTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_luntan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Drags a finger over the view by dy pixels: down (> 0) refreshes, up (< 0) loads more. */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsListPagesRefreshesAndEnds() throws Exception {
        Activity main = forumTab();
        ListView list = main.findViewById(R.id.lv_listviews);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("TEXTS " + texts(main));
        System.out.println("size " + list.getWidth() + "x" + list.getHeight() + " children " + list.getChildCount() + " t=" + SystemClock.uptimeMillis());
    }
}
