/*
 * Opens its own database file, ReplyBean_db, through greenDAO and keeps the reply DAO in the
 * shared singleton; it exposes no read or write methods.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide singleton over the replies table. Only opening the database is called so far.
 */
public class ReplyBeanSqlUtil {

    static private final ReplyBeanSqlUtil ourInstance = new ReplyBeanSqlUtil();
    /**
     * Stays null until initDbHelp runs; nothing else in the class reads it.
     */
    private ReplyBeanDao mReplyBeanDao;

    public static ReplyBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ReplyBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "ReplyBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mReplyBeanDao = mDaoSession.getReplyBeanDao();
    }
}
