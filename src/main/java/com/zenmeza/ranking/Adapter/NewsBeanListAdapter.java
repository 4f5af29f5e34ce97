/*
 * Binds stored RSS items to list rows and decides how a tapped item is read. Each row shows the
 * title with the search term highlighted, the source name, the time and an image. Its delete
 * button marks the item finished in the database and posts the new unread count. A tap opens
 * RssDetailActivity with content passed through DataUtil's static fields; when the item has a link
 * but no content, the page is fetched and trimmed first. A long press or a failed fetch opens
 * WebViewActivity on the item's link.
 */
package com.zenmeza.ranking.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.zenmeza.XyRss.RssData;
import com.zenmeza.ranking.Activity.RssDetailActivity;
import com.zenmeza.ranking.Activity.WebViewActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.FreshUnReadNumBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ActivityUtil;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class NewsBeanListAdapter extends BaseItemDraggableAdapter<RssItemBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Shared by all click and network handlers; each fallback builds a fresh intent into it.
     */
    private Intent mIntent;
    /**
     * Term highlighted in titles; when it is null or empty, titles are shown plain.
     */
    private String mSearchName;

    public NewsBeanListAdapter(Context context, List<RssItemBean> data) {
        super(R.layout.item_news, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RssItemBean item) {
        String title = item.getTitle();

        if (TextUtils.isEmpty(mSearchName)) {
            helper.setText(R.id.id_title, title);
        } else {
            // Every case-sensitive occurrence of the term is wrapped in red font tags. For
            // example, title "Rust news" with term "Rust" becomes "<font
            // color='#FF0000'>Rust</font> news" before Html.fromHtml renders it.
            String keyWord = "<font color='#FF0000'>" + mSearchName + "</font>";
            title = title.replace(mSearchName, keyWord);
            helper.setText(R.id.id_title, Html.fromHtml(title));
        }
        if (DataUtil.getListOne(MyApp.getContext())) {
            helper.setVisible(R.id.id_rss_title, false);
        } else {
            // The label comes from the XyType whose rssID matches; with no match getName returns
            // an empty string and the label is hidden.
            String name = getName(item);
            if (TextUtils.isEmpty(name)) {
                helper.setVisible(R.id.id_rss_title, false);
            } else {
                helper.setText(R.id.id_rss_title, name);
                helper.setVisible(R.id.id_rss_title, true);
            }
        }

        long mNowTime = item.getNowTime();
        // nowTime is read as epoch milliseconds; if formatting throws, both time fields show the
        // raw number instead.
        try {
            Date date = new Date(mNowTime);
            helper.setText(R.id.id_time, TimeUtils.getTimeFormatText(date));
            helper.setText(R.id.id_time_detail, TimeUtils.getCurrentTimeByDate(date));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.id_time, mNowTime + "");
            helper.setText(R.id.id_time_detail, mNowTime + "");
        }
        ImageView view = helper.getView(R.id.id_img);
        // Empty content falls back to the description on the in-memory item only; the image lookup
        // below and the click handler then see this value.
        if (TextUtils.isEmpty(item.getContent())) {
            item.setContent(item.getDescription());
        }
        // Image order: the item's own imgUrl, else the src of the first img tag in the content,
        // else the igbg placeholder.
        String mImgUrl = item.getImgUrl();
        if (TextUtils.isEmpty(mImgUrl)) {
            String mItemFirstUrl = getFirstItemUrl(item.getContent());
            if (!TextUtils.isEmpty(mItemFirstUrl)) {
                Glide.with(mContext)
                        .load(mItemFirstUrl)
                        .into(view);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.igbg)
                        .into(view);
            }
        } else {
            Glide.with(mContext)
                    .load(mImgUrl)
                    .into(view);
        }

        helper.itemView.findViewById(R.id.id_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setIsFinish(true);
                // The finished flag is written before the count query, so searchAllUnFinish
                // already excludes this item and the posted count matches.
                RssItemBeanSqlUtil.getInstance().update(item);
                getData().remove(item);
                NewsBeanListAdapter.this.notifyDataSetChanged();
                List<RssItemBean> rssItemBeans = RssItemBeanSqlUtil.getInstance().searchAllUnFinish();
                EventBus.getDefault().post(new FreshUnReadNumBean(rssItemBeans.size()));
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored content is shown directly, and an item with neither content nor link also
                // opens the detail screen, with empty html. Only an item with a link but no
                // content is fetched: by POST for "xy_toutiao" and by GET otherwise.
                if (!TextUtils.isEmpty(item.getContent())) {
                    DataUtil.mLink = item.getLink();
                    DataUtil.mHtml = item.getContent();
                    ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
                } else if (TextUtils.isEmpty(item.getLink())) {
                    DataUtil.mLink = item.getLink();
                    DataUtil.mHtml = item.getContent();
                    ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
                } else {
                    if (item.getRssID().equals("xy_toutiao")) {
                        getHtmlByPost(item);
                    } else {
                        getHtml(item);
                    }
                }
            }
        });
        //原文阅读
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the same extras as the fetch fallbacks, which WebViewActivity reads as
                // "url" and "title".
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "原文阅读");
                mIntent.putExtra("url", item.getLink());
                mContext.startActivity(mIntent);
                return true;
            }
        });

    }

    /**
     * Scans all XyType values in order and returns the name of the first whose rssID equals the
     * item's.
     */
    private String getName(RssItemBean item) {
        for (RssData.XyType xyType : RssData.XyType.values()) {
            if (xyType.getRssID().equals(item.getRssID())) {
                return xyType.getRssName();
            }
        }
        return "";
    }

    /**
     * The dialog shown here is hidden either in onError or at the start of resloveData, so both
     * outcomes close it.
     */
    private void getHtmlByPost(RssItemBean item) {
        LmiotDialog.show(mContext);
        Log.d(TAG, "getLink11111:" + item.getLink());
        OkHttpUtils
                .post()
                .url(item.getLink())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any request failure falls back to loading the link in WebViewActivity.
                        LmiotDialog.hidden();
                        mIntent = new Intent(mContext, WebViewActivity.class);
                        mIntent.putExtra("title", "原文阅读");
                        mIntent.putExtra("url", item.getLink());
                        mContext.startActivity(mIntent);
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveData(response, item);

                    }
                });
    }

    /**
     * Same flow as getHtmlByPost, but the request is a GET.
     */
    private void getHtml(RssItemBean item) {
        LmiotDialog.show(mContext);
        Log.d(TAG, "getLink11111:" + item.getLink());
        OkHttpUtils
                .get()
                .url(item.getLink())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LmiotDialog.hidden();
                        mIntent = new Intent(mContext, WebViewActivity.class);
                        mIntent.putExtra("title", "原文阅读");
                        mIntent.putExtra("url", item.getLink());
                        mContext.startActivity(mIntent);
                    }

                    @Override
                    public void onResponse(String response) {
                        resloveData(response, item);

                    }
                });
    }

    private void resloveData(String response, RssItemBean item) {
        Log.d(TAG, "getLink11111:23" + response);
        LmiotDialog.hidden();
        // Turns h1 into h2 in both opening and closing tags, drops the label attribute, and turns
        // data-src into src so lazily loaded images get a real source. For example, <img
        // data-src="a.jpg"> becomes <img src="a.jpg">.
        String mHtml = response.replace("<h1", "<h2").replace("h1>", "h2>").replace("label=\"一级标题\"", "").replace("data-src=", "src=");
        if (item.getRssID().equals("xt_jiqi")) {
            Document document = null;
            // Each step clears the inner html of the first element with that class. The first
            // missing class makes get(0) throw, which skips the remaining steps, and finally
            // serializes the document as cleared so far.
            try {
                document = Jsoup.parse(mHtml);
                document.getElementsByClass("u-col-8").get(0).html("");
                document.getElementsByClass("article-sidebar js-article-sidebar").get(0).html("");
                document.getElementsByClass("u-flex u-reset-button article-similar__expand").get(0).html("");
                document.getElementsByClass("article-similar").get(0).html("");
                document.getElementsByClass("article-similar").get(0).html("");
                document.getElementsByClass("graph__origin").get(0).html("");
                document.getElementsByClass("iconfont icon-link2 u-mr-6").get(0).html("");
                document.getElementsByClass("graph__title graph__link graph__origins").get(0).html("");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mHtml = document.html();
            }
        } else if (item.getRssID().equals("xy_toutiao")) {
            // The pattern is greedy and stays on one line: it matches from the first "content:" to
            // the last "slice" on that line. The steps below decode the unicode escapes, then
            // strip the quote entities, the prefix, the single quotes and ".slice". For example,
            // content: '<p>hi</p>'.slice leaves " <p>hi</p>".
            final String REGEX = "content:.*slice";
            Pattern pat = Pattern.compile(REGEX);
            Matcher matcher = pat.matcher(mHtml);
            if (matcher.find()) {
                mHtml = unicodeToString(matcher.group(0)).replace("\\&quot;", "'").replace("&#x3D;", "=");
                mHtml = mHtml.replace("&quot;", "");
                mHtml = mHtml.replace("content:", "");
                mHtml = mHtml.replace("'", "").replace(".slice", "");
            }
        }

        DataUtil.mLink = item.getLink();
        String mFilterDetail = item.getFilterDetail();
        if (TextUtils.isEmpty(mFilterDetail)) {
            DataUtil.mHtml = mHtml;
            ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
        } else {
            //按照规则提取正文
            Document document = Jsoup.parse(mHtml);
            // The rule has the form "kind#name". "id#main" takes the inner html of the element
            // with id main. "class#body" takes the first element with class body when that text
            // occurs anywhere in the raw page, and the whole page otherwise.
            String[] split = mFilterDetail.split("#");
            try {
                switch (split[0]) {
                    case "id":
                        DataUtil.mHtml = document.getElementById(split[1]).html();
                        ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
                        break;
                    case "class":
                        if (mHtml.contains(split[1])) {
                            DataUtil.mHtml = document.getElementsByClass(split[1]).get(0).html();
                            ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
                        } else {
                            DataUtil.mHtml = mHtml;
                            ActivityUtil.skipActivity(mContext, RssDetailActivity.class);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "原文阅读");
                mIntent.putExtra("url", item.getLink());
                mContext.startActivity(mIntent);
            }
        }
    }

    /**
     * Replaces every escape made of a backslash, u and exactly four hex digits with its character;
     * the four digits 0041 give A. Each escape found is replaced everywhere in str at once, and
     * forms with fewer digits stay as they are.
     */
    public static String unicodeToString(String str) {

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    /**
     * Returns null for null or empty input or when there is no img tag. Otherwise it returns the
     * src attribute of the first img, which Jsoup gives as an empty string when absent, and the
     * caller then shows the placeholder.
     */
    public static String getFirstItemUrl(String html) {
        if (html == null || html.equals("")) {
            return null;
        }

        Document document = Jsoup.parse(html);
        Elements tags = null;
        if (document != null) {
            tags = document.select("img");
        }
        if (tags != null && tags.size() > 0) {
            return tags.get(0).attr("src");
        } else {
            return null;
        }
    }

    /**
     * Affects rows bound after this call; the list is not refreshed here.
     */
    public void setSearchName(String searchName) {
        mSearchName = searchName;
    }


}
