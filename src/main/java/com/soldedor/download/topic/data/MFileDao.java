/*
 * Maps TopicFile objects to rows of the MFILE table for greenDAO. bindValues writes the eight
 * fields into statement slots 1 to 8, and readEntity builds a TopicFile from cursor columns at
 * offset 0 to 7. Both follow the column order of createTable and Properties. The table has no
 * primary key, so every key method returns null and hasKey is false for every entity.
 * _queryTopic_FlashFiles serves Topic.getFlashFiles: on first use it builds one shared
 * parameterized query, then runs a per-thread copy of it for each chapter topic id.
 */
package com.soldedor.download.topic.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MFILE".
 */
public class MFileDao extends AbstractDao<TopicFile, Void> {

    public static final String TABLENAME = "MFILE";

    /**
     * Properties of entity TopicFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinal positions match the CREATE TABLE column order and the cursor offsets read
         * in readEntity, so changing one means changing all three.
         */
        public final static Property Filename = new Property(0, String.class, "filename", false, "FILENAME");
        public final static Property Flashid = new Property(1, String.class, "flashid", false, "FLASHID");
        public final static Property Chaptertopicid = new Property(2, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Fileurl = new Property(3, String.class, "fileurl", false, "FILEURL");
        public final static Property Filetype = new Property(4, String.class, "filetype", false, "FILETYPE");
        public final static Property Displayname = new Property(5, String.class, "displayname", false, "DISPLAYNAME");
        public final static Property Thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * Stored as INTEGER NOT NULL, so isChecked is always bound as 1 or 0 and is never left
         * empty.
         */
        public final static Property IsChecked = new Property(7, boolean.class, "isChecked", false, "IS_CHECKED");
    }

    /**
     * Built once, lazily, under the DAO lock and then reused. Callers only ever run per-thread
     * copies of it.
     */
    private Query<TopicFile> chapterTopicQuery;

    public MFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MFILE", which
        // does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FLASHID is UNIQUE, so inserting a second row with the same non-null flash id fails with
        // a SQLite constraint error. Rows with null flash ids do not collide with each other under
        // SQLite rules.
        db.execSQL("CREATE TABLE " + constraint + "\"MFILE\" (" +
                "\"FILENAME\" TEXT," + // 0: filename
                "\"FLASHID\" TEXT UNIQUE ," + // 1: flashid
                "\"CHAPTERTOPICID\" TEXT," + // 2: chaptertopicid
                "\"FILEURL\" TEXT," + // 3: fileurl
                "\"FILETYPE\" TEXT," + // 4: filetype
                "\"DISPLAYNAME\" TEXT," + // 5: displayname
                "\"THUMBNAIL\" TEXT," + // 6: thumbnail
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 7: isChecked
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MFILE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicFile entity) {
        // Clearing first matters because a null field skips its bind call. Without it, that slot
        // would keep the previous entity's value; for example, a file with no thumbnail would
        // inherit the prior row's thumbnail.
        stmt.clearBindings();

        String id = entity.getFileName();
        if (id != null) {
            // Statement slots are 1-based while Properties ordinals are 0-based, so filename
            // (ordinal 0) goes to slot 1 and thumbnail (ordinal 6) to slot 7.
            stmt.bindString(1, id);
        }
        String  v1 = entity.getFlashId();

        if (v1 != null) {
            stmt.bindString(2, v1);
        }
        String  v2 = entity.getChapterTopicId();

        if (v2 != null) {
            stmt.bindString(3, v2);
        }
        String  v3 = entity.getFileUrl();

        if (v3 != null) {
            stmt.bindString(4, v3);
        }
        String  v4 = entity.getFileType();

        if (v4 != null) {
            stmt.bindString(5, v4);
        }
        String v5 = entity.getDisplayName();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }
        String  v6 = entity.getThumbnail();

        if (v6 != null) {
            stmt.bindString(7, v6);
        }
        stmt.bindLong(8, entity.isChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicFile entity) {
        stmt.clearBindings();

        String id = entity.getFileName();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String  v1 = entity.getFlashId();

        if (v1 != null) {
            stmt.bindString(2, v1);
        }
        String  v2 = entity.getChapterTopicId();

        if (v2 != null) {
            stmt.bindString(3, v2);
        }
        String  v3 = entity.getFileUrl();

        if (v3 != null) {
            stmt.bindString(4, v3);
        }
        String  v4 = entity.getFileType();

        if (v4 != null) {
            stmt.bindString(5, v4);
        }
        String v5 = entity.getDisplayName();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }
        String  v6 = entity.getThumbnail();

        if (v6 != null) {
            stmt.bindString(7, v6);
        }
        stmt.bindLong(8, entity.isChecked() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No primary key column exists, so there is nothing to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public TopicFile readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that a SQL NULL becomes a Java null rather
        // than a string. With offset 0, column 2 fills chapterTopicId. The flag column is read as
        // a short, and any non-zero value counts as checked.
        TopicFile entity = new TopicFile( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filename
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // flashid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chaptertopicid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileurl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filetype
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayname
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnail
                cursor.getShort(offset + 7) != 0 // isChecked
        );
        return entity;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(TopicFile entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(TopicFile entity) {
        // Always null, which makes hasKey return false for every entity.
        return null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "flashFiles" to-many relationship of Topic. */
    public List<TopicFile> _queryTopic_FlashFiles(String chapterTopicId) {
        // The lock keeps two threads from building the shared query at the same time, so only the
        // first caller builds it.
        synchronized (this) {
            if (chapterTopicQuery == null) {
                QueryBuilder<TopicFile> queryBuilder = queryBuilder();
                // Null here is only a placeholder for parameter 0; the real id is set on each
                // call.
                queryBuilder.where(Properties.Chaptertopicid.eq(null));
                chapterTopicQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter does not
        // disturb a run on another thread. For id "12" the result holds every MFILE row whose
        // CHAPTERTOPICID equals "12", and is an empty list when none match.
        Query<TopicFile> query = chapterTopicQuery.forCurrentThread();
        query.setParameter(0, chapterTopicId);
        return query.list();
    }

    @Override
    protected boolean hasKey(TopicFile entity) {
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, TopicFile entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
