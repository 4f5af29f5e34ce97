// Stand-in for the runtime-permission helper library (com.mylhyl.acp), written from the app's callers:
// checks the permissions, asks for the missing ones through AcpActivity and reports to the listener.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Acp {
    private static Acp sInstance;
    private static int sNextId;
    private final Map<Integer, AcpListener> mPending = new HashMap<>();
    private Context mContext;

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp();
        }
        sInstance.mContext = context;
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        Context context = mContext;
        mContext = null;
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        int id = ++sNextId;
        mPending.put(id, listener);
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_ID, id);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called by AcpActivity with the answer to request id.
     */
    void onResult(int id, String[] permissions, int[] grantResults) {
        AcpListener listener = mPending.remove(id);
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
