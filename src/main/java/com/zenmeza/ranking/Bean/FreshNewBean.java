/*
 * Carries one flag fixed at construction, and having no setter, a posted event cannot change it.
 */
package com.zenmeza.ranking.Bean;

/**
 * Event: the subscribed news sources changed, so the news tabs are rebuilt.
 */
public class FreshNewBean {
    private boolean fresh;

    public FreshNewBean(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
