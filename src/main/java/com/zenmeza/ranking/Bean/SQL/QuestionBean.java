/*
 * Plain data holder for one question row. The full constructor takes values in column order and is
 * what QuestionBeanDao.readEntity calls, while the getters and setters let the DAO bind and
 * refresh each column.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table QUESTION_BEAN, mapped by QuestionBeanDao.
 */
public class QuestionBean {
    /**
     * Null until the row is inserted; QuestionBeanDao then copies the SQLite row ID here, and a
     * non-null value is what the DAO treats as an existing key.
     */
    private Long id;//自增长ID
    /**
     * Stored in a UNIQUE column, so saving another bean with the same value through
     * insertOrReplace replaces the earlier row; QuestionBeanSqlUtil.searchByID looks rows up by
     * it.
     */
    private String questionID;//ID
    private String questionType;//类型
    private String questionName;//名称
    private String questionText;//内容
    private String imgPath;//图片路径
    private String groupID;//分组ID
    private String groupName;//分组名称
    /**
     * Primitive, so its column is NOT NULL and a new bean starts at 0.
     */
    private int sort;//排序
    private String remark;//备注
    private String time;//时间
    /**
     * Stored as 1 or 0 in IS_START and read back as true for any non-zero value.
     */
    private boolean isStart;//是否置顶

    public QuestionBean(Long id, String questionID, String questionType, String questionName, String questionText, String imgPath, String groupID, String groupName, int sort, String remark, String time, boolean isStart) {
        this.id = id;
        this.questionID = questionID;
        this.questionType = questionType;
        this.questionName = questionName;
        this.questionText = questionText;
        this.imgPath = imgPath;
        this.groupID = groupID;
        this.groupName = groupName;
        this.sort = sort;
        this.remark = remark;
        this.time = time;
        this.isStart = isStart;
    }

    public QuestionBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionID() {
        return this.questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionName() {
        return this.questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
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

    /**
     * QuestionBeanDao calls getIsStart and setIsStart by these names, so renaming them breaks the
     * DAO.
     */
    public boolean getIsStart() {
        return this.isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }
}
