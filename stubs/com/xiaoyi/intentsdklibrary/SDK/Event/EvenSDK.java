// Stand-in for the maker's intent library's key-event hub, written only from the app's callers. The device's
// key source (which fed key clicks in) is not rebuilt: a key click arrives only through onKeyClick.
package com.xiaoyi.intentsdklibrary.SDK.Event;

import com.xiaoyi.intentsdklibrary.KeyClickBean;

public class EvenSDK {
    private static final EvenSDK sInstance = new EvenSDK();
    private OnKeyClickListener mOnKeyClickListener;

    public static EvenSDK getInstance() {
        return sInstance;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    /** Where a key click arrives; it is handed to the listener. */
    public void onKeyClick(KeyClickBean bean) {
        if (mOnKeyClickListener != null) {
            mOnKeyClickListener.onResult(bean);
        }
    }

    public interface OnKeyClickListener {
        void onResult(KeyClickBean bean);
    }
}
