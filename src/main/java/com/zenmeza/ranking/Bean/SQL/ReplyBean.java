/*
 * Plain data holder for one reply row; the full constructor takes values in REPLY_BEAN column
 * order and is what ReplyBeanDao.readEntity calls.
 */
package com.zenmeza.ranking.Bean.SQL;

/**
 * 回帖（greenDAO 实体）
 */
public class ReplyBean {
    /**
     * Null until inserted, then set to the SQLite row ID by ReplyBeanDao.
     */
    private Long id;//自增长ID
    private String replyID;//ID
    private String replyText;//内容

    public ReplyBean(Long id, String replyID, String replyText) {
        this.id = id;
        this.replyID = replyID;
        this.replyText = replyText;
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

    public String getReplyText() {
        return this.replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }
}
