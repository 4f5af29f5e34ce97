// Stand-in for the float-window library's settings helper (com.yhao.floatwindow), written from the app's callers:
// keeps each window's show flag and place per tag in SharedPreferences "floatwindow".
package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("floatwindow", Context.MODE_PRIVATE);
    }

    public static void setShowFlow(Context context, String tag, boolean show) {
        prefs(context).edit().putBoolean("show_" + tag, show).apply();
    }

    public static boolean getShowFlow(Context context, String tag) {
        return prefs(context).getBoolean("show_" + tag, false);
    }

    public static void setFloatX(Context context, int x, String tag) {
        prefs(context).edit().putInt("x_" + tag, x).apply();
    }

    public static int getFloatX(Context context, String tag) {
        return prefs(context).getInt("x_" + tag, 0);
    }

    public static void setFloatY(Context context, int y, String tag) {
        prefs(context).edit().putInt("y_" + tag, y).apply();
    }

    public static int getFloatY(Context context, String tag) {
        return prefs(context).getInt("y_" + tag, 0);
    }
}
