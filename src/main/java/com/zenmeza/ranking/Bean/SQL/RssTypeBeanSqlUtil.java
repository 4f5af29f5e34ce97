/*
 * Gives the app one shared access point for RssTypeBean rows. The eager singleton holds a single
 * RssTypeBeanDao, which initDbHelp must set by opening the writable database "RssTypeBean_db"
 * before the other methods are used. Every add, update and delete method changes the table and
 * then calls saveLocal. saveLocal serializes the whole table, sorted by sort, to JSON with Gson
 * and hands it to FileUtils.saveToLocal under "RssType", so that copy is rewritten after each
 * write. Reads go straight to the DAO.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class RssTypeBeanSqlUtil {

    /**
     * Created when the class loads, so getInstance needs no locking; the DAO inside stays null
     * until initDbHelp runs.
     */
    static private final RssTypeBeanSqlUtil ourInstance = new RssTypeBeanSqlUtil();
    private RssTypeBeanDao mRssTypeBeanDao;
    public static RssTypeBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RssTypeBeanSqlUtil() {
    }

    /**
     * Opens the database file, creating it if needed, and builds a DaoMaster and DaoSession only
     * to obtain the DAO; calling it again replaces the DAO with one from a new helper.
     */
    public void initDbHelp(Context context) {

        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "RssTypeBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mRssTypeBeanDao = mDaoSession.getRssTypeBeanDao();
    }

    /**
     * 增加一条
     *
     * @param rssTypeBean
     */
    public void add(RssTypeBean rssTypeBean) {
        // With insertOrReplace, a bean whose RSS_ID already exists replaces the stored row instead
        // of failing on the UNIQUE constraint; if its id is null, the new row gets a fresh _id.
        mRssTypeBeanDao.insertOrReplaceInTx(rssTypeBean);
        saveLocal();
    }

    /**
     * 增加多条
     *
     * @param rssTypeBeanList
     */
    public void addList(List<RssTypeBean> rssTypeBeanList) {
        mRssTypeBeanDao.insertOrReplaceInTx(rssTypeBeanList);
        saveLocal();
    }

    /**
     * 修改一条
     *
     * @param rssTypeBean
     */
    public void update(RssTypeBean rssTypeBean) {
        // update matches rows by primary key, so the bean needs its id set, for example from
        // searchByID or from a previous insert.
        mRssTypeBeanDao.update(rssTypeBean);
        saveLocal();
    }

    /**
     * 修改多条
     *
     * @param rssTypeBeanList
     */
    public void updateAll(List<RssTypeBean> rssTypeBeanList) {
        // Exceptions from the batch write are printed and not rethrown, and saveLocal still runs
        // afterwards.
        try {
            mRssTypeBeanDao.insertOrReplaceInTx(rssTypeBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 根据id删除一个
     *
     * @param id
     */
    public void delByID(String id) {
        // A null id is replaced by an empty string before it reaches eq in the query.
        if (null == id) {
            id = "";
        }
        List<RssTypeBean> cache = mRssTypeBeanDao.queryBuilder().where(RssTypeBeanDao.Properties.RssID.eq(id)).list();
        // RSS_ID is UNIQUE, so at most one row matches. When none does, nothing is deleted, but
        // saveLocal still rewrites the JSON.
        if (cache.size() > 0) {
            mRssTypeBeanDao.delete(cache.get(0));
        }
        saveLocal();
    }

    /**
     * 保存本地
     */
    private void saveLocal() {
        // Reads the table back through searchAll, so the saved JSON reflects the database after
        // the write, ordered by sort.
        FileUtils.saveToLocal("RssType", new Gson().toJson(searchAll()));
    }

    /**
     * 删除所有
     */
    public void delAll() {
        try {
            // Loads every row and deletes them in one transaction; on failure the error is printed
            // and saveLocal then writes whatever rows remain.
            List<RssTypeBean> list = mRssTypeBeanDao.queryBuilder().build().list();//查询全部
            mRssTypeBeanDao.deleteInTx(list);//根据查询结果，删除列表
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 根据ID 查询
     *
     * @param id
     * @return
     */
    public RssTypeBean searchByID(String id) {

        if (id == null) {
            return null;
        }
        // Unlike the other methods, this one returns null instead of failing when initDbHelp has
        // not run yet.
        if (mRssTypeBeanDao == null) {
            return null;
        }

        List<RssTypeBean> cache = mRssTypeBeanDao.queryBuilder().where(RssTypeBeanDao.Properties.RssID.eq(id)).list();
        if (cache.size() > 0) {
            return cache.get(0);
        }
        return null;
    }

    public List<RssTypeBean> searchAllSub() {
        // Only rows with HAS_SUB set, in ascending sort order; the null check turns a null result
        // into an empty list.
        List<RssTypeBean> list = mRssTypeBeanDao.queryBuilder().where(RssTypeBeanDao.Properties.HasSub.eq(true)).orderAsc(RssTypeBeanDao.Properties.Sort).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<RssTypeBean> searchAll() {
        List<RssTypeBean> list = mRssTypeBeanDao.queryBuilder().orderAsc(RssTypeBeanDao.Properties.Sort).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}
