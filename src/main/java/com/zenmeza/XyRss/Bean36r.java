/*
 * Mirrors the hotListData part of the page state as three lists, topList, collectList and hotList.
 * Items in all three share the fields of TopListBean, because the other two item classes only
 * extend it. Nothing here parses or checks values, and a field stays at its Java default when its
 * key is absent.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the state object embedded in the 36Kr page (only what RssRobot reads).
 */
public class Bean36r {
    /**
     * Null when the state has no hotListData key, so check it before reading any of the lists.
     */
    private HotListDataBean hotListData;

    public HotListDataBean getHotListData() {
        return hotListData;
    }

    public static class HotListDataBean {
        private List<TopListBean> topList;
        private List<CollectListBean> collectList;
        private List<HotListBean> hotList;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public List<CollectListBean> getCollectList() {
            return collectList;
        }

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public static class TopListBean {
            private long itemId;
            private String authorName;
            private String widgetTitle;
            /**
             * A missing publishTime reads as 0, and so does a missing itemId, since both are
             * primitive long.
             */
            private long publishTime;
            private String widgetImage;

            public long getItemId() {
                return itemId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getWidgetTitle() {
                return widgetTitle;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public String getWidgetImage() {
                return widgetImage;
            }
        }

        /**
         * Declares no fields of its own, so collectList entries parse exactly like topList
         * entries.
         */
        public static class CollectListBean extends TopListBean {
        }

        public static class HotListBean extends TopListBean {
        }
    }
}
