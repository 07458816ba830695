/*
 * Drives the contacts flow as staff 1001. The hub is reached through the apps tab's fifth tile.
 * Its directory tab lists departments that expand into people, and its other tab lists friends.
 * From there the tests cover person details with calling and messaging, searching for a user,
 * adding a friend with a message, and deleting one. Results are checked against the screen texts,
 * against the server's friend list fetched over HTTP, and against the friends stored in
 * SealUserInfoManager. hub() returns the controller so tests can pause and resume the hub to make
 * it show changed friends.
 */
package com.dalmerex.example.liaodongxueyuan.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.PersonnelDetailsActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.SearchFriendActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.TeacherTongActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.UserDetailActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts hub (directory, friends), person details, searching and adding a user, user detail. */
public class ContactsTest extends AppTestBase {

    /**
     * Runs tasks posted up to 100 ms ahead, enough for list updates posted with a short delay.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Staff 1001 opens the hub through the apps tab's "通讯录" tile. */
    private ActivityController<TeacherTongActivity> hub() throws Exception {
        loginAs("1001");
        // LoginActivity keeps the typed login name under "loginphone"
        context().getSharedPreferences("config", 0).edit().putString("loginphone", "1001").commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_yingyong).performClick();
        idle();
        GridView grid = main.findViewById(R.id.grldview);
        // Checks that tile 4 is the contacts tile before clicking, so a change in tile order fails
        // here rather than later.
        assertEquals("通讯录", texts(grid.getChildAt(4)).get(0));
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        // Returns the controller after setup rather than the activity, so callers can pause and
        // resume it.
        return Robolectric.buildActivity(TeacherTongActivity.class, nextStarted(main)).setup();
    }

    private static List<String> tab(Activity hub) {
        idle();
        return texts(hub.findViewById(R.id.fl_teacher));
    }

    /** Clicks the row at the flat position of the shown tab's list. */
    private static void clickRow(Activity hub, int position) {
        ViewGroup frame = hub.findViewById(R.id.fl_teacher);
        // Only the visible child of fl_teacher is the shown tab's list. Positions are flat. With
        // the first department expanded, 0 is the department, 1 李老师, 2 陈老师 and 3 教务处.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                AdapterView<?> list = (AdapterView<?>) frame.getChildAt(i);
                // getChildAt needs the row laid out; the id comes from the adapter for that flat
                // position.
                list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
            }
        }
        idle();
    }

    /** Opens the directory's first department and the person at its flat position. */
    private Intent person(Activity hub, int position) throws Exception {
        waitUntil(() -> tab(hub).contains("信息工程学院"));
        // Expands the first department only when it is still collapsed, because clicking the group
        // row again would collapse it.
        if (!tab(hub).contains("陈老师")) {
            clickRow(hub, 0);
        }
        // Waits for the expanded rows before clicking by position, since the positions shift once
        // the group opens.
        waitUntil(() -> tab(hub).contains("陈老师"));
        clickRow(hub, position);
        return nextStarted(hub);
    }

    private static String friendsAtServer(String userId) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "rclound/findFriendList")
                .post(new FormBody.Builder().add("userId", userId).build()).build()).execute().body().string();
    }

    private static void search(Activity s, String text) {
        ((EditText) s.findViewById(R.id.search_edit)).setText(text);
        s.findViewById(R.id.btn_sousuo).performClick();
    }

    /** True once the view shows a served image instead of the 96px default avatar. */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() != 96;
    }

    private static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The search screen opened from the hub's search icon, once the friends are stored. */
    private SearchFriendActivity searchScreen(ActivityController<TeacherTongActivity> hub) throws Exception {
        // Waits until friend 1002 is stored locally before opening search, because later steps
        // expect the stored friends.
        waitUntil(() -> SealUserInfoManager.getInstance().getFriendByID("1002") != null);
        hub.get().findViewById(R.id.iv_sousuo).performClick();
        Intent intent = nextStarted(hub.get());
        assertEquals(SearchFriendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchFriendActivity.class, intent).setup().get();
    }

    @Test
    public void hubListsDirectoryAndFriends() throws Exception {
        TeacherTongActivity hub = hub().get();
        waitUntil(() -> tab(hub).contains("教务处"));
        // Each department row shows its name followed by its member count.
        assertEquals(asList("信息工程学院", "2", "教务处", "1"), tab(hub));
        Intent chen = person(hub, 2);
        assertEquals(asList("信息工程学院", "2", "李老师", "陈老师", "教务处", "1"), tab(hub));
        assertEquals(PersonnelDetailsActivity.class.getName(), chen.getComponent().getClassName());
        assertEquals("陈老师", chen.getStringExtra("username"));
        assertEquals("1003", chen.getStringExtra("userid"));
        // The person without a phone number gets an empty phone extra, which later makes calling
        // show a toast.
        assertEquals("", chen.getStringExtra("userphone"));
        assertEquals(server.baseUrl() + "img/u1003.png", chen.getStringExtra("photo"));
        hub.findViewById(R.id.ll_bottom_yingyong).performClick();
        // ll_bottom_yingyong switches the hub to the friends list.
        waitUntil(() -> tab(hub).equals(asList("老王", "张三同学")));
    }

    @Test
    public void personDetailsShowCallAndMessage() throws Exception {
        Activity hub = hub().get();
        PersonnelDetailsActivity p = Robolectric.buildActivity(PersonnelDetailsActivity.class, person(hub, 1)).setup().get();
        assertEquals(asList("人员详情", "李老师", "电话", "13800000002", "发消息"), texts(p));
        ImageView photo = p.findViewById(R.id.iv_touxinag);
        waitUntil(() -> loaded(photo));

        p.findViewById(R.id.rl_dianhua).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(p).getLastRequestedPermission();
        p.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(p.getString(R.string.picture_jurisdiction), ShadowToast.getTextOfLatestToast());
        // The first started intent is the permission prompt and is discarded; the null after it
        // shows no call was started.
        nextStarted(p); // the platform's permission prompt
        assertNull(nextStarted(p));
        // With the permission granted, the same two clicks must start ACTION_CALL to the shown
        // number.
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        p.findViewById(R.id.rl_dianhua).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = nextStarted(p);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        p.findViewById(R.id.rl_duanxin).performClick();
        // The message row opens a chat through RongIM, which records the target id and title.
        assertEquals("1001", RongIM.getInstance().getLastChatTargetId());
        assertEquals("李老师", RongIM.getInstance().getLastChatTitle());

        // The latest dialog is noted so that calling 陈老师, who has no phone, can be shown to open
        // no new dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Activity chen = Robolectric.buildActivity(PersonnelDetailsActivity.class, person(hub, 2)).setup().get();
        chen.findViewById(R.id.rl_dianhua).performClick();
        assertEquals("暂未查询到电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchFindsUsersAndTellsWhatItCannot() throws Exception {
        SearchFriendActivity s = searchScreen(hub());
        Dialog before = ShadowDialog.getLatestDialog();
        // A query of only spaces is rejected with a toast, and no new dialog appears.
        search(s, "  ");
        idle();
        assertEquals("请输入要要查询的用户学号或用户名", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        search(s, "nobody");
        waitToast("该用户不存在");

        View result = s.findViewById(R.id.search_result);
        TextView name = s.findViewById(R.id.search_name);
        search(s, "赵六");
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("赵六", name.getText().toString());
        ImageView portrait = s.findViewById(R.id.search_header);
        waitUntil(() -> loaded(portrait));

        // Searching the logged-in user's own id finds 李老师, and tapping the result only toasts.
        search(s, "1001");
        waitUntil(() -> "李老师".contentEquals(name.getText()));
        result.performClick();
        assertEquals("这是您自己", ShadowToast.getTextOfLatestToast());

        // 王老师 is already a friend, so tapping the result opens the user detail with the stored
        // Friend, whose display name is the remark 老王.
        search(s, "王老师");
        waitUntil(() -> "王老师".contentEquals(name.getText()));
        result.performClick();
        Intent detail = nextStarted(s);
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("老王", ((Friend) detail.getSerializableExtra("friend")).getDisplayName());
    }

    @Test
    public void addedFriendGetsTheMessageAndJoinsTheFriends() throws Exception {
        ActivityController<TeacherTongActivity> hub = hub();
        Activity s = searchScreen(hub);
        search(s, "2015002");
        waitUntil(() -> s.findViewById(R.id.search_result).getVisibility() == View.VISIBLE);
        s.findViewById(R.id.search_result).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_self_message)).setText("你好，我是李老师");
        dialog.findViewById(R.id.btn_self_yes).performClick();
        waitToast("发送成功");
        assertTrue(friendsAtServer("2015002").contains("你好，我是李老师"));

        // Pauses and resumes the hub so it shows the changed friends; the new friend 赵六 must then
        // appear in the friends tab.
        hub.pause().resume();
        hub.get().findViewById(R.id.ll_bottom_yingyong).performClick();
        waitUntil(() -> tab(hub.get()).contains("赵六"));
    }

    @Test
    public void userDetailShowsRemarkAndDeletesTheFriend() throws Exception {
        ActivityController<TeacherTongActivity> hub = hub();
        hub.get().findViewById(R.id.ll_bottom_yingyong).performClick();
        waitUntil(() -> tab(hub.get()).equals(asList("老王", "张三同学")));
        // Row 0 of the friends tab is 老王, so this opens its user detail.
        clickRow(hub.get(), 0);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, nextStarted(hub.get())).setup().get();
        assertEquals("老王", ((TextView) detail.findViewById(R.id.tv_beizhuming)).getText().toString());
        detail.findViewById(R.id.btn_deletefriend).performClick();
        waitUntil(detail::isFinishing);
        // After deleting, the server's list for 1001 no longer holds user 1002 and the local store
        // has no entry for it.
        assertFalse(friendsAtServer("1001").contains("\"userId\":\"1002\""));
        assertNull(SealUserInfoManager.getInstance().getFriendByID("1002"));
        hub.pause().resume();
        // After the hub resumes, only the remaining friend is listed.
        waitUntil(() -> tab(hub.get()).equals(asList("张三同学")));
    }
}
