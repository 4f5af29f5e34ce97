/*
 * Holds data.list of the CCTV response, and every item field is a String, including focus_date, so
 * any date handling is left to the reader. Field names keep the response's snake_case keys, which
 * they must match to be filled.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the CCTV news list (only what RssRobot reads).
 */
public class BeanCCTV {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not an empty list, when the response has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String url;
            private String keywords;
            private String title;
            private String focus_date;
            private String image;

            public String getUrl() {
                return url;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getTitle() {
                return title;
            }

            public String getFocus_date() {
                return focus_date;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
