/*
 * Maps ForumDetailObject instances to and from the FORUM_DETAIL_OBJECT SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a statement's 29 parameters on write, and readEntity
 * turns a cursor row back into a new entity through its full constructor. Properties, the CREATE
 * TABLE column list, the bind indices and the cursor offsets all follow one order, so a field
 * added or moved must change in all four together. The table has no primary key: the key type is
 * Void, and readKey, getKey and updateKeyAfterInsert all return null.
 */
package com.soldedor.forum.detail.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ForumDetailObjectDao extends AbstractDao<ForumDetailObject, Void> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "FORUM_DETAIL_OBJECT";

    /**
     * Properties of entity ForumDetailObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based index. readEntity uses it as the cursor
         * offset, and bindValues uses it plus one as the bind index. For example, Uid is ordinal
         * 0, bound at 1 and read at offset + 0. The false argument marks none of these properties
         * as a primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Questionsofstudentsid = new Property(1, String.class, "questionsofstudentsid", false, "QUESTIONSOFSTUDENTSID");
        public final static Property Answerstoquestionsid = new Property(2, String.class, "answerstoquestionsid", false, "ANSWERSTOQUESTIONSID");
        public final static Property Mediatype = new Property(3, String.class, "mediatype", false, "MEDIATYPE");
        public final static Property Answertext = new Property(4, String.class, "answertext", false, "ANSWERTEXT");
        public final static Property Answerimage = new Property(5, String.class, "answerimage", false, "ANSWERIMAGE");
        public final static Property Answervideolink = new Property(6, String.class, "answervideolink", false, "ANSWERVIDEOLINK");
        public final static Property Qplaintext = new Property(7, String.class, "qplaintext", false, "QPLAINTEXT");
        public final static Property Answerbytype = new Property(8, String.class, "answerbytype", false, "ANSWERBYTYPE");
        public final static Property Answerbyid = new Property(9, String.class, "answerbyid", false, "ANSWERBYID");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Averagerating = new Property(11, String.class, "averagerating", false, "AVERAGERATING");
        public final static Property Totalrating = new Property(12, String.class, "totalrating", false, "TOTALRATING");
        public final static Property Username = new Property(13, String.class, "username", false, "USERNAME");
        public final static Property Organizationname = new Property(14, String.class, "organizationname", false, "ORGANIZATIONNAME");
        public final static Property Classname = new Property(15, String.class, "classname", false, "CLASSNAME");
        public final static Property Dataposteddatetime = new Property(16, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Lastdate = new Property(17, String.class, "lastdate", false, "LASTDATE");
        /**
         * Likes is an int, matching the NOT NULL column, so it is bound and read without any null
         * check.
         */
        public final static Property Likes = new Property(18, int.class, "likes", false, "LIKES");
        public final static Property Postliked = new Property(19, String.class, "postliked", false, "POSTLIKED");
        public final static Property Userimage = new Property(20, String.class, "userimage", false, "USERIMAGE");
        public final static Property Videotype = new Property(21, String.class, "videotype", false, "VIDEOTYPE");
        public final static Property Thumburl = new Property(22, String.class, "thumburl", false, "THUMBURL");
        public final static Property Answeraudio = new Property(23, String.class, "answeraudio", false, "ANSWERAUDIO");
        public final static Property Topicname = new Property(24, String.class, "topicname", false, "TOPICNAME");
        public final static Property Topicpattern = new Property(25, String.class, "topicpattern", false, "TOPICPATTERN");
        public final static Property Isnepali = new Property(26, String.class, "isnepali", false, "ISNEPALI");
        public final static Property Vsourcetype = new Property(27, String.class, "vsourcetype", false, "VSOURCETYPE");
        /**
         * Speakings is a Boolean stored in an INTEGER column as 1 or 0, or NULL when the field is
         * null.
         */
        public final static Property Speakings = new Property(28, Boolean.class, "speakings", false, "SPEAKINGS");
    }


    /**
     * Passes the config and session straight to AbstractDao and keeps no state of its own.
     */
    public ForumDetailObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists. When
        // it is false, creating an existing table makes SQLite throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in the order that Properties, bindValues and readEntity rely on.
        // ANSWERSTOQUESTIONSID is UNIQUE, so a plain insert of a second row with the same non-null
        // answer id fails with a constraint error. SQLite still allows any number of rows whose
        // answer id is NULL. LIKES is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_DETAIL_OBJECT\" (" +
                "\"UID\" TEXT," + // 0: uid
                "\"QUESTIONSOFSTUDENTSID\" TEXT," + // 1: questionsofstudentsid
                "\"ANSWERSTOQUESTIONSID\" TEXT UNIQUE ," + // 2: answerstoquestionsid
                "\"MEDIATYPE\" TEXT," + // 3: mediatype
                "\"ANSWERTEXT\" TEXT," + // 4: answertext
                "\"ANSWERIMAGE\" TEXT," + // 5: answerimage
                "\"ANSWERVIDEOLINK\" TEXT," + // 6: answervideolink
                "\"QPLAINTEXT\" TEXT," + // 7: qplaintext
                "\"ANSWERBYTYPE\" TEXT," + // 8: answerbytype
                "\"ANSWERBYID\" TEXT," + // 9: answerbyid
                "\"STATUS\" TEXT," + // 10: status
                "\"AVERAGERATING\" TEXT," + // 11: averagerating
                "\"TOTALRATING\" TEXT," + // 12: totalrating
                "\"USERNAME\" TEXT," + // 13: username
                "\"ORGANIZATIONNAME\" TEXT," + // 14: organizationname
                "\"CLASSNAME\" TEXT," + // 15: classname
                "\"DATAPOSTEDDATETIME\" TEXT," + // 16: dataposteddatetime
                "\"LASTDATE\" TEXT," + // 17: lastdate
                "\"LIKES\" INTEGER NOT NULL ," + // 18: likes
                "\"POSTLIKED\" TEXT," + // 19: postliked
                "\"USERIMAGE\" TEXT," + // 20: userimage
                "\"VIDEOTYPE\" TEXT," + // 21: videotype
                "\"THUMBURL\" TEXT," + // 22: thumburl
                "\"ANSWERAUDIO\" TEXT," + // 23: answeraudio
                "\"TOPICNAME\" TEXT," + // 24: topicname
                "\"TOPICPATTERN\" TEXT," + // 25: topicpattern
                "\"ISNEPALI\" TEXT," + // 26: isnepali
                "\"VSOURCETYPE\" TEXT," + // 27: vsourcetype
                "\"SPEAKINGS\" INTEGER);"); // 28: speakings
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes SQLite throw. With it, the
        // call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_DETAIL_OBJECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumDetailObject entity) {
        // A statement can be reused across entities, and SQLite keeps bindings until they are
        // cleared. Without this, a null field would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, so each bind index is the Properties ordinal plus one. A null
        // field is skipped, which leaves its cleared parameter NULL. An entity built with the
        // no-argument constructor has uid as a single space, so that text is stored rather than
        // NULL.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String questionsofstudentsid = entity.getQuestionsofstudentsid();
        if (questionsofstudentsid != null) {
            stmt.bindString(2, questionsofstudentsid);
        }
 
        // This fills the UNIQUE column, so two plain inserts binding the same non-null value here
        // make the second one fail.
        String answerstoquestionsid = entity.getAnswerstoquestionsid();
        if (answerstoquestionsid != null) {
            stmt.bindString(3, answerstoquestionsid);
        }
 
        String mediatype = entity.getMediatype();
        if (mediatype != null) {
            stmt.bindString(4, mediatype);
        }
 
        String answertext = entity.getAnswertext();
        if (answertext != null) {
            stmt.bindString(5, answertext);
        }
 
        String answerimage = entity.getAnswerimage();
        if (answerimage != null) {
            stmt.bindString(6, answerimage);
        }
 
        String answervideolink = entity.getAnswervideolink();
        if (answervideolink != null) {
            stmt.bindString(7, answervideolink);
        }
 
        String qplaintext = entity.getQplaintext();
        if (qplaintext != null) {
            stmt.bindString(8, qplaintext);
        }
 
        String answerbytype = entity.getAnswerbytype();
        if (answerbytype != null) {
            stmt.bindString(9, answerbytype);
        }
 
        String answerbyid = entity.getAnswerbyid();
        if (answerbyid != null) {
            stmt.bindString(10, answerbyid);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String averagerating = entity.getAveragerating();
        if (averagerating != null) {
            stmt.bindString(12, averagerating);
        }
 
        String totalrating = entity.getTotalrating();
        if (totalrating != null) {
            stmt.bindString(13, totalrating);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String organizationname = entity.getOrganizationname();
        if (organizationname != null) {
            stmt.bindString(15, organizationname);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(16, classname);
        }
 
        String dataposteddatetime = entity.getDataposteddatetime();
        if (dataposteddatetime != null) {
            stmt.bindString(17, dataposteddatetime);
        }
 
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(18, lastdate);
        }
        // Bound unconditionally because likes is a primitive int and its column is NOT NULL. Index
        // 19 is the Likes ordinal 18 plus one.
        stmt.bindLong(19, entity.getLikes());
 
        String postliked = entity.getPostliked();
        if (postliked != null) {
            stmt.bindString(20, postliked);
        }
 
        String userimage = entity.getUserimage();
        if (userimage != null) {
            stmt.bindString(21, userimage);
        }
 
        String videotype = entity.getVideotype();
        if (videotype != null) {
            stmt.bindString(22, videotype);
        }
 
        String thumburl = entity.getThumburl();
        if (thumburl != null) {
            stmt.bindString(23, thumburl);
        }
 
        String answeraudio = entity.getAnsweraudio();
        if (answeraudio != null) {
            stmt.bindString(24, answeraudio);
        }
 
        String topicname = entity.getTopicname();
        if (topicname != null) {
            stmt.bindString(25, topicname);
        }
 
        String topicpattern = entity.getTopicpattern();
        if (topicpattern != null) {
            stmt.bindString(26, topicpattern);
        }
 
        String isnepali = entity.getIsnepali();
        if (isnepali != null) {
            stmt.bindString(27, isnepali);
        }
 
        String vsourcetype = entity.getVsourcetype();
        if (vsourcetype != null) {
            stmt.bindString(28, vsourcetype);
        }

        // Stored as 1 for true and 0 for false. A null speakings leaves parameter 29 NULL, and
        // readEntity turns that back into null.
        Boolean speakings = entity.getSpeakings();
        if (speakings != null) {
            stmt.bindLong(29, speakings ? 1L : 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumDetailObject entity) {
        // Mirrors the DatabaseStatement overload field for field. The two must change together so
        // that writes agree whichever statement type is used.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String questionsofstudentsid = entity.getQuestionsofstudentsid();
        if (questionsofstudentsid != null) {
            stmt.bindString(2, questionsofstudentsid);
        }
 
        String answerstoquestionsid = entity.getAnswerstoquestionsid();
        if (answerstoquestionsid != null) {
            stmt.bindString(3, answerstoquestionsid);
        }
 
        String mediatype = entity.getMediatype();
        if (mediatype != null) {
            stmt.bindString(4, mediatype);
        }
 
        String answertext = entity.getAnswertext();
        if (answertext != null) {
            stmt.bindString(5, answertext);
        }
 
        String answerimage = entity.getAnswerimage();
        if (answerimage != null) {
            stmt.bindString(6, answerimage);
        }
 
        String answervideolink = entity.getAnswervideolink();
        if (answervideolink != null) {
            stmt.bindString(7, answervideolink);
        }
 
        String qplaintext = entity.getQplaintext();
        if (qplaintext != null) {
            stmt.bindString(8, qplaintext);
        }
 
        String answerbytype = entity.getAnswerbytype();
        if (answerbytype != null) {
            stmt.bindString(9, answerbytype);
        }
 
        String answerbyid = entity.getAnswerbyid();
        if (answerbyid != null) {
            stmt.bindString(10, answerbyid);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String averagerating = entity.getAveragerating();
        if (averagerating != null) {
            stmt.bindString(12, averagerating);
        }
 
        String totalrating = entity.getTotalrating();
        if (totalrating != null) {
            stmt.bindString(13, totalrating);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String organizationname = entity.getOrganizationname();
        if (organizationname != null) {
            stmt.bindString(15, organizationname);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(16, classname);
        }
 
        String dataposteddatetime = entity.getDataposteddatetime();
        if (dataposteddatetime != null) {
            stmt.bindString(17, dataposteddatetime);
        }
 
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(18, lastdate);
        }
        // Same unconditional bind as in the other overload, because the primitive likes cannot be
        // null.
        stmt.bindLong(19, entity.getLikes());
 
        String postliked = entity.getPostliked();
        if (postliked != null) {
            stmt.bindString(20, postliked);
        }
 
        String userimage = entity.getUserimage();
        if (userimage != null) {
            stmt.bindString(21, userimage);
        }
 
        String videotype = entity.getVideotype();
        if (videotype != null) {
            stmt.bindString(22, videotype);
        }
 
        String thumburl = entity.getThumburl();
        if (thumburl != null) {
            stmt.bindString(23, thumburl);
        }
 
        String answeraudio = entity.getAnsweraudio();
        if (answeraudio != null) {
            stmt.bindString(24, answeraudio);
        }
 
        String topicname = entity.getTopicname();
        if (topicname != null) {
            stmt.bindString(25, topicname);
        }
 
        String topicpattern = entity.getTopicpattern();
        if (topicpattern != null) {
            stmt.bindString(26, topicpattern);
        }
 
        String isnepali = entity.getIsnepali();
        if (isnepali != null) {
            stmt.bindString(27, isnepali);
        }
 
        String vsourcetype = entity.getVsourcetype();
        if (vsourcetype != null) {
            stmt.bindString(28, vsourcetype);
        }

        // Index 29 is the Speakings ordinal 28 plus one and the last parameter. The 1/0 encoding
        // must match the getShort check in readEntity.
        Boolean speakings = entity.getSpeakings();
        if (speakings != null) {
            stmt.bindLong(29, speakings ? 1L: 0L);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and null is returned for every
        // row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ForumDetailObject readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + n in constructor order and gives null for a NULL
        // text column. With offset 0, for example, column 2 (ANSWERSTOQUESTIONSID) becomes the
        // third constructor argument. likes uses getInt with no null check because its column is
        // NOT NULL. speakings becomes true for any nonzero value, false for 0 and null for NULL,
        // so a stored 1 reads back as true.
        ForumDetailObject entity = new ForumDetailObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionsofstudentsid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answerstoquestionsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mediatype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answertext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answerimage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answervideolink
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qplaintext
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answerbytype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // answerbyid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // averagerating
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalrating
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // username
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // organizationname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // classname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dataposteddatetime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastdate
            cursor.getInt(offset + 18), // likes
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // postliked
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userimage
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videotype
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // thumburl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // answeraudio
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // topicname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // topicpattern
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isnepali
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // vsourcetype
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0 // speakings
        );
        // Always a new instance, so objects the caller already holds are not updated by this
        // method.
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ForumDetailObject entity, long rowId) {
        // The new row's SQLite rowId is ignored and nothing is stored on the entity, since there
        // is no key property to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ForumDetailObject entity) {
        // Always null, as the entity has no key field.
        return null;
    }

    @Override
    protected boolean hasKey(ForumDetailObject entity) {
        // Always false, because getKey returns null for every entity.
        return getKey(entity) != null;
    }

    /** Reading into an existing entity serves only refresh(), which the app does not use. */
    @Override
    protected void readEntity(Cursor cursor, ForumDetailObject entity, int offset) {
        // Throws on every call, so the entity passed in is never changed.
        throw new UnsupportedOperationException("refresh is not supported");
    }
}
