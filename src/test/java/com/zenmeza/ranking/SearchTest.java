/*
 * Exercises the search page inside the main screen's news tab and the engine-sorting screen under
 * Robolectric. Each test first calls open, which stores four TargetBean engines out of sort order
 * (one hidden), starts MainActivity and keeps the SearchFragment's root view in mRoot. The helpers
 * v, row, marks, web and url all read from mRoot. Engine addresses replace %s with the URL-encoded
 * keyword, and because the shadow WebView loads nothing, tests compare the last loaded URL. row
 * forces measure and layout so list children exist before they are clicked or read.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Activity.SortTargetListActivity;
import com.zenmeza.ranking.Bean.SQL.SearchBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBean;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;
import com.zenmeza.ranking.Fragment.SearchFragment;
import com.zenmeza.ranking.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The search page (first page of the news tab) and the engines screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so tests can pause and resume MainActivity, after which the search page shows engine
     * changes made on the sort screen.
     */
    private ActivityController<MainActivity> mMain;
    /**
     * Stays null if no SearchFragment is found, and every helper then fails.
     */
    private View mRoot;

    /** Engines 甲 乙 (丙 hidden) 淘宝 stored out of order, then the app started past its first run. */
    private void open() throws Exception {
        AppDriver.prepare();
        // Marks the first run as done before MainActivity is built.
        DataUtil.setFisrtData(RuntimeEnvironment.getApplication(), false);
        // The sort values are 1, 0, 2, 3 in insertion order, so the page must order engines by
        // sort: 甲, 乙, 淘宝, with 丙 left out because its show flag is false.
        TargetBeanSqlUtil.getInstance().addList(Arrays.asList(
                new TargetBean(null, "乙", "http://127.0.0.1:9/b?q=%s", "URL_YOUDAO", 1, "", "", true),
                new TargetBean(null, "甲", "http://127.0.0.1:9/a?q=%s", "URL_BAIDU", 0, "", "", true),
                new TargetBean(null, "丙", "http://127.0.0.1:9/c?q=%s", "URL_DOUBAN", 2, "", "", false),
                new TargetBean(null, "淘宝", "https://s.taobao.com/search?q=%s", "URL_TAOBAO", 3, "", "", true)));
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the fragments attach and create their views before they are searched.
        AppDriver.idle();
        Fragment news = mMain.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        // The search fragment is found by type rather than by position.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                mRoot = f.getView();
            }
        }
    }

    private void click(View view) {
        view.performClick();
        // Runs posted work so the effects of the click are visible to the next assertion.
        AppDriver.idle();
    }

    /**
     * Generic so callers can assign the result without a cast; a wrong type fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T v(int id) {
        return mRoot.findViewById(id);
    }

    private void search(String word) {
        ((EditText) v(R.id.id_search_edit)).setText(word);
        click(v(R.id.id_bt_search));
    }

    private RecyclerView row(int id) {
        RecyclerView view = v(id);
        // Measuring with 0 (unspecified) and laying out at 2000 by 200 creates the child rows;
        // call row again after the data changes to lay out new rows.
        view.measure(0, 0);
        view.layout(0, 0, 2000, 200);
        return view;
    }

    /**
     * Returns the visibility of view id in each laid-out row, in row order.
     */
    private List<Integer> marks(RecyclerView list, int id) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(list.getChildAt(i).findViewById(id).getVisibility());
        }
        return shown;
    }

    private ShadowWebView web() {
        return shadowOf((WebView) v(R.id.webView));
    }

    private String url() {
        // Null until something has been loaded.
        return web().getLastLoadedUrl();
    }

    @Test
    public void searchLoadsTheSelectedEngineAndKeepsTheKeyword() throws Exception {
        open();
        RecyclerView engines = row(R.id.recyclerView);
        assertEquals(Arrays.asList("甲", "乙", "淘宝"), AppDriver.texts(engines));
        // The first engine is selected by default, so only its mark is visible.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), marks(engines, R.id.id_chose));

        // A blank keyword is not searched: the phone vibrates for 50 ms, nothing loads, and the
        // clear button stays gone.
        search("  ");
        assertEquals(View.GONE, v(R.id.id_clear).getVisibility());
        Vibrator vibrator = (Vibrator) mMain.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertNull(url());

        ((EditText) v(R.id.id_search_edit)).setText("猫");
        // The clear button appears as soon as the input holds text.
        assertEquals(View.VISIBLE, v(R.id.id_clear).getVisibility());
        click(v(R.id.id_bt_search));
        // %E7%8C%AB is the UTF-8 encoding of 猫, placed where %s was in 甲's address. The input is
        // then emptied and the keyword added to history.
        assertEquals("http://127.0.0.1:9/a?q=%E7%8C%AB", url());
        assertEquals("", ((EditText) v(R.id.id_search_edit)).getText().toString());
        assertEquals(Arrays.asList("猫"), AppDriver.texts(row(R.id.recyclerView_history)));
    }

    @Test
    public void engineTapSelectsAndRerunsTheKeywordTaobaoInTheAppWhenInstalled() throws Exception {
        open();
        // Tapping 淘宝 with no keyword searched yet only selects it; nothing loads.
        click(row(R.id.recyclerView).getChildAt(2));
        assertNull(url());
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), marks(row(R.id.recyclerView), R.id.id_chose));
        search("鞋");
        assertEquals("https://s.taobao.com/search?q=%E9%9E%8B", url());

        // Tapping another engine after a search reruns the last keyword (鞋) with that engine.
        click(row(R.id.recyclerView).getChildAt(1));
        assertEquals("http://127.0.0.1:9/b?q=%E9%9E%8B", url());

        // Once a package named com.taobao.taobao is installed, tapping 淘宝 starts an intent for
        // that package with q=鞋, and the WebView keeps its page.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(mMain.get().getPackageManager()).installPackage(taobao);
        click(row(R.id.recyclerView).getChildAt(2));
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.taobao.taobao", app.getPackage());
        assertEquals("鞋", app.getData().getQueryParameter("q"));
        assertEquals("http://127.0.0.1:9/b?q=%E9%9E%8B", url());
    }

    @Test
    public void historyKeepsEachKeywordOnceSearchesAgainAndDeletes() throws Exception {
        open();
        // Searching 猫 a second time stores it only once; it now follows 狗, and the database holds
        // two rows.
        search("猫");
        search("狗");
        search("猫");
        RecyclerView history = row(R.id.recyclerView_history);
        assertEquals(Arrays.asList("狗", "猫"), AppDriver.texts(history));
        assertEquals(2, SearchBeanSqlUtil.getInstance().searchAll().size());

        // Tapping a history entry searches it again with the selected engine 甲.
        click(history.getChildAt(0).findViewById(R.id.id_text));
        assertEquals("http://127.0.0.1:9/a?q=%E7%8B%97", url());

        // A long press enters delete mode: every row shows its delete mark and the delete-all
        // button appears.
        history.getChildAt(0).findViewById(R.id.id_text).performLongClick();
        AppDriver.idle();
        history = row(R.id.recyclerView_history);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), marks(history, R.id.id_del));
        assertEquals(View.VISIBLE, v(R.id.id_del_search).getVisibility());
        // Deleting the first row (狗) removes it from both the list and the database.
        click(history.getChildAt(0).findViewById(R.id.id_del));
        assertEquals(Arrays.asList("猫"), AppDriver.texts(row(R.id.recyclerView_history)));
        assertEquals("猫", SearchBeanSqlUtil.getInstance().searchAll().get(0).getSearchName());

        // Cancel leaves delete mode and hides the marks again.
        click(v(R.id.id_del_cancel));
        assertEquals(Arrays.asList(View.GONE), marks(row(R.id.recyclerView_history), R.id.id_del));
        assertEquals(View.GONE, v(R.id.id_del_cancel).getVisibility());

        // Delete-all, reached through a long press, empties the list and the database and hides
        // the button again.
        row(R.id.recyclerView_history).getChildAt(0).findViewById(R.id.id_text).performLongClick();
        click(v(R.id.id_del_search));
        assertEquals(0, row(R.id.recyclerView_history).getChildCount());
        assertEquals(0, SearchBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.GONE, v(R.id.id_del_search).getVisibility());
    }

    @Test
    public void pageToolsGoBackForwardCopyShareFullScreenAndPickFiles() throws Exception {
        open();
        search("猫");
        // Two history entries give back and forward targets: back shows p1, forward returns to p2,
        // and copy takes the current address p2.
        web().pushEntryToHistory("http://127.0.0.1:9/p1");
        web().pushEntryToHistory("http://127.0.0.1:9/p2");
        click(v(R.id.webView_back));
        assertEquals("http://127.0.0.1:9/p1", ((WebView) v(R.id.webView)).getOriginalUrl());
        click(v(R.id.webView_front));
        click(v(R.id.webView_copy));
        ClipboardManager clip = (ClipboardManager) mMain.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:9/p2", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("复制成功"));
        click(v(R.id.webView_share));
        // Share starts a chooser whose inner intent carries the current address.
        Intent share = shadowOf(mMain.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:9/p2", share.getStringExtra(Intent.EXTRA_TEXT));

        // Full screen hides the top layout, the title bar and the main screen's navigation; a
        // second tap shows them again.
        click(v(R.id.webView_full));
        assertEquals(View.GONE, v(R.id.top_layout).getVisibility());
        assertEquals(View.GONE, v(R.id.id_title_bar).getVisibility());
        assertEquals(View.GONE, mMain.get().findViewById(R.id.navigation).getVisibility());
        click(v(R.id.webView_full));
        assertEquals(View.VISIBLE, v(R.id.top_layout).getVisibility());
        assertEquals(View.VISIBLE, mMain.get().findViewById(R.id.navigation).getVisibility());

        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        File file = new File(mMain.get().getCacheDir(), "a.txt");
        assertTrue(file.createNewFile());
        // The first round returns the file with RESULT_OK and the second cancels with a null
        // intent; the page callback receives the Uri array and then null.
        for (Intent picked : Arrays.asList(new Intent().setData(Uri.fromFile(file)), null)) {
            web().getWebChromeClient().onShowFileChooser((WebView) v(R.id.webView), page, null);
            Intent chooser = shadowOf(mMain.get()).getNextStartedActivity();
            shadowOf(mMain.get()).receiveResult(chooser, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        }
        assertEquals(Uri.fromFile(file), answers.get(0)[0]);
        assertNull(answers.get(1));
    }

    @Test
    public void enginesScreenHidesShowsAndSortsAndASelectionPastTheEndGoesToTheFirst() throws Exception {
        open();
        // Selects 淘宝 (third row) before it is hidden, so the fallback to the first engine can be
        // checked later.
        click(row(R.id.recyclerView).getChildAt(2));
        click(v(R.id.id_app_manager));
        Activity sort = AppDriver.startNext();
        assertTrue(sort instanceof SortTargetListActivity);
        RecyclerView list = sort.findViewById(R.id.recyclerView);
        // The sort screen lists all four engines, hidden ones included, in sort order 甲, 乙, 丙, 淘宝.
        assertEquals(4, list.getChildCount());
        // Each tap flips one engine's show flag: 乙 is hidden, 丙 shown, 淘宝 hidden.
        click(list.getChildAt(1));
        click(list.getChildAt(2));
        click(list.getChildAt(3));

        // long press on 甲, then drag it down below 乙
        View first = list.getChildAt(0);
        // The drag starts at the centre of 甲's row.
        int x = first.getWidth() / 2, y = first.getTop() + first.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for 1000 ms of looper time turns it into a long press that starts the
        // drag.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Sixteen moves of one eighth of a row each carry the finger two rows down, gradually
        // enough for each step to be tracked.
        for (int step = 1; step <= 16; step++) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 8, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
        AppDriver.idle();

        List<String> stored = new ArrayList<>();
        for (TargetBean bean : TargetBeanSqlUtil.getInstance().searchAll()) {
            stored.add(bean.getSort() + bean.getTargetName() + bean.getIsShow());
        }
        // Each entry joins sort, name and show flag: 甲 now sits below 乙, and the taps' show flags
        // were stored.
        assertEquals(Arrays.asList("0乙false", "1甲true", "2丙true", "3淘宝false"), stored);
        // a fast drag reports a move past the next row: 乙 goes from 0 to 2
        AppDriver.moveRow((SwipeMenuRecyclerView) list, 0, 2);
        stored.clear();
        for (TargetBean bean : TargetBeanSqlUtil.getInstance().searchAll()) {
            stored.add(bean.getSort() + bean.getTargetName());
        }
        // Moving row 0 to 2 shifts the rows in between up by one and rewrites sorts 0 to 3 in the
        // new order.
        assertEquals(Arrays.asList("0甲", "1丙", "2乙", "3淘宝"), stored);

        sort.finish();
        // After resuming, the page shows only visible engines 甲 and 丙. The earlier selection at
        // index 2 is now past the end of that two-row list, so the first engine is selected and
        // used.
        mMain.pause().resume();
        AppDriver.idle();
        RecyclerView engines = row(R.id.recyclerView);
        assertEquals(Arrays.asList("甲", "丙"), AppDriver.texts(engines));
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), marks(engines, R.id.id_chose));
        search("猫");
        assertEquals("http://127.0.0.1:9/a?q=%E7%8C%AB", url());
    }

    @Test
    public void withEveryEngineHiddenSearchAndHistoryTapsLoadNothing() throws Exception {
        open();
        search("猫");
        click(v(R.id.id_app_manager));
        RecyclerView list = AppDriver.startNext().findViewById(R.id.recyclerView);
        // Hides 甲, 乙 and 淘宝, while 丙 is still hidden, so no engine is shown.
        for (int i : new int[]{0, 1, 3}) {
            click(list.getChildAt(i));
        }
        mMain.pause().resume();
        AppDriver.idle();
        assertEquals(0, row(R.id.recyclerView).getChildCount());
        // With no engine, neither a new search nor a history tap loads anything: the address stays
        // from the earlier 猫 search and 狗 is not added to history.
        search("狗");
        click(row(R.id.recyclerView_history).getChildAt(0).findViewById(R.id.id_text));
        assertEquals("http://127.0.0.1:9/a?q=%E7%8C%AB", url());
        assertEquals(1, SearchBeanSqlUtil.getInstance().searchAll().size());
    }
}
