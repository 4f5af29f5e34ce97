/*
 * Keeps note rows in a greenDAO-backed SQLite database and, after every write, mirrors the whole
 * table to local storage as JSON. initDbHelp opens the database and stores the DAO in the shared
 * singleton. add, addList and delAll change rows and then call saveLocal. saveLocal re-reads every
 * row through searchAll, so the JSON always reflects the table after the change.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the notes table. initDbHelp must run first.
 */
public class NoteBeanSqlUtil {

    static private final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();
    /**
     * Null until initDbHelp runs; add, addList and searchAll dereference it without a null check.
     */
    private NoteBeanDao mNoteBeanDao;

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "NoteBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mNoteBeanDao = mDaoSession.getNoteBeanDao();
    }

    /**
     * 增加一条
     *
     * @param mNoteBean
     */
    public void add(NoteBean mNoteBean) {
        mNoteBeanDao.insertOrReplace(mNoteBean);
        saveLocal();
    }

    /**
     * 增加多条
     *
     * @param mNoteBean
     */
    public void addList(List<NoteBean> mNoteBean) {
        // Writes the whole list in one transaction, then exports once rather than once per row.
        mNoteBeanDao.insertOrReplaceInTx(mNoteBean);
        saveLocal();
    }

    /**
     * 删除所有
     */
    public void delAll() {
        // A failure in the query or the delete is only printed; saveLocal still runs and exports
        // whatever rows remain.
        try {
            List<NoteBean> list = mNoteBeanDao.queryBuilder().build().list();//查询全部
            mNoteBeanDao.deleteInTx(list);//根据查询结果，删除列表
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<NoteBean> searchAll() {
        List<NoteBean> list = mNoteBeanDao.queryBuilder().orderAsc(NoteBeanDao.Properties.Id).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 保存本地
     */
    private void saveLocal() {
        FileUtils.saveToLocal("Note", new Gson().toJson(searchAll()));
    }
}
