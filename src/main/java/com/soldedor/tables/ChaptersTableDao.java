/*
 * Maps ChapterEntity objects to and from the CHAPTERS_TABLE SQLite table for greenDAO. Properties
 * fixes the ordinal of each column. createTable creates the columns in that same order, bindValues
 * writes an entity into statement slot ordinal + 1, and readEntity reads column offset + ordinal
 * back into a new entity, so all four must change together. The table has no primary key type
 * (Void): getKey and readKey return null, and hasKey is always false.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTERS_TABLE".
*/
public class ChaptersTableDao extends AbstractDao<ChapterEntity, Void> {

    public static final String TABLENAME = "CHAPTERS_TABLE";

    /**
     * Properties of entity ChapterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position, shared by createTable, bindValues (ordinal + 1)
         * and readEntity (offset + ordinal); the false argument marks the column as not a primary
         * key.
         */
        public final static Property Chaptercode = new Property(0, String.class, "Chaptercode", false, "CHAPTERCODE");
        public final static Property Chapterid = new Property(1, String.class, "Chapterid", false, "CHAPTERID");
        public final static Property Chaptername = new Property(2, String.class, "Chaptername", false, "CHAPTERNAME");
        public final static Property Chapterno = new Property(3, Integer.class, "Chapterno", false, "CHAPTERNO");
        public final static Property Classid = new Property(4, String.class, "Classid", false, "CLASSID");
        public final static Property Haschild = new Property(5, String.class, "Haschild", false, "HASCHILD");
        public final static Property Offlinequiz = new Property(6, String.class, "Offlinequiz", false, "OFFLINEQUIZ");
        public final static Property Subjectid = new Property(7, String.class, "Subjectid", false, "SUBJECTID");
        public final static Property Topiccount = new Property(8, Integer.class, "topiccount", false, "TOPICCOUNT");
        public final static Property Messagetext = new Property(9, String.class, "messagetext", false, "MESSAGETEXT");
        public final static Property Chaptertype = new Property(10, String.class, "chaptertype", false, "CHAPTERTYPE");
        public final static Property Image_path = new Property(11, String.class, "image_path", false, "IMAGE_PATH");
        /**
         * Declared with primitive long to match the NOT NULL column, so it is bound and read
         * without a null check.
         */
        public final static Property Lastuser = new Property(12, long.class, "lastuser", false, "LASTUSER");
    }

    
    public ChaptersTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing; with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the cursor indexes that readEntity uses. CHAPTERID is UNIQUE, so
        // a plain insert of a second row with the same chapter id fails, while greenDAO
        // insertOrReplace replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTERS_TABLE\" (" +
                "\"CHAPTERCODE\" TEXT," + // 0: Chaptercode
                "\"CHAPTERID\" TEXT UNIQUE ," + // 1: Chapterid
                "\"CHAPTERNAME\" TEXT," + // 2: Chaptername
                "\"CHAPTERNO\" INTEGER," + // 3: Chapterno
                "\"CLASSID\" TEXT," + // 4: Classid
                "\"HASCHILD\" TEXT," + // 5: Haschild
                "\"OFFLINEQUIZ\" TEXT," + // 6: Offlinequiz
                "\"SUBJECTID\" TEXT," + // 7: Subjectid
                "\"TOPICCOUNT\" INTEGER," + // 8: Topiccount
                "\"MESSAGETEXT\" TEXT," + // 9: Messagetext
                "\"CHAPTERTYPE\" TEXT," + // 10: Chaptertype
                "\"IMAGE_PATH\" TEXT," + // 11: Image_path
                "\"LASTUSER\" INTEGER NOT NULL );"); // 12: Lastuser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTERS_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO uses this to decide whether to hand inserted row ids back to
        // updateKeyAfterInsert; that method returns null here because the table has no key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterEntity entity) {
        // Clearing first means any slot skipped below because its value is null is bound as SQL
        // NULL, instead of keeping a value from the previous entity that reused this statement.
        stmt.clearBindings();
 
        // Each slot is ordinal + 1 because statement parameters count from 1; for example,
        // Chapterno has ordinal 3 and goes to slot 4.
        String Chaptercode = entity.getChapterCode();
        if (Chaptercode != null) {
            stmt.bindString(1, Chaptercode);
        }
 
        String Chapterid = entity.getChapterId();
        if (Chapterid != null) {
            stmt.bindString(2, Chapterid);
        }
 
        String Chaptername = entity.getChapterName();
        if (Chaptername != null) {
            stmt.bindString(3, Chaptername);
        }
 
        Integer Chapterno = entity.getChapterNo();
        if (Chapterno != null) {
            // bindLong receives the Integer unboxed and widened to long; the null check above must
            // stay, because unboxing null would throw.
            stmt.bindLong(4, Chapterno);
        }
 
        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(5, Classid);
        }
 
        String Haschild = entity.getHasChild();
        if (Haschild != null) {
            stmt.bindString(6, Haschild);
        }
 
        String Offlinequiz = entity.getOfflineQuiz();
        if (Offlinequiz != null) {
            stmt.bindString(7, Offlinequiz);
        }
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(8, Subjectid);
        }
 
        Integer Topiccount = entity.getTopicCount();
        if (Topiccount != null) {
            stmt.bindLong(9, Topiccount);
        }
 
        String Messagetext = entity.getMessageText();
        if (Messagetext != null) {
            stmt.bindString(10, Messagetext);
        }
 
        String Chaptertype = entity.getChapterType();
        if (Chaptertype != null) {
            stmt.bindString(11, Chaptertype);
        }
 
        String Image_path = entity.getImagePath();
        if (Image_path != null) {
            stmt.bindString(12, Image_path);
        }
        // Slot 13 is the LASTUSER column and receives entity.getRowId(); it is bound without a
        // null check, matching the NOT NULL column.
        stmt.bindLong(13, entity.getRowId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterEntity entity) {
        // Same bindings as the DatabaseStatement version above, for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        String Chaptercode = entity.getChapterCode();
        if (Chaptercode != null) {
            stmt.bindString(1, Chaptercode);
        }
 
        String Chapterid = entity.getChapterId();
        if (Chapterid != null) {
            stmt.bindString(2, Chapterid);
        }
 
        String Chaptername = entity.getChapterName();
        if (Chaptername != null) {
            stmt.bindString(3, Chaptername);
        }
 
        Integer Chapterno = entity.getChapterNo();
        if (Chapterno != null) {
            stmt.bindLong(4, Chapterno);
        }
 
        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(5, Classid);
        }
 
        String Haschild = entity.getHasChild();
        if (Haschild != null) {
            stmt.bindString(6, Haschild);
        }
 
        String Offlinequiz = entity.getOfflineQuiz();
        if (Offlinequiz != null) {
            stmt.bindString(7, Offlinequiz);
        }
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(8, Subjectid);
        }
 
        Integer Topiccount = entity.getTopicCount();
        if (Topiccount != null) {
            stmt.bindLong(9, Topiccount);
        }
 
        String Messagetext = entity.getMessageText();
        if (Messagetext != null) {
            stmt.bindString(10, Messagetext);
        }
 
        String Chaptertype = entity.getChapterType();
        if (Chaptertype != null) {
            stmt.bindString(11, Chaptertype);
        }
 
        String Image_path = entity.getImagePath();
        if (Image_path != null) {
            stmt.bindString(12, Image_path);
        }
        stmt.bindLong(13, entity.getRowId());
    }

    /**
     * No key column exists, so there is no key to read; returning null tells greenDAO the row has
     * none.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ChapterEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, which is non-zero when
        // other columns come first; with offset 0, CHAPTERNO is read from index 3. The isNull
        // checks turn SQL NULL into Java null for the object fields. LASTUSER is read with getLong
        // and no isNull check, relying on its NOT NULL constraint.
        ChapterEntity entity = new ChapterEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Chaptercode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Chapterid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Chaptername
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Chapterno
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Classid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Haschild
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Offlinequiz
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Subjectid
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Topiccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Messagetext
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Chaptertype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Image_path
            cursor.getLong(offset + 12) // Lastuser
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ChapterEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ChapterEntity entity) {
        // Always null because the table has no primary key, which makes hasKey below always false.
        return null;
    }

    @Override
    protected boolean hasKey(ChapterEntity entity) {
        // Always false because getKey returns null, so greenDAO treats every ChapterEntity as
        // having no key.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, ChapterEntity entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
