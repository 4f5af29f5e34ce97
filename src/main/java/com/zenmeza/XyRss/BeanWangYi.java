/*
 * Holds one list whose field name, BBM54PGAwangning, must equal the response key character for
 * character, because no renaming annotation is present. Each entry offers a link, source, title,
 * ptime text and imgsrc.
 */
package com.zenmeza.XyRss;

import java.util.List;

/**
 * Gson shape of the NetEase news list (only what RssRobot reads).
 */
public class BeanWangYi {
    /**
     * Renaming this field leaves the list null after parsing, with no error.
     */
    private List<BBM54PGAwangningBean> BBM54PGAwangning;

    public List<BBM54PGAwangningBean> getBBM54PGAwangning() {
        return BBM54PGAwangning;
    }

    public static class BBM54PGAwangningBean {
        private String url;
        private String source;
        private String title;
        private String ptime;
        private String imgsrc;

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getPtime() {
            return ptime;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }
}
