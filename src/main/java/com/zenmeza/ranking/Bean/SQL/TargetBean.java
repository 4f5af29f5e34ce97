/*
 * Holds one search engine as plain fields with getters and setters. TargetBeanDao builds it
 * through the all-fields constructor, whose argument order follows the declaration order, and
 * reads it back through these accessors.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table TARGET_BEAN (one search engine), mapped by TargetBeanDao.
 */
public class TargetBean {
    /**
     * Null until the row is inserted; TargetBeanDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    private Long id;//自增长ID
    private String targetName;//名称
    private String targetUrl;//搜索地址
    /**
     * Stored in a UNIQUE column, so two engines with the same type cannot coexist; insertOrReplace
     * keeps the later one.
     */
    private String targetType;//类型
    /**
     * TargetBeanSqlUtil returns engines in ascending order of this value.
     */
    private int sort;//排序
    private String remark;//备注
    private String time;//时间
    /**
     * Stored as 1 or 0; only engines with true come back from searchAllShow.
     */
    private boolean isShow;//是否显示

    public TargetBean(Long id, String targetName, String targetUrl, String targetType, int sort, String remark, String time, boolean isShow) {
        this.id = id;
        this.targetName = targetName;
        this.targetUrl = targetUrl;
        this.targetType = targetType;
        this.sort = sort;
        this.remark = remark;
        this.time = time;
        this.isShow = isShow;
    }

    public TargetBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
