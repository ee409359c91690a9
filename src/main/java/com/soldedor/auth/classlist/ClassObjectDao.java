/*
 * Maps ClassObject to the CLASS_OBJECT table through greenDAO, with five nullable text columns and
 * no primary key, hence the Void key type. Each property's ordinal is its column position:
 * bindValues binds a property at its ordinal plus one, since statement indexes start at 1, and
 * readEntity reads the cursor column at offset plus ordinal. The two bindValues overloads serve
 * greenDAO's Database statements and plain SQLite statements and bind the same way. All the key
 * methods return null, so greenDAO treats every entity as keyless.
 */
package com.soldedor.auth.classlist;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassObjectDao extends AbstractDao<ClassObject, Void> {

    public static final String TABLENAME = "CLASS_OBJECT";

    /**
     * Properties of entity ClassObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinals must stay in step with the column order in createTable and with the indexes
         * used in bindValues and readEntity.
         */
        public final static Property Classname = new Property(0, String.class, "classname", false, "CLASSNAME");
        public final static Property Classcode = new Property(1, String.class, "classcode", false, "CLASSCODE");
        public final static Property Sectionname = new Property(2, String.class, "sectionname", false, "SECTIONNAME");
        public final static Property Classid = new Property(3, String.class, "classid", false, "CLASSID");
        public final static Property Sectionid = new Property(4, String.class, "sectionid", false, "SECTIONID");
    }


    public ClassObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_OBJECT\" (" +
                "\"CLASSNAME\" TEXT," + // 0: classname
                "\"CLASSCODE\" TEXT," + // 1: classcode
                "\"SECTIONNAME\" TEXT," + // 2: sectionname
                "\"CLASSID\" TEXT UNIQUE ," + // 3: classid
                "\"SECTIONID\" TEXT);"); // 4: sectionid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_OBJECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassObject entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // so it must read as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(1, classname);
        }

        String classcode = entity.getClassCode();
        if (classcode != null) {
            stmt.bindString(2, classcode);
        }

        String sectionname = entity.getSectionName();
        if (sectionname != null) {
            stmt.bindString(3, sectionname);
        }

        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(4, classid);
        }

        String sectionid = entity.getSectionId();
        if (sectionid != null) {
            stmt.bindString(5, sectionid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassObject entity) {
        stmt.clearBindings();

        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(1, classname);
        }

        String classcode = entity.getClassCode();
        if (classcode != null) {
            stmt.bindString(2, classcode);
        }

        String sectionname = entity.getSectionName();
        if (sectionname != null) {
            stmt.bindString(3, sectionname);
        }

        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(4, classid);
        }

        String sectionid = entity.getSectionId();
        if (sectionid != null) {
            stmt.bindString(5, sectionid);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ClassObject readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; hiddenIn is not stored, so it stays null.
        ClassObject entity = new ClassObject(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classname
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sectionname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sectionid
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ClassObject entity, long rowId) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ClassObject entity) {
        return null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(ClassObject entity) {
        // getKey always returns null, so this is always false.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, ClassObject entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
