/*
 * Fetches news for one RssTypeBean and turns it into RssItemBean lists that go to an
 * OnDataListResultListener. resloveRSSType picks a branch by rss type. The site branch can start
 * two GET requests, one per URL, and sends each response to a page parser chosen by rssID. The
 * parsers scrape HTML with Jsoup, or cut a JSON block out of the page with a regex and read it
 * with Gson; all of them append to one list shared by both requests. The feed branch converts RSS
 * XML to JSON and lets Gson build the item beans directly.
 */
package com.zenmeza.XyRss;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lmiot.toastlibrary.XYToast;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.RSSResultBean;
import com.zenmeza.ranking.Bean.SQL.RssItemBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Util.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RssRobot {

    private static final String TAG = "RssRobot";

    /**
     * Picks the branch from getRssType(). A type other than rss_xy or rss_normal starts no
     * request, so the listener is never called. A null type makes the String switch throw before
     * any request.
     */
    public static void resloveRSSType(RssTypeBean rssTypeBean, OnDataListResultListener onDataListResultListener) {
        Log.d(TAG, "getRssID:" + rssTypeBean.getRssID());
        switch (rssTypeBean.getRssType()) {
            case "rss_xy"://聚合源解析
                getRssListByXY(rssTypeBean, onDataListResultListener);
                break;
            case "rss_normal"://常规rss读取
                getRssListByNormal(rssTypeBean, onDataListResultListener);
                break;
        }
    }

    /**
     * Both requests start at once, without waiting for each other, so their callbacks can arrive
     * in either order. Each parser call keeps its own de-dup set, so an entry found in both
     * responses is added twice to the shared itemList. Each response that is handled can call the
     * listener, so one load may produce two calls.
     */
    private static void getRssListByXY(RssTypeBean rssTypeBean, OnDataListResultListener onDataListResultListener) {
        // Shared by both callbacks and passed to every parser, so the second call's list also
        // holds the items added by the first.
        final List<RssItemBean> itemList = new ArrayList<>();
        OkHttpUtils
                .get()
                .url(rssTypeBean.getRssUrl())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is reported as success=false with the items that the
                        // other request has gathered so far.
                        onDataListResultListener.result(false, itemList);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Routes on rssID, not on rss type. An ID with no case here gets no
                        // parsing and no listener call for this response, and xy_toutiao is one of
                        // them because only the second request routes it.
                        switch (rssTypeBean.getRssID()) {
                            case "xt_jiqi"://机器之心
                                xyJiqi(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "xy_cctv"://央视
                                cctv(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "xy_tenxun"://腾讯
                                tenxun(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "xy_wangyi"://网易
                                wangyi(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "xy_fenghuang"://凤凰
                                fenghuang(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "normal_cyb"://创业邦
                                cyb(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                            case "xt_36r"://36氪
                                xy36r(rssTypeBean, response, itemList, onDataListResultListener);
                                break;
                        }
                    }
                });

        // TextUtils.isEmpty treats null the same as "", so without a second URL only one request
        // is made and at most one result call comes from this branch.
        if (!TextUtils.isEmpty(rssTypeBean.getSecondUrl())) {
            OkHttpUtils
                    .get()
                    .url(rssTypeBean.getSecondUrl())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            onDataListResultListener.result(false, itemList);
                        }

                        @Override
                        public void onResponse(String response) {
                            // Same routing as the first request, plus xy_toutiao, which is parsed
                            // only from the second URL's response.
                            switch (rssTypeBean.getRssID()) {
                                case "xt_jiqi"://机器之心
                                    xyJiqi(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xy_toutiao"://头条
                                    toutiao(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xy_cctv"://央视
                                    cctv(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xy_tenxun"://腾讯
                                    tenxun(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xy_wangyi"://网易
                                    wangyi(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xy_fenghuang"://凤凰
                                    fenghuang(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "normal_cyb"://创业邦
                                    cyb(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                                case "xt_36r"://36氪
                                    xy36r(rssTypeBean, response, itemList, onDataListResultListener);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 创业邦
     */
    private static void cyb(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            // Parses the whole HTML page. Each get(0) below throws when a class is missing, and
            // that ends the loop for every remaining article.
            Document doc = Jsoup.parse(response);
            // Jsoup's class match compares the whole class attribute when the text holds a space,
            // so this finds only elements whose class attribute is exactly this string, ignoring
            // case.
            Elements data = doc.getElementsByClass("m-article-list m-def-main-left-wrap");
            Set<String> set = new HashSet<>();
            if (data != null && data.size() > 0) {
                Elements dataNew = data.get(0).getElementsByClass("article-item clearfix");
                for (Element temp : dataNew) {
                    // The href is taken to be scheme-relative, so "https:" is put in front to make
                    // an absolute URL, and the same is done for the image src below.
                    String link = "https:" + temp.getElementsByClass("pic-a").get(0).attr("href");
                    String title = temp.getElementsByClass("pic-a").get(0).attr("title");
                    String img = "https:" + temp.getElementsByClass("pic-a").get(0).getElementsByTag("img").get(0).attr("src");
                    Log.d(TAG, "imgUrl:" + img);
                    // The data-time attribute holds epoch seconds, maybe followed by a "+0800"
                    // suffix that is removed. For example "1234 +0800" becomes "1234", and 1000 *
                    // 1234 gives 1234000 milliseconds.
                    String tempTime = temp.getElementsByClass("time").get(0).attr("data-time").replace("+0800", "").trim();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The milliseconds are formatted in the default time zone and then parsed back
                    // by TimeUtils.stringToDate below. The text has no millisecond field, but
                    // since the input was whole seconds nothing is lost.
                    String format = sdf.format(1000 * Long.parseLong(tempTime));
                    // Items are de-duplicated by their full link within this one response. The
                    // fields above are still read for a duplicate, so a malformed duplicate can
                    // still end the loop.
                    if (!set.contains(link)) {
                        set.add(link);
                        RssItemBean rssItemBean = new RssItemBean();
                        rssItemBean.setAuthor("创业邦");
                        rssItemBean.setLink(link);
                        rssItemBean.setTitle(title);
                        rssItemBean.setNowTime(TimeUtils.stringToDate(format).getTime());
                        rssItemBean.setImgUrl(img);
                        rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                        rssItemBean.setRssID(rssTypeBean.getRssID());
                        itemList.add(rssItemBean);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the listener gets success=true even when parsing threw part way. It
            // then receives whatever items were added before the exception.
            onDataListResultListener.result(true, itemList);
        }
    }

    //机器之心
    private static void xyJiqi(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Document doc = Jsoup.parse(response);
            Elements data = doc.getElementsByClass("u-block__body home__newest");
            Set<String> set = new HashSet<>();
            if (data != null && data.size() > 0) {
                Elements dataNew = data.get(0).getElementsByClass("article-item__container");
                for (Element temp : dataNew) {
                    // The href is relative to the site, so the site origin is put in front. Title
                    // and image both come from the same u-image-center element, taken from its alt
                    // and src.
                    String link = "https://www.jiqizhixin.com" + temp.getElementsByClass("js-open-modal").get(0).attr("href");
                    String imgUrl = temp.getElementsByClass("u-image-center").get(0).attr("src");
                    String title = temp.getElementsByClass("u-image-center").get(0).attr("alt");
                    // Reads the alt attribute of the author-name element, not its text.
                    String author = temp.getElementsByClass("article-item__name").get(0).attr("alt");
                    // The datetime attribute has its "+0800" suffix removed, so that offset plays
                    // no part when TimeUtils.stringToDate reads it.
                    String tempTime = temp.getElementsByClass("js-time-ago").get(0).attr("datetime").replace("+0800", "").trim();
                    long date = TimeUtils.stringToDate(tempTime).getTime();
                    if (!set.contains(link)) {
                        set.add(link);
                        RssItemBean rssItemBean = new RssItemBean();
                        rssItemBean.setAuthor(author);
                        rssItemBean.setLink(link);
                        rssItemBean.setTitle(title);
                        rssItemBean.setNowTime(date);
                        rssItemBean.setImgUrl(imgUrl);
                        rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                        rssItemBean.setRssID(rssTypeBean.getRssID());
                        itemList.add(rssItemBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Like cyb, this reports success=true with the partial list even after an exception.
            onDataListResultListener.result(true, itemList);
        }
    }

    //36氪
    private static void xy36r(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            // Only a page holding this marker is parsed at all. Otherwise no item is added and the
            // listener is not called.
            if (response.contains("window.initialState=")) {
                // The greedy .* runs to the last } on the same line, because dot does not match a
                // newline. In x{"navigator":{"a":1}};y the match is {"navigator":{"a":1}}, so text
                // after the object but before that last brace on the line becomes part of the
                // JSON.
                String regex = "\\{\"navigator\".*\\}";

                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(response);
                if (m.find()) {
                    String tempJson = m.group(0).trim();
                    Bean36r bean36r = new Gson().fromJson(tempJson, Bean36r.class);
                    if (bean36r != null) {
                        // A null hot-list block or a null list throws NullPointerException here or
                        // in a loop below. It is caught at the end, so no result is reported for
                        // this response.
                        List<Bean36r.HotListDataBean.TopListBean> topList = bean36r.getHotListData().getTopList();
                        List<Bean36r.HotListDataBean.CollectListBean> collectList = bean36r.getHotListData().getCollectList();
                        List<Bean36r.HotListDataBean.HotListBean> hotList = bean36r.getHotListData().getHotList();
                        // The three lists are read in order top, collect, hot, with one set keyed
                        // by itemId as a string. If itemId 5 is in both the top and hot lists,
                        // only the top entry is kept.
                        for (Bean36r.HotListDataBean.TopListBean topListBean : topList) {
                            if (!set.contains(topListBean.getItemId() + "")) {
                                set.add(topListBean.getItemId() + "");
                                RssItemBean rssItemBean = new RssItemBean();
                                rssItemBean.setAuthor(topListBean.getAuthorName());
                                rssItemBean.setLink("https://36kr.com/p/" + topListBean.getItemId());
                                rssItemBean.setTitle(topListBean.getWidgetTitle());
                                // publishTime is stored as given, with no conversion, unlike the
                                // HTML parsers.
                                rssItemBean.setNowTime(topListBean.getPublishTime());
                                rssItemBean.setImgUrl(topListBean.getWidgetImage());
                                rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                                rssItemBean.setRssID(rssTypeBean.getRssID());
                                itemList.add(rssItemBean);
                            }
                        }
                        for (Bean36r.HotListDataBean.CollectListBean collectListBean : collectList) {
                            if (!set.contains(collectListBean.getItemId() + "")) {
                                set.add(collectListBean.getItemId() + "");
                                RssItemBean rssItemBean = new RssItemBean();
                                rssItemBean.setAuthor(collectListBean.getAuthorName());
                                rssItemBean.setLink("https://36kr.com/p/" + collectListBean.getItemId());
                                rssItemBean.setTitle(collectListBean.getWidgetTitle());
                                rssItemBean.setNowTime(collectListBean.getPublishTime());
                                rssItemBean.setImgUrl(collectListBean.getWidgetImage());
                                rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                                rssItemBean.setRssID(rssTypeBean.getRssID());
                                itemList.add(rssItemBean);
                            }
                        }
                        for (Bean36r.HotListDataBean.HotListBean hotListBean : hotList) {
                            if (!set.contains(hotListBean.getItemId() + "")) {
                                set.add(hotListBean.getItemId() + "");
                                RssItemBean rssItemBean = new RssItemBean();
                                rssItemBean.setAuthor(hotListBean.getAuthorName());
                                rssItemBean.setLink("https://36kr.com/p/" + hotListBean.getItemId());
                                rssItemBean.setTitle(hotListBean.getWidgetTitle());
                                rssItemBean.setNowTime(hotListBean.getPublishTime());
                                rssItemBean.setImgUrl(hotListBean.getWidgetImage());
                                rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                                rssItemBean.setRssID(rssTypeBean.getRssID());
                                itemList.add(rssItemBean);
                            }
                        }
                        // The only report in this method. It is reached once all three lists are
                        // read, so any exception or failed check before it means no call.
                        onDataListResultListener.result(true, itemList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //头条
    private static void toutiao(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            // The whole response body must be JSON here, with no regex extraction.
            BeanTouTiao beanTouTiao = new Gson().fromJson(response, BeanTouTiao.class);
            if (beanTouTiao != null) {
                List<BeanTouTiao.DataBean> dataBeanArrayList = beanTouTiao.getData();

                // An empty or missing data list still reports success, passing the shared list as
                // it stands.
                if (dataBeanArrayList == null || !(dataBeanArrayList.size() > 0)) {
                    onDataListResultListener.result(true, itemList);
                    return;
                }
                for (BeanTouTiao.DataBean dataBean : dataBeanArrayList) {
                    // De-duplicates by item_id within this response. The same id also builds the
                    // link.
                    if (!set.contains(dataBean.getItem_id())) {
                        set.add(dataBean.getItem_id());
                        RssItemBean rssItemBean = new RssItemBean();
                        rssItemBean.setAuthor(dataBean.getSource());
                        rssItemBean.setLink("https://www.toutiao.com/a" + dataBean.getItem_id());
                        rssItemBean.setTitle(dataBean.getTitle());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // behot_time is read as epoch seconds through a string round trip. 1234
                        // gives 1234000 ms, and a non-numeric value throws, which stops the method
                        // with no listener call.
                        String format = sdf.format(1000 * Long.parseLong("" + dataBean.getBehot_time()));
                        Log.d(TAG, "format1:" + format + "==http:" + dataBean.getImage_url());
                        rssItemBean.setNowTime(TimeUtils.stringToDate(format).getTime());
                        // The image value is taken to be scheme-relative and gets "http:" in front
                        // of it.
                        rssItemBean.setImgUrl("http:" + dataBean.getImage_url());
                        rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                        rssItemBean.setRssID(rssTypeBean.getRssID());
                        itemList.add(rssItemBean);
                    }
                }
                onDataListResultListener.result(true, itemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //腾讯
    private static void tenxun(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            BeanTenXun beanTenXun = new Gson().fromJson(response, BeanTenXun.class);
            if (beanTenXun != null) {
                List<BeanTenXun.DataBean> dataBeanArrayList = beanTenXun.getData();

                if (dataBeanArrayList == null || !(dataBeanArrayList.size() > 0)) {
                    onDataListResultListener.result(true, itemList);
                    return;
                }

                for (BeanTenXun.DataBean dataBean : dataBeanArrayList) {
                    // Entries whose showtype is "zt" are skipped and not added to the set. A null
                    // showtype throws here, ending the method with no report.
                    if (!set.contains(dataBean.getApp_id()) && !dataBean.getShowtype().equals("zt")) {
                        set.add(dataBean.getApp_id());
                        RssItemBean rssItemBean = new RssItemBean();
                        rssItemBean.setAuthor(dataBean.getSource());
                        rssItemBean.setLink("https://new.qq.com/rain/a/" + dataBean.getApp_id());
                        rssItemBean.setTitle(dataBean.getTitle());
                        // update_time is text parsed by TimeUtils.stringToDate. A failure throws
                        // out of the loop, and the listener is not called.
                        rssItemBean.setNowTime(TimeUtils.stringToDate(dataBean.getUpdate_time()).getTime());
                        rssItemBean.setImgUrl(dataBean.getBimg());
                        rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                        rssItemBean.setRssID(rssTypeBean.getRssID());
                        itemList.add(rssItemBean);
                    }
                }
                onDataListResultListener.result(true, itemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //央视
    private static void cctv(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            // Greedy match from the first {"data" to the last } on that line, which cuts the JSON
            // object out of wrapper text, for example a callback around it.
            String regex = "\\{\"data\".*\\}";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(response);
            if (m.find()) {
                String tempJson = m.group(0).trim();
                BeanCCTV beanCCTV = new Gson().fromJson(tempJson, BeanCCTV.class);
                if (beanCCTV != null) {
                    BeanCCTV.DataBean data = beanCCTV.getData();
                    // A missing data block or an empty list still falls through to the success
                    // report below, with nothing added.
                    if (data != null) {
                        List<BeanCCTV.DataBean.ListBean> listBeanArrayList = data.getList();
                        if (listBeanArrayList != null && listBeanArrayList.size() > 0) {
                            for (BeanCCTV.DataBean.ListBean listBean : listBeanArrayList) {
                                if (!set.contains(listBean.getUrl())) {
                                    set.add(listBean.getUrl());
                                    RssItemBean rssItemBean = new RssItemBean();
                                    // The item's keywords field is stored as the author.
                                    rssItemBean.setAuthor(listBean.getKeywords());
                                    rssItemBean.setLink(listBean.getUrl());
                                    rssItemBean.setTitle(listBean.getTitle());
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // focus_date must match yyyy-MM-dd HH:mm:ss in the default
                                    // time zone. A ParseException leaves the loop and also skips
                                    // the report at the end.
                                    rssItemBean.setNowTime(sdf.parse(listBean.getFocus_date()).getTime());
                                    rssItemBean.setImgUrl(listBean.getImage());
                                    rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                                    rssItemBean.setRssID(rssTypeBean.getRssID());
                                    itemList.add(rssItemBean);
                                }
                            }
                        }
                    }
                    // Called whenever the JSON was parsed into a non-null bean, whatever data
                    // held. A missing regex match or a thrown exception gives no call.
                    onDataListResultListener.result(true, itemList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //网易
    private static void wangyi(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            // Cuts out the JSON object whose first key starts with BBM54PGAwangning, up to the
            // last } on that line, so wrapper text around it is dropped.
            String regex = "\\{\"BBM54PGAwangning.*\\}";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(response);
            if (m.find()) {
                String tempJson = m.group(0).trim();
                BeanWangYi beanWangyi = new Gson().fromJson(tempJson, BeanWangYi.class);
                List<BeanWangYi.BBM54PGAwangningBean> BBM54PGAwangnings = null;
                if (beanWangyi != null) {
                    BBM54PGAwangnings = beanWangyi.getBBM54PGAwangning();

                    // no list: no result is reported
                    if (BBM54PGAwangnings == null) {
                        return;
                    }

                    // De-duplicates by url within this response, and the url is also used as the
                    // link.
                    for (BeanWangYi.BBM54PGAwangningBean bbm54PGAwangningBean : BBM54PGAwangnings) {
                        if (!set.contains(bbm54PGAwangningBean.getUrl())) {
                            set.add(bbm54PGAwangningBean.getUrl());
                            RssItemBean rssItemBean = new RssItemBean();
                            rssItemBean.setAuthor(bbm54PGAwangningBean.getSource());
                            rssItemBean.setLink(bbm54PGAwangningBean.getUrl());
                            rssItemBean.setTitle(bbm54PGAwangningBean.getTitle());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // ptime must match yyyy-MM-dd HH:mm:ss. Otherwise the loop ends and no
                            // result is reported.
                            rssItemBean.setNowTime(sdf.parse(bbm54PGAwangningBean.getPtime()).getTime());
                            rssItemBean.setImgUrl(bbm54PGAwangningBean.getImgsrc());
                            rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                            rssItemBean.setRssID(rssTypeBean.getRssID());
                            itemList.add(rssItemBean);
                        }
                    }
                    // Reached only after every entry has been read without an exception.
                    onDataListResultListener.result(true, itemList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //凤凰
    private static void fenghuang(RssTypeBean rssTypeBean, String response, List<RssItemBean> itemList, OnDataListResultListener onDataListResultListener) {
        try {
            Set<String> set = new HashSet<>();
            // Grabs from the first {"channel to the last } on the line, so text around the object
            // is dropped before Gson reads it.
            String regex = "\\{\"channel.*\\}";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(response);
            if (m.find()) {
                String tempJson = m.group(0).trim();
                BeanFengHuang beanFengHuang = new Gson().fromJson(tempJson, BeanFengHuang.class);
                List<BeanFengHuang.NewsstreamBean> newsstreams = null;
                if (beanFengHuang != null) {
                    newsstreams = beanFengHuang.getNewsstream();

                    // no list: no result is reported
                    if (newsstreams == null) {
                        return;
                    }

                    for (BeanFengHuang.NewsstreamBean newsstreamBean : newsstreams) {
                        if (!set.contains(newsstreamBean.getUrl())) {
                            set.add(newsstreamBean.getUrl());
                            RssItemBean rssItemBean = new RssItemBean();
                            rssItemBean.setAuthor(newsstreamBean.getSource());
                            rssItemBean.setLink(newsstreamBean.getUrl());
                            rssItemBean.setTitle(newsstreamBean.getTitle());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // newsTime is parsed in the default time zone. A bad value throws,
                            // which stops the loop and skips the report.
                            rssItemBean.setNowTime(sdf.parse(newsstreamBean.getNewsTime()).getTime());
                            // Only the first image of the first thumbnail block is used. With
                            // none, imgUrl is left unset and the item is still added.
                            BeanFengHuang.NewsstreamBean.ThumbnailsBean thumbnailsBeans = newsstreamBean.getThumbnails();
                            if (thumbnailsBeans != null) {
                                List<BeanFengHuang.NewsstreamBean.ThumbnailsBean.ImageBean> imageBeanList = thumbnailsBeans.getImage();
                                if (imageBeanList != null && imageBeanList.size() > 0) {
                                    rssItemBean.setImgUrl(imageBeanList.get(0).getUrl());
                                }
                            }
                            rssItemBean.setFilterDetail(rssTypeBean.getFilter());
                            rssItemBean.setRssID(rssTypeBean.getRssID());
                            itemList.add(rssItemBean);
                        }
                    }
                    // As in wangyi, this is called only when the list was present and every entry
                    // parsed.
                    onDataListResultListener.result(true, itemList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 常规的
     */
    private static void getRssListByNormal(RssTypeBean rssTypeBean, OnDataListResultListener onDataListResultListener) {
        // Stays empty in this branch. It is only passed on error, or when the feed yields no
        // items.
        final List<RssItemBean> itemList = new ArrayList<>();
        OkHttpUtils
                .get()
                .url(rssTypeBean.getRssUrl())
                .build()
                .execute(new StringCallback() {

                    // A feed that cannot be fetched is reported as failed with an empty list, as
                    // the site branch does, so the caller goes on.
                    @Override
                    public void onError(Call call, Exception e) {
                        onDataListResultListener.result(false, itemList);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Renames the content:encoded tags to plain content before conversion, so
                        // the element is named content in the JSON.
                        response = response.replace("<content:encoded>", "<content>");
                        response = response.replace("</content:encoded>", "</content>");
                        // This returns null on bad XML, after showing a toast. In that case, and
                        // for a feed with no items, the listener gets the empty itemList.
                        RSSResultBean rssBean = convertXmlToJson(response);
                        if (rssBean != null) {
                            RSSResultBean.RssBean rssRss = rssBean.getRss();
                            if (rssRss != null) {
                                RSSResultBean.RssBean.ChannelBean rssChannel = rssRss.getChannel();
                                if (rssChannel != null) {
                                    // These beans come straight from Gson, so their fields other
                                    // than rssID and the time were filled from the feed's item
                                    // elements.
                                    List<RssItemBean> rssItemBeans = rssChannel.getItem();
                                    if (rssItemBeans != null && rssItemBeans.size() > 0) {
                                        try {
                                            for (RssItemBean bean : rssItemBeans) {
                                                // Every item is tagged with the source rssID before
                                                // its time is set.
                                                bean.setRssID(rssTypeBean.getRssID());
                                                // An item whose pubDate cannot be parsed keeps no
                                                // time; the items after it are still filled in.
                                                try {
                                                    bean.setNowTime(TimeUtils.rssDateToDate(bean.getPubDate()).getTime());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Reports the Gson-built list, not itemList, and in
                                            // finally, so the call happens even if the loop threw.
                                            onDataListResultListener.result(true, rssItemBeans);
                                        }
                                        // Returns so that the fallback call below cannot also
                                        // fire, which keeps this branch at one listener call for
                                        // each response.
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for bad XML, a missing rss or channel element, or an empty item
                        // list. In each case the result is success=true with an empty list.
                        onDataListResultListener.result(true, itemList);
                    }
                });

    }

    public static RSSResultBean convertXmlToJson(String nonJson) {
        try {
            // forceList makes /rss/channel/item an array even when the feed has only one item;
            // otherwise that item would become a JSON object and would not fit a list field.
            XmlToJson xmlToJson = new XmlToJson.Builder(nonJson)
                    .forceIntegerForPath("/rss/channel")
                    .forceList("/rss/channel/item")
                    .build();
            Gson gson = new Gson();
            // The converted JSON keeps the XML nesting, with rss holding channel and channel
            // holding item, and RSSResultBean mirrors that shape.
            return gson.fromJson(xmlToJson.toString(), RSSResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // The error toast uses the application context, so it does not need an Activity.
            XYToast.err(MyApp.getContext(), "数据解析失败！");
        }
        // Null is the failure signal, and callers check for it instead of catching an exception.
        return null;
    }

    /**
     * This is the callback for parsed items. A failed request passes success=false; a feed that
     * cannot be parsed shows up as an empty list or as no call at all, and one request may produce
     * two calls.
     */
    public interface OnDataListResultListener {
        /**
         * In the site branch the list passed in is the same list object each time and may grow
         * between calls. On a feed success it is the list that Gson built from the XML.
         */
        void result(boolean success, List<RssItemBean> itemList);

    }
}
