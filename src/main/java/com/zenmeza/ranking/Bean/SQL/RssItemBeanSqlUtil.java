/*
 * Wraps the articles DAO behind one shared instance. initDbHelp opens the RssItemBean_db database
 * and stores the DAO, and every other method then goes through that DAO. Writes insert, replace,
 * update or bulk-delete rows. Reads filter on the IsFinish, IsFav or RssID columns, sort by
 * NowTime descending, and pass the result through checkList so callers never get null. Only
 * searchByID tolerates a call made before initDbHelp; the other methods use the DAO directly.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the articles table. initDbHelp must run first. Articles are not
 * backed up as JSON.
 */
public class RssItemBeanSqlUtil {

    static private final RssItemBeanSqlUtil ourInstance = new RssItemBeanSqlUtil();
    /**
     * Null until initDbHelp runs, and shared by every caller because the instance is static.
     */
    private RssItemBeanDao mRssItemBeanDao;

    public static RssItemBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RssItemBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Each util class opens its own database file by name, so articles live apart from the
        // search engine table.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "RssItemBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mRssItemBeanDao = mDaoSession.getRssItemBeanDao();
    }

    /**
     * 增加一条（相同link的旧记录会被替换）
     *
     * @param mRssItemBean
     */
    public void add(RssItemBean mRssItemBean) {
        mRssItemBeanDao.insertOrReplace(mRssItemBean);
    }

    /**
     * 修改一条
     *
     * @param mRssItemBean
     */
    public void update(RssItemBean mRssItemBean) {
        mRssItemBeanDao.update(mRssItemBean);
    }

    /**
     * 删除所有已读记录
     */
    public void delByHistory() {
        // Loads all finished rows into memory first, then deletes them as entities in one
        // transaction; with no finished rows the list is empty and nothing is deleted.
        List<RssItemBean> list = mRssItemBeanDao.queryBuilder().where(RssItemBeanDao.Properties.IsFinish.eq(true)).list();
        mRssItemBeanDao.deleteInTx(list);
    }

    /**
     * 根据链接查询
     *
     * @param link
     * @return
     */
    public RssItemBean searchByID(String link) {
        if (link == null) {
            return null;
        }
        if (mRssItemBeanDao == null) {
            return null;
        }
        // If several rows share a link, the first one the query returns is given back.
        List<RssItemBean> cache = mRssItemBeanDao.queryBuilder().where(RssItemBeanDao.Properties.Link.eq(link)).list();
        if (cache.size() > 0) {
            return cache.get(0);
        }
        return null;
    }

    /**
     * 某个源的未读文章，最新的在前
     */
    public List<RssItemBean> searchAllByRssType(RssTypeBean rssTypeBean) {
        String rssID = rssTypeBean.getRssID();
        // A source with no ID is matched against the empty string, so the query finds articles
        // stored with RssID "" and not those whose RssID is NULL.
        if (rssID == null) {
            rssID = "";
        }
        List<RssItemBean> list = mRssItemBeanDao.queryBuilder()
                .where(RssItemBeanDao.Properties.RssID.eq(rssID), RssItemBeanDao.Properties.IsFinish.eq(false))
                .orderDesc(RssItemBeanDao.Properties.NowTime).build().list();
        return checkList(list);
    }

    /**
     * 全部未读文章，最新的在前
     */
    public List<RssItemBean> searchAllUnFinish() {
        List<RssItemBean> list = mRssItemBeanDao.queryBuilder().where(RssItemBeanDao.Properties.IsFinish.eq(false))
                .orderDesc(RssItemBeanDao.Properties.NowTime).build().list();
        return checkList(list);
    }

    /**
     * 收藏的文章，最新的在前
     */
    public List<RssItemBean> searchAllByRssFav() {
        List<RssItemBean> list = mRssItemBeanDao.queryBuilder().where(RssItemBeanDao.Properties.IsFav.eq(true))
                .orderDesc(RssItemBeanDao.Properties.NowTime).build().list();
        return checkList(list);
    }

    /**
     * 已读的文章，最新的在前
     */
    public List<RssItemBean> searchAllByRssHistory() {
        List<RssItemBean> list = mRssItemBeanDao.queryBuilder().where(RssItemBeanDao.Properties.IsFinish.eq(true))
                .orderDesc(RssItemBeanDao.Properties.NowTime).build().list();
        return checkList(list);
    }

    /**
     * Turns a null list into a new empty one, so callers can call size() without a check, as
     * MyNewsFragment does.
     */
    private List<RssItemBean> checkList(List<RssItemBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}
