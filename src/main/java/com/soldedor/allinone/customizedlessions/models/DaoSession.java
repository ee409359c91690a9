/*
 * Builds one greenDAO session over a single database. The constructor copies each table's shared
 * DaoConfig from the map it is given and gives every copy an identity scope of the requested type.
 * It then builds one DAO per copy and registers each DAO under its entity class. Callers reach a
 * table either through the typed getters or through the generic AbstractDaoSession methods, which
 * find the DAO from the entity's class. All configs and DAOs are final and set once, so a session
 * keeps the same DAO instances for its whole life. Configs must exist before their DAOs, and DAOs
 * before registration, which is the order the constructor follows.
 */
package com.soldedor.allinone.customizedlessions.models;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared table configs. Each copy carries this session's own
     * identity scope, so entities cached through one session are not cached in another session
     * built from the same map.
     */
    private final DaoConfig lessonDaoConfig;
    private final DaoConfig testResultAnswerListObjectDaoConfig;
    private final DaoConfig testResultObjectDaoConfig;
    private final DaoConfig classObjectDaoConfig;
    private final DaoConfig mFileDaoConfig;
    private final DaoConfig topicObjectDaoConfig;
    private final DaoConfig videoListObjectDaoConfig;
    private final DaoConfig searchObjectDaoConfig;
    private final DaoConfig forumDetailObjectDaoConfig;
    private final DaoConfig forumObjectDaoConfig;
    private final DaoConfig helpVideoObjectDaoConfig;
    private final DaoConfig bgMusicDaoConfig;
    private final DaoConfig offlineQATrackObjectDaoConfig;
    private final DaoConfig offlineQuizTableDaoConfig;
    private final DaoConfig levelModelDaoConfig;
    private final DaoConfig pointsSetupModelDaoConfig;
    private final DaoConfig studyActivityModelDaoConfig;
    private final DaoConfig faqWebviewObjDaoConfig;
    private final DaoConfig chaptersTableDaoConfig;
    private final DaoConfig classTableDaoConfig;
    private final DaoConfig subjectsTableDaoConfig;
    private final DaoConfig subscriptionTableDaoConfig;

    /**
     * One DAO per config above, built once in the constructor and returned unchanged by the
     * getters. Each one is constructed with this session as its owner.
     */
    private final LessonDao lessonDao;
    private final TestResultAnswerListObjectDao testResultAnswerListObjectDao;
    private final TestResultObjectDao testResultObjectDao;
    private final ClassObjectDao classObjectDao;
    private final MFileDao mFileDao;
    private final TopicObjectDao topicObjectDao;
    private final VideoListObjectDao videoListObjectDao;
    private final SearchObjectDao searchObjectDao;
    private final ForumDetailObjectDao forumDetailObjectDao;
    private final ForumObjectDao forumObjectDao;
    private final HelpVideoObjectDao helpVideoObjectDao;
    private final BgMusicDao bgMusicDao;
    private final OfflineQATrackObjectDao offlineQATrackObjectDao;
    private final OfflineQuizTableDao offlineQuizTableDao;
    private final LevelModelDao levelModelDao;
    private final PointsSetupModelDao pointsSetupModelDao;
    private final StudyActivityModelDao studyActivityModelDao;
    private final FaqWebviewObjDao faqWebviewObjDao;
    private final ChaptersTableDao chaptersTableDao;
    private final ClassTableDao classTableDao;
    private final SubjectsTableDao subjectsTableDao;
    private final SubscriptionTableDao subscriptionTableDao;

    /**
     * type decides how entities are cached for every table. daoConfigMap must hold an entry for
     * each DAO class looked up below: a missing key makes get return null, the clone call then
     * throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                    daoConfigMap) {
        // Java requires this call first. The base class stores db and creates the entity-to-DAO
        // registry that the registerDao calls at the end fill.
        super(db);

        // Cloning is needed because the map's configs are shared by every session, and calling
        // initIdentityScope on the original would attach this session's cache to all of them. With
        // IdentityScopeType.Session each table gets its own fresh cache here; with None no cache
        // is created and every load builds a new entity object.
        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        testResultAnswerListObjectDaoConfig = daoConfigMap.get(TestResultAnswerListObjectDao.class).clone();
        testResultAnswerListObjectDaoConfig.initIdentityScope(type);

        testResultObjectDaoConfig = daoConfigMap.get(TestResultObjectDao.class).clone();
        testResultObjectDaoConfig.initIdentityScope(type);

        classObjectDaoConfig = daoConfigMap.get(ClassObjectDao.class).clone();
        classObjectDaoConfig.initIdentityScope(type);

        mFileDaoConfig = daoConfigMap.get(MFileDao.class).clone();
        mFileDaoConfig.initIdentityScope(type);

        topicObjectDaoConfig = daoConfigMap.get(TopicObjectDao.class).clone();
        topicObjectDaoConfig.initIdentityScope(type);

        videoListObjectDaoConfig = daoConfigMap.get(VideoListObjectDao.class).clone();
        videoListObjectDaoConfig.initIdentityScope(type);

        searchObjectDaoConfig = daoConfigMap.get(SearchObjectDao.class).clone();
        searchObjectDaoConfig.initIdentityScope(type);

        forumDetailObjectDaoConfig = daoConfigMap.get(ForumDetailObjectDao.class).clone();
        forumDetailObjectDaoConfig.initIdentityScope(type);

        forumObjectDaoConfig = daoConfigMap.get(ForumObjectDao.class).clone();
        forumObjectDaoConfig.initIdentityScope(type);

        helpVideoObjectDaoConfig = daoConfigMap.get(HelpVideoObjectDao.class).clone();
        helpVideoObjectDaoConfig.initIdentityScope(type);

        bgMusicDaoConfig = daoConfigMap.get(BgMusicDao.class).clone();
        bgMusicDaoConfig.initIdentityScope(type);

        offlineQATrackObjectDaoConfig = daoConfigMap.get(OfflineQATrackObjectDao.class).clone();
        offlineQATrackObjectDaoConfig.initIdentityScope(type);

        offlineQuizTableDaoConfig = daoConfigMap.get(OfflineQuizTableDao.class).clone();
        offlineQuizTableDaoConfig.initIdentityScope(type);

        levelModelDaoConfig = daoConfigMap.get(LevelModelDao.class).clone();
        levelModelDaoConfig.initIdentityScope(type);

        pointsSetupModelDaoConfig = daoConfigMap.get(PointsSetupModelDao.class).clone();
        pointsSetupModelDaoConfig.initIdentityScope(type);

        studyActivityModelDaoConfig = daoConfigMap.get(StudyActivityModelDao.class).clone();
        studyActivityModelDaoConfig.initIdentityScope(type);

        // The fully qualified name refers to the same class as the import at the top, so the
        // lookup key is still FaqWebviewObjDao.class. The same holds for the next three lookups.
        faqWebviewObjDaoConfig = daoConfigMap.get(com.soldedor.profile.FaqWebviewObjDao.class).clone();
        faqWebviewObjDaoConfig.initIdentityScope(type);

        chaptersTableDaoConfig = daoConfigMap.get(com.soldedor.tables.ChaptersTableDao.class).clone();
        chaptersTableDaoConfig.initIdentityScope(type);

        classTableDaoConfig = daoConfigMap.get(com.soldedor.tables.ClassTableDao.class).clone();
        classTableDaoConfig.initIdentityScope(type);

        subjectsTableDaoConfig = daoConfigMap.get(com.soldedor.tables.SubjectsTableDao.class).clone();
        subjectsTableDaoConfig.initIdentityScope(type);

        subscriptionTableDaoConfig = daoConfigMap.get(com.soldedor.tables.SubscriptionTableDao.class).clone();
        subscriptionTableDaoConfig.initIdentityScope(type);

        // Every config is cloned and scoped before the first DAO is built, so no DAO is handed a
        // config without its identity scope. Each DAO gets its own config together with this
        // session.
        lessonDao = new LessonDao(lessonDaoConfig, this);
        testResultAnswerListObjectDao = new TestResultAnswerListObjectDao(testResultAnswerListObjectDaoConfig, this);
        testResultObjectDao = new TestResultObjectDao(testResultObjectDaoConfig, this);
        classObjectDao = new ClassObjectDao(classObjectDaoConfig, this);
        mFileDao = new MFileDao(mFileDaoConfig, this);
        topicObjectDao = new TopicObjectDao(topicObjectDaoConfig, this);
        videoListObjectDao = new VideoListObjectDao(videoListObjectDaoConfig, this);
        searchObjectDao = new SearchObjectDao(searchObjectDaoConfig, this);
        forumDetailObjectDao = new ForumDetailObjectDao(forumDetailObjectDaoConfig, this);
        forumObjectDao = new ForumObjectDao(forumObjectDaoConfig, this);
        helpVideoObjectDao = new HelpVideoObjectDao(helpVideoObjectDaoConfig, this);
        bgMusicDao = new BgMusicDao(bgMusicDaoConfig, this);
        offlineQATrackObjectDao = new OfflineQATrackObjectDao(offlineQATrackObjectDaoConfig, this);
        offlineQuizTableDao = new OfflineQuizTableDao(offlineQuizTableDaoConfig, this);
        levelModelDao = new LevelModelDao(levelModelDaoConfig, this);
        pointsSetupModelDao = new PointsSetupModelDao(pointsSetupModelDaoConfig, this);
        studyActivityModelDao = new StudyActivityModelDao(studyActivityModelDaoConfig, this);
        faqWebviewObjDao = new FaqWebviewObjDao(faqWebviewObjDaoConfig, this);
        chaptersTableDao = new ChaptersTableDao(chaptersTableDaoConfig, this);
        classTableDao = new ClassTableDao(classTableDaoConfig, this);
        subjectsTableDao = new SubjectsTableDao(subjectsTableDaoConfig, this);
        subscriptionTableDao = new SubscriptionTableDao(subscriptionTableDaoConfig, this);

        // Registration lets the generic session calls find a DAO from an entity's runtime class.
        // For example, insert(lesson) on this session reaches lessonDao. If an entity class is
        // left out here, those generic calls fail with a DaoException for it, while its typed
        // getter keeps working.
        registerDao(Lesson.class, lessonDao);
        registerDao(com.soldedor.allinone.testmain.TestResultAnswerListObject.class, testResultAnswerListObjectDao);
        registerDao(com.soldedor.allinone.testmain.TestResultObject.class, testResultObjectDao);
        registerDao(com.soldedor.auth.classlist.ClassObject.class, classObjectDao);
        // DAO and entity names differ on several of these lines. A TopicFile passed to the
        // session's generic methods is handled by mFileDao, a ForumQuestion by forumObjectDao, and
        // a VideoItem by videoListObjectDao.
        registerDao(com.soldedor.download.topic.data.TopicFile.class, mFileDao);
        registerDao(com.soldedor.download.topic.Topic.class, topicObjectDao);
        registerDao(com.soldedor.eclass.video.videolist.VideoItem.class, videoListObjectDao);
        registerDao(com.soldedor.eclasslanding.search.SearchObject.class, searchObjectDao);
        registerDao(com.soldedor.forum.detail.model.ForumDetailObject.class, forumDetailObjectDao);
        registerDao(com.soldedor.forum.ForumQuestion.class, forumObjectDao);
        registerDao(com.soldedor.helpvideo.HelpVideoObject.class, helpVideoObjectDao);
        registerDao(com.soldedor.offlinedownload.bgmusic.BgMusic.class, bgMusicDao);
        // Here too the names cross. A QuizAttempt goes to offlineQATrackObjectDao, and on the next
        // line a DownloadRecord goes to offlineQuizTableDao.
        registerDao(com.soldedor.offlinedownload.QuizAttempt.class, offlineQATrackObjectDao);
        // Each entity class appears once in this block. Registering a second DAO for the same
        // class would replace the first in the base class's map.
        registerDao(com.soldedor.offlinedownload.DownloadRecord.class, offlineQuizTableDao);
        registerDao(com.soldedor.pointnreward.LevelModel.class, levelModelDao);
        registerDao(com.soldedor.pointnreward.PointsSetupModel.class, pointsSetupModelDao);
        registerDao(com.soldedor.pointnreward.StudyActivityModel.class, studyActivityModelDao);
        registerDao(com.soldedor.profile.FaqText.class, faqWebviewObjDao);
        registerDao(com.soldedor.tables.ChapterEntity.class, chaptersTableDao);
        registerDao(com.soldedor.tables.ClassEntity.class, classTableDao);
        registerDao(com.soldedor.tables.SubjectEntity.class, subjectsTableDao);
        registerDao(com.soldedor.tables.SubscriptionEntity.class, subscriptionTableDao);
    }

    /**
     * Each getter returns the instance built in the constructor. Repeated calls on one session
     * always give the same DAO, so every caller of this session shares that DAO's identity scope.
     */
    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public TestResultAnswerListObjectDao getTestResultAnswerListObjectDao() {
        return testResultAnswerListObjectDao;
    }

    public TestResultObjectDao getTestResultObjectDao() {
        return testResultObjectDao;
    }

    public ClassObjectDao getClassObjectDao() {
        return classObjectDao;
    }

    /**
     * Same object as getTopicFileDao below. Code using either name reads and writes the same table
     * through one cache.
     */
    public MFileDao getMFileDao() {
        return mFileDao;
    }

    public TopicObjectDao getTopicObjectDao() {
        return topicObjectDao;
    }

    public VideoListObjectDao getVideoListObjectDao() {
        return videoListObjectDao;
    }

    public SearchObjectDao getSearchObjectDao() {
        return searchObjectDao;
    }

    public ForumDetailObjectDao getForumDetailObjectDao() {
        return forumDetailObjectDao;
    }

    public ForumObjectDao getForumObjectDao() {
        return forumObjectDao;
    }

    public HelpVideoObjectDao getHelpVideoObjectDao() {
        return helpVideoObjectDao;
    }

    public BgMusicDao getBgMusicDao() {
        return bgMusicDao;
    }

    public OfflineQATrackObjectDao getOfflineQATrackObjectDao() {
        return offlineQATrackObjectDao;
    }

    public OfflineQuizTableDao getOfflineQuizTableDao() {
        return offlineQuizTableDao;
    }

    public LevelModelDao getLevelModelDao() {
        return levelModelDao;
    }

    public PointsSetupModelDao getPointsSetupModelDao() {
        return pointsSetupModelDao;
    }

    public StudyActivityModelDao getStudyActivityModelDao() {
        return studyActivityModelDao;
    }

    public FaqWebviewObjDao getFaqWebviewObjDao() {
        return faqWebviewObjDao;
    }

    public ChaptersTableDao getChaptersTableDao() {
        return chaptersTableDao;
    }

    public ClassTableDao getClassTableDao() {
        return classTableDao;
    }

    public SubjectsTableDao getSubjectsTableDao() {
        return subjectsTableDao;
    }

    /**
     * The returned DAO is the one registered for SubscriptionEntity, so generic session calls with
     * that entity and calls on this DAO share one cache.
     */
    public SubscriptionTableDao getSubscriptionTableDao() {
        return subscriptionTableDao;
    }

    /*
     * The DAOs under the entity names some callers use: TopicFile (MFileDao), SubscriptionEntity
     * (SubscriptionTableDao), FaqText (FaqWebviewObjDao), the quiz track (OfflineQATrackObjectDao).
     */

    public MFileDao getTopicFileDao() {
        // Returns the existing mFileDao rather than building a second DAO. Any change to how
        // mFileDao is set up therefore affects both names.
        return mFileDao;
    }

    /**
     * Same instance that getSubscriptionTableDao returns.
     */
    public SubscriptionTableDao getSubscriptionEntityDao() {
        return subscriptionTableDao;
    }

    /**
     * Same instance that getFaqWebviewObjDao returns.
     */
    public FaqWebviewObjDao getFaqTextDao() {
        return faqWebviewObjDao;
    }

    /**
     * Same instance that getOfflineQATrackObjectDao returns, which is the DAO registered for
     * QuizAttempt above.
     */
    public OfflineQATrackObjectDao quizTrackDao() {
        return offlineQATrackObjectDao;
    }
}
