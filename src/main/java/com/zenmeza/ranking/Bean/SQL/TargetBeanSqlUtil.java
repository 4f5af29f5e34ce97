/*
 * Keeps the search engine list in its own TargetBean_db database through one shared instance that
 * initDbHelp sets up. Every write (add, addList, update, updateAll, delAll) first changes the
 * table and then calls saveLocal. saveLocal reads the whole table back in sort order and hands it
 * as a Gson JSON array to FileUtils.saveToLocal under the name Target. Reads return the table
 * ordered by sort ascending, optionally only the rows with isShow true, and never null.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the search engines table. initDbHelp must run first.
 */
public class TargetBeanSqlUtil {

    static private final TargetBeanSqlUtil ourInstance = new TargetBeanSqlUtil();
    private TargetBeanDao mTargetBeanDao;

    public static TargetBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TargetBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "TargetBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mTargetBeanDao = mDaoSession.getTargetBeanDao();
    }

    /**
     * 增加一条
     *
     * @param mTargetBean
     */
    public void add(TargetBean mTargetBean) {
        // Replaces any row with the same id or the same unique targetType.
        mTargetBeanDao.insertOrReplace(mTargetBean);
        saveLocal();
    }

    /**
     * 增加多条
     *
     * @param mTargetBean
     */
    public void addList(List<TargetBean> mTargetBean) {
        mTargetBeanDao.insertOrReplaceInTx(mTargetBean);
        saveLocal();
    }

    /**
     * 修改一条
     *
     * @param mTargetBean
     */
    public void update(TargetBean mTargetBean) {
        mTargetBeanDao.update(mTargetBean);
        saveLocal();
    }

    /**
     * 修改多条
     *
     * @param mTargetBean
     */
    public void updateAll(List<TargetBean> mTargetBean) {
        try {
            // Errors are printed and swallowed, so saveLocal still runs and writes whatever the
            // table holds at that point.
            mTargetBeanDao.insertOrReplaceInTx(mTargetBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 删除所有
     */
    public void delAll() {
        try {
            // Loads every row and deletes them as entities in one transaction; afterwards
            // saveLocal writes an empty JSON array.
            List<TargetBean> list = mTargetBeanDao.queryBuilder().build().list();//查询全部
            mTargetBeanDao.deleteInTx(list);//根据查询结果，删除列表
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 查询所有（按排序升序）
     *
     * @return
     */
    public List<TargetBean> searchAll() {
        List<TargetBean> list = mTargetBeanDao.queryBuilder().orderAsc(TargetBeanDao.Properties.Sort).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有显示的（按排序升序）
     *
     * @return
     */
    public List<TargetBean> searchAllShow() {
        // Example: rows with sort 2, 0 and 1, where the sort-1 row has isShow false, come back as
        // sort 0 then sort 2.
        List<TargetBean> list = mTargetBeanDao.queryBuilder().where(TargetBeanDao.Properties.IsShow.eq(true)).orderAsc(TargetBeanDao.Properties.Sort).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 保存本地
     */
    private void saveLocal() {
        // Re-queries the full table on every write, so the saved text always covers all rows,
        // shown or hidden, and not only the one that changed.
        FileUtils.saveToLocal("Target", new Gson().toJson(searchAll()));
    }
}
