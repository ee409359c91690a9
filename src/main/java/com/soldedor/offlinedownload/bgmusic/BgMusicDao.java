/*
 * Maps BgMusic objects to rows of the BG_MUSIC SQLite table through greenDAO's AbstractDao. The
 * table has no key column, so the key type is Void and every key method returns null; only the
 * UNIQUE CLASS_ID column tells rows apart. Writes go through the two bindValues overloads and
 * reads through readEntity. Both rely on one column order: classId, music1, music2, music3,
 * music4.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BgMusicDao extends AbstractDao<BgMusic, Void> {
    public static final String TABLENAME = "BG_MUSIC";

    public BgMusicDao(DaoConfig config,
                      DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because CLASS_ID is UNIQUE, inserting a second row with the same classId fails. SQLite
        // allows several NULLs in a UNIQUE column, so rows without a classId are not limited this
        // way.
        db.execSQL("CREATE TABLE " + constraint + "\"BG_MUSIC\" (" +
                "\"CLASS_ID\" TEXT UNIQUE ," + // 0: classId
                "\"MUSIC1\" TEXT," + // 1: music1
                "\"MUSIC2\" TEXT," + // 2: music2
                "\"MUSIC3\" TEXT," + // 3: music3
                "\"MUSIC4\" TEXT);"); // 4: music4
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BG_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BgMusic entity) {
        // Clearing first matters because a null field is skipped rather than bound. Without the
        // clear, a reused statement would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();

        String classId = entity.getClassId();
        if (classId != null) {
            // Bind slots are 1-based (1 to 5), while cursor offsets and Property ordinals run 0 to
            // 4 for the same columns.
            stmt.bindString(1, classId);
        }

        String music1 = entity.getMusic1();
        if (music1 != null) {
            stmt.bindString(2, music1);
        }

        String music2 = entity.getMusic2();
        if (music2 != null) {
            stmt.bindString(3, music2);
        }

        String music3 = entity.getMusic3();
        if (music3 != null) {
            stmt.bindString(4, music3);
        }

        String music4 = entity.getMusic4();
        if (music4 != null) {
            stmt.bindString(5, music4);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; change the two overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BgMusic entity) {
        stmt.clearBindings();

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(1, classId);
        }

        String music1 = entity.getMusic1();
        if (music1 != null) {
            stmt.bindString(2, music1);
        }

        String music2 = entity.getMusic2();
        if (music2 != null) {
            stmt.bindString(3, music2);
        }

        String music3 = entity.getMusic3();
        if (music3 != null) {
            stmt.bindString(4, music3);
        }

        String music4 = entity.getMusic4();
        if (music4 != null) {
            stmt.bindString(5, music4);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public BgMusic readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so offset + 0 is
        // CLASS_ID and offset + 4 is MUSIC4. An SQL NULL becomes a null field.
        BgMusic entity = new BgMusic(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // music1
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // music2
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // music3
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // music4
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BgMusic entity, int offset) {
        // BgMusic has no setters, so there is nothing to refresh
    }

    @Override
    protected final Void updateKeyAfterInsert(BgMusic entity, long rowId) {
        // Returns null because BgMusic has no key field to receive the new row id.
        return null;
    }

    @Override
    public Void getKey(BgMusic entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity BgMusic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match both the cursor offsets and the
         * CREATE TABLE order; false marks that the column is not a primary key.
         */
        public final static Property ClassId = new Property(0, String.class, "classId", false, "CLASS_ID");
        public final static Property Music1 = new Property(1, String.class, "music1", false, "MUSIC1");
        public final static Property Music2 = new Property(2, String.class, "music2", false, "MUSIC2");
        public final static Property Music3 = new Property(3, String.class, "music3", false, "MUSIC3");
        public final static Property Music4 = new Property(4, String.class, "music4", false, "MUSIC4");
    }

    @Override
    protected boolean hasKey(BgMusic entity) {
        // Always false, since getKey returns null for every entity.
        return getKey(entity) != null;
    }
}
