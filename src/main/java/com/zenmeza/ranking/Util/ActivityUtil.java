/*
 * Starts a screen from any context, and adds the new-task flag only when the context is not an
 * Activity.
 */
package com.zenmeza.ranking.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityUtil {

    /**
     * A context that is not an Activity (e.g. the application) needs NEW_TASK to start a screen.
     */
    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // An Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
