/*
 * Defines identifiers and configuration for news and feed sources. Class-level String constants
 * hold two category types and one ID per source. The nested enum XyType builds one constant per
 * source from those strings, so each ID is written once and reused. Every XyType constant carries
 * a boolean flag, its category type, its ID, a display name, a fetch URL, icon and detail strings,
 * a filter rule and a second URL, all read back through getters. Icon and detail are empty strings
 * in every constant.
 */
package com.zenmeza.XyRss;

public class RssData {
  /**
   * 订阅源分类类型、订阅源 ID 以及各订阅源的配置。
   */
  //rss连网分类类型：需要标明来源：
  public static final String RSS_TYPE_XY = "rss_xy";//网络新闻
  public static final String RSS_TYPE_NORMAL = "rss_normal";//rss源
  //新闻：
  public static final String xy_toutiao = "xy_toutiao";//今日头条
  public static final String xy_tenxun = "xy_tenxun";//腾讯新闻
  public static final String xy_cctv = "xy_cctv";//央视新闻
  public static final String xy_wangyi = "xy_wangyi";//网易新闻
  public static final String xy_fenghuang = "xy_fenghuang";//凤凰网
  public static final String normal_cyb = "normal_cyb";//创业邦
  //科技媒体：
  public static final String xy_36r = "xt_36r";//36kr
  public static final String xy_jiqi = "xt_jiqi";//机器之心
  public static final String normal_sspai = "normal_sspai";//少数派
  public static final String normal_huxiu = "normal_huxiu";//虎嗅
  public static final String normal_jike = "normal_jike";//极客公园
  public static final String normal_100 = "normal_100";//产品100
  public static final String normal_ai = "normal_ai";//爱范儿
  public static final String normal_guoke = "normal_guoke";//果壳
  public static final String normal_tmt = "normal_tmt";//钛媒体

  public static final String normal_010 = "normal_010";
  public static final String normal_011 = "normal_011";
  public static final String normal_012 = "normal_012";
  public static final String normal_013 = "normal_013";
  public static final String normal_014 = "normal_014";
  public static final String normal_015 = "normal_015";
  public static final String normal_016 = "normal_016";
  public static final String normal_017 = "normal_017";
  public static final String normal_018 = "normal_018";
  public static final String normal_019 = "normal_019";
  public static final String normal_020 = "normal_020";
  public static final String normal_021 = "normal_021";
  public static final String normal_022 = "normal_022";
  public static final String normal_023 = "normal_023";

  /**
   * values() returns sources in declaration order, news group first and tech group second, so
   * reordering constants changes their ordinal values.
   */
  public enum XyType {
    //头条：
    XY_toutiao(true, RSS_TYPE_XY, xy_toutiao, "今日头条", "https://www.toutiao.com/api/pc/feed/", "", "",
        "class#article-box", "https://www.toutiao.com/api/pc/feed/?category=news_hot&utm_source=toutiao"),
    XY_tenxun(true, RSS_TYPE_XY, xy_tenxun, "腾讯新闻", "https://pacaio.match.qq.com/irs/rcd?cid=137&token=YOUR_QQ_NEWS_TOKEN&ext=top&page=0", "", "", "class#content-article",
        "https://pacaio.match.qq.com/irs/rcd?cid=137&token=YOUR_QQ_NEWS_TOKEN&ext=top&page=1"),
    XY_cctv(true, RSS_TYPE_XY, xy_cctv, "央视新闻", "http://news.cctv.com/2019/07/gaiban/cmsdatainterface/page/news_1.jsonp?cb=t&cb=news", "", "", "class#content_area", ""),
    XY_wangyi(false, RSS_TYPE_XY, xy_wangyi, "网易新闻", "https://3g.163.com/touch/reconstruct/article/list/BBM54PGAwangning/0-20.html", "", "", "class#article-content", ""),
    XY_fenghuang(false, RSS_TYPE_XY, xy_fenghuang, "凤凰新闻", "https://news.ifeng.com", "", "", "class#leftContent-1ESnktbA", ""),
    /**
     * Although prefixed NORMAL, this constant passes RSS_TYPE_XY and a class# filter, so code
     * branching on getRssType() groups it with the XY entries.
     */
    NORMAL_cyb(true, RSS_TYPE_XY, normal_cyb, "创业邦", "https://www.cyzone.cn/hot/", "", "", "class#m-def-main-left", ""),

