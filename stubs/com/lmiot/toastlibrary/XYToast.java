// Stand-in for the unserved toast library: success / warning / error messages as short Toasts.
package com.lmiot.toastlibrary;

import android.content.Context;
import android.widget.Toast;

public class XYToast {

    public static void success(Context context, String msg) {
        Toast.makeText(context, "✓ " + msg, Toast.LENGTH_SHORT).show();
    }

    public static void warning(Context context, String msg) {
        Toast.makeText(context, "! " + msg, Toast.LENGTH_SHORT).show();
    }

    public static void err(Context context, String msg) {
        Toast.makeText(context, "✗ " + msg, Toast.LENGTH_SHORT).show();
    }
}
