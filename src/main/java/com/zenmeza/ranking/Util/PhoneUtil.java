/*
 * Reads app and device details: the installed version name, brand, model, a lower-cased
 * manufacturer, and a device ID prefixed with "ranking". The ID comes from ANDROID_ID. When that
 * is empty, it comes from a random value kept in the app's shared preferences, so repeated calls
 * return the same ID.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenmeza.ranking.App.MyApp;

import java.util.Locale;
import java.util.UUID;

/**
 * 手机信息
 */
public class PhoneUtil {

    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure yields an empty string rather than null.
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备ID："ranking" + ANDROID_ID；取不到时用一个生成后保存下来的ID
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(DataUtil.SP_NAME, Context.MODE_PRIVATE);
            id = sp.getString("deviceID", "");
            if (TextUtils.isEmpty(id)) {
                // Sixteen hex characters: the 32-character UUID without its dashes, cut to its
                // first 16.
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                // Saved under "deviceID", so the next call with an empty ANDROID_ID reads it back
                // instead of making a new one.
                sp.edit().putString("deviceID", id).apply();
            }
        }
        return "ranking" + id;
    }

    public static String getPhoneCompany() {
        // Locale.ROOT keeps the lower-casing the same whatever the device language is; a null
        // manufacturer gives an empty string.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
