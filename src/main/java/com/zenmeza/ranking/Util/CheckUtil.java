/*
 * Reports three permission states as booleans: drawing over other apps, the manufacturer-specific
 * background-start op, and notifications. Each check reads the current state on every call and
 * caches nothing.
 */
package com.zenmeza.ranking.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import java.lang.reflect.Method;

/**
 * 权限检查
 */
public class CheckUtil {

    /**
     * 小米后台弹出界面权限的 app-op 编号
     */
    private static final int OP_XIAOMI_BACKGROUND_START = 10021;

    /**
     * 悬浮窗权限
     */
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before API 23 the overlay permission is granted through the manifest, so there is
        // nothing to check at run time.
        return true;
    }

    /**
     * 小米后台弹出界面权限；非小米手机，或读不到时，视为已开启
     */
    public static boolean checkXiaoMiOP(Context context) {
        if (!"xiaomi".equals(PhoneUtil.getPhoneCompany())) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow(int, int, String) is not in the public SDK, so it is looked up by
            // reflection. If the lookup or the call fails, the catch reports the permission as on.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (Integer) method.invoke(ops, OP_XIAOMI_BACKGROUND_START, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts as granted; every other mode returns false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 通知权限
     */
    public static boolean checkNotic(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
