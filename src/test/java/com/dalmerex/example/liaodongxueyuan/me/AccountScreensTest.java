/*
 * Drives the account screens reached from the me tab's settings row against the test server from
 * AppTestBase: profile fields, avatar upload, phone rebinding and password change. Each test first
 * logs in with loginAs, then walks from the main activity through the settings row into
 * UserSettingActivity, building each next screen from the intent the previous one started, as
 * returned by nextStarted. Network results are awaited with waitUntil on a toast, a cached value
 * or a finishing activity. They are then checked again by asking the server directly, through a
 * fresh OkHttpClient or a second login.
 */
package com.dalmerex.example.liaodongxueyuan.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ModifyPassword;
import com.dalmerex.example.liaodongxueyuan.controller.activity.UnBindPhone;
import com.dalmerex.example.liaodongxueyuan.controller.activity.UserSettingActivity;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, avatar, phone and password, reached from the me tab. */
public class AccountScreensTest extends AppTestBase {

    /**
     * Builds the settings screen for userId. loginAs comes before meTab so the tab is set up for
     * that user, and the click must come before nextStarted, which returns the intent that click
     * started.
     */
    private ActivityController<UserSettingActivity> profile(String userId) throws Exception {
        loginAs(userId);
        Activity main = MeTabTest.meTab();
        main.findViewById(R.id.rl_setting).performClick();
        return Robolectric.buildActivity(UserSettingActivity.class, nextStarted(main)).setup();
    }

    /**
     * Reads a TextView's text as a String; the cast fails with ClassCastException if id names
     * another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void profileShowsTheUser() throws Exception {
        // Department and class are compared with the cached values rather than fixed strings, so
        // only number, name and phone are pinned to the server's data for 2015001.
        Activity setting = profile("2015001").get();
        assertEquals("2015001", text(setting, R.id.tv_xuehao));
        assertEquals("张三", text(setting, R.id.tv_xingming));
        assertEquals(CatcheUtils.getString(setting, "xsm"), text(setting, R.id.tv_yuanxi));
        assertEquals(CatcheUtils.getString(setting, "bm"), text(setting, R.id.tv_banji));
        assertEquals("13800000001", text(setting, R.id.tv_phone));
    }

    @Test
    public void pickedAvatarIsUploadedAndCachedAndAFailedUploadSaysSo() throws Exception {
        // The avatar flow runs with WRITE_EXTERNAL_STORAGE already granted, so the click below is
        // expected to start the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity setting = profile("2015001").get();
        File png = new File(setting.getCacheDir(), "face.png");
        // An 8×8 ARGB PNG in the app's cache dir serves as the picked image; its bytes are what
        // the server must later serve back.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setting.findViewById(R.id.iv_touxiang).performClick();
        // The click must start an ACTION_GET_CONTENT request for a result; receiveResult then
        // hands back RESULT_OK with the PNG's file Uri, as a picker would.
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String img = CatcheUtils.getString(setting, "img");
        // The cached img URL must point under the test server's img/up path, and downloading it
        // must return the same bytes as the PNG file, which proves the upload round trip.
        assertTrue(img, img.startsWith(server.baseUrl() + "img/up"));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(img).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), served);

        // With campus.server set to port 1 on the loopback address, where nothing is expected to
        // listen, the second upload must fail with a toast and leave the cached img URL as it was.
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        setting.findViewById(R.id.iv_touxiang).performClick();
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(img, CatcheUtils.getString(setting, "img"));
    }

    @Test
    public void newPhoneIsStoredAndShownInTheProfile() throws Exception {
        ActivityController<UserSettingActivity> controller = profile("2015001");
        Activity setting = controller.get();
        setting.findViewById(R.id.rl_shoujihao).performClick();
        Activity bind = Robolectric.buildActivity(UnBindPhone.class, nextStarted(setting)).setup().get();
        assertEquals("换绑手机号码", text(bind, R.id.tv_title));
        // "1390000" has only 7 digits and is refused with no waiting, so that check runs on the
        // click itself; the 11-digit number then goes to the server.
        type(bind, R.id.et_phone, "1390000");
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13911112222");
        bind.findViewById(R.id.btn_bind).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("13911112222", CatcheUtils.getString(bind, "phone"));
        // Pausing and resuming the settings screen must make it show the new number, and the dh
        // field of loginAs's reply shows the server stored it as well.
        controller.pause().resume();
        assertEquals("13911112222", text(setting, R.id.tv_phone));
        assertEquals("13911112222", loginAs("2015001").getString("dh"));
    }

    @Test
    public void passwordChecksWrongOldPasswordAndAGoodChange() throws Exception {
        Activity setting = profile("2015001").get();
        setting.findViewById(R.id.rl_xiugaimima).performClick();
        Intent open = nextStarted(setting);
        // Each row holds the old, new and confirm entries plus the expected snackbar. Empty fields
        // are checked in the order old, new, confirm, then a mismatch, then the format. "n1" is
        // too short, and "123456" is refused too, even though it has six characters.
        String[][] cases = {{"", "", "", "原密码为空"}, {"abc123", "", "", "新密码为空"},
                {"abc123", "new123", "", "确认密码为空"}, {"abc123", "new123", "new124", "请保持新密码输入一致"},
                {"abc123", "n1", "n1", "请输入6-12位英文字母、数字或符号"},
                {"abc123", "123456", "123456", "请输入6-12位英文字母、数字或符号"}};
        // Every case gets a fresh ModifyPassword from the same intent, so no field text carries
        // over between cases.
        for (String[] c : cases) {
            assertEquals(c[3], snackbarText(modify(open, c[0], c[1], c[2])));
        }
        // the back key closes the screen
        Activity back = Robolectric.buildActivity(ModifyPassword.class, open).setup().get();
        // A down then an up event, as a real key press; the screen must finish on it.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        // A wrong old password passes the local checks and is refused by the server, shown as a
        // toast; the right one finishes the screen after the change.
        modify(open, "wrong12", "new123", "new123");
        waitUntil(() -> "修改失败,密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Activity modify = modify(open, "abc123", "new123", "new123");
        waitUntil(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The change is confirmed by logging in: the old password now gets the error snackbar and
        // the new one opens MainActivity.
        assertEquals("密码错误", loginScreen("abc123"));
        assertEquals(MainActivity.class.getName(), loginScreen("new123"));
    }

    /**
     * Builds a fresh password screen, fills the three fields, clicks confirm and idles the main
     * looper. This lets validation and any snackbar it posts run before the caller reads it;
     * server replies still need waitUntil.
     */
    private static Activity modify(Intent open, String old, String password, String again) {
        Activity modify = Robolectric.buildActivity(ModifyPassword.class, open).setup().get();
        type(modify, R.id.et_oldpassword, old);
        type(modify, R.id.et_newpassword, password);
        type(modify, R.id.et_querenmima, again);
        modify.findViewById(R.id.btn_querenxiugai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return modify;
    }

    /** Logs 2015001 in on the login screen: the snackbar shown, or the screen opened. */
    private String loginScreen(String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_gonghao, "2015001");
        type(login, R.id.et_password, password);
        // Main-looper time is advanced two seconds before the click, so anything the screen posted
        // with a delay up to that long has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: a snackbar means the login was refused and a finishing
        // screen means it went on. The return gives the snackbar text or the started screen's
        // class name accordingly.
        waitUntil(() -> snackbarText(login) != null || login.isFinishing());
        return login.isFinishing() ? nextStarted(login).getComponent().getClassName() : snackbarText(login);
    }
}
