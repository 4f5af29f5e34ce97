/*
 * After each page load, runs a script in the page that sets each img's src to its data attribute
 * when it has one. The same script routes clicks on every image to the Java object registered as
 * imagelistener. The script runs by loading a javascript: URL into the same WebView, so it acts on
 * the page that just finished. The listener is then told the load is done.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 正文页加载完成后：把 img 的 data 属性（真实地址）装入 src，并让图片点击交给 imagelistener
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * Images without a data attribute keep their src, but every image gets the click handler,
     * which passes src after the swap. Clicks reach Java only when an object is registered under
     * imagelistener.
     */
    private static final String JS_IMAGES = "javascript:(function(){"
            + "var objs=document.getElementsByTagName('img');"
            + "for(var i=0;i<objs.length;i++){"
            + "var d=objs[i].getAttribute('data');"
            + "if(d){objs[i].src=d;}"
            + "objs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}})()";

    private Context mContext;
    private String[] mImageUrls;
    private OnPagerFinish mOnPagerFinish;

    public MyWebViewClient(Context context, String[] imageUrls, OnPagerFinish onPagerFinish) {
        this.mContext = context;
        this.mImageUrls = imageUrls;
        this.mOnPagerFinish = onPagerFinish;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load, including later navigations in the same view.
        view.loadUrl(JS_IMAGES);
        if (mOnPagerFinish != null) {
            // Always reports true; this method has no path that reports a failed load.
            mOnPagerFinish.result(true);
        }
    }

    public interface OnPagerFinish {
        void result(boolean isSuccess);
    }
}
