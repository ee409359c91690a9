/*
 * Maps Topic entities to the TOPIC_OBJECT table for greenDAO: it creates and drops the table,
 * binds an entity's fields to statement parameters for writes, and builds a Topic from a cursor
 * row for reads. Properties, createTable, both bindValues methods and readEntity share one column
 * order, so a column change must be made in all of them at the same position. The table has no
 * primary key: readKey, getKey and updateKeyAfterInsert all return null. attachEntity also hands
 * each entity the session passed to the constructor.
 */
package com.soldedor.download.topic;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_OBJECT".
*/
public class TopicObjectDao extends AbstractDao<Topic, Void> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "TOPIC_OBJECT";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column position, bindValues uses it plus one as the parameter number,
         * and readEntity adds it to the cursor offset.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Chaptertopicid = new Property(1, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Topicid = new Property(2, String.class, "topicid", false, "TOPICID");
        public final static Property Subjectid = new Property(3, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Chapterid = new Property(4, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Chapterno = new Property(5, String.class, "chapterno", false, "CHAPTERNO");
        public final static Property Topicno = new Property(6, String.class, "topicno", false, "TOPICNO");
        public final static Property Isactive = new Property(7, String.class, "isactive", false, "ISACTIVE");
        public final static Property Dataposteddatetime = new Property(8, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Datapostedby = new Property(9, String.class, "datapostedby", false, "DATAPOSTEDBY");
        public final static Property Classid = new Property(10, String.class, "classid", false, "CLASSID");
        public final static Property Chaptertopiccode = new Property(11, String.class, "chaptertopiccode", false, "CHAPTERTOPICCODE");
        public final static Property Subjectcode = new Property(12, String.class, "subjectcode", false, "SUBJECTCODE");
        public final static Property Topicname = new Property(13, String.class, "topicname", false, "TOPICNAME");
        /**
         * The two int properties map to NOT NULL INTEGER columns and are always bound, since a
         * primitive can't be null.
         */
        public final static Property Videocount = new Property(14, int.class, "videocount", false, "VIDEOCOUNT");
        public final static Property Progress = new Property(15, int.class, "progress", false, "PROGRESS");
        /**
         * downloaded is a text column, bound and read as a nullable string like the other text
         * fields.
         */
        public final static Property Downloaded = new Property(16, String.class, "downloaded", false, "DOWNLOADED");
    }

    /**
     * Kept so every entity handed to attachEntity(entity) gets this session attached.
     */
    private DaoSession topicObject;

    /**
     * The session goes to AbstractDao and is also kept here for attachEntity.
     */
    public TopicObjectDao(DaoConfig config, DaoSession topicObject) {
        super(config, topicObject);
        this.topicObject = topicObject;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAPTERTOPICID is UNIQUE, so a plain insert of a second row with the same id fails with
        // a constraint error, while SQLite still allows several NULLs in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_OBJECT\" (" +
                "\"UID\" TEXT," + // 0: uid
                "\"CHAPTERTOPICID\" TEXT UNIQUE ," + // 1: chaptertopicid
                "\"TOPICID\" TEXT," + // 2: topicid
                "\"SUBJECTID\" TEXT," + // 3: subjectid
                "\"CHAPTERID\" TEXT," + // 4: chapterid
                "\"CHAPTERNO\" TEXT," + // 5: chapterno
                "\"TOPICNO\" TEXT," + // 6: topicno
                "\"ISACTIVE\" TEXT," + // 7: isactive
                "\"DATAPOSTEDDATETIME\" TEXT," + // 8: dataposteddatetime
                "\"DATAPOSTEDBY\" TEXT," + // 9: datapostedby
                "\"CLASSID\" TEXT," + // 10: classid
                "\"CHAPTERTOPICCODE\" TEXT," + // 11: chaptertopiccode
                "\"SUBJECTCODE\" TEXT," + // 12: subjectcode
                "\"TOPICNAME\" TEXT," + // 13: topicname
                "\"VIDEOCOUNT\" INTEGER NOT NULL ," + // 14: videocount
                "\"PROGRESS\" INTEGER NOT NULL ," + // 15: progress
                "\"DOWNLOADED\" TEXT);"); // 16: downloaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Topic entity) {
        // Bindings are cleared first because the statement is reused; a null string is then
        // skipped, so its column gets NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Parameter numbers are column positions counted from 1: UID, filled from getRowId(), is
        // parameter 1 and DOWNLOADED, at position 16, is parameter 17.
        String uid = entity.getRowId();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(2, chaptertopicid);
        }
 
        String topicid = entity.getTopicId();
        if (topicid != null) {
            stmt.bindString(3, topicid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(5, chapterid);
        }
 
        String chapterno = entity.getChapterNo();
        if (chapterno != null) {
            stmt.bindString(6, chapterno);
        }
 
        String topicno = entity.getTopicNo();
        if (topicno != null) {
            stmt.bindString(7, topicno);
        }
 
        String isactive = entity.getIsActive();
        if (isactive != null) {
            stmt.bindString(8, isactive);
        }
 
        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(9, dataposteddatetime);
        }
 
        String datapostedby = entity.getDataPostedBy();
        if (datapostedby != null) {
            stmt.bindString(10, datapostedby);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(11, classid);
        }
 
        String chaptertopiccode = entity.getChapterTopicCode();
        if (chaptertopiccode != null) {
            stmt.bindString(12, chaptertopiccode);
        }
 
        String subjectcode = entity.getSubjectCode();
        if (subjectcode != null) {
            stmt.bindString(13, subjectcode);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(14, topicname);
        }
        // The count and progress are bound unconditionally to satisfy the NOT NULL columns.
        stmt.bindLong(15, entity.getVideoCount());
        stmt.bindLong(16, entity.getProgress());
 
        String downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindString(17, downloaded);
        }
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; the two overloads must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        stmt.clearBindings();
 
        String uid = entity.getRowId();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(2, chaptertopicid);
        }
 
        String topicid = entity.getTopicId();
        if (topicid != null) {
            stmt.bindString(3, topicid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(5, chapterid);
        }
 
        String chapterno = entity.getChapterNo();
        if (chapterno != null) {
            stmt.bindString(6, chapterno);
        }
 
        String topicno = entity.getTopicNo();
        if (topicno != null) {
            stmt.bindString(7, topicno);
        }
 
        String isactive = entity.getIsActive();
        if (isactive != null) {
            stmt.bindString(8, isactive);
        }
 
        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(9, dataposteddatetime);
        }
 
        String datapostedby = entity.getDataPostedBy();
        if (datapostedby != null) {
            stmt.bindString(10, datapostedby);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(11, classid);
        }
 
        String chaptertopiccode = entity.getChapterTopicCode();
        if (chaptertopiccode != null) {
            stmt.bindString(12, chaptertopiccode);
        }
 
        String subjectcode = entity.getSubjectCode();
        if (subjectcode != null) {
            stmt.bindString(13, subjectcode);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(14, topicname);
        }
        stmt.bindLong(15, entity.getVideoCount());
        stmt.bindLong(16, entity.getProgress());
 
        String downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindString(17, downloaded);
        }
    }

    @Override
    protected final void attachEntity(Topic entity) {
        // The base attach runs first, then the entity receives the session.
        super.attachEntity(entity);
        entity.setDaoSession(topicObject);
    }

    /**
     * There is no key column, so no key is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Arguments follow the Topic constructor's order, which must match the column order; NULL
        // text comes back as null, while the two int columns are read with getInt directly.
        Topic entity = new Topic(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chaptertopicid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topicid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topicno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isactive
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataposteddatetime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // datapostedby
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // classid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chaptertopiccode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // subjectcode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topicname
            cursor.getInt(offset + 14), // videocount
            cursor.getInt(offset + 15), // progress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // downloaded
        );
        return entity;
    }
    
    /**
     * Nothing is copied back after insert, because the entity has no key field for the row id.
     */
    @Override
    protected final Void updateKeyAfterInsert(Topic entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(Topic entity) {
        return null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Since getKey always returns null, hasKey is false for every entity.
     */
    @Override
    protected boolean hasKey(Topic entity) {
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, Topic entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
