package com.zenmeza.ranking;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.zenmeza.ranking.AD.SplashActivity;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Fragment.MyNewsFragment;
import com.zenmeza.ranking.Util.DataUtil;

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
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity ad = AppDriver.startNext();
        Activity main = AppDriver.startNext();

        assertTrue(ad + " then " + main, main instanceof MainActivity);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.id_menu_search, navigation.getSelectedItemId());
        Fragment shown = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        assertTrue(shown instanceof MyNewsFragment);
    }
}
