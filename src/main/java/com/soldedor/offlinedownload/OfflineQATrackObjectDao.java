package com.soldedor.offlinedownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.h;

/**
 * Maps QuizAttempt to the OFFLINE_QATRACK_OBJECT table: one answered offline question, kept
 * until it is uploaded (IS_UPLOADED holds the entity's answered flag).
 */
public class OfflineQATrackObjectDao extends a_2<QuizAttempt, Long> {

    public static final String TABLENAME = "OFFLINE_QATRACK_OBJECT";

    /**
     * The first argument of each entry is the column position used in createTable and in d.
     */
    public static class Properties {
        public static final h Id = new h(0, Long.class, "id", true, "_id");
        public static final h Time = new h(1, String.class, "time", false, "TIME");
        public static final h Duration = new h(2, long.class, "duration", false, "DURATION");
        public static final h Questionid = new h(3, String.class, "questionId", false, "QUESTIONID");
        public static final h Iscorrect = new h(4, String.class, "isCorrect", false, "ISCORRECT");
        public static final h IsUploaded = new h(5, boolean.class, "answered", false, "IS_UPLOADED");
        public static final h Chapterid = new h(6, String.class, "chapterId", false, "CHAPTERID");
        public static final h Subjectid = new h(7, String.class, "subjectId", false, "SUBJECTID");
        public static final h Quiztype = new h(8, String.class, "quizType", false, "QUIZTYPE");
    }

    public OfflineQATrackObjectDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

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
    protected final void a(org.greenrobot.greendao.a.c_2 stmt, QuizAttempt entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.a(2, time);
        }
        stmt.a(3, entity.getDuration());

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.a(4, questionId);
        }

        String isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            stmt.a(5, isCorrect);
        }
        stmt.a(6, entity.isAnswered() ? 1L : 0L);

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.a(7, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.a(8, subjectId);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.a(9, quizType);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, QuizAttempt entity) {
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
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuizAttempt d(Cursor cursor, int offset) {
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

    @Override
    protected final Long a(QuizAttempt entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long a(QuizAttempt entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean a() {
        return true;
    }
}
