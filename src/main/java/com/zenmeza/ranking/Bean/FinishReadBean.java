/*
 * Holds a single mutable link string, set by the constructor and changeable later through the
 * setter.
 */
package com.zenmeza.ranking.Bean;

public class FinishReadBean {
    private String finishLink;

    public FinishReadBean(String finishLink) {
        this.finishLink = finishLink;
    }

    public String getFinishLink() {
        return finishLink;
    }

    public void setFinishLink(String finishLink) {
        this.finishLink = finishLink;
    }
}
