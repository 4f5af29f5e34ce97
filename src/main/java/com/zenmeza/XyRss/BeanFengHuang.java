/*
 * Holds the newsstream array, where each entry gives a link, source, title and newsTime string.
 * Its pictures sit two levels down, under thumbnails.image.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the ifeng news stream (only what RssRobot reads).
 */
public class BeanFengHuang {
    private List<NewsstreamBean> newsstream;

    public List<NewsstreamBean> getNewsstream() {
        return newsstream;
    }

    public static class NewsstreamBean {
        private String url;
        private String source;
        private String title;
        private String newsTime;
        /**
         * A picture URL is reached through getThumbnails().getImage().get(i).getUrl(), and any
         * level of that chain may be null or empty when the stream leaves it out.
         */
        private ThumbnailsBean thumbnails;

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public ThumbnailsBean getThumbnails() {
            return thumbnails;
        }

        public static class ThumbnailsBean {
            private List<ImageBean> image;

            public List<ImageBean> getImage() {
                return image;
            }

            public static class ImageBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
