/*
 * Maps TestResultObject to table TEST_RESULT_OBJECT for greenDAO, with testid stored in an
 * autoincrement _id primary key. It creates and drops the table, binds the eight fields to
 * statements, and builds entities from cursor rows. After an insert it writes the database row id
 * back into the entity. Entities it attaches are given the DaoSession through setDaoSession.
 */
package com.soldedor.allinone.testmain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

/**
 * DAO for table "TEST_RESULT_OBJECT".
 */
public class TestResultObjectDao extends AbstractDao<TestResultObject, Long> {

    public static final String TABLENAME = "TEST_RESULT_OBJECT";

    /**
     * Properties of entity TestResultObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Testid is the primary key; it maps to column _id, and the other fields map to
         * upper-case column names.
         */
        public final static Property Testid = new Property(0, Long.class, "testid", true, "_id");
        public final static Property Timetaken = new Property(1, String.class, "timetaken", false, "TIMETAKEN");
        public final static Property Chapterid = new Property(2, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Subjectid = new Property(3, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Chaptername = new Property(4, String.class, "chaptername", false, "CHAPTERNAME");
        public final static Property Subjectname = new Property(5, String.class, "subjectname", false, "SUBJECTNAME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
    }

    /**
     * Kept so attachEntity can hand the session to each entity.
     */
    private DaoSession daoSession;


    public TestResultObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a new id whenever the id is NULL, never reusing the id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_RESULT_OBJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testid
                "\"TIMETAKEN\" TEXT," + // 1: timetaken
                "\"CHAPTERID\" TEXT," + // 2: chapterid
                "\"SUBJECTID\" TEXT," + // 3: subjectid
                "\"CHAPTERNAME\" TEXT," + // 4: chaptername
                "\"SUBJECTNAME\" TEXT," + // 5: subjectname
                "\"DATE\" TEXT," + // 6: date
                "\"TIME\" TEXT);"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_RESULT_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestResultObject entity) {
        // Clearing first leaves unbound parameters NULL, so a result without a test id is inserted
        // with a NULL _id and receives a new id from the database.
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String timetaken = entity.getTimeTaken();
        if (timetaken != null) {
            stmt.bindString(2, timetaken);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(5, chaptername);
        }
 
        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(6, subjectname);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestResultObject entity) {
        // Mirror of the SQLiteStatement overload; both must keep the same parameter order.
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String timetaken = entity.getTimeTaken();
        if (timetaken != null) {
            stmt.bindString(2, timetaken);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(5, chaptername);
        }
 
        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(6, subjectname);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    protected final void attachEntity(TestResultObject entity) {
        // The base attach runs first, and then the entity receives the session held by this DAO.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset plus 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TestResultObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; each NULL cell becomes null.
        TestResultObject entity = new TestResultObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timetaken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chaptername
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subjectname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TestResultObject entity, int offset) {
        // Refills an existing entity in place, using the same column mapping.
        entity.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeTaken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TestResultObject entity, long rowId) {
        // Copies the insert's row id into the entity and returns it as the key. A result inserted
        // as row 12 then reports getTestId 12, which TestMainActivity passes to
        // ResultViewActivity.
        entity.setTestId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TestResultObject entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place because each one has a primary key.
        return true;
    }
    
    @Override
    protected boolean hasKey(TestResultObject entity) {
        // True once the entity has a test id, whether set by the caller or written back after an
        // insert.
        return getKey(entity) != null;
    }
}
