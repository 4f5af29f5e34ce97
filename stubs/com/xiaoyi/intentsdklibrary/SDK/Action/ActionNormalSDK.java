// Stand-in for the maker's intent library's everyday actions (clipboard, Taobao search, settings screens),
// written only from the app's callers.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

public class ActionNormalSDK {
    private static final String TAG = "ActionNormalSDK";
    private static final ActionNormalSDK sInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return sInstance;
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Opens the keyword's search results in the Taobao app. */
    public void taobaoSearch(Context context, String keyword) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("taobao://s.taobao.com/search?q=" + Uri.encode(keyword)));
        intent.setPackage("com.taobao.taobao");
        start(context, intent);
    }

    public void gotoAsSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void gotoFloatSetting(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    public void gotoSelfSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    private void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no screen for " + intent, e);
        }
    }
}
