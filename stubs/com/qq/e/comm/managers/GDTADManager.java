// Stand-in for the GDT (Tencent com.qq.e) ad SDK: no ad is ever served.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/**
 * SDK entry: keeps the app id it was started with.
 */
public class GDTADManager {
    private static final GDTADManager sInstance = new GDTADManager();
    private String mAppId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return sInstance;
    }

    /**
     * Returns whether an app id was given.
     */
    public boolean initWith(Context context, String appId) {
        mAppId = appId;
        return !TextUtils.isEmpty(appId);
    }
}
