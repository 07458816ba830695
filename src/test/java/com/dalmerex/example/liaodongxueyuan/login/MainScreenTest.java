/*
 * Checks what the app opens on launch and how Main behaves once a user is logged in.
 * screenAfterSplash runs the splash screen and returns the class it starts after one second, which
 * depends on whether loginAs has saved a login. Main is then driven through its four bottom tabs
 * and through the EXIT broadcast, which must end the chat session, clear the saved token and
 * return to the login screen.
 */
package com.dalmerex.example.liaodongxueyuan.login;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SplashActivity;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.HomePageFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.LunTanFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.MeFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.YingyongFragment;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * Returns the class the splash screen starts after a 1000 ms delay; nothing may start before
     * it, and if nothing starts by then, the chained call throws a NullPointerException.
     */
    private String screenAfterSplash() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchOpensLoginWithoutSavedTokenAndMainWithOne() throws Exception {
        // Without a saved login the splash opens the login screen; after loginAs it opens Main.
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        loginAs("2015001");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void tabsSwitchTheFragment() throws Exception {
        loginAs("1001");
        AppCompatActivity main = Robolectric.setupActivity(MainActivity.class);
        // tabs and shown are paired by index; the loop starts away from the home tab so each tap
        // changes the fragment, and ends back on home.
        int[] tabs = {R.id.ll_bottom_yingyong, R.id.ll_bottom_luntan, R.id.ll_bottom_me, R.id.ll_bottom_shouye};
        Class<?>[] shown = {YingyongFragment.class, LunTanFragment.class, MeFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the four tab fragments are checked, and exactly the one paired with the tapped
            // tab must be visible; other fragments the manager holds are ignored.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (java.util.Arrays.asList(shown).contains(fragment.getClass())) {
                    assertEquals(shown[i] == fragment.getClass(), fragment.isVisible());
                }
            }
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void exitBroadcastLogsOutToLogin() throws Exception {
        loginAs("1001");
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // Connecting gives the chat client a current user for the broadcast to clear; the
        // callbacks are empty because the state is read after the looper idles.
        RongIM.getInstance().connect("ry-1001", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // EXIT must finish Main, start the login screen, empty the saved loginToken and leave no
        // current chat user.
        BroadcastManager.getInstance(main).sendBroadcast("EXIT");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", main.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginToken", ""));
        assertNull(RongIM.getInstance().getCurrentUserId());
    }
}
