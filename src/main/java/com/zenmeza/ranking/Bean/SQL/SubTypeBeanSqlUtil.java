/*
 * Gives the app one shared access point to the SubTypeBean table. initDbHelp opens the database
 * and fetches the DAO, and it must run before any other call, because every method except
 * searchByID uses the DAO without a null check. Each add, update and delete then calls saveLocal,
 * which reads back every row in id order and passes the whole table as JSON to FileUtils under the
 * name "Sub".
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SubTypeBeanSqlUtil {
    private static final SubTypeBeanSqlUtil ourInstance = new SubTypeBeanSqlUtil();
    private SubTypeBeanDao mSubTypeBeanDao;


    public static SubTypeBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SubTypeBeanSqlUtil() {
    }


    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "SubTypeBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mSubTypeBeanDao = mDaoSession.getSubTypeBeanDao();
    }

    //----------增加----------
    //增加单个分类
    public void add(SubTypeBean bean) {
        // Because SUB_TYPE_ID is UNIQUE, adding a bean whose subTypeID already exists replaces
        // that row instead of failing.
        mSubTypeBeanDao.insertOrReplace(bean);
        saveLocal();
    }

    //增加多个分类
    public void addList(List<SubTypeBean> list) {
        mSubTypeBeanDao.insertOrReplaceInTx(list);
        saveLocal();
    }

    //----------更改----------
    //更新
    public void update(SubTypeBean bean) {
        // update finds the row by id, so the bean needs the id it got from an insert or a query.
        mSubTypeBeanDao.update(bean);
        saveLocal();
    }

    //更新
    public void updateAll(List<SubTypeBean> list) {
        // Errors in the batch are printed and swallowed, and the local copy is still written from
        // whatever the table now holds.
        try {
            mSubTypeBeanDao.insertOrReplaceInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    //----------删除----------
    //根据分类ID删除
    public void delByID(String subTypeID) {
        if (subTypeID == null) {
            // A null ID becomes the empty string so the equality query still runs; it then matches
            // only a row stored with an empty ID.
            subTypeID = "";
        }
        List<SubTypeBean> list = mSubTypeBeanDao.queryBuilder().where(SubTypeBeanDao.Properties.SubTypeID.eq(subTypeID)).list();
        if (list.size() > 0) {
            // SUB_TYPE_ID is UNIQUE, so at most one row can match and only the first needs
            // deleting.
            mSubTypeBeanDao.delete(list.get(0));
        }
        saveLocal();
    }

    private void saveLocal() {
        List<SubTypeBean> list = searchAll();
        Gson gson = new Gson();
        String data = gson.toJson(list);
        FileUtils.saveToLocal("Sub", data);
    }

    //删除全部
    public void delAll() {
        try {
            List<SubTypeBean> mList = mSubTypeBeanDao.queryBuilder().build().list();
            // Loads every row first and then deletes them all in one transaction; on an error the
            // rows may stay, but saveLocal still runs.
            mSubTypeBeanDao.deleteInTx(mList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    //----------查询----------
    public SubTypeBean searchByID(String subTypeID) {
        if (subTypeID == null) {
            return null;
        }
        if (mSubTypeBeanDao == null) {
            return null;
        }

        List<SubTypeBean> list = mSubTypeBeanDao.queryBuilder().where(SubTypeBeanDao.Properties.SubTypeID.eq(subTypeID)).list();

        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    //按ID升序查询全部分类
    public List<SubTypeBean> searchAll() {
        List<SubTypeBean> mList = mSubTypeBeanDao.queryBuilder().orderAsc(SubTypeBeanDao.Properties.Id).build().list();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }
}
