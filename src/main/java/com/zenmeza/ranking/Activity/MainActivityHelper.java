/*
 * Holds one static helper that sets a BottomNavigationView's label and shifting behaviour through
 * its public setters.
 */
package com.zenmeza.ranking.Activity;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Bottom navigation helpers for MainActivity.
 */
public class MainActivityHelper {

    /**
     * Shows every item's label and stops the items from shifting when one is selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // With translation turned off, items keep their positions when the selection changes.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
