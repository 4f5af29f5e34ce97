/*
 * Drives the article-reading screens under Robolectric. Each test stores RssItemBean rows through
 * RssItemBeanSqlUtil, then builds a list to tap: either the favourites screen or the main screen's
 * tab for source t1. open taps a row and uses AppDriver to wait for and start the screen the app
 * requested, and the test then checks that screen's WebView, menu, dialog or stored row. Articles
 * that must be fetched are served by a MockWebServer, and stop shuts it down after every test.
 * finish simulates the end of a page load so image loading, scroll restore and progress tracking
 * can be observed.
 */
package com.zenmeza.ranking;

import android.app.*;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.*;
import android.widget.SeekBar;

import com.zenmeza.ranking.Activity.*;
import com.zenmeza.ranking.Adapter.NewsBeanListAdapter;
import com.zenmeza.ranking.Bean.SQL.*;
import com.zenmeza.ranking.Fragment.ChoseNewsFragment;
import com.zenmeza.ranking.Util.*;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Opening and reading an article, the reading menu, the original page. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private static final String LINK = "http://h.test/news/1.html";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a new instance and therefore its own server; enqueued responses are served in
     * the order requests arrive.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // Runs after every test, including those that never enqueue a response.
        server.shutdown();
    }

    /**
     * The link is the row's key, so searchByID(link) finds it again. Content is the stored HTML;
     * the tests leave it empty for articles that must be fetched from the link. rssID names the
     * source, and filter takes the form kind#name (class#body, id#main) to pick part of a fetched
     * page. The returned bean lets a test change fields and call update.
     */
    private RssItemBean store(String link, String content, String rssID, String filter) {
        RssItemBean bean = new RssItemBean(null, link, "标题", "", "", "", content, "", 1000, rssID, filter, false, true, 0, 0);
        RssItemBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    private RecyclerView favList() {
        // A fresh FavActivity is built on every call, so it lists whatever rows were stored before
        // the call.
        return Robolectric.buildActivity(FavActivity.class).setup().get().findViewById(R.id.recycler_view);
    }

    /** The main screen's tab of source "t1" (after the search tab). */
    private RecyclerView newsList() {
        // Marks the first run as done before MainActivity is built.
        DataUtil.setFisrtData(app, false);
        // Adds an enabled source with id t1 so the news screen has a tab that lists rows stored
        // with rssID t1.
        RssTypeBeanSqlUtil.getInstance().add(new RssTypeBean(null, "t1", "rss", "源", "", "", "", "", "", 0, true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment news = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        Fragment tab = news.getChildFragmentManager().getFragments().get(1);
        // Guards the fixed index: if the tab order changes, the test fails here instead of tapping
        // the wrong list.
        assertTrue(tab instanceof ChoseNewsFragment);
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /** Taps or long-presses link's row and starts the screen the app asks for. */
    private Activity open(RecyclerView list, String link, boolean longPress) throws Exception {
        // Gives the list one second of main-looper time to load its data and lay out rows before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<RssItemBean> rows = ((NewsBeanListAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getLink().equals(link)) {
                // The row must be laid out; otherwise findViewHolderForAdapterPosition returns
                // null and this line throws. There is no break, so a duplicated link would be
                // clicked once per match.
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(longPress ? row.performLongClick() : row.performClick());
            }
        }
        // Waits up to 5000 ms, because a tap that first fetches the page from the server may
        // request its screen only later.
        AppDriver.await(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return AppDriver.startNext();
    }

    private Activity read() throws Exception {
        // The common case: inline content on source t1, opened with a plain tap from the news tab.
        store(LINK, "<p>正文</p>", "t1", "");
        return open(newsList(), LINK, false);
    }

    private static String page(Activity detail) {
        // Returns the HTML the detail screen last passed to loadDataWithBaseURL (the cleaned
        // article), not a URL given to loadUrl.
        return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** The page (5000 px when long) finishes, delayed work runs, a frame is drawn. */
    private static WebView finish(Activity detail, boolean longPage) {
        WebView web = detail.findViewById(R.id.webView);
        if (longPage) {
            // A 5000 px WebView is taller than the scroll view, so scrolling, progress and the
            // seek bar apply; a short page keeps its layout height and shows no seek bar.
            web.getLayoutParams().height = 5000;
            web.requestLayout();
        }
        AppDriver.idle();
        // Robolectric's WebView never loads a page, so the finished callback is delivered by hand
        // once layout and pending work are settled.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies any pending scroller position so getScrollY reflects the restored place.
        detail.findViewById(R.id.nestedscrollview).computeScroll();
        return web;
    }

    @Test
    public void openingShowsContentOrTheFilteredPageAndLongPressTheOriginal() throws Exception {
        AppDriver.prepare();
        // Only the div with class body should survive the class#body filter, so 导航 must be gone
        // and 正文B kept.
        server.enqueue(new MockResponse().setBody("<div class=\"nav\">导航</div><div class=\"body\"><p>正文B</p></div>"));
        String fetched = server.url("/b.html").toString();
        store(LINK, "<p>正文A</p>", "t1", "");
        // Empty content plus a filter makes a tap fetch the page from the server.
        store(fetched, "", "t1", "class#body");
        RecyclerView fav = favList();

        // Stored content is shown without a request; the server is first hit by the next open.
        assertTrue(page(open(fav, LINK, false)).contains("正文A"));
        String shown = page(open(fav, fetched, false));
        // takeRequest returns the one request made so far, which came from the second open.
        assertEquals("GET", server.takeRequest().getMethod());
        assertTrue(shown, shown.contains("正文B") && !shown.contains("导航"));
        // A long press opens the original address in a WebView instead of the cleaned page.
        WebView original = open(fav, fetched, true).findViewById(R.id.webView);
        assertEquals(fetched, shadowOf(original).getLastLoadedUrl());
    }

    @Test
    public void absentClassKeepsThePageAndFailedFetchOrMissingPartOpensOriginal() throws Exception {
        AppDriver.prepare();
        // Responses are matched to requests by arrival order, so the three opens below must happen
        // in the order whole, failed, missing.
        server.enqueue(new MockResponse().setBody("<p>全文</p>"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("<p></p>"));
        String whole = server.url("/c").toString();
        String failed = server.url("/d").toString();
        String missing = server.url("/e").toString();
        // Rows on source xy_toutiao are fetched with POST; a filter naming a class the page lacks
        // keeps the whole page.
        store(whole, "", "xy_toutiao", "class#nothere");
        store(failed, "", "t1", "");
        store(missing, "", "t1", "id#main");
        RecyclerView fav = favList();

        assertTrue(page(open(fav, whole, false)).contains("全文"));
        assertEquals("POST", server.takeRequest().getMethod());
        // Both a 404 and a page without an element matching id#main fall back to WebViewActivity
        // with the original address.
        assertTrue(open(fav, failed, false) instanceof WebViewActivity);
        assertTrue(open(fav, missing, false) instanceof WebViewActivity);
    }

    @Test
    public void screenCleansPageLoadsImagesWhenFinishedAndRestoresPlace() throws Exception {
        AppDriver.prepare();
        // The content mixes an inline style, an onclick handler, a nested style, a script, a
        // javascript: link and a root-relative image.
        RssItemBean bean = store(LINK, "<p style=\"color:red\" onclick=\"f()\"><span style=\"top:0\">字</span></p>"
                + "<script>alert(1)</script><a href=\"javascript:alert(2)\">链</a><img src=\"/img/a.png\">", "t1", "");
        // A stored scroll place of 300 should be restored once the page finishes.
        bean.setScrollY(300);
        RssItemBeanSqlUtil.getInstance().update(bean);
        Activity detail = open(newsList(), LINK, false);
        String shown = page(detail);
        // Each listed piece must be stripped: scripts, handler attributes, javascript: links,
        // styles on nested tags and the original image source.
        for (String gone : new String[]{"alert", "onclick", "javascript:", "color:red", "top:0", "src=\"/img"}) {
            assertFalse(gone, shown.contains(gone));
        }
        assertTrue(shown, shown.contains("src=\"data:image/svg+xml;base64,") && shown.contains("data=\"http://h.test/img/a.png\""));

        WebView web = finish(detail, true);
        // After the page finishes, a loadUrl script copies each image's real address back into
        // src.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("objs[i].src=d"));
        assertEquals(300, detail.findViewById(R.id.nestedscrollview).getScrollY());
        ((MJavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistener")).openImage("http://h.test/img/a.png");
        // Opening an image through the imagelistener interface starts ACTION_VIEW on the image
        // address.
        assertEquals(Intent.ACTION_VIEW + " http://h.test/img/a.png", started());
    }

    @Test
    public void handleImageUrlMakesAddressesAbsolute() throws Exception {
        AppDriver.prepare();
        // A protocol-relative address gets http:, a root path takes LINK's host, and a bare name
        // takes LINK's directory /news/.
        assertEquals("http://cdn.test/a.png", RssDetailActivity.handleImageUrl("//cdn.test/a.png", LINK, false, false));
        assertEquals("http://h.test/a.png", RssDetailActivity.handleImageUrl("/a.png", LINK, false, false));
        assertEquals("http://h.test/news/a.png", RssDetailActivity.handleImageUrl("a.png", LINK, false, false));
    }

    @Test
    public void favouriteTogglesStoredFlagWithIconAndToast() throws Exception {
        AppDriver.prepare();
        Activity detail = read();
        MenuItem item = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_fav);
        // The first tap clears the flag, so the stored row starts as a favourite, and the second
        // tap sets it again. The toast, the stored flag and the icon must agree after each tap.
        for (boolean fav : new boolean[]{false, true}) {
            shadowOf(detail).clickMenuItem(R.id.menu_fav);
            assertEquals(fav ? "✓ 收藏成功！" : "! 取消收藏！", ShadowToast.getTextOfLatestToast());
            assertEquals(fav, RssItemBeanSqlUtil.getInstance().searchByID(LINK).getIsFav());
            assertEquals(fav ? R.drawable.menu_fav_yellow : R.drawable.menu_fav, shadowOf(item.getIcon()).getCreatedFromResId());
        }
    }

    @Test
    public void shareSendsLinkAndSelectedTextIsCopiedOrShared() throws Exception {
        AppDriver.prepare();
        Activity detail = read();
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        // The share menu starts a chooser whose inner intent carries the article link as
        // EXTRA_TEXT.
        assertEquals(LINK, shared());

        WebView web = detail.findViewById(R.id.webView);
        // Starting a floating action mode on the WebView exposes the screen's own selection menu,
        // whose first item is 复制.
        ActionMode mode = web.startActionMode(null, ActionMode.TYPE_FLOATING);
        assertEquals("复制", mode.getMenu().getItem(0).getTitle());
        // Item id 0 is triggered; the screen then evaluates a script that passes the selected text
        // to callback along with the action name.
        mode.getMenu().performIdentifierAction(0, 0);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("callback(\"复制\",txt)"));
        Object page = shadowOf(web).getJavascriptInterface("JSInterface");
        // Since no script runs here, the test calls JSInterface.callback itself by reflection;
        // setAccessible permits the call even if the interface class is not public.
        Method callback = page.getClass().getMethod("callback", String.class, String.class);
        callback.setAccessible(true);
        callback.invoke(page, "复制", "选中文字");
        // Pending main-thread work runs before the clipboard and toast are checked.
        AppDriver.idle();
        assertEquals("选中文字", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("✓ 复制成功", ShadowToast.getTextOfLatestToast());
        // The 分享 action sends the selected text through a chooser instead of copying it.
        callback.invoke(page, "分享", "选中文字");
        AppDriver.idle();
        assertEquals("选中文字", shared());
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // started screen. The result reads "action data".
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    private String shared() {
        // Also consumes the next started intent; it must be a chooser, and the shared text is read
        // from the wrapped intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void settingsKeepColourAndSwitchesAndBrightnessNeedsPermission() throws Exception {
        AppDriver.prepare();
        Activity detail = read();
        shadowOf(detail).clickMenuItem(R.id.menu_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third colour swatch is stored as read colour 2 (counted from 0), the top layout
        // takes color read3, and the dialog closes.
        dialog.findViewById(R.id.id_color3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, DataUtil.getReadColor(app));
        assertEquals(app.getResources().getColor(R.color.read3), ((ColorDrawable) detail.findViewById(R.id.id_main_top_layout).getBackground()).getColor());

        shadowOf(detail).clickMenuItem(R.id.menu_more);
        dialog = ShadowDialog.getLatestDialog();
        // One tap on each switch turns both auto settings off, so both start on.
        dialog.findViewById(R.id.id_finish_layout).performClick();
        dialog.findViewById(R.id.id_progress_layout).performClick();
        assertFalse(DataUtil.getAutoReadFinish(app) || DataUtil.getAutoReadProgress(app));
        SeekBar light = dialog.findViewById(R.id.seekbar_light);
        // While writing settings is allowed, the bar's progress is written straight to
        // SCREEN_BRIGHTNESS (100 gives 100).
        light.setProgress(100);
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // Denying the WRITE_SETTINGS app op makes the next change show a toast and open the
        // manage-write-settings screen for this package instead.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        light.setProgress(50);
        assertEquals("! 请先打开权限!", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS + " package:" + app.getPackageName(), started());
    }

    @Test
    public void scrollingStoresProgressAndReadItemLeavesNewsList() throws Exception {
        AppDriver.prepare();
        // A second article whose different query makes it a separate key, with short content.
        String shortLink = LINK + "?2";
        store(LINK, "<p>长文</p>", "t1", "");
        store(shortLink, "<p>短文</p>", "t1", "");
        RecyclerView list = newsList();
        android.widget.TextView title = list.getRootView().findViewById(R.id.id_title);
        Activity detail = open(list, LINK, false);
        // While the first article is open, the title still counts both rows as unread.
        assertEquals("资讯（未读2）", title.getText().toString());
        finish(detail, true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_seekbar_layout).getVisibility());
        NestedScrollView scroll = detail.findViewById(R.id.nestedscrollview);
        // Scrolling to 1000 of a 5000 px page gives a progress above 0 and below 98, not finished,
        // and stores 1000 as the scroll place.
        scroll.scrollTo(0, 1000);
        RssItemBean bean = RssItemBeanSqlUtil.getInstance().searchByID(LINK);
        assertTrue(bean.getReadProgress() > 0 && bean.getReadProgress() < 98 && !bean.getIsFinish());
        assertEquals(1000, bean.getScrollY());
        // Scrolling beyond the end clamps at the bottom: progress becomes 100, the row is marked
        // finished, and it leaves the news list, so the count drops from 2 to 1.
        scroll.scrollTo(0, 10000);
        bean = RssItemBeanSqlUtil.getInstance().searchByID(LINK);
        assertTrue(bean.getReadProgress() == 100 && bean.getIsFinish());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("资讯（未读1）", title.getText().toString());

        detail = open(list, shortLink, false);
        // A short page needs no scrolling; it is marked finished as soon as it loads, and the list
        // empties.
        finish(detail, false);
        assertEquals(View.GONE, detail.findViewById(R.id.id_seekbar_layout).getVisibility());
        assertTrue(RssItemBeanSqlUtil.getInstance().searchByID(shortLink).getIsFinish());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void originalPageShowsTitleAndAddressAndKeepsWebLinksInside() throws Exception {
        AppDriver.prepare();
        // The 原文 menu item requests the original-page screen, which AppDriver.startNext then
        // builds.
        shadowOf(read()).clickMenuItem(R.id.menu_detail);
        Activity original = AppDriver.startNext();
        assertTrue(AppDriver.texts(original.getWindow().getDecorView()).contains("原文阅读"));
        WebView web = original.findViewById(R.id.webView);
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // http and https links stay inside: the client returns true and loads the address in the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://h.test/2.html"));
        assertEquals("https://h.test/2.html", shadowOf(web).getLastLoadedUrl());
        // Any other scheme, such as tel:, is handed off as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_VIEW + " tel:10086", started());
    }
}
