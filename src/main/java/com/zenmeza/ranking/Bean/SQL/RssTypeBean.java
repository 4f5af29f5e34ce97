/*
 * Holds one news source as plain fields with getters and setters and no logic of its own. The
 * all-fields constructor takes values in declaration order; the empty one leaves every reference
 * null, sort 0 and hasSub false. In this program, getRssID selects the source's articles in
 * RssItemBeanSqlUtil.searchAllByRssType, and getRssName becomes the tab title in MyNewsFragment.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table RSS_TYPE_BEAN (one news source), mapped by RssTypeBeanDao.
 */
public class RssTypeBean {
    /**
     * A Long so that null can stand for a source not yet stored.
     */
    private Long id;//自增长ID
    /**
     * Compared with the articles' RssID column; a null here is looked up as the empty string.
     */
    private String rssID;//源ID
    private String rssType;//源类型
    private String rssName;//名称
    private String rssUrl;//地址
    private String rssIcon;//图标
    private String rssDetail;//说明
    private String filter;//过滤规则
    private String secondUrl;//第二地址
    /**
     * A plain int, so it is never null and defaults to 0.
     */
    private int sort;//排序
    /**
     * Primitive flag that is false by default, so a source built with the empty constructor starts
     * unsubscribed.
     */
    private boolean hasSub;//是否订阅

    public RssTypeBean(Long id, String rssID, String rssType, String rssName, String rssUrl, String rssIcon, String rssDetail, String filter, String secondUrl, int sort, boolean hasSub) {
        this.id = id;
        this.rssID = rssID;
        this.rssType = rssType;
        this.rssName = rssName;
        this.rssUrl = rssUrl;
        this.rssIcon = rssIcon;
        this.rssDetail = rssDetail;
        this.filter = filter;
        this.secondUrl = secondUrl;
        this.sort = sort;
        this.hasSub = hasSub;
    }

    public RssTypeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRssID() {
        return this.rssID;
    }

    public void setRssID(String rssID) {
        this.rssID = rssID;
    }

    public String getRssType() {
        return this.rssType;
    }

    public void setRssType(String rssType) {
        this.rssType = rssType;
    }

    public String getRssName() {
        return this.rssName;
    }

    public void setRssName(String rssName) {
        this.rssName = rssName;
    }

    public String getRssUrl() {
        return this.rssUrl;
    }

    public void setRssUrl(String rssUrl) {
        this.rssUrl = rssUrl;
    }

    public String getRssIcon() {
        return this.rssIcon;
    }

    public void setRssIcon(String rssIcon) {
        this.rssIcon = rssIcon;
    }

    public String getRssDetail() {
        return this.rssDetail;
    }

    public void setRssDetail(String rssDetail) {
        this.rssDetail = rssDetail;
    }

    public String getFilter() {
        return this.filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getSecondUrl() {
        return this.secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean getHasSub() {
        return this.hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }
}
