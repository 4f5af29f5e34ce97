/*
 * Maps RssTypeBean objects to rows of the RSS_TYPE_BEAN SQLite table for greenDAO. The base
 * AbstractDao drives the work: on insert or update it calls one of the bindValues overloads to
 * fill statement parameters, and after an insert it calls updateKeyAfterInsert to copy the new row
 * id back into the bean. For queries it calls readKey and readEntity to turn cursor columns into
 * beans. The column order in Properties, createTable, bindValues and readEntity must match,
 * because parameters are bound by position 1 to 11 and cursor columns are read at offset plus
 * ordinal 0 to 10.
 */
package com.zenmeza.ranking.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RssTypeBeanDao extends AbstractDao<RssTypeBean, Long> {

    /**
     * The SQL in createTable and dropTable spells this table name out again, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "RSS_TYPE_BEAN";

    /**
     * Properties of entity RssTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the _id column; readKey and
         * readEntity read it at offset + 0, and bindValues binds it at parameter 1, one higher
         * than the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RSS_ID is declared UNIQUE in createTable, and RssTypeBeanSqlUtil finds and deletes rows
         * by this column rather than by Id.
         */
        public final static Property RssID = new Property(1, String.class, "rssID", false, "RSS_ID");
        public final static Property RssType = new Property(2, String.class, "rssType", false, "RSS_TYPE");
        public final static Property RssName = new Property(3, String.class, "rssName", false, "RSS_NAME");
        public final static Property RssUrl = new Property(4, String.class, "rssUrl", false, "RSS_URL");
        public final static Property RssIcon = new Property(5, String.class, "rssIcon", false, "RSS_ICON");
        public final static Property RssDetail = new Property(6, String.class, "rssDetail", false, "RSS_DETAIL");
        public final static Property Filter = new Property(7, String.class, "filter", false, "FILTER");
        public final static Property SecondUrl = new Property(8, String.class, "secondUrl", false, "SECOND_URL");
        /**
         * Sort and HasSub have primitive types, so they have no null case: their columns are NOT
         * NULL and bindValues binds them unconditionally.
         */
        public final static Property Sort = new Property(9, int.class, "sort", false, "SORT");
        /**
         * Stored as INTEGER 0 or 1; RssTypeBeanSqlUtil.searchAllSub filters on this column with
         * HasSub.eq(true).
         */
        public final static Property HasSub = new Property(10, boolean.class, "hasSub", false, "HAS_SUB");
    }


    /**
     * Both constructors only hand the config, and optionally the session, to AbstractDao, which
     * holds the table metadata and statements.
     */
    public RssTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public RssTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RSS_TYPE_BEAN"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign the key when bindValues leaves parameter 1
        // unbound. UNIQUE on RSS_ID makes insertOrReplace swap out a row with the same RSS_ID. NOT
        // NULL on SORT and HAS_SUB matches their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"RSS_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RSS_ID\" TEXT UNIQUE ," + // 1: rssID
                "\"RSS_TYPE\" TEXT," + // 2: rssType
                "\"RSS_NAME\" TEXT," + // 3: rssName
                "\"RSS_URL\" TEXT," + // 4: rssUrl
                "\"RSS_ICON\" TEXT," + // 5: rssIcon
                "\"RSS_DETAIL\" TEXT," + // 6: rssDetail
                "\"FILTER\" TEXT," + // 7: filter
                "\"SECOND_URL\" TEXT," + // 8: secondUrl
                "\"SORT\" INTEGER NOT NULL ," + // 9: sort
                "\"HAS_SUB\" INTEGER NOT NULL );"); // 10: hasSub
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping an absent table
        // raises an SQL error, and dropping the table discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSS_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Variant for greenDAO's Database wrapper; the SQLiteStatement overload below must bind the
     * same values at the same positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RssTypeBean entity) {
        // Clearing first matters because a statement is reused: a parameter left over from the
        // previous entity would otherwise stay bound where this entity has null. Once cleared, an
        // unbound parameter is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert gets an AUTOINCREMENT key; a set id
        // writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rssID = entity.getRssID();
        if (rssID != null) {
            stmt.bindString(2, rssID);
        }

        String rssType = entity.getRssType();
        if (rssType != null) {
            stmt.bindString(3, rssType);
        }

        String rssName = entity.getRssName();
        if (rssName != null) {
            stmt.bindString(4, rssName);
        }

        String rssUrl = entity.getRssUrl();
        if (rssUrl != null) {
            stmt.bindString(5, rssUrl);
        }

        String rssIcon = entity.getRssIcon();
        if (rssIcon != null) {
            stmt.bindString(6, rssIcon);
        }

        String rssDetail = entity.getRssDetail();
        if (rssDetail != null) {
            stmt.bindString(7, rssDetail);
        }

        String filter = entity.getFilter();
        if (filter != null) {
            stmt.bindString(8, filter);
        }

        String secondUrl = entity.getSecondUrl();
        if (secondUrl != null) {
            stmt.bindString(9, secondUrl);
        }
        stmt.bindLong(10, entity.getSort());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. readEntity turns it
        // back with getShort(...) != 0, so any non-zero stored value reads as true.
        stmt.bindLong(11, entity.getHasSub() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; a
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RssTypeBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rssID = entity.getRssID();
        if (rssID != null) {
            stmt.bindString(2, rssID);
        }

        String rssType = entity.getRssType();
        if (rssType != null) {
            stmt.bindString(3, rssType);
        }

        String rssName = entity.getRssName();
        if (rssName != null) {
            stmt.bindString(4, rssName);
        }

        String rssUrl = entity.getRssUrl();
        if (rssUrl != null) {
            stmt.bindString(5, rssUrl);
        }

        String rssIcon = entity.getRssIcon();
        if (rssIcon != null) {
            stmt.bindString(6, rssIcon);
        }

        String rssDetail = entity.getRssDetail();
        if (rssDetail != null) {
            stmt.bindString(7, rssDetail);
        }

        String filter = entity.getFilter();
        if (filter != null) {
            stmt.bindString(8, filter);
        }

        String secondUrl = entity.getSecondUrl();
        if (secondUrl != null) {
            stmt.bindString(9, secondUrl);
        }
        stmt.bindLong(10, entity.getSort());
        stmt.bindLong(11, entity.getHasSub() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL _id comes back as null rather than as whatever getLong
        // yields for NULL.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RssTypeBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the eleven-argument constructor, whose argument order must
        // follow the column ordinals. NULL text columns become null, while sort and hasSub are
        // read directly because their columns are NOT NULL. Columns start at offset rather than 0:
        // with offset 3, for example, id is read from column 3 and hasSub from column 13.
        RssTypeBean entity = new RssTypeBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // rssID
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // rssType
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // rssName
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // rssUrl
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // rssIcon
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // rssDetail
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // filter
                cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // secondUrl
                cursor.getInt(offset + 9), // sort
                cursor.getShort(offset + 10) != 0 // hasSub
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RssTypeBean entity, int offset) {
        // Refills an existing bean in place from the same columns and ordinals as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setRssID(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setRssType(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setRssName(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setRssUrl(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setRssIcon(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setRssDetail(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setFilter(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        entity.setSecondUrl(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        entity.setSort(cursor.getInt(offset + 9));
        entity.setHasSub(cursor.getShort(offset + 10) != 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RssTypeBean entity, long rowId) {
        // rowId is SQLite's row id of the new row, which with an INTEGER PRIMARY KEY is the _id
        // itself. Storing it makes the bean's id match its row, so later update and delete calls
        // can find that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RssTypeBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RssTypeBean entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; a bean whose
        // id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this table.
        return true;
    }

}