    //科技：
    XY_36r(false, RSS_TYPE_XY, xy_36r, "36氪榜单", "https://36kr.com/hot-list/catalog", "", "", "class#article-content", ""),
    XY_jiqi(false, RSS_TYPE_XY, xy_jiqi, "机器之心", "https://www.jiqizhixin.com", "", "", "class#article", ""),
    /**
     * RSS_TYPE_NORMAL entries pass an empty filter and an empty second URL.
     */
    NORMAL_sspai(true, RSS_TYPE_NORMAL, normal_sspai, "少数派", "https://sspai.com/feed", "", "", "", ""),
    NORMAL_huxiu(false, RSS_TYPE_NORMAL, normal_huxiu, "虎嗅网", "https://www.huxiu.com/rss/0.xml", "", "", "", ""),
    NORMAL_jike(true, RSS_TYPE_NORMAL, normal_jike, "极客公园", "http://www.geekpark.net/rss", "", "", "", ""),
    NORMAL_100(false, RSS_TYPE_NORMAL, normal_100, "产品100", "http://www.chanpin100.com/feed", "", "", "", ""),
    NORMAL_ai(false, RSS_TYPE_NORMAL, normal_ai, "爱范儿", "https://www.ifanr.com/feed", "", "", "", ""),
    NORMAL_guoke(false, RSS_TYPE_NORMAL, normal_guoke, "果壳网", "https://www.guokr.com/handpick/rss/?display=rss", "", "", "", ""),
    NORMAL_tmt(false, RSS_TYPE_NORMAL, normal_tmt, "钛媒体", "https://www.tmtpost.com/rss.xml", "", "", "", "");

    /**
     * Set true for six of the fifteen constants, across both rss types, so it does not follow
     * rssType.
     */
    private boolean isNormalData;
    private String rssType;//是连网还是回现
    private String rssID;
    private String rssName;//标题
    private String rssUrl;
    private String rssIcon;
    private String rssDetail;
    /**
     * Every non-empty value is written as class# followed by a name, and all belong to RSS_TYPE_XY
     * entries.
     */
    private String filter;//过滤规则，如 class#名称
    /**
     * Non-empty only for XY_toutiao and XY_tenxun; every other constant passes an empty string,
     * never null.
     */
    private String secondUrl;

    /**
     * Enum constructors are implicitly private, so the fifteen constants above are the only
     * instances.
     */
    XyType(boolean isNormalData, String rssType, String rssID, String rssName, String rssUrl, String rssIcon,
           String rssDetail, String filter, String secondUrl) {
      this.isNormalData = isNormalData;
      this.rssType = rssType;
      this.rssID = rssID;
      this.rssName = rssName;
      this.rssUrl = rssUrl;
      this.rssIcon = rssIcon;
      this.rssDetail = rssDetail;
      this.filter = filter;
      this.secondUrl = secondUrl;
    }

    public boolean isNormalData() {
      return isNormalData;
    }

    /**
     * Setters change the single shared enum constant, so a new value is seen by every caller for
     * the rest of the run and is never reset.
     */
    public void setNormalData(boolean normalData) {
      isNormalData = normalData;
    }

    public String getRssType() {
      return rssType;
    }

    public void setRssType(String rssType) {
      this.rssType = rssType;
    }

    public String getRssID() {
      return rssID;
    }

    public void setRssID(String rssID) {
      this.rssID = rssID;
    }

    public String getRssName() {
      return rssName;
    }

    public void setRssName(String rssName) {
      this.rssName = rssName;
    }

    public String getRssUrl() {
      return rssUrl;
    }

    public void setRssUrl(String rssUrl) {
      this.rssUrl = rssUrl;
    }

    public String getRssIcon() {
      return rssIcon;
    }

    public void setRssIcon(String rssIcon) {
      this.rssIcon = rssIcon;
    }

    public String getRssDetail() {
      return rssDetail;
    }

    public void setRssDetail(String rssDetail) {
      this.rssDetail = rssDetail;
    }

    public String getFilter() {
      return filter;
    }

    public void setFilter(String filter) {
      this.filter = filter;
    }

    public String getSecondUrl() {
      return secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
      this.secondUrl = secondUrl;
    }
  }

}
