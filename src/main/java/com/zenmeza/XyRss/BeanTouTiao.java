/*
 * Holds the data array of feed items. Unlike the other news shapes, its time field behot_time is a
 * number, so an absent value reads as 0 rather than null.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the TouTiao feed response (only what RssRobot reads).
 */
public class BeanTouTiao {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String item_id;
        private String source;
        private String title;
        private long behot_time;
        /**
         * Null for items whose JSON carries no image_url key.
         */
        private String image_url;

        public String getItem_id() {
            return item_id;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public long getBehot_time() {
            return behot_time;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
