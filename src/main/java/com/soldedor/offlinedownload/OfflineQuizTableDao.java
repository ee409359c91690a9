package com.soldedor.offlinedownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.h;

/**
 * Maps DownloadRecord to the OFFLINE_QUIZ_TABLE table: one downloaded quiz of a chapter. The
 * record's generic fields hold the quiz: fileName the chapter code, title the chapter id,
 * filePath the class id, folderName the quiz type, url the subject id, mimeType the quiz JSON,
 * completed whether its resources are downloaded, totalBytes the time it was saved.
 */
public class OfflineQuizTableDao extends a_2<DownloadRecord, Long> {

    public static final String TABLENAME = "OFFLINE_QUIZ_TABLE";

    /**
     * The first argument of each entry is the column position used in createTable and in d.
     */
    public static class Properties {
        public static final h Id = new h(0, Long.class, "recordId", true, "_id");
        public static final h ChapterCode = new h(1, String.class, "fileName", false, "CHAPTER_CODE");
        public static final h ChapterId = new h(2, String.class, "title", false, "CHAPTER_ID");
        public static final h ClassId = new h(3, String.class, "filePath", false, "CLASS_ID");
        public static final h QuizType = new h(4, String.class, "folderName", false, "QUIZ_TYPE");
        public static final h SubjectId = new h(5, String.class, "url", false, "SUBJECT_ID");
        public static final h QuizData = new h(6, String.class, "mimeType", false, "QUIZ_DATA");
        public static final h IsResourceDownloaded = new h(7, boolean.class, "completed", false, "IS_RESOURCE_DOWNLOADED");
        public static final h LastUpdateDate = new h(8, long.class, "totalBytes", false, "LAST_UPDATE_DATE");
    }

    public OfflineQuizTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_QUIZ_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: recordId
                "\"CHAPTER_CODE\" TEXT," + // 1: fileName
                "\"CHAPTER_ID\" TEXT," + // 2: title
                "\"CLASS_ID\" TEXT," + // 3: filePath
                "\"QUIZ_TYPE\" TEXT," + // 4: folderName
                "\"SUBJECT_ID\" TEXT," + // 5: url
                "\"QUIZ_DATA\" TEXT," + // 6: mimeType
                "\"IS_RESOURCE_DOWNLOADED\" INTEGER NOT NULL," + // 7: completed
                "\"LAST_UPDATE_DATE\" INTEGER NOT NULL);"); // 8: totalBytes
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_QUIZ_TABLE\"");
    }

    @Override
    protected final void a(org.greenrobot.greendao.a.c_2 stmt, DownloadRecord entity) {
        stmt.c();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.a(1, recordId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.a(2, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(3, title);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.a(4, filePath);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.a(5, folderName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.a(6, url);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.a(7, mimeType);
        }
        stmt.a(8, entity.isCompleted() ? 1L : 0L);
        stmt.a(9, entity.getTotalBytes());
    }

    @Override
    protected final void a(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
        stmt.bindLong(8, entity.isCompleted() ? 1L : 0L);
        stmt.bindLong(9, entity.getTotalBytes());
    }

    @Override
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadRecord d(Cursor cursor, int offset) {
        return new DownloadRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getShort(offset + 7) != 0,
            cursor.getLong(offset + 8)
        );
    }

    @Override
    protected final Long a(DownloadRecord entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long a(DownloadRecord entity) {
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    protected final boolean a() {
        return true;
    }
}
