/*
 * Checks Main's home tab: the banner, the news and notice lists with paging, refresh and failures,
 * the article screen with its image bridge, collecting, sharing and login prompts, and the toasts
 * shown when offline or when the stored user is unknown. list and find locate a fragment's
 * RecyclerView by class, searching Main's fragments and their child fragments for one whose view
 * is shown. pull scrolls to an end and drags the list's parent, and tap moves the system clock
 * forward before clicking. post calls the test server directly over HTTP, so assertions compare
 * the screen with the server's own data. paging runs one shared sequence for both news and
 * notices.
 */
package com.dalmerex.example.liaodongxueyuan.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.BigImageActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.DetailActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.HomePageFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.JingCaiShiPinFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage.LiaoDongNewsFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage.SchoolGongGaoFragment;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeTabShowsBannerAndNewsPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's first child is its ViewPager, and three pages are expected.
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertTrue(banner.getChildAt(0) instanceof ImageView);
        // while a banner image loads, the loading drawable shows
        ImageView loading = new ImageView(main);
        ((HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)).new GlideImageLoader()
                .displayImage(main, server.baseUrl() + "img/banner1.png", loading);
        // The drawable is checked right after the call, before any load can have finished.
        assertTrue(loading.getDrawable() != null);
        List<String> texts = texts(main);
        assertTrue(texts.contains("辽东新闻") && texts.contains("学校公告"));
        // back to the first tab from another one: its pages show their rows again
        main.findViewById(R.id.ll_bottom_me).performClick();
        // Switching to the me tab hides the home pager.
        waitUntil(() -> !main.findViewById(R.id.page).isShown());
        main.findViewById(R.id.ll_bottom_shouye).performClick();
        // Back on the first tab, a shown news list must again hold 10 rows.
        waitUntil(() -> count(list(main, LiaoDongNewsFragment.class)) == 10 && list(main, LiaoDongNewsFragment.class).isShown());
    }

    @Test
    public void newsListPages() throws Exception {
        paging(Robolectric.buildActivity(MainActivity.class).setup().get(), LiaoDongNewsFragment.class, "news/findNews");
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void newsRefreshAfterMorePagesShowsPageOne() throws Exception {
        JSONArray news = server.list("news");
        // Adds 14 copies of existing news with new ids. The later counts of 20 and 25 show the
        // server then holds 25 rows: pages of 10, 10 and 5.
        for (int i = 0; i < 14; i++) {
            // The clone keeps the original rows' ids unchanged.
            news.add(((JSONObject) news.getJSONObject(i).clone()).fluentPut("id", "n" + i));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, LiaoDongNewsFragment.class);
        waitUntil(() -> count(list) == 10 && list.getChildCount() > 1);
        pull(list, -1);
        waitUntil(() -> count(list) == 20);
        pull(list, -1);
        waitUntil(() -> count(list) == 25);
        pull(list, 1);
        // Waiting until no layout is pending makes the children reflect page 1 before child 0's
        // title is read.
        waitUntil(() -> count(list) == 10 && !list.isLayoutRequested());
        assertEquals(news.getJSONObject(0).getString("title"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvtitle)).getText().toString());
    }

    @Test
    public void noticesListPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab strip's first child holds the tab views, and child 1 is the notices tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.deals_header_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.page)).getCurrentItem());
        paging(main, SchoolGongGaoFragment.class, "news/findNotice");
    }

    @Test
    public void leavingBeforeTheRepliesArriveDoesNotCrash() throws Exception {
        // banner, news, notices and videos are asked for; the server answers once their screens are gone
        synchronized (server) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ActivityController<FragmentActivity> videos = Robolectric.buildActivity(FragmentActivity.class).setup();
            videos.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JingCaiShiPinFragment()).commitNow();
            main.destroy();
            videos.destroy();
        }
        // Waiting happens outside the synchronized block, so the held-back replies can now be
        // delivered to the destroyed screens.
        waitForReplies();
    }

    @Test
    public void articleOpensWithBigImage() throws Exception {
        // Page 1 is read from the server first, so the opened article can be compared with its
        // source row.
        JSONObject row = post("news/findNews", "pageNo", "1").getJSONArray("data").getJSONObject(0);
        Intent intent = clickRow(0);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(row.getString("id"), intent.getStringExtra("articlid"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(row.getString("title"), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView web = detail.findViewById(R.id.webview);
        // The web view loads the row's url.
        assertEquals(row.getString("url"), shadowOf(web).getLastLoadedUrl());
        // Calling onPageFinished by hand runs the client's finish step, which loads a javascript:
        // URL into the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, row.getString("url"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // Fetches the same page to find the first img src that the page script would pass to the
        // bridge.
        String html = new OkHttpClient().newCall(new Request.Builder().url(row.getString("url")).build()).execute().body().string();
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        assertTrue(img.find());
        Object bridge = shadowOf(web).getJavascriptInterface("jsCallJavaObj");
        Method show = bridge.getClass().getMethod("showBigImg", String.class);
        // setAccessible lets the reflective call through even when the bridge's class is not
        // public.
        show.setAccessible(true);
        show.invoke(bridge, img.group(1));
        Intent big = nextStarted(detail);
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        // The image address travels in the tags extra.
        assertEquals(img.group(1), big.getStringExtra("tags"));
        BigImageActivity shown = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        assertTrue(((ImageView) shown.findViewById(R.id.iv_big)).getDrawable() != null);
    }

    @Test
    public void collectAndUncollect() throws Exception {
        loginAs("2015001");
        Intent intent = clickRow(0);
        String id = intent.getStringExtra("articlid");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View collect = detail.findViewById(R.id.iv_shaixuan);
        // The icon turns selected once the collected state arrives, so the first tap uncollects.
        waitUntil(collect::isSelected);
        tap(collect);
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
        // The server confirms each change: isCollect answers 0 after uncollecting and 1 after
        // collecting.
        assertEquals("0", post("news/isCollect", "userId", "2015001", "newsId", id).getString("data"));
        tap(collect);
        waitUntil(() -> "已收藏，请前往收藏列表察看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isSelected());
        assertEquals("1", post("news/isCollect", "userId", "2015001", "newsId", id).getString("data"));
    }

    @Test
    public void guestIsAskedToLogInAndReportsHideTheIcons() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, clickRow(0)).setup().get();
        tap(detail.findViewById(R.id.iv_shaixuan));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未登录,请登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button starts the login screen and finishes the article screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        loginAs("1001");
        // With isBi set to 1, both icons are hidden and the urls extra is loaded directly.
        Intent report = new Intent(context(), DetailActivity.class).putExtra("urls", server.baseUrl() + "page/news/1")
                .putExtra("title", "报表").putExtra("isBi", "1");
        DetailActivity bi = Robolectric.buildActivity(DetailActivity.class, report).setup().get();
        assertEquals(View.GONE, bi.findViewById(R.id.iv_shaixuan).getVisibility());
        assertEquals(View.GONE, bi.findViewById(R.id.iv_paizhao).getVisibility());
        assertEquals(server.baseUrl() + "page/news/1", shadowOf((WebView) bi.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shareOffersTitleAndAddress() throws Exception {
        Intent intent = clickRow(1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // On the article screen, iv_paizhao shares. A chooser wraps an ACTION_SEND whose text
        // holds both the title and the url.
        tap(detail.findViewById(R.id.iv_paizhao));
        Intent chooser = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(intent.getStringExtra("title")) && text.contains(intent.getStringExtra("urls")));
    }

    @Test
    public void offlineAndStaleLoginAreTold() throws Exception {
        loginAs("2015001");
        // With the loop-back address on port 1, each list shows its own failure toast, and so does
        // collecting.
        System.setProperty("campus.server", "http://127.0.0.1:1/mobile/");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowToast.showedToast("获取新闻失败,请检查网络") && ShadowToast.showedToast("获取校内公告失败,请检查网络"));
        Intent intent = new Intent(context(), DetailActivity.class).putExtra("urls", server.baseUrl() + "page/news/1")
                .putExtra("title", "t").putExtra("articlid", "1");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        tap(detail.findViewById(R.id.iv_shaixuan));
        waitUntil(() -> "收藏失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("campus.server", server.baseUrl());
        // The stored userid 999 is not a user the server knows, so opening an article warns that
        // the login has expired.
        CatcheUtils.putString(context(), "userid", "999");
        Robolectric.buildActivity(DetailActivity.class, intent).setup();
        waitUntil(() -> "您的身份信息已经失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the news list and taps its row; returns the intent the row started. */
    private Intent clickRow(int index) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, LiaoDongNewsFragment.class);
        // Waits until the row at this index has been laid out.
        waitUntil(() -> list.getChildCount() > index);
        list.getChildAt(index).findViewById(R.id.llitem).performClick();
        return nextStarted(main);
    }

    /** Page 1 on open, rows by image, a failed load more, load more, no more data, refresh, load more again. */
    private void paging(MainActivity main, Class<? extends Fragment> type, String path) throws Exception {
        RecyclerView list = list(main, type);
        // The list's parent is the refresh layout, whose footer text is checked below.
        View refresh = (View) list.getParent();
        waitUntil(() -> count(list) == 10 && list.getChildCount() > 1);
        JSONArray rows = post(path, "pageSize", "10", "pageNo", "1").getJSONArray("data");
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows.getJSONObject(i).getString("title"), ((TextView) row.findViewById(R.id.tvtitle)).getText().toString());
            // Each of the first two rows has an ivon image view only when its server row has a
            // non-empty img.
            assertEquals(rows.getJSONObject(i).getString("img").isEmpty(), row.findViewById(R.id.ivon) == null);
        }
        // The first load-more gets code 500 and a maintenance toast. The retry then fetches page 2
        // (11 rows), and the third pull reports no more data.
        server.answerNext(path, 500);
        pull(list, -1);
        waitUntil(() -> ShadowToast.showedToast("服务器维护中"));
        pull(list, -1);
        waitUntil(() -> count(list) == 11);
        pull(list, -1);
        waitUntil(() -> texts(refresh).contains("没有更多数据了"));
        assertEquals(11, count(list));
        String last = post(path, "pageSize", "10", "pageNo", "2").getJSONArray("data").getJSONObject(0).getString("title");
        // The last laid-out child shows page 2's first title.
        assertEquals(last, ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tvtitle)).getText().toString());
        pull(list, 1);
        // The refresh returns to 10 rows and clears the footer, after which load more works again.
        waitUntil(() -> count(list) == 10 && !texts(refresh).contains("没有更多数据了"));
        pull(list, -1);
        waitUntil(() -> count(list) == 11);
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> type) throws Exception {
        // Waits until the fragment is attached, shown and has a view.
        waitUntil(() -> find(main, type) != null && find(main, type).getView() != null);
        return find(main, type).getView().findViewById(R.id.lvseahome);
    }

    /** The live fragment of this type on the screen, at the top level or in a tab's own pager. */
    private static Fragment find(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The list is copied because the parent fragment itself is added to it.
            List<Fragment> all = new java.util.ArrayList<>(f.getChildFragmentManager().getFragments());
            all.add(f);
            for (Fragment x : all) {
                // isShown keeps out fragments of other tabs that stay added with hidden views.
                if (type.isInstance(x) && x.isAdded() && x.getView() != null && x.getView().isShown()) {
                    return x;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end (direction -1: pull up) or top (1: pull down) and drags the finger. */
    private static void pull(RecyclerView list, int direction) throws Exception {
        // Direction -1 scrolls to the last item, and 1 scrolls to the first.
        list.scrollToPosition(direction < 0 ? count(list) - 1 : 0);
        // For -1 this waits until the list cannot scroll further down, so the drag cannot scroll
        // it.
        waitUntil(() -> !list.canScrollVertically(-direction));
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // 150 dp converted to pixels, signed by direction. For example, density 2 and direction -1
        // give dy = -300.
        float dy = direction * 150 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five equal steps 10 ms apart, then the lift at t + 60. No idle follows, so callers wait
        // for the effect.
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps a shown view as a user does, a while after any earlier tap. */
    private static void tap(View view) {
        // Two seconds on the system clock puts this tap well after the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // A hidden view fails here instead of being clicked.
        assertTrue(view.isShown());
        view.performClick();
    }

    private static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv alternates names and values. An odd length throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }
}
