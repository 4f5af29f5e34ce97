/*
 * Shows the page whose address comes in the "url" extra inside a WebView, under a title bar that
 * shows the "title" extra and whose back button finishes the screen. A loading dialog is shown
 * before the first load and hidden when a page finishes. The WebViewClient keeps http and https
 * navigation inside the view and hands any other scheme to the system. After each finished page it
 * passes the page's markup to the JavaScript bridge object.
 */
package com.zenmeza.ranking.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.ranking.R;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;
    private String mUrl ="";
    private WebSettings mSettings;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; touching mIdTitleBar before this would hit a null field.
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        LmiotDialog.show(this);
        // Makes InJavaScriptLocalObj reachable from page scripts as window.local_obj; the script
        // injected in onPageFinished depends on this exact name.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        mSettings = mWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("HTML23",url);
                // Returning false lets the WebView handle a null URL itself.
                if (url == null)
                    return false;
                // Web links load into the same view and are reported as handled, so they never
                // open another app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // 非 http(s) 链接交给系统处理
                    Log.d("HTML23++++：",url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector, with the BROWSABLE category added,
                    // limits resolution to activities that accept being opened from a link; for
                    // example, a mailto: address goes to a mail app.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // When no activity accepts the intent, startActivity throws, and false hands
                    // the URL back to the WebView.
                    return false;
                }

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script below wraps the innerHTML of the html element in head tags and passes
                // that string to showSource on local_obj.
                Log.d("HTML23",url);
                //这里直接写js,执行一个本地对象的方法,
                view. loadUrl("javascript:window.local_obj.showSource('<head>'"
                        + "+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                // This pairs with LmiotDialog.show in onCreate and runs after every finished page,
                // including pages reached through links.
                LmiotDialog.hidden();
            }
        });
        // Loading starts only after the client and bridge are installed, so the first page already
        // gets both.
        mWebView.loadUrl(mUrl);
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
        }
    }

    /**
     * 切换电脑版
     */
    private void performPC() {
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setJavaScriptEnabled(true);
        //更改UserAgent的值来模拟浏览器
        String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.1.2 Safari/605.1.15";
        mSettings.setUserAgentString(userAgent);
        //将图片调整到适合webView的大小
        mSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        mSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        mSettings.setBuiltInZoomControls(true);
        //是否支持手势缩放
        mSettings.setSupportZoom(true);
        //把焦点给webview
        mWebView.requestFocusFromTouch();
    }

    /**
     * 切换手机版
     */
    private void performWebPhone() {
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setJavaScriptEnabled(true);
        //更改UserAgent 的值来模拟浏览器
        String userAgent = "Mozilla/5.0 (Linux; Android 7.0; SM-G892A Build/NRD90M; wv) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/67.0.3396.87 Mobile Safari/537.36";
        mSettings.setUserAgentString(userAgent);
        //将图片调整到适合WebView的大小
        mSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        mSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        mSettings.setBuiltInZoomControls(true);
        //是否支持 手势缩放
        mSettings.setSupportZoom(true);
        //把焦点 给 webview
        mWebView.requestFocusFromTouch();
    }
}
