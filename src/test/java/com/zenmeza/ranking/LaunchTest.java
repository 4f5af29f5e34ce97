/*
 * Follows one launch from the splash, through the ad screen, to MainActivity, and checks the news
 * tab before and after the background seeding of sources has finished. The test reaches the
 * greenDAO database through RssTypeBeanSqlUtil's private DAO field by reflection and opens a
 * transaction on it. Until that transaction ends, the worker thread's writes stay blocked, so the
 * tab bar can be seen in its state before seeding.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.zenmeza.XyRss.RssData;
import com.zenmeza.ranking.AD.SplashActivity;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanDao;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Fragment.MyNewsFragment;
import com.zenmeza.ranking.Util.DataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchGoesFromSplashToMainWithTheNewsTab() throws Exception {
        AppDriver.prepare();
        DataUtil.setHasShowGuide(RuntimeEnvironment.getApplication(), true);
        // a slow first run: the worker thread's seeding of the sources waits until the news tab is up
        Field dao = RssTypeBeanSqlUtil.class.getDeclaredField("mRssTypeBeanDao");
        dao.setAccessible(true);
        Database db = ((RssTypeBeanDao) dao.get(RssTypeBeanSqlUtil.getInstance())).getDatabase();
        db.beginTransaction();
        // The guide is already marked as shown, so the splash goes to the ad screen and then to
        // MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity ad = AppDriver.startNext();
        Activity main = AppDriver.startNext();

        assertTrue(ad + " then " + main, main instanceof MainActivity);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.id_menu_search, navigation.getSelectedItemId());
        Fragment shown = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        assertTrue(shown instanceof MyNewsFragment);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // With seeding held back, the search tab is the only tab.
        assertEquals(Collections.singletonList("搜索"), titles(tabs));

        // Ending without marking success rolls back nothing here, since this thread wrote nothing;
        // it only releases the database to the seeding thread.
        db.endTransaction();
        List<String> expected = new ArrayList<>(Collections.singletonList("搜索"));
        for (RssData.XyType type : RssData.XyType.values()) {
            if (type.isNormalData()) {
                expected.add(type.getRssName());
            }
        }
        // The search tab plus the six normal-data types gives seven.
        assertEquals(7, expected.size());
        // The result of await is ignored so that the assertEquals below reports a readable
        // difference on timeout.
        AppDriver.await(() -> titles(tabs).equals(expected), 5000);
        assertEquals(expected, titles(tabs));
    }

    /**
     * Reads each tab's text in order, from tab 0 up to getTabCount() - 1.
     */
    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }
}
