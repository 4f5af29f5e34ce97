/*
 * Robolectric tests that drive the app's launch path: the splash screen, the first-run guide, the
 * ad splash screens that take turns, and the main screen. They also cover the first-run seeding of
 * the database, the restore of local backups on a new version, and device registration against a
 * local MockWebServer. Each test starts with AppDriver.prepare(). AppDriver.startNext() then
 * stands for the activity the last one opened. Preferences written through DataUtil carry state
 * from one launch to the next within a test. The static DataUtil.isGDT flag is cleared after every
 * test so that GDT mode does not leak into the next one.
 */
package com.zenmeza.ranking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.XyRss.RssData;
import com.zenmeza.ranking.AD.GDT.GdtSplashActivity01;
import com.zenmeza.ranking.AD.SplashActivity;
import com.zenmeza.ranking.AD.TouTiao.TouTiaoSplashActivity;
import com.zenmeza.ranking.Activity.FirstGuideActivity;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.SubTypeBean;
import com.zenmeza.ranking.Bean.SQL.SubTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBean;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.FileUtils;
import com.zenmeza.ranking.Util.PhoneUtil;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    /**
     * The Robolectric application, passed to the DataUtil and FloatUtil preference reads and
     * writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // isGDT is static and outlives the test instance, so it must go back to false or later
        // launches would take the GDT path.
        DataUtil.isGDT = false;
    }

    /**
     * Sends a whole back press, key down then key up, through the activity's normal key dispatch,
     * as a hardware key would.
     */
    private void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstLaunchShowsGuideAndLaterLaunchesSkipIt() throws Exception {
        AppDriver.prepare();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = AppDriver.startNext();
        // The guide has not been marked as shown, so the first launch opens FirstGuideActivity,
        // whose indicator labels its three pages 1, 2 and 3.
        assertTrue(guide instanceof FirstGuideActivity);
        assertEquals(Arrays.asList("1", "2", "3"), AppDriver.texts(guide.findViewById(R.id.indicator)));

        // The first back press only shows the press-again toast and does not finish.
        back(guide);
        assertEquals("! 再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        Thread.sleep(2100); // exit() reads the real clock, which Robolectric does not advance
        // After the two-second wait, this press counts as a new first press, so the guide still
        // stays open.
        back(guide);
        assertFalse(guide.isFinishing());
        // This press lands inside the window opened by the previous one, so the guide finishes.
        back(guide);
        assertTrue(guide.isFinishing());

        // The guide flag is still unset, so the guide opens again; the start button is tapped on
        // its last page, index 2.
        Robolectric.buildActivity(SplashActivity.class).setup();
        guide = AppDriver.startNext();
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        pager.setCurrentItem(2);
        AppDriver.idle();
        guide.findViewById(R.id.id_start).performClick();
        // Tapping start stores the guide as shown and starts the splash again, which now goes on
        // to the TouTiao ad splash.
        assertTrue(DataUtil.getHasShowGuide(app));
        assertTrue(AppDriver.startNext() instanceof SplashActivity);
        assertTrue(AppDriver.startNext() instanceof TouTiaoSplashActivity);
    }

    @Test
    public void adProvidersAlternateOverTwoLaunchesAndEachGoesOnToMain() throws Exception {
        AppDriver.prepare();
        DataUtil.setHasShowGuide(app, true);
        // Two launches in a row: the first shows the TouTiao splash and the second the GDT one,
        // and each then opens MainActivity.
        for (Class<?> ad : Arrays.asList(TouTiaoSplashActivity.class, GdtSplashActivity01.class)) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(ad, AppDriver.startNext().getClass());
            assertTrue(AppDriver.startNext() instanceof MainActivity);
        }
        assertTrue(DataUtil.getTT(app));
    }

    @Test
    public void deniedPermissionsGoOnToMainWithNoAdAndGdtModeAsksNothing() throws Exception {
        AppDriver.prepare();
        DataUtil.setHasShowGuide(app, true);
        // Each permission the splash path asks for is denied, so the grant dialog can only answer
        // with refusals.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity acp = AppDriver.startNext();
        String[] asked = shadowOf(acp).getLastRequestedPermission().requestedPermissions;
        // All three denied permissions are requested together in one request.
        assertEquals(3, asked.length);
        // -1 is PackageManager.PERMISSION_DENIED for all three; the result finishes the asking
        // screen and goes straight to MainActivity with no ad.
        acp.onRequestPermissionsResult(shadowOf(acp).getLastRequestedPermission().requestCode, asked, new int[]{-1, -1, -1});
        assertTrue(acp.isFinishing());
        assertTrue(AppDriver.startNext() instanceof MainActivity);
        assertTrue(DataUtil.getTT(app));

        // In GDT mode the splash opens MainActivity directly, with no permission screen in
        // between.
        DataUtil.isGDT = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppDriver.startNext() instanceof MainActivity);
    }

    @Test
    public void firstRunSeedsEnginesSourcesNoteQuestionAndFloatButtons() throws Exception {
        AppDriver.prepare();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Seeding runs off the main thread, so this polls for up to five seconds until all 15
        // sources exist; the checks below index them by RssData.XyType ordinal.
        assertTrue(AppDriver.await(() -> RssTypeBeanSqlUtil.getInstance().searchAll().size() == 15, 5000));
        List<TargetBean> targets = TargetBeanSqlUtil.getInstance().searchAll();
        assertEquals(6, targets.size());
        for (int i = 0; i < 6; i++) {
            // Each engine name is two characters, so substring(2i, 2i + 2) takes the i-th; for
            // example i = 1 takes characters 2 and 3.
            assertEquals("百度有道豆瓣知乎淘宝京东".substring(2 * i, 2 * i + 2), targets.get(i).getTargetName());
            assertEquals(i, targets.get(i).getSort());
        }
        assertEquals(6, TargetBeanSqlUtil.getInstance().searchAllShow().size());
        List<RssTypeBean> sources = RssTypeBeanSqlUtil.getInstance().searchAll();
        for (RssData.XyType type : RssData.XyType.values()) {
            RssTypeBean bean = sources.get(type.ordinal());
            assertEquals(type.getRssID(), bean.getRssID());
            assertEquals(type.ordinal(), bean.getSort());
            // A source starts subscribed exactly when its type is normal data.
            assertEquals(type.isNormalData(), bean.getHasSub());
        }
        assertEquals("词条简介", NoteBeanSqlUtil.getInstance().searchAll().get(0).getNoteName());
        assertEquals("客户问题1", QuestionBeanSqlUtil.getInstance().searchAll().get(0).getQuestionName());
        // Both float buttons start visible at the stored positions checked below.
        assertTrue(FloatUtil.getShowFlow(app, "floatViewLib") && FloatUtil.getShowFlow(app, "floatViewQuestion"));
        assertEquals(300, FloatUtil.getFloatY(app, "floatViewLib"));
        assertEquals(500, FloatUtil.getFloatX(app, "floatViewQuestion"));
    }

    /**
     * Writes a JSON array of count TargetBeans, with ids 1..count and sort i, as the "Target"
     * backup that the main screen restores from.
     */
    private void backupTargets(int count) {
        TargetBean[] beans = new TargetBean[count];
        for (int i = 0; i < count; i++) {
            beans[i] = new TargetBean((long) i + 1, "T" + i, "u%s", "T" + i, i, "", "", true);
        }
        FileUtils.saveToLocal("Target", new Gson().toJson(beans));
    }

    @Test
    public void newVersionRestoresBackupsOncePerVersionWithoutSeeding() throws Exception {
        AppDriver.prepare();
        // Marks this as not a first run, so MainActivity restores backups and does not seed.
        DataUtil.setFisrtData(app, false);
        FileUtils.saveToLocal("Question", new Gson().toJson(new QuestionBean[]{
                new QuestionBean(5L, "q", "text", "Q", "", "", "", "", 0, "", "", false)}));
        backupTargets(1);
        SubTypeBeanSqlUtil.getInstance().add(new SubTypeBean());
        SubTypeBeanSqlUtil.getInstance().delAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Question is restored last, so the Target backup is no longer being rewritten.
        assertTrue(AppDriver.await(() -> QuestionBeanSqlUtil.getInstance().searchAll().size() == 1, 5000));
        // Only the single backed-up target is restored, and none of the seed data appears.
        assertEquals(1, TargetBeanSqlUtil.getInstance().searchAll().size());
        assertTrue(RssTypeBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertTrue(NoteBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertTrue(SubTypeBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertFalse(FloatUtil.getShowFlow(app, "floatViewLib"));

        // A new two-target backup with the same version must not be restored, so within 500 ms the
        // count stays at 1.
        backupTargets(2);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(AppDriver.await(() -> TargetBeanSqlUtil.getInstance().searchAll().size() == 2, 500));
        // Raising the installed versionName counts as a new version, so the next launch restores
        // again and picks up both targets.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
        assertEquals("2.0", PhoneUtil.getAPPVersion());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppDriver.await(() -> TargetBeanSqlUtil.getInstance().searchAll().size() == 2, 5000));
    }

    /**
     * Queues one response per code, in order, starts the server and points the registUrl
     * preference at its /regist path, so registration posts there.
     */
    private MockWebServer registServer(int... codes) throws Exception {
        MockWebServer server = new MockWebServer();
        for (int code : codes) {
            server.enqueue(new MockResponse().setResponseCode(code));
        }
        server.start();
        app.getSharedPreferences(DataUtil.SP_NAME, 0).edit().putString("registUrl", server.url("/regist").toString()).commit();
        return server;
    }

    @Test
    public void launchRegistersDeviceOnceServerAccepts() throws Exception {
        AppDriver.prepare();
        DataUtil.setFisrtData(app, false);
        MockWebServer server = registServer(200);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // The body is form-encoded, so it is decoded before it is compared with imei, brand
            // and model.
            String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
            assertEquals("imei=" + PhoneUtil.getIMEI(app) + "&brand=" + Build.BRAND + "&model=" + Build.MODEL, body);
            assertTrue(AppDriver.await(() -> DataUtil.getUserRetist(app), 5000));
            Robolectric.buildActivity(MainActivity.class).setup();
            // Once the registration flag is set, the next launch sends nothing, so takeRequest
            // times out with null.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void registrationFailsOnErrorAnswerAndRetriesNextLaunch() throws Exception {
        AppDriver.prepare();
        DataUtil.setFisrtData(app, false);
        // The first launch gets 500 and the second gets 200.
        MockWebServer server = registServer(500, 200);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            // An error answer leaves the registration flag false, so the next launch sends the
            // request again.
            assertFalse(AppDriver.await(() -> DataUtil.getUserRetist(app), 500));
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            assertTrue(AppDriver.await(() -> DataUtil.getUserRetist(app), 5000));
        } finally {
            server.shutdown();
        }
    }
}
