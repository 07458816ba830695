/*
 * Builds MainActivity, switches to the apps tab, and checks the tile grid for each kind of user.
 * It also checks where each tile leads and when the notification prompt appears. Logged out there
 * is one tile. Student 2015001 gets five tiles, staff 1002 gets seven, and 1001 gets those seven
 * plus one more. appsTab builds a fresh MainActivity on each call, so the tiles reflect the cached
 * fields the latest loginAs wrote.
 */
package com.dalmerex.example.liaodongxueyuan.apps;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.KeChengBiaoActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.OldGoodsMarketActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.PayrollActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ReportDisplayActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ResultInquiryActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SuggestionsComplaintsBoxActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TheGeneralStationActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.TeacherTongActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apps tab of MainActivity: tiles by user type, where they lead, the notification prompt. */
public class AppsTabTest extends AppTestBase {

    /**
     * A new activity each time, so tiles are computed from the current cache. The 100 ms of clock
     * lets the tab switch and its posted work run.
     */
    private Activity appsTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_yingyong).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.grldview);
    }

    private static Intent clickTile(Activity main, int position) {
        GridView grid = grid(main);
        // Uses the laid-out child at the position as the clicked view, so the tile must already be
        // on screen.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return nextStarted(main);
    }

    @Test
    public void tilesFollowUserType() throws Exception {
        assertEquals(asList("校园概况"), texts(grid(appsTab())));
        loginAs("2015001");
        assertEquals(asList("校园概况", "课表查询", "成绩查询", "意见箱", "辽东文创"), texts(grid(appsTab())));
        List<String> staff = asList("校园概况", "课表查询", "意见箱", "辽东文创", "通讯录", "移动办公", "工资单");
        loginAs("1002");
        assertEquals(staff, texts(grid(appsTab())));
        loginAs("1001");
        // For 1001 the first seven tiles match staff 1002 exactly, and the remainder is the single
        // extra tile.
        List<String> bi = texts(grid(appsTab()));
        assertEquals(staff, bi.subList(0, 7));
        assertEquals(asList("报表展示"), bi.subList(7, bi.size()));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        loginAs("1001");
        Activity main = appsTab();
        // The index is the tile position. The null entry is the sixth tile, which must start
        // nothing and show a snackbar instead.
        Class<?>[] screens = {TheGeneralStationActivity.class, KeChengBiaoActivity.class,
                SuggestionsComplaintsBoxActivity.class, OldGoodsMarketActivity.class, TeacherTongActivity.class,
                null, PayrollActivity.class, ReportDisplayActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent started = clickTile(main, i);
            if (screens[i] == null) {
                assertNull(started);
                assertEquals("您的手机中没有安装移动办公应用", snackbarText(main));
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
        // For student 2015001 the tiles at positions 2 to 4 lead to different screens than for
        // staff, since the grades tile takes position 2.
        loginAs("2015001");
        main = appsTab();
        assertEquals(ResultInquiryActivity.class.getName(), clickTile(main, 2).getComponent().getClassName());
        assertEquals(SuggestionsComplaintsBoxActivity.class.getName(), clickTile(main, 3).getComponent().getClassName());
        assertEquals(OldGoodsMarketActivity.class.getName(), clickTile(main, 4).getComponent().getClassName());
    }

    private boolean promptShown() {
        String prompt = context().getString(R.string.tongzhiquanxian);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so a prompt dismissed earlier does not match.
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(prompt)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void notificationPromptOnlyWhenNotificationsAreOff() throws Exception {
        appsTab();
        assertFalse(promptShown());
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off only after the first check; the second appsTab builds a new
        // activity that must show the prompt.
        shadowOf(manager).setNotificationsEnabled(false);
        appsTab();
        assertTrue(promptShown());
    }
}
