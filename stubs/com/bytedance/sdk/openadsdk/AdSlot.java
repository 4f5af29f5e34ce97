// Stand-in for the Toutiao (bytedance openadsdk) ad SDK: no ad is ever served.
package com.bytedance.sdk.openadsdk;

/**
 * The parameters of one ad request.
 */
public class AdSlot {
    /**
     * These values are only stored: unlike the SDK's AdSlot, this stub has no getters, so nothing
     * reads them.
     */
    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mImgAcceptedWidth;
    private int mImgAcceptedHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSlot.mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.mImgAcceptedWidth = width;
            mSlot.mImgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
