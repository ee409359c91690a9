/*
 * Maps HelpVideoObject to the HELP_VIDEO_OBJECT SQLite table through greenDAO, with seven TEXT
 * columns. The entity has no key: getKey, readKey and updateKeyAfterInsert all return null, so
 * hasKey is false for every row. bindValues writes columns for inserts, readEntity builds objects
 * from query cursors, and createTable and dropTable manage the schema. Column order is shared by
 * Properties, the CREATE statement, the 1-based bind indexes and the cursor offsets, so a column
 * change must be made in all of them.
 */
package com.soldedor.helpvideo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HelpVideoObjectDao extends AbstractDao<HelpVideoObject, Void>{
    public static final String TABLENAME = "HELP_VIDEO_OBJECT";

    public static class Properties {
        /**
         * The first argument is the column position and false marks that the column is not a
         * primary key; the last is the SQL column name.
         */
        public final static Property Helpvidsid = new Property(0, String.class, "helpvidsid", false, "HELPVIDSID");
        public final static Property Vidtitle = new Property(1, String.class, "vidtitle", false, "VIDTITLE");
        public final static Property Vidlink = new Property(2, String.class, "vidlink", false, "VIDLINK");
        public final static Property Vidimage = new Property(3, String.class, "vidimage", false, "VIDIMAGE");
        public final static Property Helpfor = new Property(4, String.class, "helpfor", false, "HELPFOR");
        public final static Property Isactive = new Property(5, String.class, "isactive", false, "ISACTIVE");
        public final static Property Priorrity = new Property(6, String.class, "priorrity", false, "PRIORRITY");
    }

    public HelpVideoObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HELPVIDSID is UNIQUE but nullable: SQLite lets several rows hold NULL there, while a
        // repeated non-null id violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_VIDEO_OBJECT\" (" +
                "\"HELPVIDSID\" TEXT UNIQUE ," + // 0: helpvidsid
                "\"VIDTITLE\" TEXT," + // 1: vidtitle
                "\"VIDLINK\" TEXT," + // 2: vidlink
                "\"VIDIMAGE\" TEXT," + // 3: vidimage
                "\"HELPFOR\" TEXT," + // 4: helpfor
                "\"ISACTIVE\" TEXT," + // 5: isactive
                "\"PRIORRITY\" TEXT);"); // 6: priorrity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_VIDEO_OBJECT\"";
        db.execSQL(sql);
    }


    @Override
    protected final boolean isEntityUpdateable() {
        // Declared updateable, even though getKey returns null for every entity.
        return true;
    }
        
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelpVideoObject entity) {
        // Statements are reused, and a null field skips its bind; clearing first makes that column
        // NULL instead of leaving the previous entity's value in place.
        stmt.clearBindings();
 
        String helpvidsid = entity.getHelpvidsid();
        if (helpvidsid != null) {
            // Bind indexes are 1-based, one above the Property position, so helpvidsid at position
            // 0 binds at 1.
            stmt.bindString(1, helpvidsid);
        }
 
        String vidtitle = entity.getVidtitle();
        if (vidtitle != null) {
            stmt.bindString(2, vidtitle);
        }
 
        String vidlink = entity.getVidlink();
        if (vidlink != null) {
            stmt.bindString(3, vidlink);
        }
 
        String vidimage = entity.getVidimage();
        if (vidimage != null) {
            stmt.bindString(4, vidimage);
        }
 
        String helpfor = entity.getHelpfor();
        if (helpfor != null) {
            stmt.bindString(5, helpfor);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindString(6, isactive);
        }
 
        String priorrity = entity.getPriorrity();
        if (priorrity != null) {
            stmt.bindString(7, priorrity);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type; the two versions must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelpVideoObject entity) {
        stmt.clearBindings();
 
        String helpvidsid = entity.getHelpvidsid();
        if (helpvidsid != null) {
            stmt.bindString(1, helpvidsid);
        }
 
        String vidtitle = entity.getVidtitle();
        if (vidtitle != null) {
            stmt.bindString(2, vidtitle);
        }
 
        String vidlink = entity.getVidlink();
        if (vidlink != null) {
            stmt.bindString(3, vidlink);
        }
 
        String vidimage = entity.getVidimage();
        if (vidimage != null) {
            stmt.bindString(4, vidimage);
        }
 
        String helpfor = entity.getHelpfor();
        if (helpfor != null) {
            stmt.bindString(5, helpfor);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindString(6, isactive);
        }
 
        String priorrity = entity.getPriorrity();
        if (priorrity != null) {
            stmt.bindString(7, priorrity);
        }
    }

    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HelpVideoObject readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset+0 to offset+6
        // follow the table order, and NULL columns become null fields; for example, with offset 0,
        // column 2 gives vidlink.
        HelpVideoObject entity = new HelpVideoObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // helpvidsid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vidtitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vidlink
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vidimage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // helpfor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isactive
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // priorrity
        );
        return entity;
    }
    
    @Override
    protected final Void updateKeyAfterInsert(HelpVideoObject entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(HelpVideoObject entity) {
        return null;
    }

    @Override
    protected boolean hasKey(HelpVideoObject entity) {
        // Always false, because getKey returns null.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, HelpVideoObject entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
