// Stand-in for the maker's OCR library, written only from the app's callers. Text recognition is a cloud
// service that is not rebuilt: this plain stand-in answers at once, on the main thread, with no recognised
// text (an empty string).
package com.xiaoyi.ocrlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OCRSDK {
    private static final OCRSDK sInstance = new OCRSDK();
    private Context mContext;

    public static OCRSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void startOCR(Context context, String imgPath, final OnORCResultListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.result("");
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.result("");
                }
            });
        }
    }

    public interface OnORCResultListener {
        void result(String msg);
    }
}
