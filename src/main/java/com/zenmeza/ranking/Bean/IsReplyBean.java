/*
 * Holds a single flag set once in the constructor and read back through isReply.
 */
package com.zenmeza.ranking.Bean;

/**
 * Event: whether a reply is pending, which sets the colour of the reply float button.
 */
public class IsReplyBean {
    private boolean isReply;

    public IsReplyBean(boolean isReply) {
        this.isReply = isReply;
    }

    public boolean isReply() {
        return isReply;
    }
}
