/*
 * Mutable holder for one detail entry that also carries a list of SubChildBean children, giving a
 * two-level structure. It has flag, sort, remark and time fields of the same kinds as
 * SubChildBean, and no persistence code of its own.
 */
package com.zenmeza.ranking.Bean.SQL;

import java.util.List;

public class SubDetailBean implements Cloneable {

    private String subDetailID;
    private String subDetailName;
    private String subDetailDetail;
    private int subDetailImg;    //图片
    /**
     * Nothing here initializes this list, so a new bean's childList is null until setChildList is
     * called.
     */
    private List<SubChildBean> childList;
    /**
     * As in SubChildBean, this field is read with isAs() and written with setAs(), and isVip with
     * isVip() and setVip().
     */
    private boolean isAs;   //可能感兴趣
    private boolean isVip;  //vip
    private int sort;

    private boolean hasSub;
    private String remark;
    private String time;

    public String getSubDetailID() {
        return subDetailID;
    }

    public void setSubDetailID(String subDetailID) {
        this.subDetailID = subDetailID;
    }

    public String getSubDetailName() {
        return subDetailName;
    }

    public void setSubDetailName(String subDetailName) {
        this.subDetailName = subDetailName;
    }

    public String getSubDetailDetail() {
        return subDetailDetail;
    }

    public void setSubDetailDetail(String subDetailDetail) {
        this.subDetailDetail = subDetailDetail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The getter is isHasSub rather than getHasSub, matching SubChildBean.
     */
    public boolean isHasSub() {
        return hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public int getSubDetailImg() {
        return subDetailImg;
    }

    public void setSubDetailImg(int subDetailImg) {
        this.subDetailImg = subDetailImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this bean's
     * children.
     */
    public List<SubChildBean> getChildList() {
        return childList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setChildList(List<SubChildBean> childList) {
        this.childList = childList;
    }
}
