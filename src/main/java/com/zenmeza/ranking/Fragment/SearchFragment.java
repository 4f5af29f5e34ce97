/*
 * Provides a search screen: a keyword box, a horizontal row of search targets read from
 * TargetBeanSqlUtil, a horizontal row of past keywords read from SearchBeanSqlUtil, and an
 * embedded WebView for results. A search puts the URL-encoded keyword into the selected target's
 * URL template. The keyword then opens in the Taobao app through ActionNormalSDK when the URL
 * mentions taobao and that app is installed, and in the WebView otherwise. The fragment and its
 * two inner adapters share mTargetBeanList, mTargetPosition, mNowKeyWord and mDelFlag, so a tap on
 * a target or history row can re-run a search or switch delete mode. Views must be bound in
 * onCreateView before onResume fills the lists. A page's file request stays pending in
 * mUploadMessage until onActivityResult answers it.
 */
package com.zenmeza.ranking.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yalantis.ucrop.util.FileUtils;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Activity.SortTargetListActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.SQL.SearchBean;
import com.zenmeza.ranking.Bean.SQL.SearchBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBean;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ActivityUtil;
import com.zenmeza.ranking.Util.ClickUtils;
import com.zenmeza.ranking.Util.ImgUtil;
import com.zenmeza.ranking.Util.LogUtil;
import com.zenmeza.ranking.Util.TimeUtils;

import java.io.File;
import java.util.List;

/**
 * 搜索模块
 */
@SuppressLint("ValidFragment")
public class SearchFragment extends Fragment {

