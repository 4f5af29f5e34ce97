/*
 * Holds one saved search as plain fields with getters and setters and no logic of its own. The
 * all-fields constructor takes values in declaration order, and the empty one leaves every field
 * null.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table SEARCH_BEAN (search history), mapped by SearchBeanDao.
 */
public class SearchBean {
    /**
     * A Long so that null can mark a record not yet stored.
     */
    private Long id;//自增长ID
    private String searchName;//搜索词
    private String searchType;//类型
    private String remark;//备注
    private String time;//时间

    public SearchBean(Long id, String searchName, String searchType, String remark, String time) {
        this.id = id;
        this.searchName = searchName;
        this.searchType = searchType;
        this.remark = remark;
        this.time = time;
    }

    public SearchBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
