/*
 * Drives two account-recovery flows through Robolectric: binding a phone to an account that has
 * none, and resetting a forgotten password over two screens. Each step builds the next activity
 * from the intent the previous one started, fills fields through the type helper and waits for
 * finishing or a toast, then checks cached values and the screen opened next. Logins go through
 * LoginTest.submit, and each test ends by logging in again to show the server kept the change.
 */
package com.dalmerex.example.liaodongxueyuan.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.BindPhoneActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ForgetPasswordActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ForgetPasswordActivityTwo;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static com.dalmerex.example.liaodongxueyuan.login.LoginTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountRecoveryTest extends AppTestBase {

    /**
     * Sets the text of the EditText with this id; a missing id gives a null view and a
     * NullPointerException on setText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void userWithoutPhoneBindsOneThenLoginGoesOn() throws Exception {
        // Seeds one friend link for 2015002 so the friend sync after binding has an entry to
        // return; it is read back below as the first friend.
        server.list("friends").add(new JSONObject().fluentPut("userId", "2015002").fluentPut("friendId", "1001"));
        Activity login = submit("2015002", "abc123");
        // The login answer arrives asynchronously, so wait until some activity was started before
        // taking it; for this account it must be the phone-binding screen, not Main.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        // Validation runs in order on each tap: an empty field first, then a malformed number such
        // as the five-digit "12345".
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "12345");
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13900000009");
        bind.findViewById(R.id.btn_bind).performClick();
        // A valid number finishes the screen once the bind request succeeds, and the number is
        // also cached locally under "phone".
        waitUntil(bind::isFinishing);
        assertEquals("13900000009", CatcheUtils.getString(bind, "phone"));
        // back on the login screen the login goes on: chat, friends, Main
        shadowOf(login).receiveResult(next, shadowOf(bind).getResultCode(), null);
        // The chat user, friend list and token are checked only after the login screen finishes,
        // because they are set on its way to Main.
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2015002", RongIM.getInstance().getCurrentUserId());
        assertEquals("1001", SealUserInfoManager.getInstance().getFriends().get(0).getUserId());
        // Only a non-empty token is required; its value comes from the server.
        assertFalse(login.getSharedPreferences("config", 0).getString("loginToken", "").isEmpty());
        // the server keeps the number: the next login goes straight on to Main
        Activity again = submit("2015002", "abc123");
        waitUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link on a fresh login screen starts the first reset screen, whose
        // intent is taken here and used to build it.
        login.findViewById(R.id.tv_wangjimima).performClick();
        Activity first = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(first, R.id.et_userid, "2015001");
        type(first, R.id.et_phone, "13800000009");
        first.findViewById(R.id.btn_next).performClick();
        // The account/phone match is checked by a request, so the mismatch toast is awaited rather
        // than asserted at once.
        waitUntil(() -> "手机号与账号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        type(first, R.id.et_phone, "13800000001");
        first.findViewById(R.id.btn_next).performClick();
        waitUntil(first::isFinishing);
        // The matched account is cached under "username", where the second reset screen can read
        // it.
        assertEquals("2015001", CatcheUtils.getString(first, "username"));

        Activity second = Robolectric.buildActivity(ForgetPasswordActivityTwo.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        type(second, R.id.et_newpassword, "newpass1");
        type(second, R.id.et_querenmima, "newpass2");
        second.findViewById(R.id.btn_querenxiugai).performClick();
        // Password checks run on the click itself, so the snackbar is read without waiting; a
        // mismatch between the two fields is caught first.
        assertEquals("两次密码输入不一致", snackbarText(second));
        type(second, R.id.et_newpassword, "newpassword");
        type(second, R.id.et_querenmima, "newpassword");
        second.findViewById(R.id.btn_querenxiugai).performClick();
        // "newpassword" is 11 letters, inside 6-12, yet it is rejected, so the rule checks more
        // than length; "newpass1" below passes.
        assertEquals("请输入6-12位英文字母、数字或符号", snackbarText(second));
        type(second, R.id.et_newpassword, "newpass1");
        type(second, R.id.et_querenmima, "newpass1");
        second.findViewById(R.id.btn_querenxiugai).performClick();
        waitUntil(second::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Activity old = submit("2015001", "abc123");
        waitUntil(() -> snackbarText(old) != null);
        // After the reset the old password gets the wrong-password answer and only the new one
        // reaches Main.
        assertEquals("密码错误", snackbarText(old));
        Activity renewed = submit("2015001", "newpass1");
        waitUntil(renewed::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(renewed).getNextStartedActivity().getComponent().getClassName());
    }
}
