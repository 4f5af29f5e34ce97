// Stand-in for the maker's intent library's accessibility check, written only from the app's callers.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.provider.Settings;

public class ActionAsSDK {
    private static final ActionAsSDK sInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return sInstance;
    }

    /**
     * True when an accessibility service of this app's package is enabled.
     */
    public boolean checkAs(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }
}
