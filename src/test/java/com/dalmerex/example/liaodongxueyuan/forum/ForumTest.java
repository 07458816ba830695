/*
 * Drives the app's forum screens under Robolectric against the base class's test server, covering
 * the posts list, post detail with paged replies, replies and replies to replies, the topic
 * filter, search and publishing. Each test builds its screens and then acts as a user would. click
 * advances the main looper before clicking, pull sends a synthetic drag to the refresh layout, and
 * loadMore first scrolls to the last row so that the drag asks for the next page. Row text is read
 * by asking the adapters for fresh views, so rows outside the visible area are checked too.
 * forumTab stores Main's controller and the forum page in fields that later steps of the same test
 * reuse.
 */
package com.dalmerex.example.liaodongxueyuan.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.FaBuLunTanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SearchLunTanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TieziDetailActivity;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.LunTanFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.mymessage.SchoolNoticeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forum (issue 4): posts list, detail and replies, topic filter, search and publish. */
public class ForumTest extends AppTestBase {
    /**
     * Base64 text that the publish test decodes and writes to a cache file, which it then hands
     * back as the picked image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    /**
     * Set by forumTab. The publish test pauses and resumes it so that the forum page asks for its
     * posts again.
     */
    private ActivityController<MainActivity> mainController;
    /** The forum tab's page in Main (the other tabs' pages stay there, hidden). */
    private View forum;

