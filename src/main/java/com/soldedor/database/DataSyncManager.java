/*
 * Pulls class, subject, subscription, music, chapter and topic data from the server into the local
 * greenDAO database, and answers read queries over those tables and over quizzes, quiz attempts,
 * videos, forum posts, help videos, FAQ text and lessons. The three network methods
 * (syncSetupData, loadChapters, syncAllTopics) enqueue Retrofit calls and parse the JSON with the
 * app's Gson. They write the parsed lists through this class's save or replace methods and only
 * then report to the caller's callback. Table access goes through the DAO session from
 * AppController, except resetEclassDb, which opens its own helper. The class keeps no fields, so
 * any instance works and TopicSyncTask simply creates new ones.
 */
package com.soldedor.database;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.soldedor.allinone.customizedlessions.models.AppDaoMaster;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.allinone.customizedlessions.models.LessonDao;
import com.soldedor.base.AppController;
import com.soldedor.download.topic.Topic;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.TopicFile;
import com.soldedor.eclass.quizes.QuizItem;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.search.SearchObject;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.model.ForumDetailObject;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoObject;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.OfflineQATrackObjectDao;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.QuizAttempt;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.offlinedownload.bgmusic.BgMusicDao;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivity;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;
import com.soldedor.pointnreward.LevelModel;
import com.soldedor.pointnreward.PointsSetupModel;
import com.soldedor.pointnreward.StudyActivityModel;
import com.soldedor.profile.FaqText;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.ChaptersTableDao;
import com.soldedor.tables.ClassEntity;
import com.soldedor.tables.ClassTableDao;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.tables.SubjectsTableDao;
import com.soldedor.tables.SubscriptionEntity;
import com.soldedor.tables.TextCallback;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataSyncManager {

    /**
     * Fetches setup data and, on success, writes classes, subjects, subscriptions and background
     * music in that order before reporting. API errors are passed to the callback's onSecond with
     * the error message.
     */
    public void syncSetupData(Activity activity, final TextCallback callback){
        new ApiCallHandler().setActivity(activity).setJsonCall(AppController.apiServiceFor(activity).getSetupData())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // A null activity ends the success path before any table is written and
                        // without calling the callback, because the Gson instance below is reached
                        // through the activity.
                        if(activity == null){
                            return;
                        }
                        // The whole body is turned back into a string and parsed into
                        // ResourceCallback. All four writes below read from its data section.
                        final RetrofitCallbacks.ResourceCallback responses = AppController.fromActivity(activity).getGson()
                                .fromJson(result.toString(), RetrofitCallbacks.ResourceCallback.class);

                        //1. Saving Classes
                        replaceClasses(responses.getData().getClasses());

                        //2. Saving Subjects
                        saveSubjects(responses.getData().getSubjects());

                        //3. Subject Links to User
                        saveSubjectLinks(responses.getData().getSubscriptions());

                        //4. BG Music
                        replaceBgMusic(responses.getData().getMusic());

                        // Success always reports through onFirst with the same fixed text,
                        // whatever number of rows was written.
                        if(callback != null){
                            callback.onFirst("No Data Available");
                        }


                    }

                    @Override
                    public void onError(String errorMessage, String title, int errorCode) {
                        if(callback != null){
                            callback.onSecond(errorMessage);
                        }
                    }
                });

    }

    //STEP 1
    public Call<JsonObject> loadChapters(final Application application, final String classId, final JsonCallback callback){
        // Without a connection this returns null and calls no callback at all. Callers must treat
        // null as a call that never started rather than wait for onError.
        if(!NetworkUtils.isConnected(application.getApplicationContext())) {
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
            return null;
        }

        // The Call that is enqueued is also returned, so the caller can keep it, for example to
        // cancel it.
        Call<JsonObject> _call = AppController.setApplication(application)
                .getApiService1().getAllChapters(classId);


        _call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Status mapping: a 200 whose type is success saves the chapters and then calls
                // onSuccess. A 200 with any other type calls onError with title "200" and code
                // 200. A 500 or 400 passes that code, and any other status, like onFailure,
                // reports -1. A 200 with a null body calls nothing.
                switch (response.code()) {
                    case 200:
                        JsonObject _json = response.body();
                        if (_json != null) {
                            // The body must carry a type field. The comparison lower-cases it
                            // first, so "Success" and "SUCCESS" both count as success.
                            String status = _json.get("type").getAsString();
                            if(status.toLowerCase().equals("success")) {
                                ChapterFragment.ChapterListResponse responseData = AppController.setApplication(application).getGson().fromJson( _json, ChapterFragment.ChapterListResponse.class);
                                // Chapters are stored before onSuccess runs, so the callback can
                                // already read them from the database.
                                saveChapters(responseData.getChapters());
                                if (callback != null) {
                                    callback.onSuccess(_json);
                                }

                            } else {
                                if (callback != null) {
                                    callback.onError("", "200", 200);
                                }
                            }
                        }
                        break;
                    case 500:
                        if (callback != null) {
                            callback.onError("", "", 500);
                        }
                        break;
                    case 400:
                        if (callback != null) {
                            callback.onError("", "", 400);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onError("", "", -1);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(callback != null) {
                    callback.onError("", "", -1);
                }
            }
        });

        return _call;
    }


    //STEP 2
    public void syncAllTopics(final Application application, final String classId, final JsonCallback callback){
        // Unlike loadChapters, a missing connection is reported to the callback as onError with
        // code -1, and nothing is returned.
        if(!NetworkUtils.isConnected(application))  {
            Logger.log("syncAllTopics loadTask NO INTERNET");
            if (callback != null) {
                callback.onError("", "", -1);
            }

            return;
        }

        AppController.setApplication(application)
                .getApiService1().getAllTopics( classId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        switch (response.code()) {
                            case 200:
                                JsonObject json = response.body();
                                if (json != null) {
                                    String status = json.get("type").getAsString();
                                    if(status.toLowerCase().equals("success")) {

                                        RetrofitCallbacks.TopicDownloadCallback responseData = AppController.setApplication(application).getGson().fromJson( json, RetrofitCallbacks.TopicDownloadCallback.class);
                                        // Topics and their flash files are written before the
                                        // callback runs, and TopicSyncTask is started only after
                                        // the callback returns.
                                        saveTopics(responseData.getTopics());

                                        if (callback != null) {
                                            callback.onSuccess(json);
                                        }

                                        // The parsed topic list becomes the task's first argument,
                                        // which is the only one the task reads.
                                        new TopicSyncTask().execute(responseData.getTopics());

                                    } else {
                                        if (callback != null) {
                                            // A 200 response whose type is not success reports
                                            // code 200 with an empty title.
                                            callback.onError("", "", 200);
                                        }
                                    }
                                }
                                break;
                            case 500:
                                if (callback != null) {
                                    callback.onError("", "", 500);
                                }
                                break;
                            case 400:
                                if (callback != null) {
                                    callback.onError("", "", 400);
                                }
                                break;
                            default:
                                if (callback != null) {
                                    callback.onError("", "", -1);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (callback != null) {
                            callback.onError("", "", -1);
                        }
                    }
                });
    }

    /**
     * Runs on the AsyncTask background thread. For each topic in the first list passed to execute,
     * it queries the stored topics that share that topic's chapter-topic id.
     */
    public static class TopicSyncTask extends AsyncTask<List<Topic>, Void, Void> {

        @Override
        protected Void doInBackground(List<Topic>... params) {

            for (Topic entity:params[0]) {
                // Creating a new manager for each topic costs little, since the class holds no
                // state.
                DataSyncManager manager = new DataSyncManager();
                // Each topic's chapter-topic id is looked up.
                List<Topic> _topics = manager.getTopicsByChapterTopicId(entity.getChapterTopicId());
            }

            return null;
        }
    }

    public void clearLessons(){
        AppController.getMidasDao().getLessonDao().deleteAll();
    }

    /**
     * insertOrReplaceInTx overwrites rows whose primary key already exists and adds the others,
     * all in one transaction. The same rule applies to every save method built on it.
     */
    public void saveRewardDetails(List<LevelModel> levels){
        AppController.getMidasDao().getLevelModelDao().insertOrReplaceInTx(levels);
    }

    public void clearRewardSummaries(){
        AppController.getMidasDao().getPointsSetupModelDao().deleteAll();
    }

    public void saveRewardSummaries(List<PointsSetupModel> rewards){
        AppController.getMidasDao().getPointsSetupModelDao().insertOrReplaceInTx(rewards);
    }

    public void saveStudyActivity(StudyActivityModel activity){
        AppController.getMidasDao().getStudyActivityModelDao().insertOrReplaceInTx(activity);
    }

    /**
     * The topic rows go in one transaction, then each topic's flash files go in their own
     * transaction. If the loop fails partway, the files of earlier topics stay saved.
     */
    public void saveTopics(List<Topic> topics){
        AppController.getMidasDao().getTopicObjectDao().insertOrReplaceInTx(topics);
        for (Topic topic : topics) {
            saveTopicData(topic.getFlashFiles());
        }
    }

    /**
     * Builds one QuizItem for each distinct quiz type stored for the chapter. The counts are left
     * at 0 for fillQuizCounts to fill in. A chapter with no stored quizzes gives an empty list.
     */
    public ArrayList<QuizItem> getQuizTypes(String chapterId){
        ArrayList<QuizItem> data = new ArrayList<>();

        Cursor quizTypesCursor = null;
        // Column names come from the generated DAO properties, and the chapter id is bound as a
        // query parameter instead of being pasted into the SQL.
        String sql = "SELECT DISTINCT " + OfflineQuizTableDao.Properties.QuizType.columnName + " from OFFLINE_QUIZ_TABLE where "
                + OfflineQuizTableDao.Properties.ChapterId.columnName + " = ?";
        quizTypesCursor = AppController.getMidasDao().getDatabase().rawQuery(sql, new String[]{String.valueOf(chapterId)});

        if (quizTypesCursor.moveToFirst()) {
            do {
                // The column is looked up by the literal name QUIZ_TYPE, which has to equal the
                // DAO's QuizType column name for getColumnIndex to find it.
                String quizType = quizTypesCursor.getString(quizTypesCursor.getColumnIndex("QUIZ_TYPE"));
                // For a stored type "mcq" this adds QuizItem(chapterId, "Multiple Choice
                // Questions", 0, 0, "mcq", "y", "", 0).
                data.add(new QuizItem(chapterId,quizTypeTitle(quizType),0,0,quizType,"y","",0));
            } while (quizTypesCursor.moveToNext());
        }
        // The cursor is closed only after the loop, and it is also closed when the query returned
        // no rows.
        quizTypesCursor.close();

        return data;
    }

    /**
     * The total comes from the stored quiz JSON and the completed count from tracked attempts.
     * Both use the same chapter, subject and the model's type, so the model should come from
     * getQuizTypes.
     */
    public void fillQuizCounts(Activity activity,QuizItem model, String chapterId, String subjectId){
        model.setTotal(countQuizQuestions(activity,chapterId,subjectId,model.getType()));
        model.setCompleted(countTrackedAnswers(chapterId,subjectId,model.getType()));
    }

    /**
     * Counts attempt rows for the chapter and subject. The quiz type is upper-cased first, so a
     * model type of "mcq" matches attempts stored as "MCQ" but not ones stored as "mcq".
     */
    private long countTrackedAnswers(String chapterId,String subjectId,String quizType) {
        return AppController.getDao(QuizAttempt.class)
                .where(OfflineQATrackObjectDao.Properties.Subjectid.eq(subjectId))
                .where(OfflineQATrackObjectDao.Properties.Chapterid.eq(chapterId))
                .where(OfflineQATrackObjectDao.Properties.Quiztype.eq(quizType.toUpperCase()))
                .count();
    }

    /**
     * Parses the JSON held in the mime-type field of the first matching DownloadRecord into the
     * response class for that quiz type, and returns its question count. Types are matched
     * case-sensitively against lower-case codes, and any other type returns 0. When no record is
     * stored, get(0) throws IndexOutOfBoundsException.
     */
    public long countQuizQuestions(Activity activity, String chapterId,String subjectId,String quizType){
        long count = 0;

        List<DownloadRecord> qaObjectList = getOfflineQuizzes(subjectId,chapterId,quizType);

        switch (quizType) {
            case "mcq":
                OfflineMCQActivity.McqActivityResponse mcqlist = AppController.fromActivity(activity).getGson().fromJson(qaObjectList.get(0).getMimeType(), OfflineMCQActivity.McqActivityResponse.class);
                count = mcqlist.getQuestions().size();
                break;
            case "fitb":
                OfflineFillBlankActivity.FillBlankResponse fitblist = AppController.fromActivity(activity).getGson().fromJson(qaObjectList.get(0).getMimeType(), OfflineFillBlankActivity.FillBlankResponse.class);
                count = fitblist.getQuestions().size();
                break;
            case "tf":
                OfflineTrueFalseActivity.TrueFalseResponse tflist = AppController.fromActivity(activity).getGson().fromJson(qaObjectList.get(0).getMimeType(), OfflineTrueFalseActivity.TrueFalseResponse.class);
                count = tflist.getQuestions().size();
                break;
            case "qa":
                OfflineQuestionAnswerActivity.QuestionAnswerResponse qalist = AppController.fromActivity(activity).getGson().fromJson(qaObjectList.get(0).getMimeType(), OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                count = qalist.getQuestions().size();
                break;
        }

        return count;
    }

    /**
     * Maps a quiz code to its display title after trimming and lower-casing it, so " TF " gives
     * "True or False Questions". Unknown codes give an empty string, and a null code throws.
     */
    public String quizTypeTitle(String quizCode){
        String content = "";
        switch (quizCode.trim().toLowerCase()){
            case "tf":
                content = "True or False Questions";
                break;
            case "mcq":
                content = "Multiple Choice Questions";
                break;
            case "fitb":
                content = "Fill in the blanks";
                break;
            case "qa":
                content = "Exercises";
                break;
        }

        return content;
    }

    public void saveTopicData(List<TopicFile> data){ AppController.getMidasDao().getTopicFileDao().insertOrReplaceInTx(data);  }

    public void saveSearchItems(List<SearchObject> items){
        AppController.getMidasDao().getSearchObjectDao().insertOrReplaceInTx(items);
    }

    public long countSearchItems(){ return AppController.getDao(SearchObject.class).count(); }

    /**
     * Only rows with no chapter id are searched. The subject filter is skipped when subjectId is
     * empty or is the text "null" in any case. The keyword is trimmed and wrapped for a substring
     * LIKE, so " cell " becomes "%cell%".
     */
    public List<SearchObject> searchItems(String keyword,String subjectId){
        List<SearchObject> items = new ArrayList<>();
        if(!TextUtils.isEmpty(subjectId)&&!subjectId.equalsIgnoreCase("null")){
            items = AppController.getDao(SearchObject.class).where(SearchObjectDao.Properties.MChapterid.isNull(),SearchObjectDao.Properties.MSubjectid.eq(subjectId),SearchObjectDao.Properties.MWord.like("%"+keyword.trim()+"%")).build().list();
        }else {
            items = AppController.getDao(SearchObject.class).where(SearchObjectDao.Properties.MChapterid.isNull(),SearchObjectDao.Properties.MWord.like("%"+keyword.trim()+"%")).build().list();
        }

        return items;
    }

    /**
     * The chapter id is trimmed before matching, and topics come back in ascending topic number. A
     * null id throws before any query runs.
     */
    public List<Topic> getTopics(String chapterId){
        AppLogger.log("syncDb getTopic", "CHapterID: "+chapterId);
        return AppController.getDao(Topic.class).where(TopicObjectDao.Properties.Chapterid.eq(chapterId.trim())).orderAsc(TopicObjectDao.Properties.Topicno).build().list();
    }

    /**
     * Unlike getTopics, this compares the id exactly as given, without trimming.
     */
    public List<Topic> getTopicsByChapterTopicId(String chapterTopicId){
        return AppController.getDao(Topic.class).where(TopicObjectDao.Properties.Chaptertopicid.eq(chapterTopicId)).orderAsc(TopicObjectDao.Properties.Topicno).build().list();
    }

    public long countTopicsByClass(String classId){
        return AppController.getDao(Topic.class).where(TopicObjectDao.Properties.Classid.eq(classId.trim())).count();
    }

    /**
     * Stores a batch of chapters and reuses existing rows where it can, so chapters fetched again
     * replace their stored rows.
     */
    public void saveChapters(List<ChapterEntity> chapters){
        for (ChapterEntity entity:chapters) {
            try {
                // A chapter with a row id of 0 or less takes the row id of the stored chapter with
                // the same chapter id, so insertOrReplace overwrites that row instead of adding a
                // second one. When no stored chapter matches, getChapterById returns null. The
                // exception that follows is swallowed, and the chapter keeps its own row id.
                if(entity.getRowId() <= 0){
                    entity.setRowId(getChapterById(entity.getChapterId()).getRowId());
                }
            }catch (Exception ex){}
        }

        AppController.getMidasDao().getChaptersTableDao().insertOrReplaceInTx(chapters);
    }

    /**
     * Uses the same row-id reuse as saveChapters, for a single chapter and outside any
     * transaction.
     */
    public void saveChapter(ChapterEntity chapter){
        try {
            if(chapter.getRowId() <= 0){
                chapter.setRowId(getChapterById(chapter.getChapterId()).getRowId());
            }
        }catch (Exception ex){}
        AppController.getMidasDao().getChaptersTableDao().insertOrReplace(chapter);
    }

    public List<ChapterEntity> getChaptersBySubject(String subjectId){
        AppLogger.log("getChapter", "SUBID:"+subjectId);
        // The subject id is trimmed, and chapters come back in ascending chapter number.
        return AppController.getDao(ChapterEntity.class).where(ChaptersTableDao.Properties.Subjectid.eq(subjectId.trim())).orderAsc(ChaptersTableDao.Properties.Chapterno).build().list();
    }

    /**
     * limit(1) means unique() never sees more than one row. It returns null when no chapter
     * matches.
     */
    public ChapterEntity getChapterById(String chapterId){
        return AppController.getDao(ChapterEntity.class).where(ChaptersTableDao.Properties.Chapterid.eq(chapterId.trim())).limit(1).build().unique();
    }

    /**
     * Returns only the class's chapters whose Lastuser value is non-zero, with the highest
     * Lastuser first.
     */
    public List<ChapterEntity> getChaptersByClass(String classId){
        return AppController.getDao(ChapterEntity.class).where(ChaptersTableDao.Properties.Classid.eq(classId.trim()),ChaptersTableDao.Properties.Lastuser.notEq(0)).orderDesc(ChaptersTableDao.Properties.Lastuser).build().list();
    }

    public long countChaptersBySubject(String subjectId){
        return AppController.getDao(ChapterEntity.class).where(ChaptersTableDao.Properties.Subjectid.eq(subjectId.trim())).count();
    }

    public void saveSubjects(List<SubjectEntity> data){
        AppController.getMidasDao().getSubjectsTableDao().insertOrReplaceInTx(data);
    }

    public void saveSubjectLinks(List<SubscriptionEntity> data){
        AppController.getMidasDao().getSubscriptionEntityDao().insertOrReplaceInTx(data);
    }

    /**
     * Keeps subjects whose status matches LIKE "y". SQLite's LIKE ignores ASCII case, so "Y"
     * matches too. Results are sorted by ascending priority, and countSubjectsByClass applies the
     * same filters.
     */
    public List<SubjectEntity> getSubjectsByClass(String classId){
        return AppController.getDao(SubjectEntity.class).where(SubjectsTableDao.Properties.Classid.eq(classId.trim()))
                .where(SubjectsTableDao.Properties.Status.like("y"))
                .orderAsc(SubjectsTableDao.Properties.Priority).build().list();
    }

    public SubjectEntity getSubjectById(String subjectId){
        return AppController.getDao(SubjectEntity.class).where(SubjectsTableDao.Properties.Subjectid.eq(subjectId.trim())).limit(1).build().unique();
    }


    public long countSubjectsByClass(String classId){
        return AppController.getDao(SubjectEntity.class).where(SubjectsTableDao.Properties.Classid.eq(classId.trim()))
                .where(SubjectsTableDao.Properties.Status.like("y"))
                .count();
    }

    /**
     * The delete and the insert are separate operations. An empty list leaves the table empty, and
     * a failing insert also leaves it cleared.
     */
    public void replaceBgMusic(List<BgMusic> data){
        //DELETE PREVIOUS DATA & INSERT NEW DATA
        AppController.getMidasDao().getBgMusicDao().deleteAll();
        //INSERT NEW DATA
        AppController.getMidasDao().getBgMusicDao().insertOrReplaceInTx(data);
    }

    /**
     * The class id is compared untrimmed here, unlike the chapter and subject lookups.
     */
    public List<BgMusic> getBgMusic(String classId){
        return AppController.getDao(BgMusic.class).where(BgMusicDao.Properties.ClassId.eq(classId)).list();
    }

    /**
     * Clears and refills the table in the same way as replaceBgMusic. syncSetupData calls this
     * first among its four writes.
     */
    public void replaceClasses(List<ClassEntity> data){
        //DELETE PREVIOUS DATA & INSERT NEW DATA
        AppController.getMidasDao().getClassTableDao().deleteAll();
        //INSERT NEW DATA
        AppController.getMidasDao().getClassTableDao().insertOrReplaceInTx(data);
    }

    /**
     * Active classes use the same LIKE "y" match as subjects and are ordered by ascending
     * priority.
     */
    public List<ClassEntity> getActiveClasses(){
        return AppController.getDao(ClassEntity.class).where(ClassTableDao.Properties.Stauts.like("y")).orderAsc(ClassTableDao.Properties.Priority).build().list();
    }

    public ClassEntity getClassById(String classId){
        return AppController.getDao(ClassEntity.class).where(ClassTableDao.Properties.Classid.eq(classId)).limit(1).build().unique();
    }
    public long countClasses(){
        return AppController.getDao(ClassEntity.class).count();
    }

    /**
     * Opens the eclass-db database through a new helper and calls onUpgrade directly with versions
     * 0 and 0. Whatever that helper does on upgrade therefore runs now, with no version change
     * needed.
     */
    public void resetEclassDb(Context context){
        AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(context.getApplicationContext(), "eclass-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onUpgrade(db,0,0);
    }

    public void saveOfflineQuiz(DownloadRecord offlineQuiz){
        // The single record is wrapped in an array so the transactional bulk insert-or-replace can
        // be reused.
        AppController.getMidasDao().getOfflineQuizTableDao().insertOrReplaceInTx(new DownloadRecord[]{offlineQuiz});
    }


    /**
     * Subject, quiz type and chapter must all match exactly. countQuizQuestions parses the first
     * of these rows.
     */
    public List<DownloadRecord> getOfflineQuizzes(String subjectId,String chapterId,String type){
        return AppController.getDao(DownloadRecord.class).where(
                OfflineQuizTableDao.Properties.SubjectId.eq(subjectId),
                OfflineQuizTableDao.Properties.QuizType.eq(type),
                OfflineQuizTableDao.Properties.ChapterId.eq(chapterId)
                ).build().list();
    }

    /**
     * Counts the class's quizzes whose IsResourceDownloaded is 1. An empty subject or quiz type
     * drops that filter, so ("5", "", "mcq") counts all downloaded mcq quizzes of class 5.
     */
    public long countDownloadedQuizzes(String classId,String subjectId,String quizType){
        QueryBuilder<DownloadRecord> builder = AppController.getDao(DownloadRecord.class).where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim()),
                OfflineQuizTableDao.Properties.IsResourceDownloaded.eq(1));

        if(!TextUtils.isEmpty(subjectId)){
            builder.where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId));
        }

        if(!TextUtils.isEmpty(quizType)){
            builder.where(OfflineQuizTableDao.Properties.QuizType.eq(quizType));
        }

        return builder.count();
    }

    public long countOfflineQuizzesByClass(String classId){
        return AppController.getDao(DownloadRecord.class).where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim())).count();
    }

    /**
     * Returns the TotalBytes value of the class's record with the latest LastUpdateDate,
     * optionally for one quiz type only. It returns 0 when no record matches. The whole matching
     * list is loaded just to read its first row.
     */
    public long getLastUpdateTime(String quizType, String classId){

        QueryBuilder<DownloadRecord> builder = AppController.getDao(DownloadRecord.class).where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim()))
                .orderDesc(OfflineQuizTableDao.Properties.LastUpdateDate);

        if(!TextUtils.isEmpty(quizType)){
            builder.where(OfflineQuizTableDao.Properties.QuizType.eq(quizType));
        }

        List<DownloadRecord> data = builder.list();
        if(data.size()>0){
            return data.get(0).getTotalBytes();
        }
        return 0;
    }

    /**
     * Builds one attempt row from the arguments. The attempts string is stored through
     * setIsCorrect, and a row with the same primary key is overwritten.
     */
    public void storeOfflineQuizTrack(String time,long duration ,String questionId,String attempts,boolean answered, String chapterId, String subjectId, String quizType){

        QuizAttempt record = new QuizAttempt();
        record.setTime(time);
        record.setDuration(duration);
        record.setQuestionId(questionId);
        record.setIsCorrect(attempts);
        record.setAnswered(answered);
        record.setChapterId(chapterId);
        record.setSubjectId(subjectId);
        record.setQuizType(quizType);

        AppController.getMidasDao().getOfflineQATrackObjectDao().insertOrReplaceInTx(new QuizAttempt[]{record});

        AppLogger.log("storeOfflineQuizTrack"," QID: "+questionId);
    }

    /**
     * Only the first record with this question id is changed, and the change is setting answered
     * to true. When nothing matches, the method returns without writing.
     */
    public void markQuizTrackUploaded(String questionId){
        AppLogger.log("updateOfflineQuizTrackUpdated  QUERY::","UPDATE OFFLINE_QATRACK_OBJECT SET IS_UPLOADED='1' WHERE QUESTIONID="+questionId);

        List<QuizAttempt> records = AppController.getMidasDao().getOfflineQATrackObjectDao().queryBuilder().where(OfflineQATrackObjectDao.Properties.Questionid.eq(questionId)).list();

        if(records.size() < 1){
            return;
        }

        QuizAttempt record = records.get(0);
        record.setAnswered(true);

        //UPDATE RECORD
        AppController.getMidasDao().getOfflineQATrackObjectDao().update(record);
    }

    /**
     * Returns every attempt whose IsUploaded flag is false.
     */
    public List<QuizAttempt> getUnuploadedQuizTracks(){
        return AppController.getDao(QuizAttempt.class).where(OfflineQATrackObjectDao.Properties.IsUploaded.eq(false)).list();
    }

    public void saveVideos(List<VideoItem> items){
        AppController.getMidasDao().getVideoListObjectDao().insertOrReplaceInTx(items);
    }


    /**
     * Each non-empty id adds an equality filter, so passing three empty ids returns every stored
     * video.
     */
    public List<VideoItem> getVideos(String classId,String subjectId,String chapterId){
        QueryBuilder<VideoItem> builder = AppController.getDao(VideoItem.class);

        if(!TextUtils.isEmpty(classId)) {
            builder.where(VideoListObjectDao.Properties.Classid.eq(classId));
        }

        if(!TextUtils.isEmpty(subjectId)) {
            builder.where(VideoListObjectDao.Properties.Subjectid.eq(subjectId));
        }

        if(!TextUtils.isEmpty(chapterId)) {
            builder.where(VideoListObjectDao.Properties.Chapterid.eq(chapterId));
        }

        return builder.list();
    }

    public void saveForumQuestions(List<ForumQuestion> requests){
        AppController.getMidasDao().getForumObjectDao().insertOrReplaceInTx(requests);
    }

    public void storeForumQuestion(ForumQuestion record){
        AppLogger.log("storeForumQuestion", "QID:"+record.getQuestionsOfStudentsId()+" BOOKMARKED::"+record.getBookmarked());
        AppController.getMidasDao().getForumObjectDao().insertOrReplaceInTx(new ForumQuestion[]{record});
    }

    /**
     * Returns the questions for the chapter-topic, newest posted date-time first.
     */
    public List<ForumQuestion> getForumQuestions(String chapterTopicId){
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);

        List<ForumQuestion> data = queryBuilder.where(ForumObjectDao.Properties.Chaptertopicid.eq(chapterTopicId)).orderDesc(ForumObjectDao.Properties.Dataposteddatetime).list();

        return data;
    }

    /**
     * unique() returns null when no question has this id.
     */
    public ForumQuestion getForumQuestion(String id){
        AppLogger.log("getForumQuestion", "QID::"+id);
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);
        return queryBuilder.where(ForumObjectDao.Properties.Questionsofstudentsid.eq(id)).orderDesc(ForumObjectDao.Properties.Dataposteddatetime).unique();
    }

    /**
     * A question counts as bookmarked only when its Bookmarked column is exactly upper-case "Y".
     */
    public List<ForumQuestion> getBookmarkedForumQuestions(String classId){
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);
        return queryBuilder.where(ForumObjectDao.Properties.Eclassid.eq(classId),ForumObjectDao.Properties.Bookmarked.eq("Y")).orderDesc(ForumObjectDao.Properties.Dataposteddatetime).list();
    }

    public long countForumDetails(String questionId){
        return AppController.getDao(ForumDetailObject.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId)).count();
    }

    public List<ForumDetailObject> getForumDetails(String questionId){
        return AppController.getDao(ForumDetailObject.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId)).list();
    }

    /**
     * Counts answers whose video link is neither empty nor the text "null". Under SQL comparison
     * rules a NULL link fails both notEq tests as well, so it is not counted.
     */
    public long countForumAnswersWithVideo(String questionId){
        return AppController.getDao(ForumDetailObject.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId))
                .where(ForumDetailObjectDao.Properties.Answervideolink.notEq(""))
                .where(ForumDetailObjectDao.Properties.Answervideolink.notEq("null")).count();
    }

    public void saveForumDetails(List<ForumDetailObject> data){
        AppController.getMidasDao().getForumDetailObjectDao().insertOrReplaceInTx(data);
    }

    /**
     * Replaces the whole help-video table, with the same clear-then-insert order as
     * replaceBgMusic.
     */
    public void saveHelpVideos(List<HelpVideoObject> videos){
        AppController.getMidasDao().getHelpVideoObjectDao().deleteAll();
        AppController.getMidasDao().getHelpVideoObjectDao().insertOrReplaceInTx(videos);
    }

    public List<HelpVideoObject> getHelpVideos(){
        return AppController.getDao(HelpVideoObject.class).list();
    }

    /**
     * Clears the FAQ table before inserting, so at most one FaqText row remains afterwards.
     */
    public void saveProfile(FaqText faqText){
        AppController.getMidasDao().getFaqTextDao().deleteAll();
        AppController.getMidasDao().getFaqTextDao().insertOrReplaceInTx(new FaqText[]{faqText});
    }

    public List<FaqText> getProfiles(){
        return AppController.getDao(FaqText.class).list();
    }


    public List<Lesson> getLessons(String subjectId,String chapterId){
        return AppController.getDao(Lesson.class).where(LessonDao.Properties.SubjectId.eq(subjectId),LessonDao.Properties.ChapterId.eq(chapterId)).list();
    }

    /**
     * Clears all lessons for every subject and chapter, then inserts the given list.
     */
    public void replaceLessons(List<Lesson> lessons){
        AppController.getMidasDao().getLessonDao().deleteAll();
        AppController.getMidasDao().getLessonDao().insertOrReplaceInTx(lessons);
    }

    public void saveLesson(Lesson lesson){
        // Goes through the DAO session's insert rather than insert-or-replace.
        AppController.getMidasDao().insert(lesson);
    }

    /**
     * Adds an exact type match to the subject and chapter filters used by getLessons.
     */
    public List<Lesson> getLessonsByType(String subjectId,String chapterId,String type){
        return AppController.getDao(Lesson.class).where(LessonDao.Properties.SubjectId.eq(subjectId),LessonDao.Properties.ChapterId.eq(chapterId),LessonDao.Properties.Type.eq(type)).list();
    }

}
