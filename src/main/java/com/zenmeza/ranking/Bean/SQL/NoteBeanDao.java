/*
 * Translates between NoteBean objects and NOTE_BEAN rows for greenDAO's AbstractDao, which calls
 * these overrides during insert, update, load and query. Writing goes through bindValues, which
 * puts each field into a 1-based statement slot. Reading goes through readEntity and readKey,
 * which take 0-based cursor columns shifted by an offset. The id column is the key: it is null
 * until insert and then filled from the new row id.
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
 * Maps NoteBean to the NOTE_BEAN table. Column positions in Properties, createTable, bindValues
 * and readEntity must stay in step.
 */
public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    /**
     * The same name is written out again in createTable and dropTable, and all three spellings
     * must agree.
     */
    public static final String TABLENAME = "NOTE_BEAN";

    /**
     * Properties of entity NoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset readEntity uses
         * and is one less than the bind slot. The true flag marks the primary key, stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property NoteType = new Property(2, String.class, "noteType", false, "NOTE_TYPE");
        public final static Property NoteName = new Property(3, String.class, "noteName", false, "NOTE_NAME");
        public final static Property NoteText = new Property(4, String.class, "noteText", false, "NOTE_TEXT");
        public final static Property ImgPath = new Property(5, String.class, "imgPath", false, "IMG_PATH");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        /**
         * Primitive int, so its column is NOT NULL and every note stores a sort value, 0 if never
         * set.
         */
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        /**
         * Primitive boolean, stored as INTEGER 1 or 0.
         */
        public final static Property IsStart = new Property(11, boolean.class, "isStart", false, "IS_START");
    }


    /**
     * Without a session the DAO works on its own, while DaoSession uses the two-argument form.
     */
    public NoteBeanDao(DaoConfig config) {
        super(config);
    }

    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true produces CREATE TABLE IF NOT EXISTS "NOTE_BEAN" (...),
        // which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOTE_ID is UNIQUE, so a plain insert of a second note with the same noteID fails with a
        // constraint error. AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT UNIQUE ," + // 1: noteID
                "\"NOTE_TYPE\" TEXT," + // 2: noteType
                "\"NOTE_NAME\" TEXT," + // 3: noteName
                "\"NOTE_TEXT\" TEXT," + // 4: noteText
                "\"IMG_PATH\" TEXT," + // 5: imgPath
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"SORT\" INTEGER NOT NULL ," + // 8: sort
                "\"REMARK\" TEXT," + // 9: remark
                "\"TIME\" TEXT," + // 10: time
                "\"IS_START\" INTEGER NOT NULL );"); // 11: isStart
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, this statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // Null fields are skipped below rather than bound. Clearing first makes each skipped slot
        // NULL, instead of a value left over from the previous entity bound to this reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }

        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(3, noteType);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(4, noteName);
        }

        String noteText = entity.getNoteText();
        if (noteText != null) {
            stmt.bindString(5, noteText);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(6, imgPath);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        // Slot 9 is ordinal 8 plus one, and sort is always bound because its column is NOT NULL.
        stmt.bindLong(9, entity.getSort());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        // true binds 1 and false binds 0, matching readEntity's getShort(...) != 0.
        stmt.bindLong(12, entity.getIsStart() ? 1L : 0L);
    }

    /**
     * Uses the same slot mapping for the raw Android statement type, so any change to one
     * bindValues must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }

        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(3, noteType);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(4, noteName);
        }

        String noteText = entity.getNoteText();
        if (noteText != null) {
            stmt.bindString(5, noteText);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(6, imgPath);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getSort());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getIsStart() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and a null key column yields
        // a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from 0 to 11. When other columns come first, say at
        // offset 12, id is read from column 12 and isStart from column 23.
        NoteBean entity = new NoteBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // noteName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noteText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
                cursor.getInt(offset + 8), // sort
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
                cursor.getShort(offset + 11) != 0 // isStart
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // Overwrites every field, id included, so an existing object is refreshed in place from
        // the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoteName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoteText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any non-zero stored value reads as true.
        entity.setIsStart(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteBean entity) {
        // A null entity has no key and yields null rather than an error.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoteBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports this entity type to AbstractDao as updatable.
        return true;
    }

}
