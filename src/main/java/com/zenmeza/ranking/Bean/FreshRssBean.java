/*
 * Immutable one-flag event, and receivers read the value given to the constructor through isFresh.
 */
package com.zenmeza.ranking.Bean;

/**
 * Event: articles were stored, so the article lists reload from the database.
 */
public class FreshRssBean {
    private boolean fresh;

    public FreshRssBean(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
