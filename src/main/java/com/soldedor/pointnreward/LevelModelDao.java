/*
 * Maps LevelModel to the LEVEL_MODEL SQLite table for greenDAO's AbstractDao, which calls these
 * hooks. createTable and dropTable manage the schema. The bindValues overloads copy an entity's
 * five fields into statement parameters 1 to 5, and readEntity rebuilds an entity from cursor
 * columns offset to offset + 4. The key type is Void and every key hook returns null, so no entity
 * key or row id is tracked. Only the level column is NOT NULL; the four text columns accept NULL.
 */
package com.soldedor.pointnreward;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LevelModelDao extends AbstractDao<LevelModel, Void> {

    public LevelModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column order here must match the 1-based bind indexes, the 0-based cursor offsets in readEntity and
     * the Properties ordinals.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With an empty prefix, CREATE fails when the table already exists; with IF NOT EXISTS it
        // does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LEVEL_MODEL\" (" +
                "\"LEVEL_NAME\" TEXT," + // 0: levelName
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"LEVEL_ICON\" TEXT," + // 2: levelIcon
                "\"LEVEL_POINTS\" TEXT," + // 3: levelPoints
                "\"LAST_UPDATED_DATE\" TEXT);"); // 4: lastUpdatedDate
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEVEL_MODEL\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns; null strings stay unbound
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, LevelModel entity) {
        // A statement can be reused from one entity to the next. Clearing first makes a skipped
        // null field insert as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(1, levelName);
        }
        // level is a primitive int, so it is always bound, which suits the NOT NULL LEVEL column.
        stmt.bindLong(2, entity.getLevel());
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(3, levelIcon);
        }
 
        String levelPoints = entity.getLevelPoints();
        if (levelPoints != null) {
            stmt.bindString(4, levelPoints);
        }
 
        String lastUpdatedDate = entity.getLastUpdatedDate();
        if (lastUpdatedDate != null) {
            stmt.bindString(5, lastUpdatedDate);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for the platform SQLiteStatement
     * type; a column change must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LevelModel entity) {
        stmt.clearBindings();
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(1, levelName);
        }
        stmt.bindLong(2, entity.getLevel());
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(3, levelIcon);
        }
 
        String levelPoints = entity.getLevelPoints();
        if (levelPoints != null) {
            stmt.bindString(4, levelPoints);
        }
 
        String lastUpdatedDate = entity.getLastUpdatedDate();
        if (lastUpdatedDate != null) {
            stmt.bindString(5, lastUpdatedDate);
        }
    }

    // The table has no key column
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    // Builds an entity from the cursor row, starting at the given column offset
    @Override
    public LevelModel readEntity(Cursor cursor, int offset) {
        // Offsets are relative: with offset 3, levelName comes from column 3 and lastUpdatedDate
        // from column 7. Only level skips the null check, since its column is NOT NULL.
        LevelModel entity = new LevelModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // levelName
            cursor.getInt(offset + 1), // level
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // levelIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // levelPoints
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lastUpdatedDate
        );
        return entity;
    }
    
    @Override
    protected final Void updateKeyAfterInsert(LevelModel entity, long rowId) {
        // The row id produced by the insert is dropped rather than stored on the entity.
        return null;
    }
    
    @Override
    public Void getKey(LevelModel entity) {
        return null;
    }

    @Override
    protected boolean hasKey(LevelModel entity) {
        // Always false, because getKey returns null for every entity.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, LevelModel entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    /**
     * The first argument of each entry is the column position used in createTable and in readEntity.
     */
    public static class Properties {
		/**
		 * Each entry gives the position, Java type, property name, primary-key flag (false for all
		 * five) and column name; greenDAO query conditions refer to columns through these.
		 */
		public static final Property LevelName = new Property(0, String.class, "levelName", false, "LEVEL_NAME");
		public static final Property Level = new Property(1, int.class, "level", false, "LEVEL");
		public static final Property LevelIcon = new Property(2, String.class, "levelIcon", false, "LEVEL_ICON");
		public static final Property LevelPoints = new Property(3, String.class, "levelPoints", false, "LEVEL_POINTS");
		public static final Property LastUpdatedDate = new Property(4, String.class, "lastUpdatedDate", false, "LAST_UPDATED_DATE");
    }

    /**
     * Must equal the table name literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "LEVEL_MODEL";

}
