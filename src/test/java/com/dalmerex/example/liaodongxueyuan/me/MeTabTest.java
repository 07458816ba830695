/*
 * Checks MainActivity's me tab for a guest and for logged-in users, plus the terms, about and
 * log-out flows it leads to. meTab, shared with the other tests in this package, sets up
 * MainActivity, switches to the me tab and drains the main looper. Each test then clicks or taps
 * rows and reads the resulting intent with nextStarted. Logged-in state comes from loginAs in
 * AppTestBase, and the tests build a fresh meTab after each login.
 */
package com.dalmerex.example.liaodongxueyuan.me;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.AboutMeActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.IpostedthegoodsActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ShiYongTiaoKuanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SplashActivity;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab as guest and as user, terms, about, and log out. */
public class MeTabTest extends AppTestBase {

    /** MainActivity with its me tab shown. */
    static Activity meTab() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ll_bottom_me).performClick();
        // Idling runs the work the tab switch posted, so the tab's views are filled before callers
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A finger tap, which unlike performClick respects a view that is not clickable. */
    private static void tap(View view) {
        // A down event at 0 ms and an up event at 10 ms, both at (1,1), make a short tap that
        // passes through onTouchEvent. That path only clicks a clickable, enabled view, whereas
        // performClick calls the listener regardless.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSeesLoginAndGreyedRowsThatDoNothing() {
        Activity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_denglu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_tuichudenglu).getVisibility());
        assertEquals("欢迎使用！", text(main, R.id.tv_xingming));
        // Settings, messages, collection and goods rows are greyed for a guest, and a real tap on
        // each must start nothing; about stays reachable.
        for (int id : new int[]{R.id.rl_setting, R.id.rl_message, R.id.rl_collection, R.id.rl_fabushangpin}) {
            tap(main.findViewById(id));
            assertNull(nextStarted(main));
        }
        tap(main.findViewById(R.id.rl_aboutme));
        assertEquals(AboutMeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The login button opens LoginActivity and also finishes MainActivity, so the guest tab is
        // not left behind it.
        main.findViewById(R.id.btn_denglu).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void studentAndStaffSeeTheirLinesAndGoodsRowFollowsIsGoods() throws Exception {
        loginAs("2015001");
        Activity main = meTab();
        assertEquals("张三", text(main, R.id.tv_xingming));
        // A student's second line is the class followed by the major from the cache, joined with
        // no separator, and the goods row is hidden.
        assertEquals(CatcheUtils.getString(main, "bm") + CatcheUtils.getString(main, "zym"), text(main, R.id.tv_banjizhuanye));
        assertEquals(View.GONE, main.findViewById(R.id.rl_fabushangpin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_denglu).getVisibility());

        // Logging in as 1001 and building a new tab shows a staff member: the second line is a
        // fixed institution name, and the goods row is shown and opens the posted-goods screen.
        loginAs("1001");
        main = meTab();
        assertEquals("李老师", text(main, R.id.tv_xingming));
        assertEquals("辽东学院", text(main, R.id.tv_banjizhuanye));
        main.findViewById(R.id.rl_fabushangpin).performClick();
        assertEquals(IpostedthegoodsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void termsPageLoadsAndAboutShowsTheVersion() throws Exception {
        Activity main = meTab();
        main.findViewById(R.id.rl_shyongtiaokuan).performClick();
        Intent next = nextStarted(main);
        assertEquals(ShiYongTiaoKuanActivity.class.getName(), next.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(ShiYongTiaoKuanActivity.class, next).setup().get();
        // The WebView's last loaded URL must equal AppNetConfig.GETCLAUSE exactly. Swapping its
        // HOST prefix for the test server's base URL lets the test fetch the same path and check
        // the page holds the terms heading.
        String url = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppNetConfig.GETCLAUSE, url);
        String page = new OkHttpClient().newCall(new Request.Builder()
                .url(url.replace(AppNetConfig.HOST, server.baseUrl())).build()).execute().body().string();
        assertTrue(page.contains("服务条款"));

        main.findViewById(R.id.rl_aboutme).performClick();
        Activity about = Robolectric.buildActivity(AboutMeActivity.class, nextStarted(main)).setup().get();
        // The about screen's version line must contain 1.0, and its back text must finish the
        // screen.
        assertTrue(text(about, R.id.tv_banben).contains("1.0"));
        about.findViewById(R.id.tv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutSendsExitToLoginAndBlanksTheUser() throws Exception {
        loginAs("2015001");
        Activity main = meTab();
        main.findViewById(R.id.btn_tuichudenglu).performClick();
        // Log out asks for confirmation; only the positive button of the latest AlertDialog
        // carries it out.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Log out must blank userid and nickname in the cache and loginToken in the config
        // preferences.
        assertEquals("", CatcheUtils.getString(main, "userid"));
        assertEquals("", CatcheUtils.getString(main, "nickname"));
        assertEquals("", main.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginToken", ""));

        // After one second of looper time, a fresh splash screen must go to LoginActivity, since
        // no login token remains.
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
