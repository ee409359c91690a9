/*
 * Maps PointsSetupModel to the POINTS_SETUP_MODEL SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and the two bindValues overloads copy the entity's
 * three strings into statement parameters 1 to 3. readEntity rebuilds an entity from cursor
 * columns offset to offset + 2. The key type is Void and every key method returns null, so no
 * entity key or row id is tracked. All three columns are nullable TEXT.
 */
package com.soldedor.pointnreward;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PointsSetupModelDao extends AbstractDao<PointsSetupModel, Void> {

    public PointsSetupModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail on an existing table; IF NOT EXISTS turns that case
        // into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FEATURE_NAME, POINT_CRITERIA and NO_OF_POINTS are bind parameters 1, 2 and 3 and cursor
        // offsets +0, +1 and +2. Moving a column means updating every one of those places
        // together.
        db.execSQL("CREATE TABLE " + constraint + "\"POINTS_SETUP_MODEL\" (" +
                "\"FEATURE_NAME\" TEXT," + // 0: featureName
                "\"POINT_CRITERIA\" TEXT," + // 1: pointCriteria
                "\"NO_OF_POINTS\" TEXT);"); // 2: noOfPoints
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINTS_SETUP_MODEL\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns; null strings stay unbound
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PointsSetupModel entity) {
        // Clearing stops a reused statement from carrying over the previous entity's strings into
        // columns skipped here because they are null.
        stmt.clearBindings();
 
        String featureName = entity.getFeatureName();
        if (featureName != null) {
            stmt.bindString(1, featureName);
        }
 
        String pointCriteria = entity.getPointCriteria();
        if (pointCriteria != null) {
            stmt.bindString(2, pointCriteria);
        }
 
        String noOfPoints = entity.getNoOfPoints();
        if (noOfPoints != null) {
            stmt.bindString(3, noOfPoints);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement type; any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointsSetupModel entity) {
        stmt.clearBindings();
 
        String featureName = entity.getFeatureName();
        if (featureName != null) {
            stmt.bindString(1, featureName);
        }
 
        String pointCriteria = entity.getPointCriteria();
        if (pointCriteria != null) {
            stmt.bindString(2, pointCriteria);
        }
 
        String noOfPoints = entity.getNoOfPoints();
        if (noOfPoints != null) {
            stmt.bindString(3, noOfPoints);
        }
    }

    // The table has no key column
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    // Builds an entity from the cursor row, starting at the given column offset
    @Override
    public PointsSetupModel readEntity(Cursor cursor, int offset) {
        // All three columns are null-checked because each is nullable TEXT. With offset 2,
        // featureName is read from column 2 and noOfPoints from column 4.
        PointsSetupModel entity = new PointsSetupModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // featureName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointCriteria
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // noOfPoints
        );
        return entity;
    }
    
    @Override
    protected final Void updateKeyAfterInsert(PointsSetupModel entity, long rowId) {
        // The insert's row id is discarded.
        return null;
    }
    
    @Override
    public Void getKey(PointsSetupModel entity) {
        return null;
    }

    @Override
    protected boolean hasKey(PointsSetupModel entity) {
        // False for every entity, since getKey always yields null.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, PointsSetupModel entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    /**
     * Ordinals 0 to 2 follow the column positions, and the false flag marks none of the properties
     * as the primary key.
     */
    public static class Properties {
		public static final Property FeatureName = new Property(0, String.class, "featureName", false, "FEATURE_NAME");
		public static final Property PointCriteria = new Property(1, String.class, "pointCriteria", false, "POINT_CRITERIA");
		public static final Property NoOfPoints = new Property(2, String.class, "noOfPoints", false, "NO_OF_POINTS");
    }

    /**
     * Must match the table name literal in createTable and dropTable.
     */
    public static final String TABLENAME = "POINTS_SETUP_MODEL";

}
