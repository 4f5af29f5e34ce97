/*
 * Holds one sub-type row whose fields match, in order, the columns SubTypeBeanDao creates, binds
 * and reads. The full constructor takes them in that same order, so the DAO can build an entity
 * straight from a cursor. The id is the SQLite row key, filled in by the DAO after insert, while
 * subTypeID is the unique text key the SQL utility looks rows up by.
 */
package com.zenmeza.ranking.Bean.SQL;

import java.util.List;

public class SubTypeBean {
    /**
     * Null until the row is inserted; the DAO then sets it to the new row id, and hasKey treats a
     * null here as not yet saved.
     */
    private Long id;//自增长ID

    /**
     * Stored in a UNIQUE column, so insertOrReplace with a subTypeID that already exists replaces
     * that row.
     */
    private String subTypeID;//ID

    private String subTypeName;//名称
    private String subTypeDetail;//说明
    private int subTypeImg;//图标
    /**
     * Like isVip and hasSub, stored as 1 or 0 in a NOT NULL column and read back as true for any
     * nonzero value.
     */
    private boolean isAs;
    private boolean isVip;//是否VIP显示
    private int sort;//排序
    private boolean hasSub;//是否有子分类
    private String time;//时间
    private String remark;//备注
    private String subTypeGroupID;//大类ID
    private String subTypeGroupName;//大类名称
    /**
     * Kept as one JSON text column; an empty list is stored as null and so comes back as null.
     */
    private List<SubDetailBean> subDetailList;//子分类列表

    /**
     * The argument order must match the order in which readEntity passes cursor columns 0 to 13.
     */
    public SubTypeBean(Long id, String subTypeID, String subTypeName,
            String subTypeDetail, int subTypeImg, boolean isAs, boolean isVip,
            int sort, boolean hasSub, String time, String remark,
            String subTypeGroupID, String subTypeGroupName,
            List<SubDetailBean> subDetailList) {
        this.id = id;
        this.subTypeID = subTypeID;
        this.subTypeName = subTypeName;
        this.subTypeDetail = subTypeDetail;
        this.subTypeImg = subTypeImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.sort = sort;
        this.hasSub = hasSub;
        this.time = time;
        this.remark = remark;
        this.subTypeGroupID = subTypeGroupID;
        this.subTypeGroupName = subTypeGroupName;
        this.subDetailList = subDetailList;
    }

    public SubTypeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubTypeID() {
        return this.subTypeID;
    }

    public void setSubTypeID(String subTypeID) {
        this.subTypeID = subTypeID;
    }

    public String getSubTypeName() {
        return this.subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getSubTypeDetail() {
        return this.subTypeDetail;
    }

    public void setSubTypeDetail(String subTypeDetail) {
        this.subTypeDetail = subTypeDetail;
    }

    public int getSubTypeImg() {
        return this.subTypeImg;
    }

    public void setSubTypeImg(int subTypeImg) {
        this.subTypeImg = subTypeImg;
    }

    public boolean getIsAs() {
        return this.isAs;
    }

    public void setIsAs(boolean isAs) {
        this.isAs = isAs;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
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

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubTypeGroupID() {
        return this.subTypeGroupID;
    }

    public void setSubTypeGroupID(String subTypeGroupID) {
        this.subTypeGroupID = subTypeGroupID;
    }

    public String getSubTypeGroupName() {
        return this.subTypeGroupName;
    }

    public void setSubTypeGroupName(String subTypeGroupName) {
        this.subTypeGroupName = subTypeGroupName;
    }

    public List<SubDetailBean> getSubDetailList() {
        return this.subDetailList;
    }

    public void setSubDetailList(List<SubDetailBean> subDetailList) {
        this.subDetailList = subDetailList;
    }
}
