/*
 * Converts RssItemBean objects to and from rows of the RSS_ITEM_BEAN table for greenDAO, keyed by
 * the SQLite row ID held in a nullable Long. createTable and dropTable manage the schema. Writes
 * go through bindValues on a prepared statement, and reads go through readKey and readEntity at a
 * column offset in a cursor. updateKeyAfterInsert copies the new row ID onto the bean. Object
 * fields map to nullable text columns, while the long, int and boolean fields map to NOT NULL
 * integer columns, with booleans as 0 and 1.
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
 * Maps RssItemBean to the RSS_ITEM_BEAN table. Column positions in Properties, createTable, bindValues
 * and readEntity must stay in step.
 */
public class RssItemBeanDao extends AbstractDao<RssItemBean, Long> {

    public static final String TABLENAME = "RSS_ITEM_BEAN";

    /**
     * Properties of entity RssItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 are the cursor offsets readEntity adds to its base and one less than
         * the bind indexes 1 to 15; the flag true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property PubDate = new Property(4, String.class, "pubDate", false, "PUB_DATE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property ImgUrl = new Property(7, String.class, "imgUrl", false, "IMG_URL");
        public final static Property NowTime = new Property(8, long.class, "nowTime", false, "NOW_TIME");
        public final static Property RssID = new Property(9, String.class, "rssID", false, "RSS_ID");
        public final static Property FilterDetail = new Property(10, String.class, "filterDetail", false, "FILTER_DETAIL");
        public final static Property IsFinish = new Property(11, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property IsFav = new Property(12, boolean.class, "isFav", false, "IS_FAV");
        public final static Property ReadProgress = new Property(13, int.class, "readProgress", false, "READ_PROGRESS");
        public final static Property ScrollY = new Property(14, int.class, "scrollY", false, "SCROLL_Y");
    }


    public RssItemBeanDao(DaoConfig config) {
        super(config);
    }

    public RssItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LINK is UNIQUE, so an INSERT OR REPLACE of an article whose link is already stored
        // deletes the old row. With id null, the replacement gets a fresh _id, and AUTOINCREMENT
        // keeps that value above any row ID used before.
        db.execSQL("CREATE TABLE " + constraint + "\"RSS_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LINK\" TEXT UNIQUE ," + // 1: link
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"PUB_DATE\" TEXT," + // 4: pubDate
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"CONTENT\" TEXT," + // 6: content
                "\"IMG_URL\" TEXT," + // 7: imgUrl
                "\"NOW_TIME\" INTEGER NOT NULL ," + // 8: nowTime
                "\"RSS_ID\" TEXT," + // 9: rssID
                "\"FILTER_DETAIL\" TEXT," + // 10: filterDetail
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 11: isFinish
                "\"IS_FAV\" INTEGER NOT NULL ," + // 12: isFav
                "\"READ_PROGRESS\" INTEGER NOT NULL ," + // 13: readProgress
                "\"SCROLL_Y\" INTEGER NOT NULL );"); // 14: scrollY
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSS_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RssItemBean entity) {
        // Cleared so that null fields on this entity bind SQL NULL rather than a value left from
        // an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting SQLite assign the row ID on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String pubDate = entity.getPubDate();
        if (pubDate != null) {
            stmt.bindString(5, pubDate);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
        // nowTime is always bound, even when it is 0, because its column is NOT NULL.
        stmt.bindLong(9, entity.getNowTime());

        String rssID = entity.getRssID();
        if (rssID != null) {
            stmt.bindString(10, rssID);
        }

        String filterDetail = entity.getFilterDetail();
        if (filterDetail != null) {
            stmt.bindString(11, filterDetail);
        }
        // For a bean with isFinish true, isFav false, readProgress 40 and scrollY 1200, parameters
        // 12 to 15 receive 1, 0, 40 and 1200; the ints widen to long for binding.
        stmt.bindLong(12, entity.getIsFinish() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsFav() ? 1L : 0L);
        stmt.bindLong(14, entity.getReadProgress());
        stmt.bindLong(15, entity.getScrollY());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RssItemBean entity) {
        // Same bindings as the DatabaseStatement overload, for raw SQLiteStatement; both must bind
        // the same indexes in the same order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String pubDate = entity.getPubDate();
        if (pubDate != null) {
            stmt.bindString(5, pubDate);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
        stmt.bindLong(9, entity.getNowTime());

        String rssID = entity.getRssID();
        if (rssID != null) {
            stmt.bindString(10, rssID);
        }

        String filterDetail = entity.getFilterDetail();
        if (filterDetail != null) {
            stmt.bindString(11, filterDetail);
        }
        stmt.bindLong(12, entity.getIsFinish() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsFav() ? 1L : 0L);
        stmt.bindLong(14, entity.getReadProgress());
        stmt.bindLong(15, entity.getScrollY());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RssItemBean readEntity(Cursor cursor, int offset) {
        // Text columns check isNull, so NULL becomes null. nowTime, readProgress and scrollY are
        // read directly. The two flags are true for any non-zero value, so a stored 1 or 0 gives
        // back the boolean that bindValues wrote.
        RssItemBean entity = new RssItemBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // link
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pubDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgUrl
                cursor.getLong(offset + 8), // nowTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rssID
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // filterDetail
                cursor.getShort(offset + 11) != 0, // isFinish
                cursor.getShort(offset + 12) != 0, // isFav
                cursor.getInt(offset + 13), // readProgress
                cursor.getInt(offset + 14) // scrollY
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RssItemBean entity, int offset) {
        // Overwrites every field of an existing bean using the same column rules as the
        // constructing overload, so a NULL text column resets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPubDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read with getLong so the full millisecond value survives; an int read would cut it to 32
        // bits.
        entity.setNowTime(cursor.getLong(offset + 8));
        entity.setRssID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFilterDetail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFinish(cursor.getShort(offset + 11) != 0);
        entity.setIsFav(cursor.getShort(offset + 12) != 0);
        entity.setReadProgress(cursor.getInt(offset + 13));
        entity.setScrollY(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(RssItemBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row ID from the insert is the key; after this, hasKey
        // reports the bean as having a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RssItemBean entity) {
        // Returns null both for a null entity and for a bean not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RssItemBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
