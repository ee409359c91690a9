/*
 * Central greenDAO entry point for the app's SQLite schema, version 1027, covering 22 entity
 * tables. The static methods create or drop every table through each DAO's own DDL. The
 * constructor registers every DAO class so sessions can build their DAOs from the stored
 * configurations. The usual order is to open a Database through an OpenHelper subclass, wrap it in
 * AppDaoMaster, then call newSession and fetch DAOs from the session. A new entity has to be added
 * to createAllTables, dropAllTables and the constructor alike.
 */
package com.soldedor.allinone.customizedlessions.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.soldedor.allinone.testmain.TestResultAnswerListObjectDao;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.auth.classlist.ClassObjectDao;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.MFileDao;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoObjectDao;
import com.soldedor.offlinedownload.OfflineQATrackObjectDao;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.bgmusic.BgMusicDao;
import com.soldedor.pointnreward.LevelModelDao;
import com.soldedor.pointnreward.PointsSetupModelDao;
import com.soldedor.pointnreward.StudyActivityModelDao;
import com.soldedor.profile.FaqWebviewObjDao;
import com.soldedor.tables.ChaptersTableDao;
import com.soldedor.tables.ClassTableDao;
import com.soldedor.tables.SubjectsTableDao;
import com.soldedor.tables.SubscriptionTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {

    /**
     * With ifNotExists true, each CREATE gets IF NOT EXISTS and existing tables are kept. With
     * false, as onCreate passes, any table that already exists makes its CREATE fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {

        LessonDao.createTable(db, ifNotExists);
        TestResultAnswerListObjectDao.createTable(db, ifNotExists);
        TestResultObjectDao.createTable(db, ifNotExists);
        ClassObjectDao.createTable(db, ifNotExists);
        MFileDao.createTable(db, ifNotExists);
        TopicObjectDao.createTable(db, ifNotExists);
        VideoListObjectDao.createTable(db, ifNotExists);
        SearchObjectDao.createTable(db, ifNotExists);
        ForumDetailObjectDao.createTable(db, ifNotExists);
        ForumObjectDao.createTable(db, ifNotExists);
        HelpVideoObjectDao.createTable(db, ifNotExists);
        BgMusicDao.createTable(db, ifNotExists);
        OfflineQATrackObjectDao.createTable(db, ifNotExists);
        OfflineQuizTableDao.createTable(db, ifNotExists);
        LevelModelDao.createTable(db, ifNotExists);
        PointsSetupModelDao.createTable(db, ifNotExists);
        StudyActivityModelDao.createTable(db, ifNotExists);
        FaqWebviewObjDao.createTable(db, ifNotExists);
        ChaptersTableDao.createTable(db, ifNotExists);
        ClassTableDao.createTable(db, ifNotExists);
        SubjectsTableDao.createTable(db, ifNotExists);
        SubscriptionTableDao.createTable(db, ifNotExists);

    }

    /**
     * With ifExists true, missing tables are skipped instead of making the DROP fail.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        LessonDao.dropTable(db, ifExists);
        TestResultAnswerListObjectDao.dropTable(db, ifExists);
        TestResultObjectDao.dropTable(db, ifExists);
        ClassObjectDao.dropTable(db, ifExists);
        MFileDao.dropTable(db, ifExists);
        TopicObjectDao.dropTable(db, ifExists);
        VideoListObjectDao.dropTable(db, ifExists);
        SearchObjectDao.dropTable(db, ifExists);
        ForumDetailObjectDao.dropTable(db, ifExists);
        ForumObjectDao.dropTable(db, ifExists);
        HelpVideoObjectDao.dropTable(db, ifExists);
        BgMusicDao.dropTable(db, ifExists);
        OfflineQATrackObjectDao.dropTable(db, ifExists);
        OfflineQuizTableDao.dropTable(db, ifExists);
        LevelModelDao.dropTable(db, ifExists);
        PointsSetupModelDao.dropTable(db, ifExists);
        StudyActivityModelDao.dropTable(db, ifExists);
        FaqWebviewObjDao.dropTable(db, ifExists);
        ChaptersTableDao.dropTable(db, ifExists);
        ClassTableDao.dropTable(db, ifExists);
        SubjectsTableDao.dropTable(db, ifExists);
        SubscriptionTableDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLite's stored user_version is compared with 1027; an older database triggers
            // onUpgrade. This number must match the one passed in the AppDaoMaster constructor.
            super(context, name, factory, 1027);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1027");
            // false is used because onCreate runs only on a brand-new, empty database.
            AppDaoMaster.createAllTables(db, false);
        }
    }

    /**
     * Handles any version change by dropping and recreating every table.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All stored rows in all 22 tables, including saved lessons, are lost on upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AppDaoMaster(Database db) {
        // Same schema version as OpenHelper uses.
        super(db, 1027);
        // Each registration adds that DAO's config to daoConfigMap, which every DaoSession created
        // below is given.
        registerDaoClass(LessonDao.class);
        registerDaoClass(TestResultAnswerListObjectDao.class);
        registerDaoClass(TestResultObjectDao.class);
        registerDaoClass(ClassObjectDao.class);
        registerDaoClass(MFileDao.class);
        registerDaoClass(TopicObjectDao.class);
        registerDaoClass(VideoListObjectDao.class);
        registerDaoClass(SearchObjectDao.class);
        registerDaoClass(ForumDetailObjectDao.class);
        registerDaoClass(ForumObjectDao.class);
        registerDaoClass(HelpVideoObjectDao.class);
        registerDaoClass(BgMusicDao.class);
        registerDaoClass(OfflineQATrackObjectDao.class);
        registerDaoClass(OfflineQuizTableDao.class);
        registerDaoClass(LevelModelDao.class);
        registerDaoClass(PointsSetupModelDao.class);
        registerDaoClass(StudyActivityModelDao.class);
        registerDaoClass(FaqWebviewObjDao.class);
        registerDaoClass(ChaptersTableDao.class);
        registerDaoClass(ClassTableDao.class);
        registerDaoClass(SubjectsTableDao.class);
        registerDaoClass(SubscriptionTableDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope; for example, IdentityScopeType.None turns the
        // cache off.
        return new DaoSession(db, type, daoConfigMap);
    }
}
