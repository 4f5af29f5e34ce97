/*
 * Plain data holder for one feed article. The full constructor takes values in RSS_ITEM_BEAN
 * column order and is what RssItemBeanDao.readEntity calls. The getters and setters let the DAO
 * bind and refresh each column, including the reading state kept alongside the article text.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table RSS_ITEM_BEAN (one article), mapped by RssItemBeanDao. Gson also fills it from an RSS item.
 */
public class RssItemBean {
    /**
     * Null until inserted; RssItemBeanDao then stores the SQLite row ID here.
     */
    private Long id;//自增长ID
    /**
     * Kept in a UNIQUE column, so inserting another bean with the same link through
     * insertOrReplace replaces the stored row.
     */
    private String link;//文章链接
    private String title;//标题
    private String author;//作者
    /**
     * Stored as text, unlike nowTime, which is a long millisecond count and so can be compared
     * numerically.
     */
    private String pubDate;//发布时间
    private String description;//摘要
    private String content;//正文
    private String imgUrl;//图片
    private long nowTime;//发布时间(毫秒)
    /**
     * A plain text column; the schema has no foreign key, so nothing ties it to an existing
     * source.
     */
    private String rssID;//所属源ID
    private String filterDetail;//正文过滤规则
    /**
     * These primitive booleans are stored as 0 or 1 in NOT NULL columns and start false on a new
     * bean.
     */
    private boolean isFinish;//是否已读
    private boolean isFav;//是否收藏
    /**
     * Primitive ints in NOT NULL columns; a new bean starts at 0 for both.
     */
    private int readProgress;//阅读进度
    private int scrollY;//滚动位置

    public RssItemBean(Long id, String link, String title, String author, String pubDate, String description, String content, String imgUrl, long nowTime, String rssID, String filterDetail, boolean isFinish, boolean isFav, int readProgress, int scrollY) {
        this.id = id;
        this.link = link;
        this.title = title;
        this.author = author;
        this.pubDate = pubDate;
        this.description = description;
        this.content = content;
        this.imgUrl = imgUrl;
        this.nowTime = nowTime;
        this.rssID = rssID;
        this.filterDetail = filterDetail;
        this.isFinish = isFinish;
        this.isFav = isFav;
        this.readProgress = readProgress;
        this.scrollY = scrollY;
    }

    public RssItemBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPubDate() {
        return this.pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getNowTime() {
        return this.nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getRssID() {
        return this.rssID;
    }

    public void setRssID(String rssID) {
        this.rssID = rssID;
    }

    public String getFilterDetail() {
        return this.filterDetail;
    }

    public void setFilterDetail(String filterDetail) {
        this.filterDetail = filterDetail;
    }

    /**
     * RssItemBeanDao calls getIsFinish and getIsFav by these names when binding, so they cannot be
     * renamed on their own.
     */
    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean getIsFav() {
        return this.isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public int getReadProgress() {
        return this.readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
}
