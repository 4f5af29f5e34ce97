/*
 * Tests the news tab of MainActivity, with sources and items written straight to the database and
 * network content served by a MockWebServer. The server's dispatcher answers each path from
 * mBodies, or with 404. source() registers a source whose URL points at the server, item() stores
 * items whose times count back from NOW in hours, and fetch() runs RssRobot.resloveRSSType and
 * keeps the parsed list in mGot under the source id. setUp marks the run as not first, so only the
 * test's own sources appear.
 */
package com.zenmeza.ranking;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.XyRss.RssRobot;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Activity.SortRssListActivity;
import com.zenmeza.ranking.Bean.FinishReadBean;
import com.zenmeza.ranking.Bean.FreshRssBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Fragment.MyNewsFragment;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.TimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.zenmeza.ranking.AppDriver.await;
import static com.zenmeza.ranking.AppDriver.idle;
import static com.zenmeza.ranking.AppDriver.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news tab; feeds and sites are served locally. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Taken once, so item times and the expected relative labels such as "1 hour ago" agree.
     */
    private static final long NOW = System.currentTimeMillis();
    /**
     * An RSS pubDate with a +0800 offset; the feed test checks the time parsed from it.
     */
    private static final String DATE = "Fri, 05 Jun 2020 12:00:00 +0800";
    private final MockWebServer mServer = new MockWebServer();
    /**
     * Maps a request path to the body it is served; paths with no entry get 404.
     */
    private final Map<String, String> mBodies = new HashMap<>();
    /**
     * Parsed items for each source id, filled by fetch() callbacks that the tests wait on.
     */
    private final Map<String, List<RssItemBean>> mGot = new HashMap<>();
    private MyNewsFragment mNews;

    @Before
    public void setUp() throws Exception {
        AppDriver.prepare();
        AppDriver.settle();
        // Not a first run, so MainActivity does not seed its default sources.
        DataUtil.setFisrtData(RuntimeEnvironment.getApplication(), false);
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String body = mBodies.get(r.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        mServer.start();
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    private RssTypeBean source(String id, String type, int sort, boolean sub) {
        // The source's feed URL is a server path named after its id; only xy_toutiao also gets the
        // same URL in a second field.
        String url = mServer.url("/" + id).toString();
        RssTypeBean b = new RssTypeBean(null, id, type, id, url, "", "", "F", id.equals("xy_toutiao") ? url : "", sort, sub);
        RssTypeBeanSqlUtil.getInstance().add(b);
        return b;
    }

    private static void item(String rssID, int n, boolean finish, String img, String content) {
        // The link is "L" + rssID + n and the title "T" + n; the time is n hours before NOW, so n
        // = 1 shows as one hour ago and n = -1 is newer than any other.
        items().add(new RssItemBean(null, "L" + rssID + n, "T" + n, "A", null, null, content, img, NOW - n * 3600000L, rssID, null, finish, false, 0, 0));
    }

    private static String rss(String n, String extra, String date) {
        return "<item><title>T" + n + "</title><link>L" + n + "</link>" + extra + "<pubDate>" + date + "</pubDate></item>";
    }

    private static String feed(String items) {
        return "<rss version=\"2.0\"><channel><title>c</title>" + items + "</channel></rss>";
    }

    private static RssItemBeanSqlUtil items() {
        return RssItemBeanSqlUtil.getInstance();
    }

    private static void listOne(boolean one) {
        // Writes the listOne preference directly; the test that follows shows it limits an empty
        // list's first fetch to its own source.
        RuntimeEnvironment.getApplication().getSharedPreferences(DataUtil.SP_NAME, 0).edit().putBoolean("listOne", one).commit();
    }

    private RecyclerView openNews() {
        // Builds MainActivity, idles so the news fragment is attached, keeps it in mNews and
        // returns its list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        mNews = (MyNewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        return mNews.getView().findViewById(R.id.recycler_view);
    }

    /** Tab titles, then the title with the unread count. */
    private String tabs() {
        TabLayout t = mNews.getView().findViewById(R.id.tab_layout);
        String tabs = "";
        for (int i = 0; i < t.getTabCount(); i++) {
            tabs += t.getTabAt(i).getText() + " ";
        }
        // The first text in the fragment's view is the title with the unread count.
        return tabs + texts(mNews.getView()).get(0);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Scrolls to the last loaded row and runs the looper for three seconds so load-more adds
        // the next page.
        rv.smoothScrollToPosition(count(rv) - 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private void fetch(RssTypeBean b) {
        // The ok flag is ignored; a failed fetch still stores its list, which the bad-XML case
        // expects to be empty.
        RssRobot.resloveRSSType(b, (ok, list) -> mGot.put(b.getRssID(), list));
    }

    @Test
    public void newsTabShowsSearchAndSubscribedSourcesAndRebuilds() throws Exception {
        source("a", "x", 1, true);
        source("b", "x", 0, true);
        source("c", "x", 2, false);
        item("a", 1, false, null, null);
        item("b", 2, false, null, null);
        item("b", 3, true, null, null);
        openNews();
        // Tabs follow sort, so b (sort 0) comes before a (sort 1), and c is unsubscribed and left
        // out; unread 2 counts a1 and b2 but not the finished b3.
        assertEquals("搜索 b a 资讯（未读2）", tabs());

        mNews.getView().findViewById(R.id.id_sort).performClick();
        SwipeMenuRecyclerView rows = AppDriver.startNext().findViewById(R.id.recyclerView);
        // The sort screen lists b, a, c by sort, so row 2 is c; tapping it subscribes c, which
        // adds its tab.
        rows.getChildAt(2).performClick();
        idle();
        assertEquals("搜索 b a c 资讯（未读2）", tabs());
        ((SortRssListActivity.AutoAdapter) rows.getOriginAdapter()).sortData(0, 1);
        // sortData(0, 1) swaps the first two rows, so a now comes before b.
        idle();
        assertEquals("搜索 a b c 资讯（未读2）", tabs());
        View main = mNews.getActivity().getWindow().getDecorView();
        // Switching to the settings tab and back keeps the news tab's pages as they were.
        main.findViewById(R.id.id_menu_setting).performClick();
        idle();
        main.findViewById(R.id.id_menu_search).performClick();
        idle();
        assertEquals("搜索 a b c 资讯（未读2）", tabs());
    }

    @Test
    public void listShowsUnreadRowsNewestFirstAndReloads() throws Exception {
        source("xy_cctv", "x", 0, true);
        // Item 2 carries its image only inside content, item 1 only in its image field, item 3 has
        // none, item 0 is finished and the last item belongs to another source.
        item("xy_cctv", 2, false, null, "<img src='" + mServer.url("/c.png") + "'>");
        item("xy_cctv", 1, false, "" + mServer.url("/i.png"), null);
        item("xy_cctv", 3, false, null, null);
        item("xy_cctv", 0, true, null, null);
        item("other", 0, false, null, null);
        RecyclerView rv = openNews();
        // Three rows: unfinished cctv items 1, 2 and 3; the finished item and the other source's
        // item are left out.
        assertEquals(3, count(rv));
        // The first row reads title, source name, relative time and full time, and the next row
        // begins with T2, since item 1 is newer than item 2.
        assertEquals(asList("T1", "央视新闻", "1小时前", TimeUtils.getCurrentTimeByDate(new Date(NOW - 3600000L)), "T2"),
                texts(rv).subList(0, 5));
        String paths = "";
        // Gathers request paths until both images have been asked for, or until no request comes
        // within five seconds.
        for (RecordedRequest r; !(paths.contains("/i.png") && paths.contains("/c.png")) && (r = mServer.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            paths += r.getPath();
        }
        assertTrue(paths, paths.contains("/i.png") && paths.contains("/c.png"));

        item("xy_cctv", -1, false, null, null);
        // The new item is an hour ahead of NOW, so after FreshRssBean reloads the list it is the
        // top row.
        EventBus.getDefault().post(new FreshRssBean(true));
        idle();
        assertEquals("T-1", texts(rv).get(0));
    }

    @Test
    public void emptyListFetchesAtOncePullFetchesAllStoringLinksOnce() throws Exception {
        mBodies.put("/a", feed(rss("1", "", DATE) + rss("2", "", DATE)));
        mBodies.put("/b", feed(rss("3", "", DATE) + rss("4", "", DATE)));
        source("a", "rss_normal", 0, true);
        source("m", "rss_normal", 1, true); // answers 404
        source("b", "rss_normal", 2, true);
        listOne(true);
        RecyclerView rv = openNews();
        // Opening with an empty list fetches at once and shows a's two items.
        assertTrue(await(() -> count(rv) == 2, 3000));

        listOne(false);
        // Source a now also serves item 0, next to items 1 and 2 that are already stored.
        mBodies.put("/a", feed(rss("0", "", DATE) + rss("1", "", DATE) + rss("2", "", DATE)));
        // what a released pull calls (the spinner's animation does not run here), twice: the
        // second pull comes while the first still fetches, and each goes through every source
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
        assertTrue(await(() -> count(rv) == 3, 12000));
        // Seven requests: one from the first fetch, which with listOne on asks only a, plus two
        // pulls times three sources.
        assertTrue(await(() -> mServer.getRequestCount() == 7, 12000));
        AppDriver.settle();
        // Five unfinished items: a's 0, 1 and 2 and b's 3 and 4, each link stored once even though
        // it was fetched twice; the 404 source adds none.
        assertEquals(5, items().searchAllUnFinish().size());
        // After settling, no late fetch adds requests.
        assertEquals(7, mServer.getRequestCount());
    }

    @Test
    public void sourcePagedOutAndBackListsAgainAndHearsNoEventsMeanwhile() throws Exception {
        source("a", "x", 0, true);
        source("b", "x", 1, true);
        source("c", "x", 2, true);
        item("a", 1, false, null, null);
        item("a", 2, false, null, null);
        openNews();
        ViewPager pager = mNews.getView().findViewById(R.id.id_viewpager);
        // Page 0 is the search page, so page 1 is source a.
        Fragment a = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        pager.setCurrentItem(1, false);
        idle();
        // Going two pages away takes a's page down, and while it is down it must stop listening on
        // EventBus.
        pager.setCurrentItem(3, false);
        idle();
        assertFalse(EventBus.getDefault().isRegistered(a));
        pager.setCurrentItem(1, false);
        idle();
        // Coming back lists a's two unfinished items again.
        assertEquals(2, count(a.getView().findViewById(R.id.recycler_view)));
    }

    @Test
    public void recreatedMainShowsTheNewsTabFromEitherTab() throws Exception {
        source("a", "x", 0, true);
        item("a", 1, false, null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is recreated once while each bottom tab is selected, and each time it
        // comes back showing the news tab with a's single unread item.
        for (int tab : new int[]{R.id.id_menu_search, R.id.id_menu_setting}) {
            main.get().findViewById(tab).performClick();
            idle();
            main.recreate();
            idle();
            mNews = (MyNewsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
            assertEquals("搜索 a 资讯（未读1）", tabs());
        }
    }

    @Test
    public void paging25ItemsShows10Then20Then25() throws Exception {
        source("p", "x", 0, true);
        for (int i = 0; i < 25; i++) {
            item("p", i, false, null, null);
        }
        RecyclerView rv = openNews();
        // 25 unread items show in pages of 10: 10, then 20, then all 25.
        assertEquals(10, count(rv));
        scrollToEnd(rv);
        assertEquals(20, count(rv));
        scrollToEnd(rv);
        assertEquals(25, count(rv));
    }

    @Test
    public void rssFeedBecomesItemsEvenWithABadDateAndBadXmlToasts() throws Exception {
        // Item 1 has a description, item 2 has encoded content and a date that cannot be parsed,
        // and item 3 gives the same instant as DATE but in GMT (04:00 GMT is 12:00 at +0800).
        mBodies.put("/n", feed(rss("1", "<description>D1</description>", DATE) + rss("2", "<content:encoded><![CDATA[<p>C2</p>]]></content:encoded>", "someday")
                + rss("3", "", "Fri, 05 Jun 2020 04:00:00 GMT")));
        // The channel tag is never closed, so parsing fails, a toast is shown and an empty list is
        // returned.
        mBodies.put("/bad", "<rss><channel></rss>");
        fetch(source("n", "rss_normal", 0, false));
        assertTrue(await(() -> mGot.containsKey("n"), 3000));
        List<String> got = new ArrayList<>();
        for (RssItemBean b : mGot.get("n")) {
            got.add(b.getTitle() + " " + b.getLink() + " " + b.getDescription() + " " + b.getContent() + " " + b.getRssID() + " " + b.getNowTime());
        }
        // The date that cannot be parsed becomes time 0, while items 1 and 3 get the same
        // millisecond value.
        assertEquals(asList("T1 L1 D1 null n 1591329600000", "T2 L2 null <p>C2</p> n 0", "T3 L3 null null n 1591329600000"), got);

        fetch(source("bad", "rss_normal", 0, false));
        assertTrue(await(() -> "✗ 数据解析失败！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(mGot.get("bad").isEmpty());
    }

    @Test
    public void eachSiteParserMakesItemsWithoutDuplicates() throws Exception {
        // t is the expected time in millis; s is the same time in seconds, d is the date as a
        // quoted string, and a holds the shared source and title fields.
        long t = TimeUtils.stringToDate("2020-06-05 12:00:00").getTime();
        String s = "" + t / 1000, d = "'2020-06-05 12:00:00'", a = "'source':'A','title':'T#',";
        // Each case is a source id, a page template with slots @1 and @2, an item template whose
        // number is #, and the expected link, image and author. Every page holds item 1 twice and
        // item 2 once, so each parser must drop the duplicate; the extra entry with showtype zt
        // must be skipped as well.
        String[][] cases = {
                {"xt_36r", "<script>window.initialState={'navigator':{},'hotListData':{'topList':[@1],'collectList':[@1],'hotList':[@2]}}</script>",
                        "{'itemId':#,'authorName':'A','widgetTitle':'T#','publishTime':" + t + ",'widgetImage':'//i'}", "https://36kr.com/p/1 //i A"},
                {"xy_toutiao", "{'data':[@1,@1,@2]}", "{'item_id':'#'," + a + "'behot_time':" + s + ",'image_url':'//i'}", "https://www.toutiao.com/a1 http://i A"},
                {"xy_tenxun", "{'data':[@1,{'app_id':'9','showtype':'zt'},@1,@2]}",
                        "{'app_id':'#','showtype':'n'," + a + "'update_time':" + d + ",'bimg':'//i'}", "https://new.qq.com/rain/a/1 //i A"},
                {"xy_cctv", "news({'data':{'list':[@1,@1,@2]}})", "{'url':'u#','keywords':'A','title':'T#','focus_date':" + d + ",'image':'//i'}", "u1 //i A"},
                {"xy_wangyi", "artiList({'BBM54PGAwangning':[@1,@1,@2]})", "{'url':'u#'," + a + "'ptime':" + d + ",'imgsrc':'//i'}", "u1 //i A"},
                {"xy_fenghuang", "var allData = {'channel':[],'newsstream':[@1,@1,@2]};",
                        "{'url':'u#'," + a + "'newsTime':" + d + ",'thumbnails':{'image':[{'url':'//i'}]}}", "u1 //i A"},
                {"normal_cyb", "<div class='m-article-list m-def-main-left-wrap'>@1@1@2</div>",
                        "<div class='article-item clearfix'><a class='pic-a' href='//h/#' title='T#'><img src='//i'></a><i class='time' data-time='" + s + "'></i></div>", "https://h/1 https://i 创业邦"},
                {"xt_jiqi", "<div class='u-block__body home__newest'>@1@1@2</div>",
                        "<div class='article-item__container'><a class='js-open-modal' href='/#'></a><img class='u-image-center' src='//i' alt='T#'>"
                                + "<i class='article-item__name' alt='A'></i><time class='js-time-ago' datetime='2020-06-05T12:00:00+0800'></time></div>", "https://www.jiqizhixin.com/1 //i A"}};
        for (String[] c : cases) {
            // # becomes 1 or 2 in each copy of the item, then single quotes become double quotes
            // to make valid JSON and HTML.
            mBodies.put("/" + c[0], c[1].replace("@1", c[2].replace("#", "1")).replace("@2", c[2].replace("#", "2")).replace('\'', '"'));
            fetch(source(c[0], "rss_xy", 0, false));
        }
        assertTrue(mGot.keySet().toString(), await(() -> mGot.size() == cases.length, 5000));
        for (String[] c : cases) {
            List<RssItemBean> got = mGot.get(c[0]);
            RssItemBean b = got.get(0);
            // The source id is the failure message. The expected line is link, image, author, T1,
            // time t, filter detail F, source id, and a count of 2 after duplicates are removed.
            assertEquals(c[0], c[3] + " T1 " + t + " F " + c[0] + " 2",
                    b.getLink() + " " + b.getImgUrl() + " " + b.getAuthor() + " " + b.getTitle() + " " + b.getNowTime() + " " + b.getFilterDetail()
                    + " " + b.getRssID() + " " + got.size());
        }
    }

    @Test
    public void deleteButtonAndFinishReadBeanDropRowAndPostCount() throws Exception {
        source("m", "x", 0, true);
        for (int i = 1; i <= 20; i++) {
            item("m", i, false, null, null);
        }
        RecyclerView rv = openNews();
        // Deleting the top row marks Lm1 finished, drops it from the list and lowers the unread
        // count to 19.
        rv.getChildAt(0).findViewById(R.id.id_del).performClick();
        idle();
        assertTrue(items().searchByID("Lm1").getIsFinish());
        assertEquals("T2", texts(rv).get(0));
        assertEquals("搜索 m 资讯（未读19）", tabs());

        RssItemBean read = items().searchByID("Lm2");
        read.setIsFinish(true);
        items().update(read);
        // Lm2 is marked finished in the database first; the event then only removes the row and
        // refreshes the count.
        EventBus.getDefault().post(new FinishReadBean("Lm2"));
        idle();
        // The first page held 10 rows; two removed leaves 8, and scrolling then loads all 18
        // unread items.
        assertEquals(8, count(rv));
        assertEquals("T3", texts(rv).get(0));
        assertEquals("搜索 m 资讯（未读18）", tabs());
        scrollToEnd(rv);
        assertEquals(18, count(rv));
    }
}
