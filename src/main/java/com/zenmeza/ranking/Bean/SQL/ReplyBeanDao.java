/*
 * Converts ReplyBean objects to and from rows of the REPLY_BEAN table, which holds a row ID key
 * plus two text columns. greenDAO calls bindValues to fill statements on write and readKey and
 * readEntity to build beans from a cursor at a given column offset. It calls updateKeyAfterInsert
 * to copy the new row ID onto the bean.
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
 * Maps ReplyBean to the REPLY_BEAN table. Column positions in Properties, createTable, bindValues
 * and readEntity must stay in step.
 */
public class ReplyBeanDao extends AbstractDao<ReplyBean, Long> {

    public static final String TABLENAME = "REPLY_BEAN";

    /**
     * Properties of entity ReplyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReplyID = new Property(1, String.class, "replyID", false, "REPLY_ID");
        public final static Property ReplyText = new Property(2, String.class, "replyText", false, "REPLY_TEXT");
    }


    public ReplyBeanDao(DaoConfig config) {
        super(config);
    }

    public ReplyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REPLY_ID is UNIQUE, so an insertOrReplace with a reply ID already stored replaces that
        // row; REPLY_TEXT has no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REPLY_ID\" TEXT UNIQUE ," + // 1: replyID
                "\"REPLY_TEXT\" TEXT);"); // 2: replyText
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplyBean entity) {
        // Cleared so that a field that is null on this entity binds SQL NULL instead of a value
        // left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Indexes are 1-based, one above the Property ordinal; a null id leaves parameter 1 NULL,
        // so SQLite assigns the row ID.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String replyID = entity.getReplyID();
        if (replyID != null) {
            stmt.bindString(2, replyID);
        }

        String replyText = entity.getReplyText();
        if (replyText != null) {
            stmt.bindString(3, replyText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplyBean entity) {
        // Mirrors the DatabaseStatement overload for raw SQLiteStatement; both must bind the same
        // three indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String replyID = entity.getReplyID();
        if (replyID != null) {
            stmt.bindString(2, replyID);
        }

        String replyText = entity.getReplyText();
        if (replyText != null) {
            stmt.bindString(3, replyText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReplyBean readEntity(Cursor cursor, int offset) {
        // All three columns are nullable, so each one checks isNull at offset plus its ordinal
        // before reading.
        ReplyBean entity = new ReplyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // replyID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // replyText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReplyBean entity, int offset) {
        // Overwrites every field of an existing bean, so NULL columns set those fields back to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReplyID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReplyText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReplyBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the insert's row ID is the key stored back on the bean.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReplyBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReplyBean entity) {
        // Expects a non-null entity; a bean with a null id reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
