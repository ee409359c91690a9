/*
 * Reads and writes FaqText rows in the FAQ_WEBVIEW_OBJ table through greenDAO; the table has three
 * nullable TEXT columns and no primary key. Properties fixes each column's ordinal, and the bind
 * and read methods use the same order: Nepali text first, English second and the NCELL text third.
 * The key type is Void, so getKey, readKey and updateKeyAfterInsert return null and hasKey returns
 * false.
 */
package com.soldedor.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FaqWebviewObjDao extends AbstractDao<FaqText, Void> {

    public static final String TABLENAME = "FAQ_WEBVIEW_OBJ";

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets in readEntity, and each ordinal plus one is the
         * statement's bind position.
         */
        public final static Property FaqNp = new Property(0, String.class, "faqNp", false, "FAQ_NP");
        public final static Property FaqEng = new Property(1, String.class, "faqEng", false, "FAQ_ENG");
        public final static Property Ncell = new Property(2,String.class,"ncell",false, "NCELL");
    }


    public FaqWebviewObjDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table leaves that table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ_WEBVIEW_OBJ\" (" +
                "\"FAQ_NP\" TEXT," +
                "\"FAQ_ENG\" TEXT,"+
                "\"NCELL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ_WEBVIEW_OBJ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaqText entity) {
        // Null values are skipped, not bound, so clearing first matters. A cleared slot binds as
        // SQL NULL; without clearing, a reused statement could keep the previous entity's value in
        // that slot.
        stmt.clearBindings();

        String name = entity.getFaqNepali();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String userId = entity.getFaqEnglish();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String faqNcell = entity.getFaqNcell();
        if(faqNcell!=null){
            stmt.bindString(3,faqNcell);
        }
    }

    /**
     * Binds in the same order as the DatabaseStatement version above, for callers that pass a
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaqText entity) {
        stmt.clearBindings();
 
        String name = entity.getFaqNepali();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String userId = entity.getFaqEnglish();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String faqNcell = entity.getFaqNcell();
        if(faqNcell!=null){
            stmt.bindString(3,faqNcell);
        }
    } 



    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    } 
        
    @Override
    public FaqText readEntity(Cursor cursor, int offset) {
        // Offsets must follow the createTable order: offset+0 is the Nepali text, +1 the English
        // text, +2 the NCELL text. A NULL column becomes a null string.
        FaqText entity = new FaqText(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), 
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaqText entity, int offset) {
        // Fills the Nepali and English text of an existing entity from offsets 0 and 1.
        entity.setFaqNepali(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFaqEnglish(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

     
    @Override
    protected final Void updateKeyAfterInsert(FaqText entity, long rowId) {
        // There is no key to copy back after an insert, so the new row id is ignored.
        return null;
    }
    
    @Override
    public Void getKey(FaqText entity) {
        return null;
    }

    @Override
    public boolean hasKey(FaqText entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
