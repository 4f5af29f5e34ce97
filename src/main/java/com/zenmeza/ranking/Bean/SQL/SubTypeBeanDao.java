/*
 * Maps SubTypeBean to the SQLite table SUB_TYPE_BEAN for greenDAO: it creates and drops the table,
 * binds an entity's fields to statement parameters for writes, and builds or refills entities from
 * cursor rows. One column order runs through all of it: the Properties ordinals, the CREATE TABLE
 * columns, a bind index of ordinal plus one, and a cursor offset plus ordinal. Adding or moving a
 * field therefore means changing every one of these together. The subDetailList field passes
 * through the shared converter as JSON text in both directions.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubTypeBeanDao extends AbstractDao<SubTypeBean, Long> {

    public static final String TABLENAME = "SUB_TYPE_BEAN";

    /**
     * Properties of entity SubTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; each ordinal equals the column's position in
         * createTable and its cursor offset, and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubTypeID = new Property(1, String.class, "subTypeID", false, "SUB_TYPE_ID");
        public final static Property SubTypeName = new Property(2, String.class, "subTypeName", false, "SUB_TYPE_NAME");
        public final static Property SubTypeDetail = new Property(3, String.class, "subTypeDetail", false, "SUB_TYPE_DETAIL");
        public final static Property SubTypeImg = new Property(4, int.class, "subTypeImg", false, "SUB_TYPE_IMG");
        public final static Property IsAs = new Property(5, boolean.class, "isAs", false, "IS_AS");
        public final static Property IsVip = new Property(6, boolean.class, "isVip", false, "IS_VIP");
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
        public final static Property HasSub = new Property(8, boolean.class, "hasSub", false, "HAS_SUB");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property SubTypeGroupID = new Property(11, String.class, "subTypeGroupID", false, "SUB_TYPE_GROUP_ID");
        public final static Property SubTypeGroupName = new Property(12, String.class, "subTypeGroupName", false, "SUB_TYPE_GROUP_NAME");
        /**
         * Declared as String because the list is held as converted JSON text, not as its Java
         * type.
         */
        public final static Property SubDetailList = new Property(13, String.class, "subDetailList", false, "SUB_DETAIL_LIST");
    }

    /**
     * One converter serves every write and read; it keeps no state, since each of its calls makes
     * its own Gson.
     */
    @SuppressWarnings("FieldCanBeLocal") private final SubDetailBean_Converter subDetailListConverter = new SubDetailBean_Converter();

    public SubTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public SubTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, which is why readEntity reads them without a null
        // check; SUB_TYPE_ID is UNIQUE, so two rows can't share a non-null subTypeID.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUB_TYPE_ID\" TEXT UNIQUE ," + // 1: subTypeID
                "\"SUB_TYPE_NAME\" TEXT," + // 2: subTypeName
                "\"SUB_TYPE_DETAIL\" TEXT," + // 3: subTypeDetail
                "\"SUB_TYPE_IMG\" INTEGER NOT NULL ," + // 4: subTypeImg
                "\"IS_AS\" INTEGER NOT NULL ," + // 5: isAs
                "\"IS_VIP\" INTEGER NOT NULL ," + // 6: isVip
                "\"SORT\" INTEGER NOT NULL ," + // 7: sort
                "\"HAS_SUB\" INTEGER NOT NULL ," + // 8: hasSub
                "\"TIME\" TEXT," + // 9: time
                "\"REMARK\" TEXT," + // 10: remark
                "\"SUB_TYPE_GROUP_ID\" TEXT," + // 11: subTypeGroupID
                "\"SUB_TYPE_GROUP_NAME\" TEXT," + // 12: subTypeGroupName
                "\"SUB_DETAIL_LIST\" TEXT);"); // 13: subDetailList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that isn't there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubTypeBean entity) {
        // Clearing first makes every parameter that is skipped below for a null field go in as
        // NULL, instead of keeping a value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT picks the row id on
            // insert.
            stmt.bindLong(1, id);
        }

        String subTypeID = entity.getSubTypeID();
        if (subTypeID != null) {
            stmt.bindString(2, subTypeID);
        }

        String subTypeName = entity.getSubTypeName();
        if (subTypeName != null) {
            stmt.bindString(3, subTypeName);
        }

        String subTypeDetail = entity.getSubTypeDetail();
        if (subTypeDetail != null) {
            stmt.bindString(4, subTypeDetail);
        }
        // Booleans are bound as 1 or 0 and ints widen to long; these five fields are never
        // skipped.
        stmt.bindLong(5, entity.getSubTypeImg());
        stmt.bindLong(6, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(8, entity.getSort());
        stmt.bindLong(9, entity.getHasSub() ? 1L : 0L);

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }

        String subTypeGroupID = entity.getSubTypeGroupID();
        if (subTypeGroupID != null) {
            stmt.bindString(12, subTypeGroupID);
        }

        String subTypeGroupName = entity.getSubTypeGroupName();
        if (subTypeGroupName != null) {
            stmt.bindString(13, subTypeGroupName);
        }

        List<SubDetailBean> subDetailList = entity.getSubDetailList();
        if (subDetailList != null) {
            // an empty list converts to null, which must not be bound
            String subDetailListValue = subDetailListConverter.convertToDatabaseValue(subDetailList);
            if (subDetailListValue != null) {
                stmt.bindString(14, subDetailListValue);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubTypeBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subTypeID = entity.getSubTypeID();
        if (subTypeID != null) {
            stmt.bindString(2, subTypeID);
        }

        String subTypeName = entity.getSubTypeName();
        if (subTypeName != null) {
            stmt.bindString(3, subTypeName);
        }

        String subTypeDetail = entity.getSubTypeDetail();
        if (subTypeDetail != null) {
            stmt.bindString(4, subTypeDetail);
        }
        stmt.bindLong(5, entity.getSubTypeImg());
        stmt.bindLong(6, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(8, entity.getSort());
        stmt.bindLong(9, entity.getHasSub() ? 1L : 0L);

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }

        String subTypeGroupID = entity.getSubTypeGroupID();
        if (subTypeGroupID != null) {
            stmt.bindString(12, subTypeGroupID);
        }

        String subTypeGroupName = entity.getSubTypeGroupName();
        if (subTypeGroupName != null) {
            stmt.bindString(13, subTypeGroupName);
        }

        List<SubDetailBean> subDetailList = entity.getSubDetailList();
        if (subDetailList != null) {
            // an empty list converts to null, which must not be bound
            String subDetailListValue = subDetailListConverter.convertToDatabaseValue(subDetailList);
            if (subDetailListValue != null) {
                stmt.bindString(14, subDetailListValue);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // All reads add offset, the cursor column where this entity's columns begin; the id is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubTypeBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: text columns turn NULL into null, NOT NULL int
        // columns are read directly, and booleans become true for any nonzero value, so a stored 2
        // in IS_VIP reads as true.
        SubTypeBean entity = new SubTypeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subTypeID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subTypeName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subTypeDetail
                cursor.getInt(offset + 4), // subTypeImg
                cursor.getShort(offset + 5) != 0, // isAs
                cursor.getShort(offset + 6) != 0, // isVip
                cursor.getInt(offset + 7), // sort
                cursor.getShort(offset + 8) != 0, // hasSub
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subTypeGroupID
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // subTypeGroupName
                cursor.isNull(offset + 13) ? null : subDetailListConverter.convertToEntityProperty(cursor.getString(offset + 13)) // subDetailList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubTypeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubTypeID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubTypeDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // These columns are NOT NULL, so no null check is needed before getInt and getShort.
        entity.setSubTypeImg(cursor.getInt(offset + 4));
        entity.setIsAs(cursor.getShort(offset + 5) != 0);
        entity.setIsVip(cursor.getShort(offset + 6) != 0);
        entity.setSort(cursor.getInt(offset + 7));
        entity.setHasSub(cursor.getShort(offset + 8) != 0);
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubTypeGroupID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubTypeGroupName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A NULL SUB_DETAIL_LIST, which is also what an empty list was saved as, sets the list to
        // null rather than to an empty list.
        entity.setSubDetailList(cursor.isNull(offset + 13) ? null : subDetailListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubTypeBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubTypeBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubTypeBean entity) {
        // An entity counts as having a key once its id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
