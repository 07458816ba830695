/*
 * Opens each screen the apps tab leads to, lets its requests to the campus server finish, and
 * checks the rendered texts, the started intents and what the server stored. Screens are built
 * directly with open(). When a screen needs extras, it gets the intent an earlier click produced,
 * taken with nextStarted. Lists are read through their adapters with rows() rather than through
 * laid-out children, so rows off screen still count. settle() advances the looper clock for
 * delayed work. Most tests log in first. Some temporarily reroute the "campus.server" property or
 * tell the server to fail, to check how a screen handles bad replies.
 */
package com.dalmerex.example.liaodongxueyuan.apps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.CampuspictureActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.DetailActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ExaminationroominquiriesActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.KeChengBiaoActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.OnLineKeTangActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.PayrollActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ReportDisplayActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ResultInquiryActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SchoolDetailActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SuggestionsComplaintsBoxActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TheGeneralStationActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.XianRenLingDaoActivity;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.JingCaiShiPinFragment;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the apps tab opens, each against the server stand-in. */
public class AppsScreensTest extends AppTestBase {

    /**
     * setup() drives the activity through create, start and resume and makes it visible; with a
     * null intent, Robolectric supplies a default one.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /**
     * idleFor advances the looper's clock and runs tasks posted with delays up to that many
     * milliseconds, which a plain idle() would leave queued.
     */
    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of every row the list's adapter makes, row after row. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds a fresh row each time, so rows need not be
        // attached or laid out. Two rows of two texts each give four entries, e.g. name then room.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Pulls up for the next page and waits until its reply has been handled. */
    private static void loadMore(SmartRefreshLayout layout) throws Exception {
        // The private listener is read by reflection so the load-more path runs as if the user had
        // pulled up, without simulating a gesture.
        Field listener = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        // Returns only once the dispatcher is empty and the main looper is idle, so the page's
        // rows are in the adapter before the caller asserts.
        waitForReplies();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void schoolOverviewPagesSceneryAndLeaders() throws Exception {
        Activity station = open(TheGeneralStationActivity.class);
        // Three parallel arrays: the row at index i should open SchoolDetailActivity titled
        // titles[i] whose web view loads urls[i].
        int[] rows = {R.id.xuexiaojianjie, R.id.xiaoxun, R.id.xuexiaorongyu};
        String[] urls = {AppNetConfig.GETBRIEF, AppNetConfig.GETSCHOOLMOTTO, AppNetConfig.GETSCHOOLHONOR};
        String[] titles = {"学校简介", "校训", "学校荣誉"};
        for (int i = 0; i < rows.length; i++) {
            station.findViewById(rows[i]).performClick();
            // nextStarted consumes the intent, so each round gets exactly the intent its own click
            // produced.
            Activity page = open(SchoolDetailActivity.class, nextStarted(station));
            assertEquals(titles[i], text(page, R.id.tv_title));
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }

        station.findViewById(R.id.xiaoyuanfengguang).performClick();
        Activity scenery = open(CampuspictureActivity.class, nextStarted(station));
        ListView places = (ListView) scenery.findViewById(R.id.listviews);
        // The adapter is set only when the reply has been handled, so its presence means the data
        // arrived.
        waitUntil(() -> places.getAdapter() != null);
        assertTrue(rows(places).containsAll(asList("图书馆", "体育馆")));
        // The click goes to the tvtuji view inside the first row rather than to the row itself;
        // the intent carries the place title and a page URL on the server's base URL.
        places.getAdapter().getView(0, null, places).findViewById(R.id.tvtuji).performClick();
        Intent place = nextStarted(scenery);
        assertEquals("图书馆", place.getStringExtra("title"));
        assertEquals(server.baseUrl() + "page/scenery/1", place.getStringExtra("urls"));

        station.findViewById(R.id.xianrenlingdao).performClick();
        XianRenLingDaoActivity leaders = open(XianRenLingDaoActivity.class, nextStarted(station));
        ViewPager pager = (ViewPager) leaders.findViewById(R.id.vp_pager);
        waitUntil(() -> pager.getAdapter() != null);
        ViewGroup indicator = (ViewGroup) leaders.findViewById(R.id.magic_indicator);
        // The indicator holds only the tab titles; the staff names live in the pager's pages,
        // checked separately below.
        assertEquals(asList("校长", "副校长"), texts(indicator));
        // Gives the pager's posted page setup 100 ms of clock before its texts are read; the same
        // is done after switching pages.
        settle(100);
        assertTrue(texts(pager).contains("刘明"));
        pager.setCurrentItem(1);
        settle(100);
        assertTrue(texts(pager).contains("孙红"));
        // The first child of the indicator is the row of title views; after moving to item 1, the
        // second title must be selected and the first not.
        ViewGroup titleRow = (ViewGroup) indicator.getChildAt(0);
        assertTrue(titleRow.getChildAt(1).isSelected());
        assertFalse(titleRow.getChildAt(0).isSelected());
    }

    @Test
    public void timetableWeekStepperAndLessonDetail() throws Exception {
        loginAs("2015001");
        KeChengBiaoActivity table = open(KeChengBiaoActivity.class);
        ListView monday = (ListView) table.findViewById(R.id.lv_zhouyi);
        waitUntil(() -> monday.getAdapter() != null);
        // The week number and the header dates come from the reply. The header spans "09-16" on
        // Monday to "09-22" on Sunday, seven days.
        assertEquals("第3周", text(table, R.id.tv_amount));
        assertEquals(asList("高等数学", "教101", "大学英语", "教203"), rows(monday));
        assertEquals(asList("数据结构", "实验楼301"), rows((ListView) table.findViewById(R.id.lv_zhousan)));
        assertEquals(asList("体育", "体育馆"), rows((ListView) table.findViewById(R.id.lv_zhouwu)));
        settle(100);
        List<String> header = texts(table.findViewById(R.id.rlrecylerview));
        assertTrue(header.toString(), header.containsAll(asList("周一", "09-16", "周日", "09-22")));

        // Clicking Monday's first lesson shows a dialog with that lesson's name, room and teacher;
        // it is dismissed so later dialog lookups aren't confused.
        monday.performItemClick(monday.getAdapter().getView(0, null, monday), 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(asList("高等数学", "教101", "李老师")));
        detail.dismiss();

        // Stepping forward reloads all day lists. Waiting on Tuesday, which was empty in week 3,
        // shows the reply arrived. Monday being empty afterwards shows the lists are replaced, not
        // appended to.
        table.findViewById(R.id.btn_increase).performClick();
        ListView tuesday = (ListView) table.findViewById(R.id.lv_zhouer);
        waitUntil(() -> !rows(tuesday).isEmpty());
        assertEquals("第4周", text(table, R.id.tv_amount));
        assertEquals(asList("线性代数", "教105"), rows(tuesday));
        assertTrue(rows(monday).isEmpty());
    }

    @Test
    public void gradesNeedLoginAndExpandByTerm() throws Exception {
        // Logged out, the screen only toasts; it is then built again after login.
        open(ResultInquiryActivity.class);
        assertEquals("你还未登录", ShadowToast.getTextOfLatestToast());
        loginAs("2015001");
        ResultInquiryActivity grades = open(ResultInquiryActivity.class);
        ExpandableListView terms = (ExpandableListView) grades.findViewById(R.id.exlistview);
        waitUntil(() -> terms.getExpandableListAdapter() != null);
        settle(100);
        // While all groups are collapsed, only the two term headers show, newest term first.
        assertEquals(asList("2023-2024学年第二学期", "2023-2024学年第一学期"), texts(terms));
        terms.expandGroup(1);
        settle(100);
        // Expanding group 1, the last group, appends its children after both headers, each course
        // giving three texts.
        assertEquals(asList("2023-2024学年第二学期", "2023-2024学年第一学期", "程序设计基础", "92", "4",
                "思想道德与法治", "85", "3", "体育", "优秀", "1"), texts(terms));
    }

    @Test
    public void feedbackSendsTextAndImages() throws Exception {
        loginAs("2015001");
        SuggestionsComplaintsBoxActivity box = open(SuggestionsComplaintsBoxActivity.class);
        View submit = box.findViewById(R.id.btn_tijiao);
        // An empty message shows a snackbar before any request is made.
        submit.performClick();
        settle(100);
        assertEquals("请填写留言内容", snackbarText(box));

        ((EditText) box.findViewById(R.id.et_neirong)).setText("图书馆晚上延长开放时间");
        // With the trailing "?", any path appended to this base lands in the query string, so the
        // reply is that page.
        System.setProperty("campus.server", server.baseUrl() + "page/reports/1?"); // a page, not JSON
        // Advances the clock one second between the two clicks on the same submit button.
        settle(1000);
        submit.performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        // The sending dialog must close after the unusable reply while the screen stays open.
        waitUntil(() -> !sending.isShowing());
        assertFalse(box.isFinishing());
        // Restores the real base before picking an image and submitting for real.
        System.setProperty("campus.server", server.baseUrl());
        RecyclerView images = (RecyclerView) box.findViewById(R.id.recycler);
        // Tapping the first image cell must ask for a file with ACTION_GET_CONTENT.
        images.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = nextStarted(box);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(box.getCacheDir(), "photo.png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        // Feeds the written file back as the picker's result, as if the user had chosen it.
        shadowOf(box).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Gives posted work on the picked image two seconds of clock before submitting.
        settle(2000);
        submit.performClick();
        // A successful submit finishes the activity, so waiting on isFinishing waits for the
        // reply.
        waitUntil(box::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Checks what the server stored: the message text and the logged-in user's id as its
        // author.
        JSONObject sent = server.list("guestBook").getJSONObject(0);
        assertEquals(asList("图书馆晚上延长开放时间", "2015001"), asList(sent.getString("content"), sent.getString("createById")));
        // The stored image path is relative to the server's base URL; fetching it must return
        // exactly the bytes written to the picked file.
        Request image = new Request.Builder().url(server.baseUrl() + sent.getJSONArray("imgs").getString(0)).build();
        assertArrayEquals(png, new OkHttpClient().newCall(image).execute().body().bytes());
    }

    @Test
    public void payslipMonthsAndEmptySections() throws Exception {
        // User 1001 is used because the payslip tests expect staff data.
        loginAs("1001");
        PayrollActivity pay = open(PayrollActivity.class);
        waitUntil(() -> text(pay, R.id.tv_guojiashifagongzi).length() > 0);
        assertEquals(asList("5200.00", "1800.00", "600.00"), asList(text(pay, R.id.tv_guojiashifagongzi),
                text(pay, R.id.tv_xiaoneigongzi), text(pay, R.id.tv_renshidailigongzi)));
        assertEquals(asList("岗位工资", "3200.00", "薪级工资", "2000.00"), rows((ListView) pay.findViewById(R.id.lv_guojiagongzi)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_renshi).getVisibility());

        pay.findViewById(R.id.tv_shoucang).performClick();
        // Clicking tv_shoucang shows a popup whose content view holds the month choices as
        // children.
        ViewGroup months = (ViewGroup) shadowOf(pay.getApplication()).getLatestPopupWindow().getContentView();
        // texts(months).get(1) and getChildAt(1) refer to the same second choice.
        assertTrue(texts(months).get(1).startsWith("前一月("));
        months.getChildAt(1).performClick();
        // Waiting for the new value shows the other month's reply has arrived. Afterwards the
        // rl_renshi section is hidden while the rl_xiaoneigongzi section stays visible.
        waitUntil(() -> text(pay, R.id.tv_xiaoneigongzi).equals("1200.00"));
        assertEquals(View.GONE, pay.findViewById(R.id.rl_renshi).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_xiaoneigongzi).getVisibility());
        assertEquals(asList("课时津贴", "1200.00"), rows((ListView) pay.findViewById(R.id.lv_xiaoneigongzi)));
    }

    @Test
    public void reportsOpenWithoutShareOrCollect() throws Exception {
        loginAs("1001");
        ReportDisplayActivity reports = open(ReportDisplayActivity.class);
        ListView list = (ListView) reports.findViewById(R.id.lv_listviews);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(asList("2024年招生情况统计", "2024-10-01", "2024年就业率分析", "2024-09-20"), rows(list));
        // Clicking the row view itself, not an inner view, starts the detail intent with the
        // report's page URL.
        list.getAdapter().getView(0, null, list).performClick();
        Intent report = nextStarted(reports);
        assertEquals(server.baseUrl() + "page/reports/1", report.getStringExtra("urls"));
        DetailActivity page = open(DetailActivity.class, report);
        assertEquals("2024年招生情况统计", text(page, R.id.tv_title));
        // The detail page opened for a report hides both header icons.
        assertEquals(View.GONE, page.findViewById(R.id.iv_paizhao).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_shaixuan).getVisibility());
    }

    @Test
    public void videosAndExamRoomsWhenStartedDirectly() throws Exception {
        // Started directly rather than through the tab; the first page fills 10 rows.
        ListView videos = (ListView) open(OnLineKeTangActivity.class).findViewById(R.id.lv_video);
        waitUntil(() -> videos.getAdapter() != null);
        assertEquals(10, videos.getAdapter().getCount());
        assertEquals(asList("校园宣传片", "2024-10-11"), rows(videos).subList(0, 2));

        SmartRefreshLayout pull = (SmartRefreshLayout) videos.getRootView().findViewById(R.id.refreshLayout);
        // The first load-more gets a 500 reply, the second goes to port 1 on loopback and fails to
        // connect, and the third reaches the server again. The count goes from 10 to 11, so
        // neither failure added rows. With two texts per row, index 20 is the title of row 11.
        server.answerNext("apply/findVideoList", 500);
        loadMore(pull);
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        loadMore(pull);
        System.setProperty("campus.server", server.baseUrl());
        loadMore(pull);
        assertEquals(11, videos.getAdapter().getCount());
        assertEquals("校史馆介绍", rows(videos).get(20));

        // The same fragment hosted in a plain FragmentActivity; commitNow attaches it at once, so
        // its list can be looked up straight after.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JingCaiShiPinFragment()).commitNow();
        ListView hosted = (ListView) host.findViewById(R.id.lv_video);
        waitUntil(() -> hosted.getAdapter() != null);
        assertEquals(10, hosted.getAdapter().getCount());

        // The exam-room screen is checked only after login; each exam contributes its course,
        // code, room and start and end times.
        loginAs("2015001");
        ExaminationroominquiriesActivity rooms = open(ExaminationroominquiriesActivity.class);
        ListView list = (ListView) rooms.findViewById(R.id.lv_chengji);
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(rows(list).containsAll(asList("高等数学", "(MATH101)", "教101", "2024-11-04 09:00", "2024-11-04 11:00",
                "大学英语", "(ENG101)")));
    }
}
