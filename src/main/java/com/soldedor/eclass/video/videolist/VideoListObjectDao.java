/*
 * Maps VideoItem objects to rows of the VIDEO_LIST_OBJECT SQLite table for greenDAO. Properties
 * lists the sixteen columns with their ordinals, and createTable and dropTable manage the table.
 * The two bindValues overloads write an entity into a statement, and readEntity rebuilds an entity
 * from a cursor row; all of them rely on the same column order. The entity has no primary key: the
 * key type is Void and every key method yields null.
 */
package com.soldedor.eclass.video.videolist;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoListObjectDao extends AbstractDao<VideoItem, Void> {

    public static final String TABLENAME = "VIDEO_LIST_OBJECT";

    /**
     * Properties of entity VideoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (the first argument) is the column's position in the table and the cursor
         * offset used in readEntity. The statement parameter index in bindValues is that ordinal
         * plus one.
         */
        public final static Property Slidescontentid = new Property(0, String.class, "slidescontentid", false, "SLIDESCONTENTID");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property Dataposteddatetime = new Property(6, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Thumb = new Property(7, String.class, "thumb", false, "THUMB");
        /**
         * This is the only primitive property; every other property is a nullable String.
         */
        public final static Property Views = new Property(8, int.class, "views", false, "VIEWS");
        /**
         * The UID column is written from the entity's getType() value in bindValues and read back
         * as the tenth constructor argument in readEntity.
         */
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        /**
         * The property name keeps its capital I, while the column is ISVIEWED.
         */
        public final static Property Isviewed = new Property(10, String.class, "Isviewed", false, "ISVIEWED");
        public final static Property Vsourcetype = new Property(11, String.class, "vsourcetype", false, "VSOURCETYPE");
        public final static Property Classid = new Property(12, String.class, "classid", false, "CLASSID");
        public final static Property Subjectid = new Property(13, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Chapterid = new Property(14, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Publisheddate = new Property(15, String.class, "publisheddate", false, "PUBLISHEDDATE");
    }


    public VideoListObjectDao(DaoConfig config, DaoSession dao) {
        super(config, dao);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "VIDEO_LIST_OBJECT", so creating a table that already exists does nothing. With false,
        // it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SLIDESCONTENTID is UNIQUE, so inserting a second row with the same non-null id fails,
        // while SQLite allows any number of rows whose id is NULL. VIEWS is the only NOT NULL
        // column, which matches its always-bound int value.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_LIST_OBJECT\" (" +
                "\"SLIDESCONTENTID\" TEXT UNIQUE ," + // 0: slidescontentid
                "\"LINK\" TEXT," + // 1: link
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"SOURCE\" TEXT," + // 4: source
                "\"DURATION\" TEXT," + // 5: duration
                "\"DATAPOSTEDDATETIME\" TEXT," + // 6: dataposteddatetime
                "\"THUMB\" TEXT," + // 7: thumb
                "\"VIEWS\" INTEGER NOT NULL ," + // 8: views
                "\"UID\" TEXT," + // 9: uid
                "\"ISVIEWED\" TEXT," + // 10: Isviewed
                "\"VSOURCETYPE\" TEXT," + // 11: vsourcetype
                "\"CLASSID\" TEXT," + // 12: classid
                "\"SUBJECTID\" TEXT," + // 13: subjectid
                "\"CHAPTERID\" TEXT," + // 14: chapterid
                "\"PUBLISHEDDATE\" TEXT);"); // 15: publisheddate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_LIST_OBJECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoItem entity) {
        // Clearing first matters because the statement is reused. Any field that is null below is
        // simply not bound, and a cleared parameter is NULL in SQLite, so no value from the
        // previous entity carries into this row.
        stmt.clearBindings();

        // Each string field follows the same pattern: it is bound at its 1-based column index only
        // when non-null. For example, a video with a title and no description binds index 3 and
        // leaves index 4 as NULL.
        String slidescontentid = entity.getSlidesContentId();
        if (slidescontentid != null) {
            stmt.bindString(1, slidescontentid);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String dataposteddatetime = entity.getPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(7, dataposteddatetime);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
        // views is a primitive int, so it is always bound, as a long, which satisfies the NOT NULL
        // constraint on VIEWS.
        stmt.bindLong(9, entity.getViews());

        String uid = entity.getType();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        String Isviewed = entity.getIsViewed();
        if (Isviewed != null) {
            stmt.bindString(11, Isviewed);
        }

        String vsourcetype = entity.getSourceType();
        if (vsourcetype != null) {
            stmt.bindString(12, vsourcetype);
        }

        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(13, classid);
        }

        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(14, subjectid);
        }

        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(15, chapterid);
        }

        String publisheddate = entity.getPublishedDate();
        if (publisheddate != null) {
            stmt.bindString(16, publisheddate);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must be changed together, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoItem entity) {
        stmt.clearBindings();

        // The index mapping is identical: slidescontentid is at 1 and publisheddate is at 16.
        String slidescontentid = entity.getSlidesContentId();
        if (slidescontentid != null) {
            stmt.bindString(1, slidescontentid);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String dataposteddatetime = entity.getPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(7, dataposteddatetime);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
        stmt.bindLong(9, entity.getViews());

        String uid = entity.getType();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        String Isviewed = entity.getIsViewed();
        if (Isviewed != null) {
            stmt.bindString(11, Isviewed);
        }

        String vsourcetype = entity.getSourceType();
        if (vsourcetype != null) {
            stmt.bindString(12, vsourcetype);
        }

        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(13, classid);
        }

        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(14, subjectid);
        }

        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(15, chapterid);
        }

        String publisheddate = entity.getPublishedDate();
        if (publisheddate != null) {
            stmt.bindString(16, publisheddate);
        }
    }

    /**
     * Rows carry no key, so null is returned for every cursor position.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public VideoItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+15 in table order. A SQL NULL becomes a null
        // string, while views is read directly as an int because its column cannot be NULL. The
        // offset lets the same row layout be read from a cursor in which these columns do not
        // start at index 0.
        VideoItem entity = new VideoItem(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // slidesContentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // link
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // postedDateTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumb
                cursor.getInt(offset + 8), // views
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isViewed
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sourceType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // classId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // subjectId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // chapterId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // publishedDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VideoItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(VideoItem entity) {
        // No entity exposes a key, so this returns null for every VideoItem.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(VideoItem entity) {
        // Since getKey always returns null, this is false for every entity.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, VideoItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
