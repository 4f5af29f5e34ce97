package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table REPLY_BEAN, mapped by ReplyBeanDao.
 */
public class ReplyBean {
    private Long id;//自增长ID
    private String replyID;//ID
    private String replyType;//类型
    private String replyName;//名称
    private String replyText;//内容
    private String imgPath;//图片路径
    private String groupID;//分组ID
    private String groupName;//分组名称
    private int sort;//排序
    private String remark;//备注
    private String time;//时间
    private boolean isStart;//是否置顶

    public ReplyBean(Long id, String replyID, String replyType, String replyName, String replyText, String imgPath, String groupID, String groupName, int sort, String remark, String time, boolean isStart) {
        this.id = id;
        this.replyID = replyID;
        this.replyType = replyType;
        this.replyName = replyName;
        this.replyText = replyText;
        this.imgPath = imgPath;
        this.groupID = groupID;
        this.groupName = groupName;
        this.sort = sort;
        this.remark = remark;
        this.time = time;
        this.isStart = isStart;
    }

    public ReplyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReplyID() {
        return this.replyID;
    }

    public void setReplyID(String replyID) {
        this.replyID = replyID;
    }

    public String getReplyType() {
        return this.replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getReplyName() {
        return this.replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyText() {
        return this.replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public boolean getIsStart() {
        return this.isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }
}