    private static void idle() {
        // Runs the main looper's tasks that are due now, so work posted by clicks or replies
        // finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user would, more than AntiShake's second after the click before. */
    private static void click(View view) {
        // Advancing the looper clock avoids a real sleep, and idleFor also runs any tasks that
        // fall due in those 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        // Lets the click's posted effects run before the caller checks them.
        idle();
    }

    /** Main's forum tab with its first page of posts shown. */
    private Activity forumTab() throws Exception {
        // The controller is kept so that a test can later drive Main through pause and resume.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mainController.get();
        // After switching tabs, the forum page is found by its fragment type among all of Main's
        // fragments. If several match, the last one wins.
        main.findViewById(R.id.ll_bottom_luntan).performClick();
        idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof LunTanFragment) {
                forum = f.getView();
            }
        }
        ListView list = forum.findViewById(R.id.lv_listviews);
        // The first page holds 10 posts. Waiting for replies afterwards lets Main's other startup
        // requests settle before the test acts.
        waitUntil(() -> count(list) == 10);
        waitForReplies();
        return main;
    }

    private Activity detail(String postsId) {
        // Carries the same two extras that a tapped list row puts into its intent, as the row test
        // checks.
        Intent intent = new Intent(context(), TieziDetailActivity.class).putExtra("postsId", postsId).putExtra("title", "t");
        return Robolectric.buildActivity(TieziDetailActivity.class, intent).setup().get();
    }

    /** Drags a finger over the view by dy pixels: down (> 0) refreshes, up (< 0) loads more. */
    private static void pull(View view, float dy) {
        // Every event shares the down time t. Each move comes 10 ms after the one before it, and
        // the lift comes at t + 50.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four equal steps. For example, dy = -800 gives offsets of -200, -400, -600 and -800 from
        // the centre before the finger lifts.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private static void loadMore(View page, ListView list) {
        // Selecting the last adapter position, headers and footers included, scrolls the list to
        // its bottom, so the upward drag reads as load-more rather than a scroll.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        // The drag goes to the page's refreshLayout, not to the list, and 800 px upward is well
        // past the pull distance.
        pull(page.findViewById(R.id.refreshLayout), -800);
    }

    /** The list's data rows (headers and footers left out), or -1 before it has an adapter. */
    private static int count(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with headers or footers wraps its adapter. Unwrapping counts only data rows, so
        // the detail screen's post header is not counted among its 10 replies.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? -1 : a.getCount();
    }

    /** Row i of the list (headers included) as the list would build and lay it out. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new view, so the row does not depend on
        // which views the list has on screen and works for positions that are off screen.
        View v = list.getAdapter().getView(i, null, list);
        // An exact width of 480 px and an unbounded height give the row its natural size before
        // its texts are read.
        v.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Goes up to the full adapter count, so unlike count this includes header rows such as the
        // detail screen's post.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    private static Dialog dialogWith(int id) throws Exception {
        // All three checks are needed: a loading dialog shown earlier could be the latest and
        // showing but lack the wanted view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks entry i of the topic dialog and confirms it. */
    private static List<String> pickTopic(int i) throws Exception {
        // gv_choice is what identifies the topic dialog, as opposed to a loading or prompt dialog.
        Dialog dialog = dialogWith(R.id.gv_choice);
        GridView gv = dialog.findViewById(R.id.gv_choice);
        List<String> labels = new ArrayList<>();
        // Every label is collected before the click, in grid order, so callers can compare the
        // whole topic list.
        for (int j = 0; j < gv.getAdapter().getCount(); j++) {
            labels.addAll(texts(gv.getAdapter().getView(j, null, gv)));
        }
        // The item is clicked by position with no view, and the id passed equals the position.
        gv.performItemClick(null, i, i);
        click(dialog.findViewById(R.id.btn_queren));
        return labels;
    }

    /** Load more fails (no network, then code 500) and is pulled again: the page that failed arrives. */
    private void loadMoreAfterFailures(View page, ListView list, String path) throws Exception {
        // Loop-back port 1 makes the first load-more fail without reaching the test server.
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        loadMore(page, list);
        waitForReplies();
        System.setProperty("campus.server", server.baseUrl());
        // The base address is restored, and the next request to this path is answered with code
        // 500.
        server.answerNext(path, 500);
        loadMore(page, list);
        waitForReplies();
        // The third pull succeeds. 11 rows are the 10 of page 1 plus the single row of page 2,
        // which shows that each failure left the page number unchanged.
        loadMore(page, list);
        waitForReplies();
        assertEquals(11, count(list));
    }

    private JSONObject firstPost() throws Exception {
        // Asks the test server directly over HTTP with an empty form, bypassing the app, to see
        // what a publish stored. The newest post is taken from index 0.
        Request request = new Request.Builder().url(server.baseUrl() + "bbs/findBbsPostsList")
                .post(new FormBody.Builder().build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string())
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void postsListPagesRefreshesAndEnds() throws Exception {
        Activity main = forumTab();
        ListView list = forum.findViewById(R.id.lv_listviews);
        assertTrue(texts(forum).containsAll(Arrays.asList("高数期末复习资料分享", "张三", "学习交流")));
        // Page 2 holds one post, so the list grows from 10 to 11 rows.
        loadMore(forum, list);
        waitUntil(() -> count(list) == 11);
        assertTrue(rows(list).contains("捡到一串钥匙"));
        // There is no third page. The footer reports no more data, and the count stays at 11.
        loadMore(forum, list);
        assertTrue(texts(forum).contains("没有更多数据了"));
        assertEquals(11, count(list));
        // Scrolling back to the top turns the downward drag into a refresh. The refresh replaces
        // the list with page 1 and clears the footer.
        list.setSelection(0);
        idle();
        pull(forum.findViewById(R.id.refreshLayout), 800);
        waitUntil(() -> count(list) == 10);
        assertFalse(texts(forum).contains("没有更多数据了"));
    }

    @Test
    public void rowOpensDetailWithPostAndPagedReplies() throws Exception {
        Activity main = forumTab();
        ListView list = forum.findViewById(R.id.lv_listviews);
        // The first visible child is post 1, and its click starts the detail screen with that
        // post's id and title.
        list.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        assertEquals("1", intent.getStringExtra("postsId"));
        assertEquals("高数期末复习资料分享", intent.getStringExtra("title"));
        Activity detail = Robolectric.buildActivity(TieziDetailActivity.class, intent).setup().get();
        ListView replies = detail.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(replies) == 10);
        // The rows hold both the post header (title, author, topic, time, text) and each floor
        // with its nested replies and floor numbers.
        assertTrue(rows(replies).containsAll(Arrays.asList("高数期末复习资料分享", "张三", "学习交流", "2024-10-11 09:00",
                "整理了一份高数复习提纲,欢迎补充。", "1楼", "李老师", "谢谢分享!", "张三(楼主)：", "不客气", "10楼")));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listviewshead)).getAdapter().getCount());
        // On the detail screen, the refresh layout is found from the window's decor view.
        loadMore(detail.getWindow().getDecorView(), replies);
        waitUntil(() -> count(replies) == 11);
        assertTrue(rows(replies).containsAll(Arrays.asList("11楼", "辛苦了。")));
    }

    @Test
    public void detailHeaderRefusedEndsTheLoadingDialog() throws Exception {
        // The detail header request is answered once with code 90001. The loading dialog must
        // still be dismissed.
        server.answerNext("bbs/findPostsDetail", 90001);
        detail("1");
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadMoreOfRepliesAsksForTheSamePageAgain() throws Exception {
        Activity detail = detail("1");
        ListView replies = detail.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(replies) == 10);
        waitForReplies();
        loadMoreAfterFailures(detail.getWindow().getDecorView(), replies, "bbs/findPostsRevertDetail");
    }

    @Test
    public void replyToPostShowsAfterReload() throws Exception {
        // Post 2 starts with one reply, so the reply from user 2015002 becomes floor 2.
        loginAs("2015002");
        Activity detail = detail("2");
        ListView replies = detail.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(replies) == 1);
        View send = detail.findViewById(R.id.rl_huifu).findViewById(R.id.tv_huifu);
        click(send);
        // Sending an empty reply only shows a toast and nothing is sent.
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_huifu)).setText("我也想去");
        click(send);
        // After sending, the replies reload to show the new floor with the sender's name, and the
        // input is emptied.
        waitUntil(() -> count(replies) == 2);
        assertTrue(rows(replies).containsAll(Arrays.asList("2楼", "赵六", "我也想去")));
        assertEquals("", ((EditText) detail.findViewById(R.id.et_huifu)).getText().toString());
    }

    @Test
    public void replyToReplyShowsUnderItsFloorForPostOrFloorAuthorOnly() throws Exception {
        loginAs("1001");
        Activity other = detail("2");
        waitUntil(() -> count((ListView) other.findViewById(R.id.lv_listviews)) == 1);
        ListView otherList = other.findViewById(R.id.lv_listviews);
        // Row 1 is the first floor, because row 0 is the post header. For user 1001 that floor's
        // reply button is hidden.
        assertEquals(View.GONE, row(otherList, 1).findViewById(R.id.tv_huifu).getVisibility());

        loginAs("1002");
        Activity author = detail("2");
        ListView replies = author.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(replies) == 1);
        View button = row(replies, 1).findViewById(R.id.tv_huifu);
        // For user 1002 the same button is visible and opens the reply dialog.
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        Dialog dialog = dialogWith(R.id.btn_self_yes);
        click(dialog.findViewById(R.id.btn_self_yes));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        // Empty text is refused with a toast, and the dialog stays open so the user can type.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_self_message)).setText("欢迎来吃");
        click(dialog.findViewById(R.id.btn_self_yes));
        assertFalse(dialog.isShowing());
        waitUntil(() -> rows(replies).contains("欢迎来吃"));
        List<String> floor = texts(row(replies, 1));
        // The nested reply follows the floor's number, time and text, with the replier marked as
        // the post's author.
        assertEquals(Arrays.asList("1楼", "2024-10-10 13:00", "明天去尝尝。", "王老师(楼主)：", "欢迎来吃"),
                floor.subList(floor.indexOf("1楼"), floor.size()));
    }

    @Test
    public void replyToReplyAfterLoadMoreReloadsFromTheFirstPage() throws Exception {
        loginAs("2015001");
        Activity detail = detail("1");
        ListView replies = detail.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(replies) == 10);
        // After load more, the list holds 11 floors.
        loadMore(detail.getWindow().getDecorView(), replies);
        waitUntil(() -> count(replies) == 11);
        // Row 2 is the second floor, because row 0 is the post header.
        click(row(replies, 2).findViewById(R.id.tv_huifu));
        Dialog dialog = dialogWith(R.id.btn_self_yes);
        ((EditText) dialog.findViewById(R.id.et_self_message)).setText("第二章已补充");
        click(dialog.findViewById(R.id.btn_self_yes));
        waitUntil(() -> rows(replies).contains("第二章已补充"));
        // Back to 10 rows: replying reloads page 1 only and drops the page-2 floor.
        assertEquals(10, count(replies));
    }

    @Test
    public void topicFilterShowsOnlyItsPostsAndAsksGuestsToLogIn() throws Exception {
        Activity main = forumTab();
        ListView list = forum.findViewById(R.id.lv_listviews);
        click(forum.findViewById(R.id.iv_shaixuan));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A guest tapping the filter icon gets a prompt with the not-logged-in message instead of
        // the topic dialog.
        assertEquals(context().getString(R.string.weidenglu),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.dismiss();

        loginAs("2015001");
        click(forum.findViewById(R.id.iv_shaixuan));
        // Index 3 picks the lost-and-found topic. Entry 0 stands for all topics, which is why
        // picking it later restores the 10-post first page.
        assertEquals(Arrays.asList("全部", "学习交流", "校园生活", "失物招领"), pickTopic(3));
        waitUntil(() -> count(list) == 3);
        List<String> shown = rows(list);
        assertTrue(shown.containsAll(Arrays.asList("捡到一张校园卡", "丢失黑色雨伞一把", "捡到一串钥匙")));
        // No row carries either of the other topics' names.
        assertFalse(shown.contains("学习交流") || shown.contains("校园生活"));
        click(forum.findViewById(R.id.iv_shaixuan));
        pickTopic(0);
        waitUntil(() -> count(list) == 10);
    }

    @Test
    public void topicFilterAfterLoadMoreStartsAtItsFirstPage() throws Exception {
        loginAs("2015001");
        Activity main = forumTab();
        ListView list = forum.findViewById(R.id.lv_listviews);
        loadMore(forum, list);
        // The list is now on page 2.
        waitUntil(() -> count(list) == 11);
        click(forum.findViewById(R.id.iv_shaixuan));
        pickTopic(3);
        // Choosing a topic starts again from page 1 of that topic's posts, so 3 rows show.
        waitUntil(() -> count(list) == 3);
    }

    @Test
    public void topicDialogOpenedAgainListsTopicsAddedMeanwhile() throws Exception {
        loginAs("2015001");
        forumTab();
        click(forum.findViewById(R.id.iv_shaixuan));
        click(dialogWith(R.id.gv_choice).findViewById(R.id.btn_quxiao));
        // A topic is added on the server after the dialog has been opened once. Reopening must ask
        // again and list five entries.
        server.list("topics").add(JSON.parseObject("{\"id\":\"4\",\"title\":\"社团活动\"}"));
        click(forum.findViewById(R.id.iv_shaixuan));
        assertEquals(Arrays.asList("全部", "学习交流", "校园生活", "失物招领", "社团活动"), pickTopic(4));
    }

    @Test
    public void postsListFragmentRetriesAFailedLoadMore() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // SchoolNoticeFragment, in a bare host, shows the same posts list and must retry a failed
        // load-more of findBbsPostsList the same way.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolNoticeFragment()).commitNow();
        ListView list = host.findViewById(R.id.lv_listviews);
        waitUntil(() -> count(list) == 10);
        waitForReplies();
        loadMoreAfterFailures(host.getWindow().getDecorView(), list, "bbs/findBbsPostsList");
    }

    @Test
    public void leavingWhileAPostsListLoadsDoesNotCrash() throws Exception {
        // Each fragment's first request is already sent when the host is destroyed. Waiting
        // afterwards lets the replies arrive after the screen is gone.
        for (Fragment list : Arrays.asList(new LunTanFragment(), new SchoolNoticeFragment())) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            host.pause().stop().destroy();
            waitForReplies();
        }
    }

    @Test
    public void searchListsMatchesOrTheEmptyView() throws Exception {
        loginAs("2015001");
        Activity main = forumTab();
        click(forum.findViewById(R.id.iv_sousuo));
        Activity search = Robolectric.buildActivity(SearchLunTanActivity.class, nextStarted(main)).setup().get();
        // With an empty input, the search button only shows a toast.
        click(search.findViewById(R.id.tv_fabu));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ListView list = search.findViewById(R.id.lv_listviews);
        EditText input = search.findViewById(R.id.tv_baday);
        // Setting the text alone starts the search, with no button press. Two posts match.
        input.setText("捡到");
        waitUntil(() -> count(list) == 2);
        assertTrue(texts(search).containsAll(Arrays.asList("捡到一张校园卡", "捡到一串钥匙")));
        list.getChildAt(0).performClick();
        // The first match is post 3.
        assertEquals("3", nextStarted(search).getStringExtra("postsId"));
        input.setText("没有这个帖子");
        // With no match, the empty view's text shows and the earlier results are gone.
        waitUntil(() -> texts(search).contains("暂无数据"));
        assertFalse(texts(search).contains("捡到一张校园卡"));
    }

    @Test
    public void publishSendsTitleContentTopicAndImages() throws Exception {
        loginAs("2015001");
        Activity main = forumTab();
        ListView list = forum.findViewById(R.id.lv_listviews);
        click(forum.findViewById(R.id.iv_paizhao));
        Activity publish = Robolectric.buildActivity(FaBuLunTanActivity.class, nextStarted(main)).setup().get();
        ((EditText) publish.findViewById(R.id.et_biaoti)).setText("期中考试安排");
        ((EditText) publish.findViewById(R.id.et_neirong)).setText("有人知道考场吗?");
        // The topic is chosen through the same dialog as the filter. Index 1 is 校园生活, and that
        // label replaces the tv_fenlei text.
        click(publish.findViewById(R.id.tv_fenlei));
        pickTopic(1);
        assertEquals("校园生活", ((TextView) publish.findViewById(R.id.tv_fenlei)).getText().toString());

        RecyclerView recycler = publish.findViewById(R.id.recycler);
        // Position 0 of the image grid is the add tile. Tapping it starts a picker intent.
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent pick = nextStarted(publish);
        assertNotNull(pick);
        File png = new File(context().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // The written file's Uri is returned as the picker's result, as a picked image would be.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        // Two items: the added image and the add tile.
        assertEquals(2, recycler.getAdapter().getItemCount());

        // tv_shoucang sends the post. The screen finishes only after the server accepts it.
        click(publish.findViewById(R.id.tv_shoucang));
        waitUntil(publish::isFinishing);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        JSONObject post = firstPost();
        assertEquals("期中考试安排", post.getString("title"));
        assertEquals("校园生活", post.getString("topicName"));
        // The server received the title, the topic name and a non-empty img value.
        assertFalse(post.getString("img").isEmpty());
        // Pausing and resuming Main makes the forum page reload, after which the new post shows.
        mainController.pause().resume();
        waitUntil(() -> texts(forum).containsAll(Arrays.asList("期中考试安排", "有人知道考场吗?")));
    }

    @Test
    public void publishNamesEachMissingField() throws Exception {
        // The screen is opened with no login. The checks run in order: title, content, then login.
        // Each missing one is named in a snackbar, and the screen stays open.
        Activity publish = Robolectric.buildActivity(FaBuLunTanActivity.class).setup().get();
        View send = publish.findViewById(R.id.tv_shoucang);
        click(send);
        assertEquals("请填写标题", snackbarText(publish));
        ((EditText) publish.findViewById(R.id.et_biaoti)).setText("标题");
        click(send);
        assertEquals("请填写留言内容", snackbarText(publish));
        ((EditText) publish.findViewById(R.id.et_neirong)).setText("内容");
        click(send);
        assertEquals("请重新登录", snackbarText(publish));
        assertFalse(publish.isFinishing());
    }
}
