/*
 * Each test opens one list screen by tapping a button on the news tab of a MainActivity. open()
 * prepares the app and waits for seeding only on its first call in a test, then keeps the news
 * fragment's view in mNews for later taps. Favourite and history items go straight into the
 * database through addItems before the screen opens. The tall screen qualifier lets the lists lay
 * out every loaded row, so child counts match the rows the adapter holds.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.XyRss.RssData;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subscriptions, favourites and read history screens, opened from the news tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ListsTest {
    /**
     * The number of source types; first-run seeding stores one source per type.
     */
    private static final int N = RssData.XyType.values().length;
    /**
     * JUnit builds a new instance for each test, so this is null at the start of every test and
     * open() sets it up once.
     */
    private View mNews;

    /** Starts the main screen, waits for its first-run seeding of the sources, then taps id on the news tab. */
    private Activity open(int id) throws Exception {
        if (mNews == null) {
            AppDriver.prepare();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppDriver.await(() -> RssTypeBeanSqlUtil.getInstance().searchAll().size() == N, 10000));
            mNews = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        }
        // Lets pending main-thread work finish before the tap, so the new screen sees current
        // data.
        AppDriver.idle();
        mNews.findViewById(id).performClick();
        return AppDriver.startNext();
    }

    /** Stores n items titled "Title i" (higher i is newer); all but "Title 0" are finished (read). */
    private static void addItems(int n, boolean fav) {
        for (int i = 0; i < n; i++) {
            // Links differ by the fav flag and the index, so a favourite batch and a plain batch
            // never share a link; the time 1000 + i makes a higher i newer.
            RssItemBeanSqlUtil.getInstance().add(new RssItemBean(null, "http://127.0.0.1:9/" + fav + i, "Title " + i, "", "", "d", "", "",
                    1000L + i, "normal_sspai", "", i > 0, fav, 0, 0));
        }
    }

    private static CharSequence text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText();
    }

    private static String name(RecyclerView list, int row) {
        return text(list, row, R.id.id_name).toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls far past the end, then runs the main looper for five seconds so that the smooth
        // scroll and the load-more paging it triggers can finish.
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.id_search_edit)).setText(text);
        AppDriver.idle();
    }

    private static View menu(Activity activity, int child) {
        // Picks a child of the title bar by position; the tests use child 2, which opens the
        // clear-history dialog.
        return ((ViewGroup) activity.findViewById(R.id.id_lmiot_title_bar)).getChildAt(child);
    }

    @Test
    public void subscriptionsShowEverySourceToggleOnTapAndClose() throws Exception {
        Activity sort = open(R.id.id_sort);
        RecyclerView list = sort.findViewById(R.id.recyclerView);
        assertEquals(N, list.getChildCount());
        for (int i = 0; i < N; i++) {
            RssData.XyType type = RssData.XyType.values()[i];
            View row = list.getChildAt(i);
            assertEquals(type.getRssName(), name(list, i));
            // A subscribed row shows the checked mark at full alpha; an unsubscribed row shows the
            // unchecked mark at alpha 0.3.
            assertEquals(type.isNormalData(), row.findViewById(R.id.checked).getVisibility() == View.VISIBLE);
            assertEquals(type.isNormalData(), row.findViewById(R.id.unchecked).getVisibility() == View.GONE);
            assertEquals(type.isNormalData() ? 1f : 0.3f, row.getAlpha(), 0.001);
        }
        // A type that starts unsubscribed; tapping its row subscribes it.
        int unsubscribed = RssData.XyType.XY_wangyi.ordinal();
        list.getChildAt(unsubscribed).performClick();
        AppDriver.idle();
        assertTrue(RssTypeBeanSqlUtil.getInstance().searchAll().get(unsubscribed).getHasSub());
        assertEquals(1f, list.getChildAt(unsubscribed).getAlpha(), 0.001);
        // FreshNewBean rebuilt the news tab's pages: the search page and one per subscribed source.
        int subscribed = RssTypeBeanSqlUtil.getInstance().searchAllSub().size();
        assertEquals(1 + subscribed, ((TabLayout) mNews.findViewById(R.id.tab_layout)).getTabCount());
        // Row 0 starts subscribed, so tapping it drops the subscribed count by one and dims the
        // row.
        list.getChildAt(0).performClick();
        AppDriver.idle();
        assertEquals(subscribed - 1, RssTypeBeanSqlUtil.getInstance().searchAllSub().size());
        assertEquals(0.3f, list.getChildAt(0).getAlpha(), 0.001);

        ((ViewGroup) sort.findViewById(R.id.id_yideng168_title_bar)).getChildAt(0).performClick();
        // The title bar's first child closes the screen.
        assertTrue(sort.isFinishing());
    }

    @Test
    public void dragFromZeroPastOneToTwoStoresSortsInTheNewOrder() throws Exception {
        Activity sort = open(R.id.id_sort);
        SwipeMenuRecyclerView list = sort.findViewById(R.id.recyclerView);
        // After the drag, positions 0 and 1 hold the old rows 1 and 2, position 2 holds the old
        // row 0, and the rest stay put; for example i = 0 expects values()[1]. Sorts are
        // renumbered 0..N-1.
        AppDriver.moveRow(list, 0, 2);
        AppDriver.idle();
        List<RssTypeBean> stored = RssTypeBeanSqlUtil.getInstance().searchAll();
        for (int i = 0; i < N; i++) {
            assertEquals(i, stored.get(i).getSort());
            assertEquals(RssData.XyType.values()[i < 2 ? i + 1 : i == 2 ? 0 : i].getRssName(), stored.get(i).getRssName());
            assertEquals(stored.get(i).getRssName(), name(list, i));
        }
    }

    @Test
    public void favouritesShowEmptyThenPageSearchMarkAndClear() throws Exception {
        // With no favourites stored, the empty view is shown.
        assertEquals(View.VISIBLE, open(R.id.id_fav).findViewById(R.id.id_empty).getVisibility());
        addItems(25, true);
        addItems(3, false);
        Activity fav = open(R.id.id_fav);
        assertEquals(View.GONE, fav.findViewById(R.id.id_empty).getVisibility());
        RecyclerView list = fav.findViewById(R.id.recycler_view);
        // The first page holds 10 rows, newest first, so the top row is "Title 24" out of 25
        // favourites; the 3 plain items are left out.
        assertEquals(10, list.getChildCount());
        assertEquals("Title 24", text(list, 0, R.id.id_title).toString());
        // Each scroll loads 10 more until all 25 are in; the third scroll finds nothing left and
        // the count stays at 25.
        for (int count : new int[]{20, 25, 25}) {
            scrollToEnd(list);
            assertEquals(count, list.getAdapter().getItemCount());
        }

        fav = open(R.id.id_fav);
        list = fav.findViewById(R.id.recycler_view);
        // "e 1" matches "Title 1" and "Title 10" to "Title 19", 11 rows, all shown at once, so
        // scrolling adds nothing.
        type(fav, "e 1");
        assertEquals(11, list.getChildCount());
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());
        Spanned title = (Spanned) text(list, 0, R.id.id_title);
        assertEquals("Title 19", title.toString());
        // The matched part of the title is coloured opaque red.
        ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("e 1", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());

        fav.findViewById(R.id.id_clear).performClick();
        AppDriver.idle();
        assertEquals("", ((TextView) fav.findViewById(R.id.id_search_edit)).getText().toString());
        assertEquals(View.GONE, fav.findViewById(R.id.id_clear).getVisibility());
        // Clearing empties the box, hides the clear button and brings all 25 favourites back to
        // the adapter.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void historyAsksBeforeClearingAndCancelKeepsIt() throws Exception {
        // 13 items: "Title 0" is unfinished and the other 12 are finished, so they make up the
        // history.
        addItems(13, false);
        Activity history = open(R.id.id_history);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(10, list.getChildCount());
        assertEquals("Title 12", text(list, 0, R.id.id_title).toString());
        type(history, "1");
        // "1" matches titles 1, 10, 11 and 12, four rows with the newest first.
        assertEquals(4, list.getChildCount());
        assertEquals("Title 12", text(list, 0, R.id.id_title).toString());
        scrollToEnd(list);
        assertEquals(4, list.getAdapter().getItemCount());

        menu(history, 2).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_cancel).performClick();
        AppDriver.idle();
        // Cancel leaves all 12 history items in place.
        assertEquals(12, RssItemBeanSqlUtil.getInstance().searchAllByRssHistory().size());
        assertEquals(4, list.getChildCount());
        menu(history, 2).performClick();
        AppDriver.idle();
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_sure);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        AppDriver.idle();
        assertEquals(0, RssItemBeanSqlUtil.getInstance().searchAllByRssHistory().size());
        // Confirming clears only the history; the one unfinished item is kept.
        assertEquals(1, RssItemBeanSqlUtil.getInstance().searchAllUnFinish().size());
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsNoRow() throws Exception {
        addItems(3, false);
        Activity history = open(R.id.id_history);
        // Every title starts with a capital "Title", so the lowercase query matches nothing:
        // matching is case-sensitive.
        type(history, "title");
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildCount());
    }
}
