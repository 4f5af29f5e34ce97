/*
 * Walks the app's launch chain one screen at a time, reaching each through AppDriver.startNext().
 * It reports by printing rather than asserting, so the run fails only when a call throws.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zenmeza.ranking.AD.SplashActivity;
import com.zenmeza.ranking.Activity.FirstGuideActivity;
import com.zenmeza.ranking.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app from its launcher screen under Robolectric, grants what a user
 * allows, follows each screen the app opens (the guide on a first run, where it taps "开始使用",
 * then the splash ad stand-in) and prints where it lands. Run by name, see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.prepare();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 10 screens are followed, which ends the run if screens keep opening one another;
        // reaching MainActivity ends it at once.
        for (int step = 0; step < 10 && !(activity instanceof MainActivity); step++) {
            System.out.println("opened " + activity.getClass().getSimpleName());
            if (activity instanceof FirstGuideActivity) {
                ViewPager pager = activity.findViewById(R.id.id_viewpager);
                // Moves the pager to index 2 and idles so the page change is done before the start
                // button is clicked.
                pager.setCurrentItem(2);
                AppDriver.idle();
                activity.findViewById(R.id.id_start).performClick();
            }
            // Null means the current screen started nothing, which ends the run with a message.
            activity = AppDriver.startNext();
            if (activity == null) {
                System.out.println("the app opened no further screen");
                return;
            }
        }
        // Runs pending work so the printed texts are what MainActivity shows once it has settled.
        AppDriver.idle();
        System.out.println("landed on " + activity.getClass().getSimpleName());
        System.out.println("texts on screen: " + AppDriver.texts(activity.getWindow().getDecorView()));
    }
}
