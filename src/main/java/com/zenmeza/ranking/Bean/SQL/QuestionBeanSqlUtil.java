/*
 * Keeps question rows in their own greenDAO SQLite database and re-exports the whole table as JSON
 * after each write. initDbHelp fills the shared singleton's DAO. add, addList and delAll write and
 * then call saveLocal, which reads back every row through searchAll. searchByID reads one row by
 * its question ID.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the questions table. initDbHelp must run first.
 */
public class QuestionBeanSqlUtil {

    static private final QuestionBeanSqlUtil ourInstance = new QuestionBeanSqlUtil();
    private QuestionBeanDao mQuestionBeanDao;

    public static QuestionBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private QuestionBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "QuestionBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mQuestionBeanDao = mDaoSession.getQuestionBeanDao();
    }

    /**
     * 增加一条
     *
     * @param mQuestionBean
     */
    public void add(QuestionBean mQuestionBean) {
        // insertOrReplace combined with the UNIQUE QUESTION_ID column means adding a question
        // whose ID is already stored replaces that row rather than duplicating it.
        mQuestionBeanDao.insertOrReplace(mQuestionBean);
        saveLocal();
    }

    /**
     * 增加多条
     *
     * @param mQuestionBean
     */
    public void addList(List<QuestionBean> mQuestionBean) {
        mQuestionBeanDao.insertOrReplaceInTx(mQuestionBean);
        saveLocal();
    }

    /**
     * 删除所有
     */
    public void delAll() {
        // Errors in the query or the delete are printed and swallowed; the JSON export still runs
        // afterwards.
        try {
            List<QuestionBean> list = mQuestionBeanDao.queryBuilder().build().list();//查询全部
            mQuestionBeanDao.deleteInTx(list);//根据查询结果，删除列表
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 根据questionID 查询
     *
     * @param questionID
     * @return
     */
    public QuestionBean searchByID(String questionID) {
        if (questionID == null) {
            return null;
        }
        // Unlike the other methods, this one returns null instead of failing when initDbHelp has
        // not run.
        if (mQuestionBeanDao == null) {
            return null;
        }
        List<QuestionBean> cache = mQuestionBeanDao.queryBuilder().where(QuestionBeanDao.Properties.QuestionID.eq(questionID)).list();
        // QUESTION_ID is UNIQUE, so the list holds at most one row; an empty list means no match
        // and gives null.
        if (cache.size() > 0) {
            return cache.get(0);
        }
        return null;
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<QuestionBean> searchAll() {
        List<QuestionBean> list = mQuestionBeanDao.queryBuilder().orderAsc(QuestionBeanDao.Properties.Id).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 保存本地
     */
    private void saveLocal() {
        FileUtils.saveToLocal("Question", new Gson().toJson(searchAll()));
    }
}
