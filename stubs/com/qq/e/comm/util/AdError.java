// Stand-in for the GDT (Tencent com.qq.e) ad SDK: no ad is ever served.
package com.qq.e.comm.util;

/**
 * Why a request got no ad.
 */
public class AdError {
    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
