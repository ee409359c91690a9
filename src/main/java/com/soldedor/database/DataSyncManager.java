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

    public void syncSetupData(Activity activity, final TextCallback callback){
        new ApiCallHandler().setActivity(activity).setJsonCall(AppController.apiServiceFor(activity).getSetupData())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The listener can fire after the screen is gone; a null activity skips
                        // every save and the callback.
                        if(activity == null){
                            return;
                        }
                        // getData() must hold a ClassCatalog for the casts below, or they throw
                        // ClassCastException.
                        final RetrofitCallbacks.ResourceCallback responses = AppController.fromActivity(activity).getGson()
                                .a(result.toString(), RetrofitCallbacks.ResourceCallback.class);

                        //1. Saving Classes
                        replaceClasses(((ClassCatalog) responses.getData()).getClasses());

                        //2. Saving Subjects
                        saveSubjects(((ClassCatalog) responses.getData()).getSubjects());

                        //3. Subject Links to User
                        saveSubjectLinks(((ClassCatalog) responses.getData()).getSubscriptions());

                        //4. BG Music
                        replaceBgMusic(((ClassCatalog) responses.getData()).getMusic());

                        // onFirst is called with this fixed text once all four saves have run,
                        // whatever the payload held.
                        if(callback != null){
                            callback.onFirst("No Data Available");
                        }


                    }

                    @Override
                    public void onError(String errorMessage, String title, int errorCode) {
                        // Only the error message reaches onSecond; title and code are dropped.
                        if(callback != null){
                            callback.onSecond(errorMessage);
                        }
                    }
                });

    }

    //STEP 1
    public Call<JsonObject> loadChapters(final Application application, final String classId, final JsonCallback callback){
        // When offline this returns null and the callback is never called, so callers must handle
        // a null Call themselves.
        if(!NetworkUtils.isConnected(application.getApplicationContext())) {
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
            return null;
        }

        // The enqueued Call is returned so the caller can keep or cancel it.
        Call<JsonObject> _call = AppController.setApplication(application)
                .getApiService1().getAllChapters(classId);


        _call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()) {
                    case 200:
                        JsonObject _json = response.body();
                        if (_json != null) {
                            // The "type" field is compared in lower case, so "SUCCESS" and
                            // "Success" both count as success.
                            String status = _json.a("type").c();
                            if(status.toLowerCase().equals("success")) {
                                ChapterFragment.ChapterListResponse responseData = AppController.setApplication(application).getGson().a( _json, ChapterFragment.ChapterListResponse.class);
                                // Chapters are saved before onSuccess, so the callback can read
                                // them back from the database.
                                saveChapters(responseData.getChapters());
                                if (callback != null) {
                                    callback.onSuccess(_json);
                                }

                            } else {
                                if (callback != null) {
                                    // A 200 whose type is not success is reported with title "200"
                                    // and code 200. A 200 with no body calls nothing.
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
                    // Any status other than 200, 400 or 500 is reported as -1, the same code a
                    // network failure gives.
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
        // Unlike loadChapters, being offline here reports -1 to the callback instead of returning
        // silently.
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
                                    String status = json.a("type").c();
                                    if(status.toLowerCase().equals("success")) {

                                        RetrofitCallbacks.TopicDownloadCallback responseData = AppController.setApplication(application).getGson().a( json, RetrofitCallbacks.TopicDownloadCallback.class);
                                        saveTopics(responseData.getTopics());

                                        if (callback != null) {
                                            callback.onSuccess(json);
                                        }

                                        // The background lookup starts only after the topics are
                                        // saved and the callback has been told.
                                        new TopicSyncTask().execute(responseData.getTopics());

                                    } else {
                                        if (callback != null) {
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
     * Runs the per-topic lookups off the main thread. Only the first list passed to execute is
     * read.
     */
    public static class TopicSyncTask extends AsyncTask<List<Topic>, Void, Void> {

        @Override
        protected Void doInBackground(List<Topic>... params) {

            for (Topic entity:params[0]) {
                DataSyncManager manager = new DataSyncManager();
                // Each topic's chapter-topic id is looked up.
                List<Topic> _topics = manager.getTopicsByChapterTopicId(entity.getChapterTopicId());
            }

            return null;
        }
    }

    public void clearLessons(){
        AppController.getMidasDao().getLessonDao().f();
    }

    public void saveRewardDetails(List<LevelModel> levels){
        AppController.getMidasDao().getLevelModelDao().a(levels);
    }

    public void clearRewardSummaries(){
        AppController.getMidasDao().getPointsSetupModelDao().f();
    }

    public void saveRewardSummaries(List<PointsSetupModel> rewards){
        AppController.getMidasDao().getPointsSetupModelDao().a(rewards);
    }

    public void saveStudyActivity(StudyActivityModel activity){
        AppController.getMidasDao().getStudyActivityModelDao().a(new StudyActivityModel[]{activity});
    }

    public void saveTopics(List<Topic> topics){
        AppController.getMidasDao().getTopicObjectDao().a(topics);
    }

    public ArrayList<QuizItem> getQuizTypes(String chapterId){
        ArrayList<QuizItem> data = new ArrayList<>();

        Cursor quizTypesCursor = null;
        // chapterId is bound as a selection argument, not pasted into the SQL text.
        String sql = "SELECT DISTINCT " + OfflineQuizTableDao.Properties.QuizType.e + " from OFFLINE_QUIZ_TABLE where "
                + OfflineQuizTableDao.Properties.ChapterId.e + " = ?";
        quizTypesCursor = AppController.getMidasDao().getDatabase().a(sql, new String[]{String.valueOf(chapterId)});

        // Gives one QuizItem per distinct quiz type, or an empty list when the chapter has none
        // stored.
        if (quizTypesCursor.moveToFirst()) {
            do {
                // The literal "QUIZ_TYPE" must match the column name the DISTINCT above selects.
                String quizType = quizTypesCursor.getString(quizTypesCursor.getColumnIndex("QUIZ_TYPE"));
                // Counts start at 0 here; fillQuizCounts sets total and completed later.
                data.add(new QuizItem(chapterId,quizTypeTitle(quizType),0,0,quizType,"y","",0));
            } while (quizTypesCursor.moveToNext());
        }
        quizTypesCursor.close();

        return data;
    }

    /**
     * Total comes from the stored quiz JSON and completed from tracked answers, so the two can
     * come from different sources and disagree.
     */
    public void fillQuizCounts(Activity activity,QuizItem model, String chapterId, String subjectId){
        model.setTotal(countQuizQuestions(activity,chapterId,subjectId,model.getType()));
        model.setCompleted(countTrackedAnswers(chapterId,subjectId,model.getType()));
    }

    /**
     * The quiz type is matched in upper case, e.g. "mcq" looks for "MCQ", so tracked rows must
     * hold upper-case types.
     */
    private long countTrackedAnswers(String chapterId,String subjectId,String quizType) {
        return AppController.getDao(QuizAttempt.class)
                .a(OfflineQATrackObjectDao.Properties.Subjectid.a((Object) subjectId))
                .a(OfflineQATrackObjectDao.Properties.Chapterid.a((Object) chapterId))
                .a(OfflineQATrackObjectDao.Properties.Quiztype.a((Object) quizType.toUpperCase()))
                .e();
    }

    /**
     * At least one stored record must match subject, chapter and type, or get(0) throws. Only the
     * first record is counted.
     */
    public long countQuizQuestions(Activity activity, String chapterId,String subjectId,String quizType){
        long count = 0;

        List<DownloadRecord> qaObjectList = getOfflineQuizzes(subjectId,chapterId,quizType);

        // The switch is case-sensitive and expects lower-case codes; any other value leaves the
        // count at 0.
        switch (quizType) {
            case "mcq":
                // The record's getMimeType() value is the JSON parsed for the question list.
                OfflineMCQActivity.McqActivityResponse mcqlist = AppController.fromActivity(activity).getGson().a(qaObjectList.get(0).getMimeType(), OfflineMCQActivity.McqActivityResponse.class);
                count = mcqlist.getQuestions().size();
                break;
            case "fitb":
                OfflineFillBlankActivity.FillBlankResponse fitblist = AppController.fromActivity(activity).getGson().a(qaObjectList.get(0).getMimeType(), OfflineFillBlankActivity.FillBlankResponse.class);
                count = fitblist.getQuestions().size();
                break;
            case "tf":
                OfflineTrueFalseActivity.TrueFalseResponse tflist = AppController.fromActivity(activity).getGson().a(qaObjectList.get(0).getMimeType(), OfflineTrueFalseActivity.TrueFalseResponse.class);
                count = tflist.getQuestions().size();
                break;
            case "qa":
                OfflineQuestionAnswerActivity.QuestionAnswerResponse qalist = AppController.fromActivity(activity).getGson().a(qaObjectList.get(0).getMimeType(), OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                count = qalist.getQuestions().size();
                break;
        }

        return count;
    }

    /**
     * The code is trimmed and lower-cased first, so " MCQ " maps too. Unknown codes give an empty
     * string, and a null code throws.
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

    public void saveTopicData(List<TopicFile> data){ AppController.getMidasDao().getTopicFileDao().a(data);  }

    public void saveSearchItems(List<SearchObject> items){
        AppController.getMidasDao().getSearchObjectDao().a(items);
    }

    public long countSearchItems(){ return AppController.getDao(SearchObject.class).e(); }

    public List<SearchObject> searchItems(String keyword,String subjectId){
        List<SearchObject> items = new ArrayList<>();
        // The subject filter is skipped when subjectId is empty or the literal text "null" in any
        // case.
        if(!TextUtils.isEmpty(subjectId)&&!subjectId.equalsIgnoreCase("null")){
            // The keyword is trimmed and wrapped in % on both sides, e.g. " cell " becomes
            // "%cell%".
            items = AppController.getDao(SearchObject.class).a(SearchObjectDao.Properties.MChapterid.a(),SearchObjectDao.Properties.MSubjectid.a((Object) subjectId),SearchObjectDao.Properties.MWord.a("%"+keyword.trim()+"%")).a().c();
        }else {
            items = AppController.getDao(SearchObject.class).a(SearchObjectDao.Properties.MChapterid.a(),SearchObjectDao.Properties.MWord.a("%"+keyword.trim()+"%")).a().c();
        }

        return items;
    }

    public List<Topic> getTopics(String chapterId){
        AppLogger.log("syncDb getTopic", "CHapterID: "+chapterId);
        // chapterId is trimmed before matching and must not be null.
        return AppController.getDao(Topic.class).a(TopicObjectDao.Properties.Chapterid.a((Object) chapterId.trim())).a(TopicObjectDao.Properties.Topicno).a().c();
    }

    public List<Topic> getTopicsByChapterTopicId(String chapterTopicId){
        return AppController.getDao(Topic.class).a(TopicObjectDao.Properties.Chaptertopicid.a((Object) chapterTopicId)).a(TopicObjectDao.Properties.Topicno).a().c();
    }

    public long countTopicsByClass(String classId){
        return AppController.getDao(Topic.class).a(TopicObjectDao.Properties.Classid.a((Object) classId.trim())).e();
    }

    /**
     * Each chapter with row id <= 0 takes the row id of the stored chapter with the same chapter
     * id before the batch is written.
     */
    public void saveChapters(List<ChapterEntity> chapters){
        for (ChapterEntity entity:chapters) {
            try {
                // Any exception from the lookup is swallowed and the entity keeps its own row id,
                // so one bad entry does not stop the batch.
                if(entity.getRowId() <= 0){
                    entity.setRowId(getChapterById(entity.getChapterId()).getRowId());
                }
            }catch (Exception ex){}
        }

        AppController.getMidasDao().getChaptersTableDao().a(chapters);
    }

    /**
     * Same row id lookup as saveChapters, for a single chapter.
     */
    public void saveChapter(ChapterEntity chapter){
        try {
            if(chapter.getRowId() <= 0){
                chapter.setRowId(getChapterById(chapter.getChapterId()).getRowId());
            }
        }catch (Exception ex){}
        AppController.getMidasDao().getChaptersTableDao().c(chapter);
    }

    public List<ChapterEntity> getChaptersBySubject(String subjectId){
        AppLogger.log("getChapter", "SUBID:"+subjectId);
        return AppController.getDao(ChapterEntity.class).a(ChaptersTableDao.Properties.Subjectid.a((Object) subjectId.trim())).a(ChaptersTableDao.Properties.Chapterno).a().c();
    }

    public ChapterEntity getChapterById(String chapterId){
        return (ChapterEntity) AppController.getDao(ChapterEntity.class).a(ChaptersTableDao.Properties.Chapterid.a((Object) chapterId.trim())).a(1).a().d();
    }

    public List<ChapterEntity> getChaptersByClass(String classId){
        return AppController.getDao(ChapterEntity.class).a(ChaptersTableDao.Properties.Classid.a((Object) classId.trim()),ChaptersTableDao.Properties.Lastuser.b(0)).b(ChaptersTableDao.Properties.Lastuser).a().c();
    }

    public long countChaptersBySubject(String subjectId){
        return AppController.getDao(ChapterEntity.class).a(ChaptersTableDao.Properties.Subjectid.a((Object) subjectId.trim())).e();
    }

    public void saveSubjects(List<SubjectEntity> data){
        AppController.getMidasDao().getSubjectsTableDao().a(data);
    }

    public void saveSubjectLinks(List<SubscriptionEntity> data){
        AppController.getMidasDao().getSubscriptionEntityDao().a(data);
    }

    /**
     * Only subjects whose status is "y" are returned, and countSubjectsByClass uses the same
     * filter.
     */
    public List<SubjectEntity> getSubjectsByClass(String classId){
        return AppController.getDao(SubjectEntity.class).a(SubjectsTableDao.Properties.Classid.a((Object) classId.trim()))
                .a(SubjectsTableDao.Properties.Status.a("y"))
                .a(SubjectsTableDao.Properties.Priority).a().c();
    }

    public SubjectEntity getSubjectById(String subjectId){
        return (SubjectEntity) AppController.getDao(SubjectEntity.class).a(SubjectsTableDao.Properties.Subjectid.a((Object) subjectId.trim())).a(1).a().d();
    }


    public long countSubjectsByClass(String classId){
        return AppController.getDao(SubjectEntity.class).a(SubjectsTableDao.Properties.Classid.a((Object) classId.trim()))
                .a(SubjectsTableDao.Properties.Status.a("y"))
                .e();
    }

    /**
     * The first call must run before the insert; swapping them would change what the table holds
     * afterwards.
     */
    public void replaceBgMusic(List<BgMusic> data){
        //DELETE PREVIOUS DATA & INSERT NEW DATA
        AppController.getMidasDao().getBgMusicDao().f();
        //INSERT NEW DATA
        AppController.getMidasDao().getBgMusicDao().a(data);
    }

    public List<BgMusic> getBgMusic(String classId){
        return AppController.getDao(BgMusic.class).a(BgMusicDao.Properties.ClassId.a((Object) classId)).c();
    }

    /**
     * Same two-step order as replaceBgMusic. syncSetupData calls this first.
     */
    public void replaceClasses(List<ClassEntity> data){
        //DELETE PREVIOUS DATA & INSERT NEW DATA
        AppController.getMidasDao().getClassTableDao().f();
        //INSERT NEW DATA
        AppController.getMidasDao().getClassTableDao().a(data);
    }

    /**
     * The property is spelled Stauts and must match the generated DAO.
     */
    public List<ClassEntity> getActiveClasses(){
        return AppController.getDao(ClassEntity.class).a(ClassTableDao.Properties.Stauts.a("y")).a(ClassTableDao.Properties.Priority).a().c();
    }

    public ClassEntity getClassById(String classId){
        return (ClassEntity) AppController.getDao(ClassEntity.class).a(ClassTableDao.Properties.Classid.a((Object) classId)).a(1).a().d();
    }
    public long countClasses(){
        return AppController.getDao(ClassEntity.class).e();
    }

    /**
     * This opens "eclass-db" and calls the helper's onUpgrade directly with versions 0 and 0;
     * whatever that helper does on upgrade decides what is reset.
     */
    public void resetEclassDb(Context context){
        AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(context.getApplicationContext(), "eclass-db", null);
        // A writable database is opened first so onUpgrade has one to work on.
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onUpgrade(db,0,0);
    }

    public void saveOfflineQuiz(DownloadRecord offlineQuiz){
        AppController.getMidasDao().getOfflineQuizTableDao().a(new DownloadRecord[]{offlineQuiz});
    }


    public List<DownloadRecord> getOfflineQuizzes(String subjectId,String chapterId,String type){
        return AppController.getDao(DownloadRecord.class).a(
                OfflineQuizTableDao.Properties.SubjectId.a((Object) subjectId),
                OfflineQuizTableDao.Properties.QuizType.a((Object) type),
                OfflineQuizTableDao.Properties.ChapterId.a((Object) chapterId)
                ).a().c();
    }

    /**
     * classId is required and trimmed. An empty subjectId or quizType means no filter on that
     * field.
     */
    public long countDownloadedQuizzes(String classId,String subjectId,String quizType){
        QueryBuilder<DownloadRecord> builder = AppController.getDao(DownloadRecord.class).a(OfflineQuizTableDao.Properties.ClassId.a((Object) classId.trim()),
                OfflineQuizTableDao.Properties.IsResourceDownloaded.a(1));

        if(!TextUtils.isEmpty(subjectId)){
            builder.a(OfflineQuizTableDao.Properties.SubjectId.a((Object) subjectId));
        }

        if(!TextUtils.isEmpty(quizType)){
            builder.a(OfflineQuizTableDao.Properties.QuizType.a((Object) quizType));
        }

        return builder.e();
    }

    public long countOfflineQuizzesByClass(String classId){
        return AppController.getDao(DownloadRecord.class).a(OfflineQuizTableDao.Properties.ClassId.a((Object) classId.trim())).e();
    }

    /**
     * Rows are ordered by LastUpdateDate and the first row's getTotalBytes() is returned; 0 when
     * the class has no rows.
     */
    public long getLastUpdateTime(String quizType, String classId){

        QueryBuilder<DownloadRecord> builder = AppController.getDao(DownloadRecord.class).a(OfflineQuizTableDao.Properties.ClassId.a((Object) classId.trim()))
                .b(OfflineQuizTableDao.Properties.LastUpdateDate);

        if(!TextUtils.isEmpty(quizType)){
            builder.a(OfflineQuizTableDao.Properties.QuizType.a((Object) quizType));
        }

        List<DownloadRecord> data = builder.c();
        if(data.size()>0){
            return data.get(0).getTotalBytes();
        }
        return 0;
    }

    /**
     * quizType is stored as given, so callers should pass it upper-cased for countTrackedAnswers
     * to match.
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

        AppController.getMidasDao().getOfflineQATrackObjectDao().a(new QuizAttempt[]{record});

        AppLogger.log("storeOfflineQuizTrack"," QID: "+questionId);
    }

    /**
     * Only the first record with this question id is changed; with no match nothing happens.
     */
    public void markQuizTrackUploaded(String questionId){
        AppLogger.log("updateOfflineQuizTrackUpdated  QUERY::","UPDATE OFFLINE_QATRACK_OBJECT SET IS_UPLOADED='1' WHERE QUESTIONID="+questionId);

        List<QuizAttempt> records = AppController.getMidasDao().getOfflineQATrackObjectDao().g().a(OfflineQATrackObjectDao.Properties.Questionid.a((Object) questionId)).c();

        if(records.size() < 1){
            return;
        }

        QuizAttempt record = records.get(0);
        record.setAnswered(true);

        //UPDATE RECORD
        AppController.getMidasDao().getOfflineQATrackObjectDao().d(record);
    }

    public List<QuizAttempt> getUnuploadedQuizTracks(){
        return AppController.getDao(QuizAttempt.class).a(OfflineQATrackObjectDao.Properties.IsUploaded.a(false)).c();
    }

    public void saveVideos(List<VideoItem> items){
        AppController.getMidasDao().getVideoListObjectDao().a(items);
    }


    /**
     * Each empty argument drops that filter; with all three empty no condition is added.
     */
    public List<VideoItem> getVideos(String classId,String subjectId,String chapterId){
        QueryBuilder<VideoItem> builder = AppController.getDao(VideoItem.class);

        if(!TextUtils.isEmpty(classId)) {
            builder.a(VideoListObjectDao.Properties.Classid.a((Object) classId));
        }

        if(!TextUtils.isEmpty(subjectId)) {
            builder.a(VideoListObjectDao.Properties.Subjectid.a((Object) subjectId));
        }

        if(!TextUtils.isEmpty(chapterId)) {
            builder.a(VideoListObjectDao.Properties.Chapterid.a((Object) chapterId));
        }

        return builder.c();
    }

    public void saveForumQuestions(List<ForumQuestion> requests){
        AppController.getMidasDao().getForumObjectDao().a(requests);
    }

    public void storeForumQuestion(ForumQuestion record){
        AppLogger.log("storeForumQuestion", "QID:"+record.getQuestionsOfStudentsId()+" BOOKMARKED::"+record.getBookmarked());
        AppController.getMidasDao().getForumObjectDao().a(new ForumQuestion[]{record});
    }

    public List<ForumQuestion> getForumQuestions(String chapterTopicId){
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);

        List<ForumQuestion> data = queryBuilder.a(ForumObjectDao.Properties.Chaptertopicid.a((Object) chapterTopicId)).b(ForumObjectDao.Properties.Dataposteddatetime).c();

        return data;
    }

    public ForumQuestion getForumQuestion(String id){
        AppLogger.log("getForumQuestion", "QID::"+id);
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);
        // Ordered by posted date before taking the single result.
        return (ForumQuestion) queryBuilder.a(ForumObjectDao.Properties.Questionsofstudentsid.a((Object) id)).b(ForumObjectDao.Properties.Dataposteddatetime).d();
    }

    public List<ForumQuestion> getBookmarkedForumQuestions(String classId){
        QueryBuilder<ForumQuestion> queryBuilder = AppController.getDao(ForumQuestion.class);
        // Bookmarked is matched against an upper-case "Y".
        List<ForumQuestion> data = queryBuilder.a(ForumObjectDao.Properties.Eclassid.a((Object) classId),ForumObjectDao.Properties.Bookmarked.a((Object) "Y")).b(ForumObjectDao.Properties.Dataposteddatetime).c();
        return data;
    }

    public long countForumDetails(String questionId){
        return AppController.getDao(ForumDetailObject.class).a(ForumDetailObjectDao.Properties.Questionsofstudentsid.a((Object) questionId)).e();
    }

    public List<ForumDetailObject> getForumDetails(String questionId){
        return AppController.getDao(ForumDetailObject.class).a(ForumDetailObjectDao.Properties.Questionsofstudentsid.a((Object) questionId)).c();
    }

    public long countForumAnswersWithVideo(String questionId){
        return AppController.getDao(ForumDetailObject.class).a(ForumDetailObjectDao.Properties.Questionsofstudentsid.a((Object) questionId))
                .a(ForumDetailObjectDao.Properties.Answervideolink.b(""))
                .a(ForumDetailObjectDao.Properties.Answervideolink.b("null")).e();
    }

    public void saveForumDetails(List<ForumDetailObject> data){
        AppController.getMidasDao().getForumDetailObjectDao().a(data);
    }

    /**
     * The first call runs before the insert, like replaceBgMusic.
     */
    public void saveHelpVideos(List<HelpVideoObject> videos){
        AppController.getMidasDao().getHelpVideoObjectDao().f();
        AppController.getMidasDao().getHelpVideoObjectDao().a(videos);
    }

    public List<HelpVideoObject> getHelpVideos(){
        return AppController.getDao(HelpVideoObject.class).c();
    }

    /**
     * Runs the same two steps as saveHelpVideos, for a single FaqText.
     */
    public void saveProfile(FaqText faqText){
        AppController.getMidasDao().getFaqTextDao().f();
        AppController.getMidasDao().getFaqTextDao().a(new FaqText[]{faqText});
    }

    public List<FaqText> getProfiles(){
        return AppController.getDao(FaqText.class).c();
    }


    public List<Lesson> getLessons(String subjectId,String chapterId){
        return AppController.getDao(Lesson.class).a(LessonDao.Properties.SubjectId.a((Object) subjectId),LessonDao.Properties.ChapterId.a((Object) chapterId)).c();
    }

    /**
     * Same two-step order as replaceBgMusic.
     */
    public void replaceLessons(List<Lesson> lessons){
        AppController.getMidasDao().getLessonDao().f();
        AppController.getMidasDao().getLessonDao().a(lessons);
    }

    public void saveLesson(Lesson lesson){
        AppController.getMidasDao().a(lesson);
    }

    public List<Lesson> getLessonsByType(String subjectId,String chapterId,String type){
        return AppController.getDao(Lesson.class).a(LessonDao.Properties.SubjectId.a((Object) subjectId),LessonDao.Properties.ChapterId.a((Object) chapterId),LessonDao.Properties.Type.a((Object) type)).c();
    }

}
