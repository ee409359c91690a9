/*
 * Maps StudyActivityModel to the STUDY_ACTIVITY_MODEL SQLite table for greenDAO's AbstractDao. The
 * two bindValues overloads write featureType, subType and value into parameters 1 to 3, and
 * readEntity reads them back from cursor columns offset to offset + 2. The key type is Void and
 * every key method returns null, so rows carry no tracked key. VALUE is NOT NULL; the two text
 * columns accept NULL.
 */
package com.soldedor.pointnreward;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class StudyActivityModelDao extends AbstractDao<StudyActivityModel, Void> {

    public StudyActivityModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column positions 0 to 2 must line up with bind parameters 1 to 3, the readEntity offsets
        // and the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_ACTIVITY_MODEL\" (" +
                "\"FEATURE_TYPE\" TEXT," + // 0: featureType
                "\"SUB_TYPE\" TEXT," + // 1: subType
                "\"VALUE\" INTEGER NOT NULL );"); // 2: value
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_ACTIVITY_MODEL\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns; null strings stay unbound
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StudyActivityModel entity) {
        // Clearing keeps a reused statement from inserting the previous entity's strings where
        // this entity has nulls.
        stmt.clearBindings();
 
        String featureType = entity.getFeatureType();
        if (featureType != null) {
            stmt.bindString(1, featureType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(2, subType);
        }
        // value is bound on every call; the int widens to long without loss and fills the NOT NULL
        // VALUE column.
        stmt.bindLong(3, entity.getValue());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type; keep
     * the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyActivityModel entity) {
        stmt.clearBindings();
 
        String featureType = entity.getFeatureType();
        if (featureType != null) {
            stmt.bindString(1, featureType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(2, subType);
        }
        stmt.bindLong(3, entity.getValue());
    }

    // The table has no key column
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    // Builds an entity from the cursor row, starting at the given column offset
    @Override
    public StudyActivityModel readEntity(Cursor cursor, int offset) {
        // featureType and subType are null-checked, while value is read without a check because
        // its column is NOT NULL. With offset 0, value comes from column 2.
        StudyActivityModel entity = new StudyActivityModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // featureType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subType
            cursor.getInt(offset + 2) // value
        );
        return entity;
    }
    
    @Override
    protected final Void updateKeyAfterInsert(StudyActivityModel entity, long rowId) {
        // The row id from the insert is not kept anywhere.
        return null;
    }
    
    @Override
    public Void getKey(StudyActivityModel entity) {
        return null;
    }

    @Override
    protected boolean hasKey(StudyActivityModel entity) {
        // Always false, since getKey returns null for every entity.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, StudyActivityModel entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    /**
     * Entries give position, Java type, property name, a primary-key flag that is false for all
     * three, and column name; query conditions use them.
     */
    public static class Properties {
		public static final Property FeatureType = new Property(0, String.class, "featureType", false, "FEATURE_TYPE");
		public static final Property SubType = new Property(1, String.class, "subType", false, "SUB_TYPE");
		public static final Property Value = new Property(2, int.class, "value", false, "VALUE");
    }

    /**
     * Must equal the table name literal in createTable and dropTable.
     */
    public static final String TABLENAME = "STUDY_ACTIVITY_MODEL";

}
