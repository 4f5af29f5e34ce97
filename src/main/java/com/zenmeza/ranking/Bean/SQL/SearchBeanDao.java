/*
 * Maps SearchBean objects to the five-column SEARCH_BEAN table for greenDAO. AbstractDao calls a
 * bindValues overload to fill insert and update parameters, calls updateKeyAfterInsert to store
 * the new row id in the bean, and calls readKey or readEntity to build beans from query cursors.
 * The ordinals in Properties, the column list in createTable, the 1-based parameter positions in
 * bindValues and the offset-based reads in readEntity all follow one order: id, searchName,
 * searchType, remark, time.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchBeanDao extends AbstractDao<SearchBean, Long> {

    public static final String TABLENAME = "SEARCH_BEAN";


    /**
     * Ordinals 0 to 4 are the cursor positions relative to offset; SearchName maps to SEARCH_NAME,
     * which SearchBeanSqlUtil uses as its lookup key.
     */
    public static class Properties {
        //主键将被拦截，如果使用AutoIncrement注解，将针对数据库中主键的值更新设置属性的值
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        //属性字段名称
        public final static Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");

        public final static Property SearchType = new Property(2, String.class, "searchType", false, "SEARCH_TYPE");

        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");

        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }


    public SearchBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建一个表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SEARCH_NAME is UNIQUE, so insertOrReplace with a name that is already stored replaces
        // that row. Unlike RSS_TYPE_BEAN, no column here is NOT NULL, since every field is a
        // nullable object type.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SEARCH_NAME\" TEXT UNIQUE ," +
                "\"SEARCH_TYPE\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"TIME\" TEXT);");
    }

    /**
     * 删除一个表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_BEAN\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchBean entity) {
        // Clears parameters left from the previous entity, so each null field skipped below is
        // stored as SQL NULL.
        stmt.clearBindings();

        Long productId = entity.getId();
        // Leaving parameter 1 unbound lets AUTOINCREMENT choose the _id.
        if (productId != null) {
            stmt.bindLong(1, productId);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }

        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(3, searchType);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

    }

    /**
     * Same bindings as the overload above, for an Android SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchBean entity) {
        stmt.clearBindings();

        Long productId = entity.getId();
        if (productId != null) {
            stmt.bindLong(1, productId);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }

        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(3, searchType);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchBean entity, long rowId) {
        // Copies SQLite's new row id into the bean; for an INTEGER PRIMARY KEY table this equals
        // _id, so the bean can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchBean entity) {
        // Needs a non-null entity; a null id means the bean has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull so that a NULL _id reads as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchBean readEntity(Cursor cursor, int offset) {
        // Builds the bean from columns offset to offset + 4; with offset 2, for example,
        // searchName comes from column 3 and time from column 6. Every column is nullable, so
        // every value goes through isNull.
        SearchBean entity = new SearchBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark 
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchBean entity, int offset) {
        // Overwrites all five fields of the given bean from the same positions the
        // constructor-based readEntity uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

}
