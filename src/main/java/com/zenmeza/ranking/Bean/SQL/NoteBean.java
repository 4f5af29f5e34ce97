/*
 * Plain holder for one NOTE_BEAN row. When reading, NoteBeanDao builds it with the twelve-argument
 * constructor in column order. When binding an insert or update, the DAO reads it back through the
 * getters. The fields have no checks: null object fields are stored as SQL NULL, while sort and
 * isStart always hold a value.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * Row of table NOTE_BEAN, mapped by NoteBeanDao.
 */
public class NoteBean {
    /**
     * Null until the row is inserted, when NoteBeanDao.updateKeyAfterInsert stores the new row id
     * here, and hasKey reports false while it is null.
     */
    private Long id;//自增长ID
    /**
     * Its column is UNIQUE, so two notes that share a noteID cannot both be inserted.
     */
    private String noteID;//ID
    private String noteType;//类型
    private String noteName;//名称
    private String noteText;//内容
    private String imgPath;//图片路径
    private String groupID;//分组ID
    private String groupName;//分组名称
    private int sort;//排序
    private String remark;//备注
    private String time;//时间
    private boolean isStart;//是否置顶

    /**
     * Arguments follow column order 0 to 11, the order in which readEntity passes cursor values,
     * so reordering the parameters would put columns into the wrong fields.
     */
    public NoteBean(Long id, String noteID, String noteType, String noteName, String noteText, String imgPath, String groupID, String groupName, int sort, String remark, String time, boolean isStart) {
        this.id = id;
        this.noteID = noteID;
        this.noteType = noteType;
        this.noteName = noteName;
        this.noteText = noteText;
        this.imgPath = imgPath;
        this.groupID = groupID;
        this.groupName = groupName;
        this.sort = sort;
        this.remark = remark;
        this.time = time;
        this.isStart = isStart;
    }

    public NoteBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return this.noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getNoteType() {
        return this.noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getNoteName() {
        return this.noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getNoteText() {
        return this.noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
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
     * The DAO calls getIsStart and setIsStart by these exact names, so renaming them breaks
     * binding and reading.
     */
    public boolean getIsStart() {
        return this.isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }
}
