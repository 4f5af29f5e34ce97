// Stand-in for the maker's notification library, written only from the app's callers.
package com.xiaoyi.noticlibrary.SDK;

import android.app.NotificationManager;
import android.content.Context;

public class NoticSDK {
    private static final NoticSDK sInstance = new NoticSDK();

    public static NoticSDK getInstance() {
        return sInstance;
    }

    public void cancelNotic(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
