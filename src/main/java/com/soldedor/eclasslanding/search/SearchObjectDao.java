/*
 * Maps SearchObject to the SQLite table SEARCH_OBJECT through greenDAO, as seven nullable TEXT
 * columns with no primary key. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into a statement by column position, and readEntity builds a
 * SearchObject from a cursor row in the same order. The key type is Void and getKey returns null,
 * so rows are found by query rather than by key. A unique index on chapter id, subject id and word
 * rejects duplicates.
 */
package com.soldedor.eclasslanding.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SEARCH_OBJECT".
*/
public class SearchObjectDao extends org.greenrobot.greendao.AbstractDao<SearchObject, Void> {

    /**
     * The same name is also written into the SQL of createTable and dropTable, so all three must
     * change together.
     */
    public static final String TABLENAME = "SEARCH_OBJECT";

    /**
     * Properties of entity SearchObject.
     */
    public static class Properties {
        /**
         * The leading numbers 0 to 6 follow the column order in createTable, the cursor offsets
         * read in readEntity(Cursor, int), and the bind indexes minus one.
         */
        public final static org.greenrobot.greendao.Property MChapterid = new org.greenrobot.greendao.Property(0, String.class, "mChapterid", false, "M_CHAPTERID");
        public final static org.greenrobot.greendao.Property MSubjectid = new org.greenrobot.greendao.Property(1, String.class, "mSubjectid", false, "M_SUBJECTID");
        public final static org.greenrobot.greendao.Property Classid = new org.greenrobot.greendao.Property(2, String.class, "classid", false, "CLASSID");
        public final static org.greenrobot.greendao.Property MWord = new org.greenrobot.greendao.Property(3, String.class, "mWord", false, "M_WORD");
        public final static org.greenrobot.greendao.Property MChapterName = new org.greenrobot.greendao.Property(4, String.class, "mChapterName", false, "M_CHAPTER_NAME");
        public final static org.greenrobot.greendao.Property MSubjectName = new org.greenrobot.greendao.Property(5, String.class, "mSubjectName", false, "M_SUBJECT_NAME");
        public final static org.greenrobot.greendao.Property MTopicName = new org.greenrobot.greendao.Property(6, String.class, "mTopicName", false, "M_TOPIC_NAME");
    }

    /**
     * The configuration and session come from greenDAO's session setup; this class adds no state
     * of its own.
     */
    public SearchObjectDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // One flag covers both statements: with ifNotExists true, the table and the index both get
        // IF NOT EXISTS, as in CREATE TABLE IF NOT EXISTS "SEARCH_OBJECT" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_OBJECT\" (" +
                "\"M_CHAPTERID\" TEXT," + // 0: mChapterid
                "\"M_SUBJECTID\" TEXT," + // 1: mSubjectid
                "\"CLASSID\" TEXT," + // 2: classid
                "\"M_WORD\" TEXT," + // 3: mWord
                "\"M_CHAPTER_NAME\" TEXT," + // 4: mChapterName
                "\"M_SUBJECT_NAME\" TEXT," + // 5: mSubjectName
                "\"M_TOPIC_NAME\" TEXT);"); // 6: mTopicName
        // Inserting a second row with the same chapter id, subject id and word breaks this index,
        // and the insert fails. SQLite counts NULLs as distinct here, so two rows with a null word
        // do not clash.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_OBJECT_M_CHAPTERID_M_SUBJECTID_M_WORD ON \"SEARCH_OBJECT\"" +
                " (\"M_CHAPTERID\" ASC,\"M_SUBJECTID\" ASC,\"M_WORD\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so the unique index needs no
        // separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_OBJECT\"";
        db.execSQL(sql);
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchObject entity) {
        // Statements are reused between entities, so clearing first makes a skipped null field
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String mChapterid = entity.getChapterIdForDao();
        if (mChapterid != null) {
            // Bind indexes are one-based: property ordinal 0 binds at 1, and so on up to the topic
            // name at 7.
            stmt.bindString(1, mChapterid);
        }
 
        String mSubjectid = entity.getSubjectIdForDao();
        if (mSubjectid != null) {
            stmt.bindString(2, mSubjectid);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(3, classid);
        }
 
        String mWord = entity.getWordForDao();
        if (mWord != null) {
            stmt.bindString(4, mWord);
        }
 
        String mChapterName = entity.getChapterNameForDao();
        if (mChapterName != null) {
            stmt.bindString(5, mChapterName);
        }
 
        String mSubjectName = entity.getSubjectNameForDao();
        if (mSubjectName != null) {
            stmt.bindString(6, mSubjectName);
        }
 
        String mTopicName = entity.getTopicNameForDao();
        if (mTopicName != null) {
            stmt.bindString(7, mTopicName);
        }
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchObject entity) {
        // These are the same bindings as the DatabaseStatement overload, so any column change must
        // be made in both.
        stmt.clearBindings();
 
        String mChapterid = entity.getChapterIdForDao();
        if (mChapterid != null) {
            stmt.bindString(1, mChapterid);
        }
 
        String mSubjectid = entity.getSubjectIdForDao();
        if (mSubjectid != null) {
            stmt.bindString(2, mSubjectid);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(3, classid);
        }
 
        String mWord = entity.getWordForDao();
        if (mWord != null) {
            stmt.bindString(4, mWord);
        }
 
        String mChapterName = entity.getChapterNameForDao();
        if (mChapterName != null) {
            stmt.bindString(5, mChapterName);
        }
 
        String mSubjectName = entity.getSubjectNameForDao();
        if (mSubjectName != null) {
            stmt.bindString(6, mSubjectName);
        }
 
        String mTopicName = entity.getTopicNameForDao();
        if (mTopicName != null) {
            stmt.bindString(7, mTopicName);
        }
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Do not use: there is no key in this entity! */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** Reads an entity from the cursor row, starting at the given column offset. */
    @Override
    public SearchObject readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+6, so the caller's offset must point at the chapter
        // id column; a NULL column gives a null field.
        SearchObject entity = new SearchObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mChapterid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mSubjectid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mWord
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mChapterName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mSubjectName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // mTopicName
        );
        return entity;
    }
    
    /** Do not use: there is no key in this entity! */
    @Override
    protected final Void updateKeyAfterInsert(SearchObject entity, long rowId) {
        return null;
    }
    
    /** There is no key in this entity. */
    @Override
    public Void getKey(SearchObject entity) {
        return null;
    }

    @Override
    protected boolean hasKey(SearchObject entity) {
        // getKey returns null for every entity, so this is false for every entity.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, SearchObject entity, int offset) {
        // Any call throws, so a SearchObject cannot be reloaded in place from a cursor.
        throw new UnsupportedOperationException("refresh is not supported");
    }

}
