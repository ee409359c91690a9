/*
 * Maps Lesson objects to the customized_lessons SQLite table for greenDAO. Properties, the CREATE
 * statement, the bindValues indices and the readEntity cursor offsets all use the same column
 * order: id, name, type, path, chapterId, subjectId. Changing one of these means changing all
 * four. Keys come from SQLite's AUTOINCREMENT and are written back to the entity after insert.
 */
package com.soldedor.allinone.customizedlessions.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LessonDao extends AbstractDao<Lesson, Long> {

    public static final String TABLENAME = "customized_lessons";

    public static class Properties {
        /**
         * The primitive long key maps to SQLite's _id column.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Type = new Property(2, String.class, "type", false, "TYPE");
        public static final Property Path = new Property(3, String.class, "path", false, "PATH");
        public static final Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public static final Property SubjectId = new Property(5, String.class, "subjectId", false, "SUBJECT_ID");
    }

    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"customized_lessons\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"PATH\" TEXT," + // 3: path
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"SUBJECT_ID\" TEXT" + // 5: subjectId
                ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"customized_lessons\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lesson entity) {
        // Clearing first means any field left unbound below is stored as NULL, not as a value from
        // the previous entity.
        stmt.clearBindings();

        // Columns map from Lesson as NAME from title, TYPE from subtitle, PATH from description,
        // CHAPTER_ID from videoUrl and SUBJECT_ID from imageUrl.
        // A negative id (-1) means none yet: _id is left NULL, so SQLite assigns the next one.
        long id = entity.getId();
        if (id >= 0) {
            stmt.bindLong(1, id);
        }

        String name = entity.getTitle();
        // Statement indices are 1-based: column ordinal n binds at n + 1.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getSubtitle();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String path = entity.getDescription();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String chapterId = entity.getVideoUrl();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String subjectId = entity.getImageUrl();
        if (subjectId != null) {
            stmt.bindString(6, subjectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lesson entity) {
        stmt.clearBindings();

        // A negative id (-1) means none yet: _id is left NULL, so SQLite assigns the next one.
        long id = entity.getId();
        if (id >= 0) {
            stmt.bindLong(1, id);
        }

        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getSubtitle();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String path = entity.getDescription();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String chapterId = entity.getVideoUrl();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String subjectId = entity.getImageUrl();
        if (subjectId != null) {
            stmt.bindString(6, subjectId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which may hold other
        // columns before them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; NULL text columns become null fields.
        Lesson entity = new Lesson(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // subjectId
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(Lesson entity, long rowId) {
        // Writes the generated id back. Example: a Lesson with id -1 is inserted, SQLite assigns
        // row 7, and the entity's id becomes 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Lesson entity) {
        if (entity != null) {
            // getId returns a primitive, so this is never null for a non-null entity; hasKey is
            // therefore true for every non-null Lesson, even one with id -1.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the key to be set on the entity after insert through updateKeyAfterInsert.
        return true;
    }

    @Override
    protected boolean hasKey(Lesson entity) {
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, Lesson entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
