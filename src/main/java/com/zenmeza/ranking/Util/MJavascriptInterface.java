/*
 * Opens a clicked page image in an outside viewer. Page JavaScript calls openImage with the image
 * address, and the method starts an ACTION_VIEW intent for it from the stored context.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 正文图片点击（注册名 "imagelistener"）：用系统查看器打开被点的图片
 */
public class MJavascriptInterface {

    private Context mContext;
    private String[] mImageUrls;
    private WebView mWebView;

    public MJavascriptInterface(Context context, String[] imageUrls, WebView webView) {
        this.mContext = context;
        this.mImageUrls = imageUrls;
        this.mWebView = webView;
    }

    /**
     * Page JavaScript calls this on a WebView background thread, not the UI thread; without the
     * annotation the page cannot see the method.
     */
    @JavascriptInterface
    public void openImage(String img) {
        // An empty or null address would give an intent with no usable data, so the click is
        // ignored.
        if (TextUtils.isEmpty(img)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            // The stored context need not be an Activity, and starting an activity from any other
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
