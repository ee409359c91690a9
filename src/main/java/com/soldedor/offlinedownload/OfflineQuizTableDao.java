/*
 * A greenDAO data-access object that stores DownloadRecord entities as rows of the offline quiz
 * table and rebuilds them from cursors. The Properties positions, the createTable columns, the
 * bind indexes and the cursor reads all depend on one column order. An insert binds the entity,
 * then updateKeyAfterInsert stores the new row id in recordId; queries read the key with readKey
 * and the entity with readEntity.
 */
package com.soldedor.offlinedownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Maps DownloadRecord to the OFFLINE_QUIZ_TABLE table: one downloaded quiz of a chapter. The
 * record's generic fields hold the quiz: fileName the chapter code, title the chapter id,
 * filePath the class id, folderName the quiz type, url the subject id, mimeType the quiz JSON,
 * completed whether its resources are downloaded, totalBytes the time it was saved.
 */
public class OfflineQuizTableDao extends AbstractDao<DownloadRecord, Long> {

    /**
     * The library's generated SQL uses this name, so it must stay equal to the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "OFFLINE_QUIZ_TABLE";

    /**
     * The first argument of each entry is the column position used in createTable and in readEntity.
     */
    public static class Properties {
        /**
         * recordId is the primary key; a null recordId on insert lets AUTOINCREMENT choose it.
         */
        public static final Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public static final Property ChapterCode = new Property(1, String.class, "fileName", false, "CHAPTER_CODE");
        public static final Property ChapterId = new Property(2, String.class, "title", false, "CHAPTER_ID");
        public static final Property ClassId = new Property(3, String.class, "filePath", false, "CLASS_ID");
        public static final Property QuizType = new Property(4, String.class, "folderName", false, "QUIZ_TYPE");
        public static final Property SubjectId = new Property(5, String.class, "url", false, "SUBJECT_ID");
        public static final Property QuizData = new Property(6, String.class, "mimeType", false, "QUIZ_DATA");
        /**
         * Saved as 1 or 0 and read back as true for any non-zero value.
         */
        public static final Property IsResourceDownloaded = new Property(7, boolean.class, "completed", false, "IS_RESOURCE_DOWNLOADED");
        /**
         * A primitive long, so it is always bound and its column is declared NOT NULL.
         */
        public static final Property LastUpdateDate = new Property(8, long.class, "totalBytes", false, "LAST_UPDATE_DATE");
    }

    public OfflineQuizTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the call is harmless when the table already exists; with false, that
     * call throws.
     */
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
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DownloadRecord entity) {
        // Statements are reused, so clearing first makes an unbound null string become NULL rather
        // than keep the previous record's value.
        stmt.clearBindings();

        // Each bind position is one higher than its column position: recordId, column 0, binds at
        // 1, and QUIZ_DATA, column 6, at 7.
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
        // The two NOT NULL columns are always bound; completed maps true to 1 and false to 0.
        stmt.bindLong(8, entity.isCompleted() ? 1L : 0L);
        stmt.bindLong(9, entity.getTotalBytes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        // Same bindings for the plain Android SQLiteStatement path; keep it identical to the other
        // overload.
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
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL; the offset shifts every read when this table's columns come after
        // others in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // Columns are passed in the order 0, 5, 3, 1, 4, 2, 6, 7, 8 rather than table order, to
        // follow DownloadRecord's constructor parameters; the second argument is SUBJECT_ID and
        // the fourth is CHAPTER_CODE, so reordering either side swaps those fields with no error.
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
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        // Stores the generated id in the entity so that a later update or delete on it targets the
        // inserted row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadRecord entity) {
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    protected boolean hasKey(DownloadRecord entity) {
        // A record has a key only once recordId is set.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    /**
     * Lets the library update existing rows of this entity, not just insert them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
