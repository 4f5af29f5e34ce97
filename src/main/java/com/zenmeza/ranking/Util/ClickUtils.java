/*
 * Gives tactile or audible feedback. Both methods silently do nothing when the device has no
 * vibrator or the sound cannot be loaded.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 点击反馈：震动与提示音
 */
public class ClickUtils {

    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates once for 50 milliseconds.
            vibrator.vibrate(50);
        }
    }

    /**
     * 播放系统默认通知音
     */
    public static void shakeVoice(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        // The null check covers a default URI that cannot be turned into a ringtone.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
