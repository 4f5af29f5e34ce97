/*
 * Singleton wrapper around SearchBeanDao for the "SearchBean_db" database; initDbHelp must run
 * once to set the DAO before any method other than searchByID can be used. Rows are identified by
 * SEARCH_NAME, which delByID and searchByID take as their id argument. Each write method then
 * calls saveLocal, which reads the whole table in _id order and passes its Gson JSON to
 * FileUtils.saveToLocal under "Search".
 */
package com.zenmeza.ranking.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenmeza.ranking.Util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBeanSqlUtil {

    static private final SearchBeanSqlUtil ourInstance = new SearchBeanSqlUtil();
    private SearchBeanDao mSearchBeanDao;

    public static SearchBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SearchBeanSqlUtil() {

    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "SearchBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mSearchBeanDao = mDaoSession.getSearchBeanDao();
    }

    /**
     * 增加一条
     *
     * @param mSearchBean
     */
    public void add(SearchBean mSearchBean) {
        // Not run in an explicit transaction, unlike addList. If the name is already stored and
        // the bean's id is null, SQLite deletes the old row and inserts a new one with the next
        // _id. For example, an entry at _id 3 comes back as _id 8 when 7 is the highest id used so
        // far, so it moves to the end of searchAll.
        mSearchBeanDao.insertOrReplace(mSearchBean);
        saveLocal();
    }

    /**
     * 增加多条
     *
     * @param mSearchBean
     */
    public void addList(List<SearchBean> mSearchBean) {
        mSearchBeanDao.insertOrReplaceInTx(mSearchBean);
        saveLocal();
    }

    /**
     * 修改一条
     *
     * @param mSearchBean
     */
    public void update(SearchBean mSearchBean) {
        // update matches rows by primary key, so the bean must carry its id.
        mSearchBeanDao.update(mSearchBean);
        saveLocal();
    }

    /**
     * 修改多条
     *
     * @param mSearchBean
     */
    public void updateAll(List<SearchBean> mSearchBean) {
        // Errors from the batch write are printed and not rethrown; saveLocal runs either way.
        try {
            mSearchBeanDao.insertOrReplaceInTx(mSearchBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocal();
    }

    /**
     * 根据id删除一个
     *
     * @param id id
     */
    public void delByID(String id) {
        if (null == id) {
            id = "";
        }
        // The id argument is compared with SEARCH_NAME, which is UNIQUE, so at most one row is
        // found and deleted.
        List<SearchBean> cache = mSearchBeanDao.queryBuilder().where(SearchBeanDao.Properties.SearchName.eq(id)).list();
        if(cache.size()>0){
            mSearchBeanDao.delete(cache.get(0));
        }
        saveLocal();
    }

    /**
     * 删除所有
     */
    public void delAll() {
        try {
            List<SearchBean> list = mSearchBeanDao.queryBuilder().build().list();//查询全部
            mSearchBeanDao.deleteInTx(list);//根据查询结果，删除列表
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
    public SearchBean searchByID(String id) {

        if(id==null){
            return null;
        }
        // Returns null instead of failing before initDbHelp has set the DAO.
        if(mSearchBeanDao==null){
            return null;
        }

        List<SearchBean> cache = mSearchBeanDao.queryBuilder().where(SearchBeanDao.Properties.SearchName.eq(id)).list();
        if (cache.size()>0){
            return cache.get(0);
        }
        return null;
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<SearchBean> searchAll() {
        // Sorted by _id ascending, which with AUTOINCREMENT is the order in which rows were
        // inserted or last replaced.
        List<SearchBean> list = mSearchBeanDao.queryBuilder().orderAsc(SearchBeanDao.Properties.Id).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 保存本地
     */
    private void saveLocal() {
        FileUtils.saveToLocal("Search", new Gson().toJson(searchAll()));
    }
}
