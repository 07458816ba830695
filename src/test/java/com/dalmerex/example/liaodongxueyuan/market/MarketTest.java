/*
 * Exercises the second-hand goods screens against the test server: the paged list with search, the
 * detail page, calling the seller, publishing, editing, and the lists of a user's own and
 * off-shelf goods. Helpers act as a user would: pull sends a touch drag to a refresh layout,
 * search types and presses Enter, click moves the clock past the repeat-click guard, and pickPhoto
 * answers the image picker with a PNG file. post reads the server directly over OkHttp to check
 * what a screen stored. Results arrive asynchronously, so most checks wait for a count, text or
 * toast.
 */
package com.dalmerex.example.liaodongxueyuan.market;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.AlreadyofftheshelfActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.BianJiShangPinActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.FaBuGoodsActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.IpostedthegoodsActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.OldGoodsMarketActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ShangpinDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTestBase {

    @Test
    public void goodsListPagesRefreshesAndSearches() throws Exception {
        OldGoodsMarketActivity a = Robolectric.buildActivity(OldGoodsMarketActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.lvseahome);
        View refresh = a.findViewById(R.id.refreshLayout);
        // Pages hold 10 goods: the first load shows 10, one load-more adds the last 2 for 12, and
        // another shows the no-more-data footer.
        waitUntil(() -> count(grid) == 10);
        pull(refresh, grid, -1);
        waitUntil(() -> count(grid) == 12);
        pull(refresh, grid, -1);
        waitUntil(() -> texts(a).contains("没有更多数据了"));
        // a search after paging starts again at page 1 of the matches
        search(a, "台灯");
        // A search resets paging, so the single match is the whole list.
        waitUntil(() -> count(grid) == 1 && texts(a).contains("台灯"));
        ((EditText) a.findViewById(R.id.tv_baday)).setText("钢琴");
        // The icon inside the search bar runs the same search as Enter; a term with no matches
        // shows the empty-state text.
        a.findViewById(R.id.rl_sousuo).findViewById(R.id.iv_sousuo).performClick();
        waitUntil(() -> texts(a).contains("暂无数据"));
        // An empty search returns to all goods, page 1 again.
        search(a, "");
        waitUntil(() -> count(grid) == 10 && texts(a).contains("九成新自行车"));
        // A pull-down refresh reloads page 1, dropping the footer left by paging.
        pull(refresh, grid, 1);
        waitUntil(() -> count(grid) == 10 && !texts(a).contains("没有更多数据了"));
        // a searching refresh that fails lets the next pull run
        ((EditText) a.findViewById(R.id.tv_baday)).setText("台灯");
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        // The lambda pulls again on each check that has not yet seen the failure toast, so it
        // retries until a refresh reaches the unreachable address.
        waitUntil(() -> {
            boolean failed = "获取数据失败,请检查网络".equals(ShadowToast.getTextOfLatestToast());
            if (!failed) {
                pull(refresh, grid, 1);
            }
            return failed;
        });
        // With the server restored and the search term still in the box, the next pull gives the
        // one match, so the failed refresh did not block further pulls.
        System.setProperty("campus.server", server.baseUrl());
        pull(refresh, grid, 1);
        waitUntil(() -> count(grid) == 1);
    }

    @Test
    public void cardOpensDetail() throws Exception {
        OldGoodsMarketActivity a = Robolectric.buildActivity(OldGoodsMarketActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.lvseahome);
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // The first card is goods 1, passed to the detail screen as the goodid extra.
        Intent open = nextStarted(a);
        assertEquals("1", open.getStringExtra("goodid"));
        ShangpinDetailActivity d = Robolectric.buildActivity(ShangpinDetailActivity.class, open).setup().get();
        waitUntil(() -> texts(d).contains("九成新自行车"));
        // The price is shown with a currency sign, hits as a labelled count, and the two images of
        // goods 1 become two banner pages.
        assertTrue(texts(d).containsAll(asList("￥150", "可小刀", "关注度 13", "李老师", "骑了一年,状态良好。")));
        assertEquals(2, bannerPages(d));
    }

    @Test
    public void detailReplyAfterBackIsDropped() throws Exception {
        // back is pressed before the reply comes: the looper runs nothing between create and destroy
        ShangpinDetailActivity d = Robolectric.buildActivity(ShangpinDetailActivity.class,
                new Intent().putExtra("goodid", "1")).create().destroy().get();
        // The hits count reaching 13 shows the server has handled the detail request; the sleep
        // then gives its reply time to reach the app.
        waitUntil(() -> "13".equals(server.list("goods").getJSONObject(0).getString("hits")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is run by the idle call against a destroyed screen; the test passes as long as
        // that neither throws nor revives it.
        assertTrue(d.isDestroyed());
    }

    @Test
    public void callSeller() throws Exception {
        // CALL_PHONE is granted up front so the positive button can start the call.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShangpinDetailActivity d = detail("1");
        d.findViewById(R.id.tv_lianximaijia).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您将要拨打该号码:13800000002"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        Intent call = nextStarted(d);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // Goods 2 has no seller phone: a toast is shown and nothing is started.
        ShangpinDetailActivity nophone = detail("2");
        nophone.findViewById(R.id.tv_lianximaijia).performClick();
        assertEquals("暂未查询到电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(nophone));
    }

    @Test
    public void publishGoods() throws Exception {
        loginAs("2015001");
        FaBuGoodsActivity f = Robolectric.buildActivity(FaBuGoodsActivity.class).setup().get();
        View send = f.findViewById(R.id.btn_fabu);
        // Each row holds the message shown while that field is empty, the field's id as a string,
        // and the value to type; every click stops at the first empty field, so filling it moves
        // the next click on to the next check.
        String[][] steps = {{"请填写标题", "" + R.id.et_biaoti, "二手自行车锁"},
                {"请填写商品内容", "" + R.id.et_miaoshu, "很结实"},
                {"请输入价格", "" + R.id.et_price, "18.5"}};
        for (String[] step : steps) {
            click(send);
            assertEquals(step[0], snackbarText(f));
            ((EditText) f.findViewById(Integer.parseInt(step[1]))).setText(step[2]);
        }
        click(send);
        // An image is checked after all three text fields.
        assertEquals("请选择图片", snackbarText(f));
        pickPhoto(f);
        f.findViewById(R.id.cb_kexiaodao).performClick();
        click(send);
        waitUntil(() -> "提交成功,等待审核成功后将发布到旧物市场".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(f.isFinishing());

        // The new goods are read back by title and then by id, so the check covers what the server
        // stored, including the creator taken from the logged-in 2015001.
        JSONObject added = post("apply/findGoodsList", "title", "二手自行车锁").getJSONArray("list").getJSONObject(0);
        JSONObject detail = post("apply/findGoodsDetail", "goodsId", added.getString("id"));
        assertEquals(asList("很结实", "18.5", "可小刀", "张三", "13800000001"), asList(detail.getString("content"),
                detail.getString("price"), detail.getString("bargain"), detail.getString("createByName"), detail.getString("createByMobile")));
        assertEquals(1, detail.getJSONArray("img").size());

        IpostedthegoodsActivity mine = Robolectric.buildActivity(IpostedthegoodsActivity.class).setup().get();
        waitUntil(() -> texts(mine).contains("二手自行车锁"));
    }

    @Test
    public void invalidPriceSendsNothing() throws Exception {
        loginAs("1001");
        BianJiShangPinActivity e = Robolectric.buildActivity(BianJiShangPinActivity.class,
                new Intent().putExtra("goodid", "1")).setup().get();
        waitUntil(() -> "九成新自行车".equals(((TextView) e.findViewById(R.id.et_biaoti)).getText().toString()));
        ((EditText) e.findViewById(R.id.et_price)).setText("1.234");
        e.findViewById(R.id.btn_fabu).performClick();
        // All three fields get "1.234", so only the price rule can fail: three decimals are
        // refused by both the edit and publish screens.
        FaBuGoodsActivity f = Robolectric.buildActivity(FaBuGoodsActivity.class).setup().get();
        for (int id : new int[]{R.id.et_biaoti, R.id.et_miaoshu, R.id.et_price}) {
            ((EditText) f.findViewById(id)).setText("1.234");
        }
        pickPhoto(f);
        click(f.findViewById(R.id.btn_fabu));
        // neither screen sends the goods
        Thread.sleep(500);
        waitUntilQuiet();
        assertEquals("输入价格不符合规则！！！", ShadowToast.getTextOfLatestToast());
        // The goods count stays 13 and goods 1 keeps its price of 150, so neither screen sent
        // anything.
        assertEquals(13, server.list("goods").size());
        assertEquals("150", server.list("goods").getJSONObject(0).getString("price"));
    }

    @Test
    public void myGoodsLoadMoreAgainAfterServerError() throws Exception {
        loginAs("1001");
        IpostedthegoodsActivity mine = Robolectric.buildActivity(IpostedthegoodsActivity.class).setup().get();
        ListView rows = mine.findViewById(R.id.lv_listviews);
        View refresh = mine.findViewById(R.id.refreshLayout);
        // The first page holds 10 rows; the sleep and idle let pending work settle before the
        // server is told to fail.
        waitUntil(() -> rows.getCount() == 10);
        Thread.sleep(200);
        waitUntilQuiet();
        // a load-more answered with 500 can be pulled again and still brings page 2
        server.answerNext("my/findMyGoodsList", 500);
        waitUntil(() -> {
            pull(refresh, rows, -1);
            return rows.getCount() == 11;
        });
    }

    @Test
    public void myGoodsRowActionsAndOffShelf() throws Exception {
        loginAs("1001");
        IpostedthegoodsActivity mine = Robolectric.buildActivity(IpostedthegoodsActivity.class).setup().get();
        ListView rows = mine.findViewById(R.id.lv_listviews);
        waitUntil(() -> rows.getCount() == 10 && texts(mine).contains("九成新自行车"));
        // Goods already off the shelf never appear in this list.
        assertFalse(texts(mine).contains("旧书架"));

        // 下架 moves the goods to the off-shelf list and the list reloads without it
        row(rows, "台灯").findViewById(R.id.tv_shanchu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Taking goods off the shelf needs the dialog's confirmation; the list then reloads
        // without them.
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(mine).contains("台灯"));

        // 刷新 puts the goods first
        row(rows, "收纳箱").findViewById(R.id.tv_shuaxin).performClick();
        waitUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()) && title(rows, 0).equals("收纳箱"));

        // edit opens the edit screen for the row
        row(rows, "篮球").findViewById(R.id.tv_bianji).performClick();
        Intent edit = nextStarted(mine);
        assertEquals(BianJiShangPinActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("5", edit.getStringExtra("goodid"));

        // This view opens the off-shelf list, which holds both the goods just taken off and those
        // that were already off.
        mine.findViewById(R.id.tv_shoucang).performClick();
        Intent off = nextStarted(mine);
        AlreadyofftheshelfActivity shelf = Robolectric.buildActivity(AlreadyofftheshelfActivity.class, off).setup().get();
        waitUntil(() -> texts(shelf).containsAll(asList("台灯", "旧书架")) && !texts(shelf).contains("九成新自行车"));
    }

    @Test
    public void editGoods() throws Exception {
        loginAs("1001");
        BianJiShangPinActivity e = Robolectric.buildActivity(BianJiShangPinActivity.class,
                new Intent().putExtra("goodid", "1")).setup().get();
        EditText title = e.findViewById(R.id.et_biaoti);
        // The edit screen loads the goods' current values from the server before they are changed.
        waitUntil(() -> "九成新自行车".equals(title.getText().toString()));
        assertEquals("150", ((TextView) e.findViewById(R.id.et_price)).getText().toString());
        title.setText("八成新自行车");
        ((EditText) e.findViewById(R.id.et_price)).setText("120");
        pickPhoto(e);
        e.findViewById(R.id.btn_fabu).performClick();
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(e.isFinishing());

        ShangpinDetailActivity d = detail("1");
        assertTrue(texts(d).containsAll(asList("八成新自行车", "￥120", "可小刀")));
        // The picked photo adds a third banner page to the two goods 1 had.
        assertEquals(3, bannerPages(d));
    }

    /**
     * Opens the detail screen for an id and waits for the hits label, which appears only once the
     * detail reply is shown.
     */
    private ShangpinDetailActivity detail(String id) throws Exception {
        ShangpinDetailActivity d = Robolectric.buildActivity(ShangpinDetailActivity.class,
                new Intent().putExtra("goodid", id)).setup().get();
        waitUntil(() -> texts(d).stream().anyMatch(t -> t.startsWith("关注度")));
        return d;
    }

    /**
     * Before the first page arrives the grid may have no adapter, counted as 0.
     */
    private static int count(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /**
     * The banner's first child is its ViewPager, whose page count follows the number of images.
     */
    private static int bannerPages(Activity d) {
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        return pager.getAdapter().getCount();
    }

    /**
     * Builds a fresh row view from the adapter with no view to reuse, so rows scrolled off screen
     * can be read too.
     */
    private static String title(ListView rows, int i) {
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /** A row of the list's adapter showing the title. */
    private static View row(ListView rows, String title) {
        // Returns the first row whose title matches; duplicate titles beyond it are never reached.
        for (int i = 0; i < rows.getCount(); i++) {
            if (title.equals(title(rows, i))) {
                return rows.getAdapter().getView(i, null, rows);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * The search runs on the Enter key, so both its down and up events are sent.
     */
    private static void search(Activity a, String text) {
        EditText box = a.findViewById(R.id.tv_baday);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A finger pull on the refresh layout: down (direction 1) refreshes, up (-1) loads more. */
    private static void pull(View layout, View list, int direction) {
        // Load-more needs the list at its last item and refresh at its first before the drag can
        // start.
        if (list instanceof ListView) {
            ((ListView) list).setSelection(direction < 0 ? ((ListView) list).getCount() - 1 : 0);
        } else {
            ((RecyclerView) list).scrollToPosition(direction < 0 ? count((RecyclerView) list) - 1 : 0);
        }
        // Lets the scroll settle before the touch events are sent.
        waitUntilQuiet();
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The drag starts mid-height and moves 40 then 400 pixels; on an 800-pixel layout pulling
        // up (-1), the points are 400, 360, 0 and 0.
        float[] ys = {y, y + direction * 40, y + direction * 400, y + direction * 400};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart and share one down time, so the layout sees a single gesture.
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static void waitUntilQuiet() {
        // Runs every task already queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks after the app's repeat-click guard has passed. */
    private static void click(View v) {
        // Two seconds clear the guard's window whatever time passed since the last click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
    }

    /** Answers the picker the screen started with a PNG in the app's cache. */
    private void pickPhoto(Activity screen) throws Exception {
        waitUntilQuiet();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // The last tile of the image grid is the one that starts the picker.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        Intent pick = nextStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A nanoTime name keeps files from earlier picks from being overwritten; the image is 4 by
        // 4 pixels.
        File png = new File(context().getCacheDir(), "pick" + System.nanoTime() + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen gets the file's Uri as a successful picker result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Asks the server stand-in directly and returns the answer's data. */
    private static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        // Returns only the "data" object of the server's JSON answer.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("data");
    }
}
