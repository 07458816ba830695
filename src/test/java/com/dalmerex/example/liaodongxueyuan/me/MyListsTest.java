/*
 * Exercises the messages and collection lists opened from the me tab as user 2015001, covering
 * paging, replying and removal. opened logs in, clicks a row and checks which screen its intent
 * targets. The tests then build that screen themselves, wait for the first page of ten rows and
 * settle the looper. Pull-up loading, long presses and taps are driven by synthetic touch events.
 * Server-side effects are checked with post, which calls the test server's API directly and parses
 * its JSON reply.
 */
package com.dalmerex.example.liaodongxueyuan.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.DetailActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.MyCollectionActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.MyMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My forum messages and my collection, opened from the me tab. */
public class MyListsTest extends AppTestBase {

    /** Taps the me tab's row and returns the intent it started, for the given screen. */
    private Intent opened(int row, Class<? extends Activity> screen) throws Exception {
        loginAs("2015001");
        Activity main = MeTabTest.meTab();
        main.findViewById(row).performClick();
        Intent next = nextStarted(main);
        // Fails here, before any screen is built, if the row opened the wrong activity.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * My collection with its first page; created, not resumed: onResume's refresh would race the
     * first load.
     */
    private ActivityController<MyCollectionActivity> collection() throws Exception {
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class,
                opened(R.id.rl_collection, MyCollectionActivity.class)).create().start().visible();
        RecyclerView list = screen.get().findViewById(R.id.lvseahome);
        // The first page holds ten rows; waiting for that count, not just for an adapter, ensures
        // the loaded data has been applied.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        settle();
        return screen;
    }

    /** Lets replies arrive and frames lay out. */
    private static void settle() {
        // Uses 200 ms of looper time rather than a bare idle, so work posted with short delays,
        // such as layout passes, also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A finger drag upward on the pull layout, as at the end of a list. */
    private static void pullUp(View layout) {
        // A 500-pixel upward drag in four events 20 ms apart at x 50, from y 300 down to -200,
        // opening with a small 20-pixel move before the large ones.
        float[] ys = {300, 280, 0, -200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 50, ys[i], 0));
        }
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The clock advances 200 ms past the long-press timeout with the finger still down, so the
        // long-press callback fires before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * kv holds alternating names and values; an odd count throws ArrayIndexOutOfBoundsException on
     * the last name. The reply body is parsed as a JSON object, so a reply that is not JSON fails
     * here.
     */
    private static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void repliesPageAndAnsweringOneReachesTheServerAndReloads() throws Exception {
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class, opened(R.id.rl_message, MyMessageActivity.class)).setup().get();
        ListView list = messages.findViewById(R.id.lv_listviews);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        settle();
        assertTrue(texts(list).contains("辛苦了。"));
        // Selecting row 9 puts the list at the end of the first page, where pulling up loads the
        // next page; one more row makes 11.
        list.setSelection(9);
        settle();
        pullUp(messages.findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getCount() == 11);

        list.setSelection(0);
        settle();
        // Replying to the first row: an empty reply is refused with a toast, and the same dialog
        // is used for the second try.
        list.getChildAt(0).findViewById(R.id.tv_huifu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_self_yes).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_self_message)).setText("谢谢你的建议");
        // A successful reply reloads the list with a new adapter, so the wait compares adapter
        // identity; the reload returns to the first page of 10.
        Object before = list.getAdapter();
        dialog.findViewById(R.id.btn_self_yes).performClick();
        waitUntil(() -> list.getAdapter() != before);
        settle();
        assertEquals(10, list.getAdapter().getCount());
        // The server's reply list for post 1 must now end with r11, whose children hold the reply
        // text, which shows the reply reached the server.
        JSONArray replies = post("bbs/findPostsRevertDetail", "postsId", "1", "pageSize", "20").getJSONObject("data").getJSONArray("list");
        JSONObject answered = replies.getJSONObject(replies.size() - 1);
        assertEquals("r11", answered.getString("id"));
        assertTrue(answered.getJSONArray("children").toJSONString().contains("谢谢你的建议"));
    }

    @Test
    public void collectionOpensAnArticleAndLongPressRemovesIt() throws Exception {
        Activity collection = collection().get();
        RecyclerView list = collection.findViewById(R.id.lvseahome);
        // The row is found through the view holder at position 0, which only exists once the list
        // has laid out; collection's settle ensures that.
        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llitem);
        first.performClick();
        Intent article = nextStarted(collection);
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the news id in articlid and a URL on the test server in urls.
        assertEquals("1", article.getStringExtra("articlid"));
        assertTrue(article.getStringExtra("urls").startsWith(server.baseUrl()));

        // The long press must not also open the article, and confirming the dialog removes the row
        // at once: 10 rows become 9.
        longPress(first);
        assertNull(nextStarted(collection));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
        // Polls the server until news 1 is no longer collected. The user's full list then has 10
        // entries, matching the 11 rows the load-more tests reach minus the one removed.
        waitUntil(() -> "0".equals(post("news/isCollect", "userId", "2015001", "newsId", "1").getString("data")));
        assertEquals(10, post("my/findMyCollect", "userId", "2015001", "pageSize", "20")
                .getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void collectionRefreshesOnReturnAfterLoadingMore() throws Exception {
        // The fixed 360×800 dp screen keeps the number of rows that fit the same across runs,
        // which scrolling to row 9 and pulling up rely on.
        ActivityController<MyCollectionActivity> screen = collection();
        RecyclerView list = screen.get().findViewById(R.id.lvseahome);
        list.scrollToPosition(9);
        settle();
        pullUp(screen.get().findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // onResume, as on the way back from an opened article, refreshes the list
        screen.resume();
        // The refresh drops back to the first page, so 11 rows become 10. Also waiting for no
        // pending layout makes sure the list has laid out the new data.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && !list.isLayoutRequested());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void collectionLoadMoreAfterAnErrorCodeAsksForTheSamePage() throws Exception {
        Activity collection = collection().get();
        RecyclerView list = collection.findViewById(R.id.lvseahome);
        list.scrollToPosition(9);
        settle();
        // The server is set to answer the next my/findMyCollect with status 500, and the list must
        // react with the maintenance toast.
        server.answerNext("my/findMyCollect", 500);
        pullUp(collection.findViewById(R.id.refreshLayout));
        waitUntil(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        // The second pull must ask for the same page again: reaching 11 rows means page two was
        // loaded, not skipped after the failure.
        pullUp(collection.findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }
}
