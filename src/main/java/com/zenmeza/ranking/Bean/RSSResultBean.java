/*
 * Unwraps a feed down to rss.channel.item, whose entries parse straight into RssItemBean, the
 * entity class DaoSession registers with RssItemBeanDao. Parsed items are therefore already of the
 * stored type.
 */
package com.zenmeza.ranking.Bean;

import com.zenmeza.ranking.Bean.SQL.RssItemBean;

import java.util.List;

/**
 * Gson shape of an RSS feed after its XML is converted to JSON: rss.channel.item[].
 */
public class RSSResultBean {
    private RssBean rss;

    public RssBean getRss() {
        return rss;
    }

    public static class RssBean {
        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public static class ChannelBean {
            private List<RssItemBean> item;

            public List<RssItemBean> getItem() {
                return item;
            }
        }
    }
}
