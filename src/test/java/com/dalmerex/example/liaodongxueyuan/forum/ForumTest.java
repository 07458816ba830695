package com.dalmerex.example.liaodongxueyuan.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TieziDetailActivity;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends AppTestBase {

    /** AntiShake keeps click times statically, and the clock starts again in each test. */
    @Before
    public void forgetClicks() throws Exception {
        Field f = AntiShake.class.getDeclaredField("lastClicks");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private Activity forumTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_luntan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        idle();
    }

    /** Scrolls the list to its end and pulls up. */
    private static void loadMore(Activity activity, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        pull(activity.findViewById(R.id.refreshLayout), -800);
    }

    private static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void postsListPagesRefreshesAndEnds() throws Exception {
        long t0 = System.nanoTime();
        Activity main = forumTab();
        System.out.println("T tab " + (System.nanoTime() - t0) / 1000000);
        ListView list = main.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(list) == 10);
        System.out.println("T list " + (System.nanoTime() - t0) / 1000000);
        assertTrue(texts(main).contains("高数期末复习资料分享"));
        loadMore(main, list);
        waitUntil(() -> count(list) == 11);
        System.out.println("T more " + (System.nanoTime() - t0) / 1000000);
        loadMore(main, list);
        assertTrue(texts(main).contains("没有更多数据了"));
        assertEquals(11, count(list));
        list.setSelection(0);
        idle();
        pull(main.findViewById(R.id.refreshLayout), 800);
        waitUntil(() -> count(list) == 10);
        assertFalse(texts(main).contains("没有更多数据了"));
    }
}
