package com.zenmeza.ranking.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.toastlibrary.XYToast;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.FinishReadBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.LayoutDialogUtil;
import com.zenmeza.ranking.Util.MJavascriptInterface;
import com.zenmeza.ranking.Util.MyWebViewClient;
import com.zenmeza.ranking.Util.ShareUtils;
import com.zenmeza.ranking.View.MyWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RssDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.appbar)
    AppBarLayout mAppbar;
    @Bind(R.id.webView)
    MyWebView mWebView;
    @Bind(R.id.flVideoContainer)
    FrameLayout mFlVideoContainer;
    @Bind(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @Bind(R.id.id_seekbar)
    SeekBar mIdSeekbar;
    @Bind(R.id.seekbar_num)
    TextView mSeekbarNum;
    @Bind(R.id.id_seekbar_layout)
    RelativeLayout mIdSeekbarLayout;
    @Bind(R.id.id_main_top_layout)
    CoordinatorLayout mIdMainTopLayout;
    private Intent mIntent;
    private Dialog mDialog;
    private RssItemBean mRssItemBean;
    private MenuItem mItem;
    private int mScrollContentHeight;
    private boolean mShowFlagProgress;
    private boolean mIsShow;

    public static void activityStart(Activity activity) {
        activity.startActivity(new Intent(activity, RssDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_detail);
        ButterKnife.bind(this);
        mRssItemBean = RssItemBeanSqlUtil.getInstance().searchByID(DataUtil.mLink);
        if(TextUtils.isEmpty(DataUtil.mHtml)){
            mIntent = new Intent(RssDetailActivity.this, WebViewActivity.class);
            mIntent.putExtra("title","原文阅读");
            mIntent.putExtra("url",DataUtil.mLink);
            startActivity(mIntent);
            finish();
        }else {
            initData();
        }
        switch (DataUtil.getReadColor(MyApp.getContext())) {
            case 0:
                mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read1));
                break;
            case 1:
                mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read2));
                break;
            case 2:
                mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read3));
                break;
            case 3:
                mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read4));
                break;
            case 4:
                mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read5));
                break;
        }

    }

    private void initData(){
        mIdSeekbar.setEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mRssItemBean != null) {
                        int progress = (int) ((scrollY / (float) (mScrollContentHeight - MyApp.mHeight)) * 100.0);
                        Log.d("RssDetailActivity", "percent:" + progress + "::" + scrollY + "::" + mScrollContentHeight);
                        if (progress >= 100) {
                            progress = 100;
                        }
                        mRssItemBean.setReadProgress(progress);
                        mIdSeekbar.setProgress(progress);
                        mSeekbarNum.setText("阅读进度：" + progress + "%");
                        if (progress >= 98 && !mRssItemBean.getIsFinish() && DataUtil.getAutoReadFinish(MyApp.getContext())) {
                            mRssItemBean.setIsFinish(true);
                            RssItemBeanSqlUtil.getInstance().update(mRssItemBean);
                            EventBus.getDefault().post(new FinishReadBean(DataUtil.mLink));
                        }
                        mRssItemBean.setScrollY(scrollY);
                        RssItemBeanSqlUtil.getInstance().update(mRssItemBean);
                    }
                }
            });
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        List<String> actionList = new ArrayList<>();
        actionList.add("复制");
        actionList.add("分享");
        actionList.add("百度搜索");
        actionList.add("保存笔记");
        mWebView.setActionList(actionList);
        mWebView.linkJSInterface();
        mWebView.setActionSelectListener(new MyWebView.ActionSelectListener() {
            @Override
            public void onClick(String actionType, String selectText) {
                if (TextUtils.isEmpty(selectText)) {
                    return;
                }
                switch (actionType) {
                    case "复制":
                        ActionNormalSDK.getInstance().setCopyText(RssDetailActivity.this, selectText);
                        XYToast.success(MyApp.getContext(), "复制成功");
                        break;
                    case "分享":
                        ShareUtils.share(RssDetailActivity.this, "分享到", selectText + "");
                        break;

                }
            }
        });
        setWebView();
    }
    public void setWebView(){
        Document document = Jsoup.parse(DataUtil.mHtml);
        removeScriptContent(document);
        Elements pElements = document.select("p");
        for (Element element : pElements) {
            element.attr("style", "");
        }
        Elements spanElements = document.select("span");
        for (Element element : spanElements) {
            element.attr("style", "");
        }
        Elements imgElements = document.select("img[src]");
        for (Element element : imgElements) {
            String imgUrl = handleImageUrl(element.attr("src"), DataUtil.mLink, false, false);
            Log.d("RssDimgUrl:", "dddd:" + imgUrl);
            element.attr("src", "data:image/svg+xml;base64,PHN2ZyB2ZXJzaW9uPSIxLjEiIGlkPSJsb2FkZXItMSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIiB4bWxuczp4bGluaz0iaHR0cDovL3d3dy53My5vcmcvMTk5OS94bGluayIgeD0iMHB4IiB5PSIwcHgiIHdpZHRoPSI0MHB4IiBoZWlnaHQ9IjQwcHgiIHZpZXdCb3g9IjAgMCA1MCA1MCIgc3R5bGU9ImVuYWJsZS1iYWNrZ3JvdW5kOm5ldyAwIDAgNTAgNTA7IiB4bWw6c3BhY2U9InByZXNlcnZlIj4KPHBhdGggZmlsbD0iIzAwMCIgZD0iTTI1LjI1MSw2LjQ2MWMtMTAuMzE4LDAtMTguNjgzLDguMzY1LTE4LjY4MywxOC42ODNoNC4wNjhjMC04LjA3MSw2LjU0My0xNC42MTUsMTQuNjE1LTE0LjYxNVY2LjQ2MXoiIHRyYW5zZm9ybT0icm90YXRlKDU5LjM5MjggMjUgMjUpIj4KPGFuaW1hdGVUcmFuc2Zvcm0gYXR0cmlidXRlVHlwZT0ieG1sIiBhdHRyaWJ1dGVOYW1lPSJ0cmFuc2Zvcm0iIHR5cGU9InJvdGF0ZSIgZnJvbT0iMCAyNSAyNSIgdG89IjM2MCAyNSAyNSIgZHVyPSIwLjZzIiByZXBlYXRDb3VudD0iaW5kZWZpbml0ZSIvPgo8L3BhdGg+Cjwvc3ZnPg==");
            element.attr("data", imgUrl);
        }
        DataUtil.mHtml = document.toString();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//不显示webView缩放按钮
        webSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        String[] imgArr = {};
        MJavascriptInterface imageListener = new MJavascriptInterface(this, imgArr, mWebView);
        mWebView.addJavascriptInterface(imageListener, "imagelistener");

        MyWebViewClient webViewClient = new MyWebViewClient(this, null, new MyWebViewClient.OnPagerFinish() {
            @Override
            public void result(boolean isSuccess) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        int y = mRssItemBean.getScrollY();
                        mNestedscrollview.smoothScrollTo(0, y);
                        mScrollContentHeight = mNestedscrollview.getChildAt(0).getHeight();
                        if (MyApp.mHeight >= mScrollContentHeight) {
                            mShowFlagProgress = false;
                            mIdSeekbarLayout.setVisibility(View.GONE);
                            if (DataUtil.getAutoReadFinish(MyApp.getContext())) {
                                mRssItemBean.setIsFinish(true);
                                RssItemBeanSqlUtil.getInstance().update(mRssItemBean);
                                EventBus.getDefault().post(new FinishReadBean(DataUtil.mLink));
                            }
                        } else {
                            mShowFlagProgress = true;
                            if (DataUtil.getAutoReadProgress(MyApp.getContext())) {
                                mIdSeekbarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, 100);
            }
        });
        mWebView.setWebViewClient(webViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        String head = "<html><header>" + "<meta name=\"viewport\" content=\"initial-scale=1,user-scalable=no,maximum-scale=1,width=device-width\"><meta name=\"referrer\" content=\"no-referrer\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"https://focus.com/content.css\">" +
                "<script src=\"https://focus.com/content.js\"></script>" + "<style>" +
                ".entry{" + "font-size:15px;" + "line-height:2;" +
                "letter-spacing:0px;" + "background:#00000000" + "}</style>\n" +
                "</header><body class=\"entry \">";
        String content = head + DataUtil.mHtml + "</body></html>";
        mWebView.setBackgroundColor(Color.parseColor("#00000000")); // 设置背景色
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        //setWebChromeClient主要处理解析，渲染网页等浏览器做的事情
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.i("ToVmp", "onShowCustomView");//进入全屏的时候
                fullScreen();
                mWebView.setVisibility(View.GONE);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                mFlVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                Log.i("ToVmp", "onHideCustomView");//退出全屏的时候
                mWebView.setVisibility(View.VISIBLE);
                mFlVideoContainer.setVisibility(View.GONE);
                mFlVideoContainer.removeAllViews();
                super.onHideCustomView();
            }
        });
    }

    private static void removeScriptContent(Document document) {
        document.select("script, object, embed, base, meta[http-equiv]").remove();
        for (Element element : document.getAllElements()) {
            List<String> removeKeys = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                boolean imageData = "img".equalsIgnoreCase(element.tagName()) && value.startsWith("data:image/");
                if (key.startsWith("on") || key.equals("srcdoc")
                        || value.startsWith("javascript:") || value.startsWith("vbscript:")
                        || (value.startsWith("data:") && !imageData)) {
                    removeKeys.add(attribute.getKey());
                }
            }
            for (String key : removeKeys) {
                element.removeAttr(key);
            }
        }
    }

    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
            mAppbar.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
            mAppbar.setVisibility(View.VISIBLE);
        }
    }

    public static String handleImageUrl(String imgUrl, String url, boolean showGif, boolean showFullGifRatio) {
        //修复图片url残缺问题
        String shortHttp;
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }

        int x = Math.min(8, imgUrl.length());
        shortHttp = imgUrl.substring(0, x);
        if (shortHttp.contains("//")) {
            if (!shortHttp.contains("http")) {
                imgUrl = "http:" + imgUrl;
            }
        } else {
            String firstChar = imgUrl.substring(0, 1);
            if (firstChar.equals("/")) {
                String last = url.substring(url.length() - 1);
                if (!last.equals("/")) {
                    url += "/";
                }
                int index = url.indexOf("/", 8);
                imgUrl = url.substring(0, index) + imgUrl;
            } else {
                int index = url.lastIndexOf("/");
                imgUrl = (index < 8 ? url + "/" : url.substring(0, index + 1)) + imgUrl;
            }
        }
        return imgUrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreen();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rssdetail_menu, menu);
        mItem = menu.findItem(R.id.menu_fav);
        if (mRssItemBean.getIsFav()) {
            mItem.setIcon(R.drawable.menu_fav_yellow);
        } else {
            mItem.setIcon(R.drawable.menu_fav);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_fav:
                if (!mRssItemBean.getIsFav()) {
                    XYToast.success(MyApp.getContext(), "收藏成功！");
                    mRssItemBean.setIsFav(true);
                    mItem.setIcon(R.drawable.menu_fav_yellow);
                } else {
                    XYToast.warning(MyApp.getContext(), "取消收藏！");
                    mRssItemBean.setIsFav(false);
                    mItem.setIcon(R.drawable.menu_fav);
                }
                RssItemBeanSqlUtil.getInstance().update(mRssItemBean);
                break;
            case R.id.menu_share:
                ShareUtils.share(this, "分享到", DataUtil.mLink);
                break;
            case R.id.menu_more:
                showReadSetting();
                break;
            case R.id.menu_detail:
                mIntent = new Intent(RssDetailActivity.this, WebViewActivity.class);
                mIntent.putExtra("title","原文阅读");
                mIntent.putExtra("url",DataUtil.mLink);
                startActivity(mIntent);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private void showReadSetting() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_read_setting, false);
        RadioButton radioButton1 = mDialog.findViewById(R.id.id_color1);
        RadioButton radioButton2 = mDialog.findViewById(R.id.id_color2);
        RadioButton radioButton3 = mDialog.findViewById(R.id.id_color3);
        RadioButton radioButton4 = mDialog.findViewById(R.id.id_color4);
        RadioButton radioButton5 = mDialog.findViewById(R.id.id_color5);

        LinearLayout finishLayout = mDialog.findViewById(R.id.id_finish_layout);
        SwitchCompat finishSwitch = mDialog.findViewById(R.id.id_finish_switch);
        LinearLayout progressLayout = mDialog.findViewById(R.id.id_progress_layout);
        SwitchCompat progressSwitch = mDialog.findViewById(R.id.id_progress_switch);
        SeekBar seekBar = mDialog.findViewById(R.id.seekbar_light);
        TextView id_cancel = mDialog.findViewById(R.id.id_cancel);

        seekBar.setProgress(getSystemBrightness(MyApp.getContext()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                saveBrightness(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        switch (DataUtil.getReadColor(MyApp.getContext())) {
            case 0:
                radioButton1.setChecked(true);
                break;
            case 1:
                radioButton2.setChecked(true);
                break;
            case 2:
                radioButton3.setChecked(true);
                break;
            case 3:
                radioButton4.setChecked(true);
                break;
            case 4:
                radioButton5.setChecked(true);
                break;
        }

        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 0);
                    mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read1));
                    mDialog.dismiss();
                }
            }
        });
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 1);
                    mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read2));
                    mDialog.dismiss();
                }
            }
        });
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 2);
                    mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read3));
                    mDialog.dismiss();
                }
            }
        });
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 3);
                    mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read4));
                    mDialog.dismiss();
                }
            }
        });
        radioButton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataUtil.setReadColor(MyApp.getContext(), 4);
                    mIdMainTopLayout.setBackgroundColor(getResources().getColor(R.color.read5));
                    mDialog.dismiss();
                }
            }
        });

        finishSwitch.setChecked(DataUtil.getAutoReadFinish(MyApp.getContext()));
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishSwitch.isChecked()) {
                    finishSwitch.setChecked(false);
                    DataUtil.setAutoReadFinish(MyApp.getContext(), false);
                } else {
                    finishSwitch.setChecked(true);
                    DataUtil.setAutoReadFinish(MyApp.getContext(), true);
                }
            }
        });
        finishSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishSwitch.isChecked()) {
                    finishSwitch.setChecked(true);
                    DataUtil.setAutoReadFinish(MyApp.getContext(), true);
                } else {
                    finishSwitch.setChecked(false);
                    DataUtil.setAutoReadFinish(MyApp.getContext(), false);
                }
            }
        });

        progressSwitch.setChecked(DataUtil.getAutoReadProgress(MyApp.getContext()));
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressSwitch.isChecked()) {
                    progressSwitch.setChecked(false);
                    DataUtil.setAutoReadProgress(MyApp.getContext(), false);
                    mIdSeekbarLayout.setVisibility(View.GONE);
                } else {
                    progressSwitch.setChecked(true);
                    DataUtil.setAutoReadProgress(MyApp.getContext(), true);
                    if (mShowFlagProgress) {
                        mIdSeekbarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        progressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressSwitch.isChecked()) {
                    progressSwitch.setChecked(true);
                    DataUtil.setAutoReadProgress(MyApp.getContext(), true);
                    if (mShowFlagProgress) {
                        mIdSeekbarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressSwitch.setChecked(false);
                    DataUtil.setAutoReadProgress(MyApp.getContext(), false);
                    mIdSeekbarLayout.setVisibility(View.GONE);
                }
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 获取系统屏幕的亮度
     */
    public static int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 保存设置的屏幕亮度值
     */
    public void saveBrightness(Context context, int brightness) {
        if (checkSystemSetting(context)) {
            stopAutoBrightness(context);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            resolver.notifyChange(uri, null);

        } else {
            XYToast.warning(MyApp.getContext(), "请先打开权限!");
            gotoSystemPermissionSetting(MyApp.getContext());
        }
    }

    public void gotoSystemPermissionSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止自动亮度调节
     */
    public static void stopAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    //是否打开权限
    public static boolean checkSystemSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean ret = Settings.System.canWrite(MyApp.getContext());
            if (!ret) {
                return false;
            }
        }
        return true;
    }

}
