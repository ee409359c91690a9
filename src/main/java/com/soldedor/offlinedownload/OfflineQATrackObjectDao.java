/*
 * A greenDAO data-access object that writes QuizAttempt entities as rows and reads rows back into
 * them. Properties, createTable, both bindValues overloads and readEntity all share one column
 * order, so a column added or moved must change in all of them together. An insert goes through
 * bindValues, then updateKeyAfterInsert copies the generated row id back into the entity; a read
 * goes through readKey and readEntity at a cursor offset.
 */
package com.soldedor.offlinedownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Maps QuizAttempt to the OFFLINE_QATRACK_OBJECT table: one answered offline question, kept
 * until it is uploaded (IS_UPLOADED holds the entity's answered flag).
 */
public class OfflineQATrackObjectDao extends AbstractDao<QuizAttempt, Long> {

    /**
     * The library builds its queries from this name, so it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "OFFLINE_QATRACK_OBJECT";

    /**
     * The first argument of each entry is the column position used in createTable and in readEntity.
     */
    public static class Properties {
        /**
         * Id is the only primary key; when it is null on insert, AUTOINCREMENT picks the row id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Time = new Property(1, String.class, "time", false, "TIME");
        public static final Property Duration = new Property(2, long.class, "duration", false, "DURATION");
        public static final Property Questionid = new Property(3, String.class, "questionId", false, "QUESTIONID");
        public static final Property Iscorrect = new Property(4, String.class, "isCorrect", false, "ISCORRECT");
        /**
         * Stored as 1 or 0 from the entity's answered flag and read back as true for any non-zero
         * value.
         */
        public static final Property IsUploaded = new Property(5, boolean.class, "answered", false, "IS_UPLOADED");
        public static final Property Chapterid = new Property(6, String.class, "chapterId", false, "CHAPTERID");
        public static final Property Subjectid = new Property(7, String.class, "subjectId", false, "SUBJECTID");
        public static final Property Quiztype = new Property(8, String.class, "quizType", false, "QUIZTYPE");
    }

    public OfflineQATrackObjectDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing if the table already exists, so repeated
     * calls are harmless; with false a second call throws.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_QATRACK_OBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"DURATION\" INTEGER NOT NULL," + // 2: duration
                "\"QUESTIONID\" TEXT," + // 3: questionId
                "\"ISCORRECT\" TEXT," + // 4: isCorrect
                "\"IS_UPLOADED\" INTEGER NOT NULL," + // 5: answered
                "\"CHAPTERID\" TEXT," + // 6: chapterId
                "\"SUBJECTID\" TEXT," + // 7: subjectId
                "\"QUIZTYPE\" TEXT);"); // 8: quizType
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_QATRACK_OBJECT\"");
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, QuizAttempt entity) {
        // The library reuses compiled statements, so clearing first stops a null field from
        // keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite stores NULL and the autoincrement key is assigned.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // Duration and the answered flag are primitives and are always bound, which their NOT NULL
        // columns require.
        stmt.bindLong(3, entity.getDuration());

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            stmt.bindString(5, isCorrect);
        }
        // Each bind index is the column position plus one: IS_UPLOADED is column 5 and binds at 6.
        stmt.bindLong(6, entity.isAnswered() ? 1L : 0L);

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(8, subjectId);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(9, quizType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizAttempt entity) {
        // Same bindings as the other overload, used when the statement is a plain Android
        // SQLiteStatement; any change must be made to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        stmt.bindLong(3, entity.getDuration());

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            stmt.bindString(5, isCorrect);
        }
        stmt.bindLong(6, entity.isAnswered() ? 1L : 0L);

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(8, subjectId);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(9, quizType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL; the offset lets this read a joined row where this table's
        // columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuizAttempt readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+8 in table order; string and id
        // columns turn NULL into null, while DURATION is read straight as a long.
        return new QuizAttempt(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
    }

    /**
     * Writes the new row id into the entity so that a later update or delete on the same object
     * finds the row; rowId 42, for example, becomes getId() 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(QuizAttempt entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuizAttempt entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * An entity has a key only when its id is non-null.
     */
    @Override
    protected boolean hasKey(QuizAttempt entity) {
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, QuizAttempt entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    /**
     * Returning true lets the library run updates on these entities as well as inserts and
     * deletes.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
