// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

/**
 * The settings the SDK is started with.
 */
public class TTAdConfig {
    /**
     * Only stored, with no getters, unlike the SDK's TTAdConfig.
     */
    private String mAppId;
    private String mAppName;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
