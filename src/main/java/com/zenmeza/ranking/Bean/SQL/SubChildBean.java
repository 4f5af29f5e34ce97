/*
 * Mutable holder for one child entry. It has no persistence code of its own, and SubDetailBean
 * groups these entries in its childList.
 */
package com.zenmeza.ranking.Bean.SQL;

public class SubChildBean implements Cloneable {

    private String subChildID;
    private String subChildName;
    private String subChildDetail;
    private int subChildImg;    //图片
    /**
     * The accessors drop the "is" prefix on the setter: this field is read with isAs() and written
     * with setAs(), and isVip likewise with isVip() and setVip().
     */
    private boolean isAs;   //可能感兴趣
    private boolean isVip;  //Vip
    /**
     * A plain int with no range check here; its meaning as an order depends entirely on the
     * callers that set and compare it.
     */
    private int sort;
    private boolean hasSub;
    private String remark;
    private String time;

    public String getSubChildID() {
        return subChildID;
    }

    public void setSubChildID(String subChildID) {
        this.subChildID = subChildID;
    }

    public String getSubChildName() {
        return subChildName;
    }

    public void setSubChildName(String subChildName) {
        this.subChildName = subChildName;
    }

    public String getSubChildDetail() {
        return subChildDetail;
    }

    public void setSubChildDetail(String subChildDetail) {
        this.subChildDetail = subChildDetail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The getter for hasSub is named isHasSub, unlike the getHasSub used in RssTypeBean, so code
     * moving values between the two types must use both names.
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


    public int getSubChildImg() {
        return subChildImg;
    }

    public void setSubChildImg(int subChildImg) {
        this.subChildImg = subChildImg;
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
}
