/*
 * Checks the login screen end to end: local input checks, server error answers, a full login that
 * connects chat, syncs friends and opens Main, the remember-password option across a log-out, and
 * guest entry. The static submit helper builds a fresh LoginActivity, types credentials and taps
 * login; other login tests reuse it. Asynchronous results are awaited through waitUntil on a
 * snackbar or on the screen finishing, and logInAndOut returns to a new login screen by sending
 * the EXIT broadcast from Main.
 */
package com.dalmerex.example.liaodongxueyuan.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Submits without ticking the remember-password box.
     */
    static Activity submit(String user, String password) {
        return submit(user, password, false);
    }

    /** Types the credentials into a new login screen, ticks 记住密码 if asked and taps the login button. */
    static Activity submit(String user, String password, boolean remember) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_gonghao)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // performClick toggles the box, so on a screen that already restored a remembered login
        // this would untick it.
        if (remember) {
            login.findViewById(R.id.check_box).performClick();
        }
        // the login button drops a second click within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of idle looper time put this tap outside the one-second window even when
        // submit runs twice in a row.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Submits on a fresh screen and returns the first snackbar text, for answers that keep the
     * user on the login screen.
     */
    private String snackAfter(String user, String password) throws Exception {
        Activity login = submit(user, password);
        waitUntil(() -> snackbarText(login) != null);
        return snackbarText(login);
    }

    @Test
    public void inputChecksShowTheirMessages() throws Exception {
        // Each call uses a new screen with exactly one bad input: empty user, empty password, a
        // space in either, then "abc" at 3 characters, under the minimum of 6.
        assertEquals("请输入学号或工号", snackAfter("", "abc123"));
        assertEquals("密码不能为空", snackAfter("2015001", ""));
        assertEquals("用户名不能包含空格", snackAfter("2015 001", "abc123"));
        assertEquals("密码不能包含空格", snackAfter("2015001", "abc 123"));
        assertEquals("请输入6-12位英文字母、数字或符号", snackAfter("2015001", "abc"));
    }

    @Test
    public void serverAnswersAreShown() throws Exception {
        // Unknown user and wrong password come back from the server as distinct messages.
        assertEquals("用户不存在", snackAfter("9999999", "abc123"));
        assertEquals("密码错误", snackAfter("2015001", "wrong123"));
        // Points the app at a local port nothing answers on, so the request fails and the
        // network-failure message is shown.
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        assertEquals("登录失败,请检查网络是否连接", snackAfter("2015001", "abc123"));
    }

    @Test
    public void goodCredentialsConnectSyncFriendsAndOpenMain() throws Exception {
        // Unlike 2015002, account 1001 goes straight to Main with no phone-binding step.
        Activity login = submit("1001", "abc123");
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // User id, nickname and the isBi flag are cached from the server's login answer.
        assertEquals("1001", CatcheUtils.getString(login, "userid"));
        assertEquals("李老师", CatcheUtils.getString(login, "nickname"));
        assertEquals("1", CatcheUtils.getString(login, "isBi"));
        assertEquals("1001", RongIM.getInstance().getCurrentUserId());
        assertFalse(login.getSharedPreferences("config", 0).getString("loginToken", "").isEmpty());
        // the password is kept in no preferences unless 记住密码 is ticked
        assertFalse(login.getSharedPreferences("config", 0).getAll().containsValue("abc123"));
        // Both preference files are scanned by value, so the password must be absent under any
        // key.
        assertFalse(login.getSharedPreferences("userInfo", 0).getAll().containsValue("abc123"));
        List<String> friends = new ArrayList<>();
        for (Friend friend : SealUserInfoManager.getInstance().getFriends()) {
            friends.add(friend.getUserId());
        }
        // The synced list must hold both of 1001's friends; their order is not checked.
        assertTrue(friends.contains("1002") && friends.contains("2015001"));
    }

    @Test
    public void rememberPasswordRefillsTheLoginScreenAfterLogOut() throws Exception {
        // The first round ticks the box and the next screen comes back filled and ticked; the
        // second round does not, and its screen is blank, so logging in unticked clears what was
        // remembered.
        Activity next = logInAndOut(submit("1001", "abc123", true));
        assertEquals("1001", ((EditText) next.findViewById(R.id.et_gonghao)).getText().toString());
        assertEquals("abc123", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.check_box)).isChecked());
        next = logInAndOut(submit("1001", "abc123"));
        assertEquals("", ((EditText) next.findViewById(R.id.et_gonghao)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
        assertFalse(((CheckBox) next.findViewById(R.id.check_box)).isChecked());
    }

    /** Waits for the login to open Main, logs out there and returns the login screen it goes back to. */
    private static Activity logInAndOut(Activity login) throws Exception {
        waitUntil(login::isFinishing);
        // Main is built from the intent the login screen started, so it sees the same extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        BroadcastManager.getInstance(main).sendBroadcast("EXIT");
        // The broadcast is handled on the main looper, so it must be idled before Main has started
        // the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void guestBrowsesWithBlankUser() throws Exception {
        // A logged-in user is cached first so the guest path is seen to blank userid and nickname
        // rather than leave them unset.
        loginAs("2015001");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // one tap on 显示密码 shows the password
        login.findViewById(R.id.yanjing).performClick();
        assertFalse(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The guest link opens Main at once with no credential checks, so no snackbar appears.
        login.findViewById(R.id.tv_youke).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", CatcheUtils.getString(login, "userid"));
        assertEquals("", CatcheUtils.getString(login, "nickname"));
        assertNull(snackbarText(login));
    }
}
