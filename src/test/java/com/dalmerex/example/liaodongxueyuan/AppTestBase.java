/*
 * Sets up the shared scaffolding every app test extends. Before each test it makes sure one
 * CampusServer is running, resets it, and points the app at it through the "campus.server" system
 * property. It also clears the static click-guard state. The helpers then work together. They
 * drive the Robolectric main looper while the OkHttpUtils dispatcher finishes background calls.
 * They log a user in directly over HTTP and copy the reply into the caches the login screen fills.
 * They read back what a screen shows by walking view trees for visible text, snackbar text and
 * started intents. Tests usually call loginAs before opening a screen, then waitUntil or
 * waitForReplies before asserting.
 */
package com.dalmerex.example.liaodongxueyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.ButtonUtils;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import campus.CampusServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the campus server stand-in, started once per JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by all tests: it is created lazily by the first test and only reset afterwards, never
     * stopped here.
     */
    protected static CampusServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new CampusServer(0);
            server.start();
        }
        // Runs before every test, including the one that started the server, so each test begins
        // from the state reset() leaves.
        server.reset();
        // Set on every test because some tests point this property elsewhere mid-test; this
        // overwrites any value they left behind.
        System.setProperty("campus.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // the clock starts again in each test: forget the clicks the double-click guards saw
        Field last = ButtonUtils.class.getDeclaredField("lastButtonId");
        last.setAccessible(true);
        // setInt with a null target writes a static field, so lastButtonId must be a static int or
        // this throws.
        last.setInt(null, -1);
        Field clicks = AntiShake.class.getDeclaredField("lastClicks");
        clicks.setAccessible(true);
        ((Map<?, ?>) clicks.get(null)).clear();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper and waits for background replies until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s. Each round idles the main looper first, so callbacks posted by
        // finished background calls run before the condition is checked. It then sleeps 20 ms so
        // OkHttp threads can progress. On timeout, fail throws an AssertionError.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Waits until the app has no request under way and no reply left to deliver. */
    protected static void waitForReplies() throws Exception {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts must be zero and the looper idle. A call can leave the dispatcher while its
        // callback still waits in the main queue, so checking the counts alone could return before
        // the screen updates.
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Logs the user in at the server and caches the fields as the login screen does. */
    protected JSONObject loginAs(String userId) throws Exception {
        // A separate OkHttpClient with a synchronous execute() keeps this login off the app's
        // dispatcher that waitForReplies watches. Every user logs in with the same password.
        Request request = new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("username", userId).add("password", "abc123").build()).build();
        // If the reply has no "data" object, data is null and the caching loop below throws a
        // NullPointerException.
        JSONObject data = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string())
                .getJSONObject("data");
        Context c = context();
        // Each pair maps a cache key (first) to a reply field (second), e.g. cache "nickname" gets
        // reply field "xm" and cache "phone" gets "dh".
        String[][] keys = {{"userid", "userId"}, {"userType", "userType"}, {"nickname", "xm"}, {"bm", "bm"},
                {"xsm", "xsm"}, {"zym", "zym"}, {"njmc", "njmc"}, {"img", "img"}, {"phone", "dh"},
                {"tokenRy", "tokenRy"}, {"isBi", "isBi"}, {"isGoods", "isGoods"}, {"token", "token"}};
        for (String[] key : keys) {
            CatcheUtils.putString(c, key[0], data.getString(key[1]));
        }
        // commit() writes synchronously, so a screen built right after this call already sees the
        // token and ids.
        c.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("loginToken", data.getString("token")).putString("loginid", userId)
                .putString("loginphone", userId).commit();
        return data;
    }

    /** The texts of all visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree, so text inside GONE or INVISIBLE containers never
        // appears; TextViews with empty text are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first with the parent before its children, so the list follows view-tree
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the snackbar shown last in the activity, or null. */
    protected static String snackbarText(Activity activity) {
        // Idles first so a snackbar that has been posted but not yet added to the window is found.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text, found);
        // Several matches are possible; the last in depth-first order is taken as the newest.
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The activity the given one started last, as an intent. */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so repeated calls walk through the started
        // intents and give null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