    private static final String TAG = "SearchFragment";
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_clear)
    ImageView mIdClear;
    @Bind(R.id.id_bt_search)
    TextView mIdBtSearch;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.recyclerView_history)
    RecyclerView mRecyclerViewHistory;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.id_voice)
    ImageView mIdVoice;
    @Bind(R.id.id_app_manager)
    ImageView mIdAppManager;
    @Bind(R.id.id_del_search)
    ImageView mIdDelSearch;
    @Bind(R.id.id_del_cancel)
    TextView mIdDelCancel;
    @Bind(R.id.webView_back)
    ImageView mWebViewBack;
    @Bind(R.id.webView_front)
    ImageView mWebViewFront;
    @Bind(R.id.webView_bottom)
    LinearLayout mWebViewBottom;
    @Bind(R.id.webView_copy)
    ImageView mWebViewCopy;
    @Bind(R.id.webView_share)
    ImageView mWebViewShare;
    @Bind(R.id.top_layout)
    LinearLayout mTopLayout;
    @Bind(R.id.webView_full)
    ImageView mWebViewFull;
    /**
     * Used to inflate rows, load icons, run Glide, show toasts and cast to MainActivity. It falls
     * back to the host activity when no context was passed in.
     */
    private Context mContext;
    /**
     * Holds the last inflated root, so a later onCreateView can detach it from its old parent.
     */
    private View mView;
    /**
     * Delete mode for the history row. A long press sets it, and the two delete-bar buttons clear
     * it. SearchAdapter reads it on every bind to show or hide each row's delete icon.
     */
    private boolean mDelFlag;
    /**
     * The keyword last passed to searchMethod. It outlives the cleared edit box, so tapping
     * another target repeats the same search there. It stays null until the first search, so a tap
     * before that only changes the selection.
     */
    private String mNowKeyWord;
    /**
     * Targets currently shown, reloaded on each resume. mTargetPosition indexes this list, and
     * TargetAdapter holds the same list instance.
     */
    private List<TargetBean> mTargetBeanList;
    /**
     * Index of the selected target. showListView resets it to 0 when the reloaded list is too
     * short: with position 3 and a list of 2 entries, it becomes 0. An empty list also leaves it
     * at 0, so callers test isEmpty before calling get.
     */
    private int mTargetPosition = 0;



    @SuppressLint("ValidFragment")
    public SearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchFragment(Context ctx) {
        // This context inflates rows, loads icons and shows toasts. The full-screen button also
        // casts it to MainActivity, so the host must be one. A fragment that the system restores
        // through the no-argument constructor takes its host in onCreateView.
        this.mContext = ctx;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment made by the no-argument constructor has no context yet, so it uses its host
        // activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        // A root left over from an earlier pass is removed from its old parent. A fresh layout is
        // then inflated and bound, so the fields always point at the newest views.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_search, container, false);
        // Must run before setEdit, because setEdit uses the bound edit box.
        ButterKnife.bind(this, mView);
        setEdit();
        return mView;
    }

    /**
     * Both rows are rebuilt from the database on each resume, so target and history changes made
     * while the fragment was away show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
        showHistoryListView();
    }

    /**
     * The clear icon follows the trimmed text: "  " hides it, and " a" shows it. Only
     * onTextChanged does any work.
     */
    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String keyWord = charSequence.toString().trim();
                Log.d(TAG, "keyWord:" + keyWord);
                if (TextUtils.isEmpty(keyWord)) {
                    mIdClear.setVisibility(View.GONE);
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void showListView() {
        mTargetBeanList = TargetBeanSqlUtil.getInstance().searchAllShow();
        Log.d(TAG, "mTargetBeanList.size():" + mTargetBeanList.size());
        if (mTargetPosition >= mTargetBeanList.size()) {
            mTargetPosition = 0;
        }
        // A new horizontal layout manager and a new adapter are set each time, so a rebind draws
        // the reloaded list and the current selection mark.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new TargetAdapter(mTargetBeanList));
        // Nested scrolling is turned off so this row does not pass its scroll on to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * One handler serves all eleven clickable views and picks the action by view id. The voice
     * button has no action.
     */
    @OnClick({R.id.id_voice, R.id.id_clear, R.id.id_del_search, R.id.id_bt_search, R.id.id_del_cancel, R.id.id_app_manager, R.id.webView_back, R.id.webView_front, R.id.webView_copy, R.id.webView_share, R.id.webView_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_voice:
                break;
            case R.id.id_clear:
                mIdSearchEdit.setText("");
                break;
            case R.id.id_bt_search:
                // Whitespace-only input, or no engine shown, just vibrates.
                String keyWord = mIdSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord) || mTargetBeanList.isEmpty()) {
                    ClickUtils.onlyVibrate(mContext);
                } else {
                    // The keyword is already copied, so the box is emptied before searching. The
                    // search then runs on the selected target, and the keyword is stored as a
                    // history entry with a null id and the current time.
                    mIdSearchEdit.setText("");
                    searchMethod(mTargetBeanList.get(mTargetPosition).getTargetUrl(), keyWord);
                    SearchBeanSqlUtil.getInstance().add(new SearchBean(null, keyWord, "", "", TimeUtils.getCurrentTime()));
                    // The history row is rebuilt so the new keyword appears at once.
                    showHistoryListView();
                }
                break;
            // Deletes every history entry, leaves delete mode and hides the delete bar before
            // redrawing the history row.
            case R.id.id_del_search:
                SearchBeanSqlUtil.getInstance().delAll();
                mDelFlag = false;
                mIdDelCancel.setVisibility(View.GONE);
                mIdDelSearch.setVisibility(View.GONE);
                showHistoryListView();
                break;
            // Leaves delete mode and hides the bar without deleting anything. The redraw hides the
            // delete icon on every row.
            case R.id.id_del_cancel:
                mDelFlag = false;
                mIdDelCancel.setVisibility(View.GONE);
                mIdDelSearch.setVisibility(View.GONE);
                showHistoryListView();
                break;
            case R.id.id_app_manager:
                ActivityUtil.skipActivity(mContext, SortTargetListActivity.class);
                break;
            case R.id.webView_back:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.webView_front:
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                mWebView.getOriginalUrl();
                break;
            // getOriginalUrl is the URL first requested for the current page, before any redirect.
            // Nothing is copied or toasted when it is empty.
            case R.id.webView_copy:
                if (mWebView != null) {
                    String url = mWebView.getOriginalUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ActionNormalSDK.getInstance().setCopyText(mContext, url);
                        XYToast.success(MyApp.getContext(), "复制成功");
                    }
                }
                break;
            case R.id.webView_share:
                if (mWebView != null) {
                    String url = mWebView.getOriginalUrl();
                    if (!TextUtils.isEmpty(url)) {
                        shareMethod(url);

                    }
                }
                break;
            // The visibility of mTopLayout is the toggle state. The title bar and the top layout
            // are hidden or shown together, and the host is told to enter or leave full screen to
            // match.
            case R.id.webView_full:
                MainActivity activity = (MainActivity) mContext;

                if (mTopLayout.getVisibility() == View.VISIBLE) {
                    mIdTitleBar.setVisibility(View.GONE);
                    mTopLayout.setVisibility(View.GONE);
                    activity.showFull(true);
                } else {
                    mIdTitleBar.setVisibility(View.VISIBLE);
                    mTopLayout.setVisibility(View.VISIBLE);
                    activity.showFull(false);
                }
                break;
        }
    }
    /**
     * Sends the URL as plain text through the system chooser, titled with the share_to string.
     */
    private void shareMethod(String url){
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, url);
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, getString(R.string.share_to)));
    }

    /**
     * Unbinding nulls every view field, so none may be read until the next onCreateView binds them
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Loads every stored search, then sets a new horizontal adapter. Each row reads mDelFlag when
     * bound, so a redraw shows or hides the delete icons.
     */
    private void showHistoryListView() {
        List<SearchBean> list = SearchBeanSqlUtil.getInstance().searchAll();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewHistory.setLayoutManager(manager);
        mRecyclerViewHistory.setAdapter(new SearchAdapter(list));
        mRecyclerViewHistory.setNestedScrollingEnabled(false);
    }

    private void searchMethod(String url, String keyWord) {
        String newUrl = url.replace("%s", Uri.encode(keyWord));
        Log.d(TAG, "搜索地址：" + newUrl);

        // Set before either branch runs, so a later tap on a target repeats this keyword whether
        // it opened in the app or the WebView.
        mNowKeyWord = keyWord;
        // The app path gets the raw keyword, not the built URL. Any other target, or a Taobao one
        // without its app installed, loads the URL in the WebView.
        if (url.contains("taobao")) {
            if (checkPackName(mContext, "com.taobao.taobao")) {
                ActionNormalSDK.getInstance().taobaoSearch(mContext, mNowKeyWord);
            } else {
                webViewMethod(newUrl);
            }
        } else {
            webViewMethod(newUrl);
        }
    }

    /**
     * Sets up the WebView with JavaScript and DOM storage on, shows the back, forward, copy, share
     * and full-screen bar, and attaches the clients before loading the URL.
     */
    private void webViewMethod(String url){
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebViewBottom.setVisibility(View.VISIBLE);
        // This chrome client answers page file-input requests through the system file picker.
        mWebView.setWebChromeClient(new XHSWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Web links stay inside this WebView. Any other scheme, such as an app link, is
                // passed to an ACTION_VIEW intent.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的app, 会导致crash)
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, url);
            }
        });
        mWebView.loadUrl(url);
        mWebView.goBack();
    }

    /**
     * Shows the history keywords. Tapping one searches the selected target again. A long press
     * turns on delete mode, and the delete icon removes a single entry.
     */
    public class SearchAdapter extends RecyclerView.Adapter {
        private List<SearchBean> mList;

        public SearchAdapter(List<SearchBean> beanList) {
            this.mList = beanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout's root layout parameters are not applied to
            // the row.
            View view = View.inflate(mContext, R.layout.item_search, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final SearchBean data = mList.get(position);
            viewHolder.text.setText(data.getSearchName());
            viewHolder.del.setVisibility(mDelFlag ? View.VISIBLE : View.GONE);
            // Reuses the selected target and the stored keyword. It does not add a new history
            // entry or touch the edit box.
            viewHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTargetBeanList.isEmpty()) {
                        ClickUtils.onlyVibrate(mContext);
                    } else {
                        searchMethod(mTargetBeanList.get(mTargetPosition).getTargetUrl(), data.getSearchName());
                    }
                }
            });
            // The bean is removed from this adapter's list and from the database, keyed by its
            // search name. The whole row is then redrawn.
            viewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mList.remove(data);
                    SearchBeanSqlUtil.getInstance().delByID(data.getSearchName());
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so no click follows it. The redraw shows the
            // delete icon on every row.
            viewHolder.text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClickUtils.onlyVibrate(mContext);
                    mDelFlag = true;
                    mIdDelCancel.setVisibility(View.VISIBLE);
                    mIdDelSearch.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the row draws nothing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView text;
            ImageView del;

            public MyViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.id_text);
                del = itemView.findViewById(R.id.id_del);
            }
        }
    }

    /**
     * Shows the search targets with an icon, a name and a selection mark. Tapping one makes it the
     * selected target.
     */
    public class TargetAdapter extends RecyclerView.Adapter {
        private List<TargetBean> mList;

        public TargetAdapter(List<TargetBean> beanList) {
            this.mList = beanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_target, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final TargetBean data = mList.get(position);
            // INVISIBLE keeps the mark's space on unselected rows, so every row keeps the same
            // size.
            if (mTargetPosition == position) {
                viewHolder.chose.setVisibility(View.VISIBLE);
            } else {
                viewHolder.chose.setVisibility(View.INVISIBLE);
            }
            // The icon comes from the target's type through ImgUtil, not from any field of the row
            // data.
            Glide.with(mContext).load(ImgUtil.getTargetImg(data.getTargetType())).into(viewHolder.icon);
            viewHolder.text.setText(data.getTargetName());
            // position is captured at bind time. notifyDataSetChanged rebinds every row, so each
            // listener gets its index again and only one mark stays visible.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTargetPosition = position;
                    notifyDataSetChanged();
                    // With no earlier keyword, the tap only moves the selection. Otherwise the
                    // last keyword is searched on the newly tapped target.
                    if (TextUtils.isEmpty(mNowKeyWord)) return;
                    searchMethod(data.getTargetUrl(), mNowKeyWord);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView text;
            ImageView icon;
            View chose;

            public MyViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.id_icon);
                text = itemView.findViewById(R.id.id_text);
                chose = itemView.findViewById(R.id.id_chose);
            }
        }
    }


    /**
     * The page's pending file-input callback. Only one is kept, and onActivityResult must answer
     * it once and then null it.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code that onActivityResult checks to know a result belongs to the file picker.
     */
    private int FILECHOOSER_RESULTCODE = 1003;

    public class XHSWebChromeClient extends WebChromeClient {

        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // A request still pending gets null first, which cancels it, so that page is not left
            // waiting when a new request replaces it.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult. Returning true tells the WebView the callback will be answered.
            startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or arriving with no pending callback, are ignored.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadMessage == null) {
            return;
        }

        Uri result = null;

        // Only a successful result that carries data yields a URI. A cancel or a missing intent
        // leaves it null, and the page is then sent null.
        if (intent != null && resultCode == MainActivity.RESULT_OK) {
            result = intent.getData();
        }

        if (result == null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }
        LogUtil.d(TAG, "onActivityResult" + result.toString());
        // The picked content URI is turned into a file path. When no path can be found, the
        // request is cancelled with null.
        String originUri = FileUtils.getPath(mContext, result);
        if (TextUtils.isEmpty(originUri)) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }
        // The file path is wrapped as a file URI and sent as a one-item array.
        result = Uri.fromFile(new File(originUri));
        LogUtil.d(TAG, "onActivityResult after parser uri:" + result.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUploadMessage.onReceiveValue(new Uri[]{result});
        }
        mUploadMessage = null;
    }

    /**
     * 判断目标App是否安装
     */
    public static boolean checkPackName(Context context, String packageName) {
        // Lists every installed package and compares names one by one. A null list, or no match,
        // gives false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
