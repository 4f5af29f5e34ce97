/*
 * Holds the top-level data array, and every item field is a String, including update_time. The
 * underscore names must match the response keys exactly as they stand.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the Tencent news list response (only what RssRobot reads).
 */
public class BeanTenXun {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String app_id;
        private String showtype;
        private String source;
        private String title;
        /**
         * Kept as text, so any sorting or formatting by time is left to whoever reads it.
         */
        private String update_time;
        private String bimg;

        public String getApp_id() {
            return app_id;
        }

        public String getShowtype() {
            return showtype;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getBimg() {
            return bimg;
        }
    }
}
