// Stand-in for the unserved loading dialog library: one progress dialog at a time with a message,
// shown over an Activity (other contexts cannot hold a window, so nothing is shown) and dismissed by hidden().
package com.example.yideng.loaddialoglibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class LmiotDialog {

    private static ProgressDialog sDialog;

    public static void show(Context context) {
        show(context, "加载中……");
    }

    public static void show(Context context, String msg) {
        hidden();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(msg);
        sDialog.setCancelable(true);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sDialog = null;
        }
    }
}
