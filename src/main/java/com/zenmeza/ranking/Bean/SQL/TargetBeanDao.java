/*
 * Maps TargetBean objects to rows of the TARGET_BEAN table for greenDAO's AbstractDao, which calls
 * these hooks when it writes or reads. Writing goes through bindValues, which puts each field into
 * a 1-based statement slot. Reading goes through readEntity, which takes each column from the
 * cursor at offset plus the 0-based property ordinal, so property n sits in slot n+1 and in column
 * offset+n. The _id column is the key: updateKeyAfterInsert copies the new row id into the entity,
 * and getKey and hasKey read it back.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TargetBean to the TARGET_BEAN table. Column positions in Properties, createTable, bindValues
 * and readEntity must stay in step.
 */
public class TargetBeanDao extends AbstractDao<TargetBean, Long> {

    public static final String TABLENAME = "TARGET_BEAN";

    /**
     * Properties of entity TargetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal sets both the cursor column and, plus one, the bind slot; for example Sort
         * is ordinal 4, read at offset+4 and bound at slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetName = new Property(1, String.class, "targetName", false, "TARGET_NAME");
        public final static Property TargetUrl = new Property(2, String.class, "targetUrl", false, "TARGET_URL");
        public final static Property TargetType = new Property(3, String.class, "targetType", false, "TARGET_TYPE");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property IsShow = new Property(7, boolean.class, "isShow", false, "IS_SHOW");
    }


    public TargetBeanDao(DaoConfig config) {
        super(config);
    }

    public TargetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TARGET_TYPE is UNIQUE, so an INSERT OR REPLACE with a type already present removes the
        // old row and adds the new one. SORT and IS_SHOW are NOT NULL, which is why bindValues
        // always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"TARGET_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TARGET_NAME\" TEXT," + // 1: targetName
                "\"TARGET_URL\" TEXT," + // 2: targetUrl
                "\"TARGET_TYPE\" TEXT UNIQUE ," + // 3: targetType
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"REMARK\" TEXT," + // 5: remark
                "\"TIME\" TEXT," + // 6: time
                "\"IS_SHOW\" INTEGER NOT NULL );"); // 7: isShow
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TargetBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // and only a cleared slot is then written as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key slot NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(2, targetName);
        }

        String targetUrl = entity.getTargetUrl();
        if (targetUrl != null) {
            stmt.bindString(3, targetUrl);
        }

        String targetType = entity.getTargetType();
        if (targetType != null) {
            stmt.bindString(4, targetType);
        }
        stmt.bindLong(5, entity.getSort());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsShow() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TargetBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(2, targetName);
        }

        String targetUrl = entity.getTargetUrl();
        if (targetUrl != null) {
            stmt.bindString(3, targetUrl);
        }

        String targetType = entity.getTargetType();
        if (targetType != null) {
            stmt.bindString(4, targetType);
        }
        stmt.bindLong(5, entity.getSort());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getIsShow() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block, and is null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TargetBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the ordinals. Nullable columns become null, while sort and isShow are read as primitives
        // and never yield null.
        TargetBean entity = new TargetBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // targetType
                cursor.getInt(offset + 4), // sort
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
                cursor.getShort(offset + 7) != 0 // isShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TargetBean entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same columns as
        // the constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsShow(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TargetBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so a later update or hasKey sees
        // it as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TargetBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TargetBean entity) {
        // True only once an id has been set, either by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write rows back by key.
        return true;
    }

}
