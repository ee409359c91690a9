/*
 * Downloads quiz questions and their media files for one class and one quiz type, as a foreground
 * service, so they can be used offline. A start command reads the class id and type, fetches setup
 * data first when the class has no stored subjects, then loads chapters and works through the
 * class's subjects one at a time. For each subject, downloadNextQuiz requests its questions,
 * downloadQuestions stores them per chapter and calls downloadQuizResources for file URLs, and
 * initHandler downloads those files one by one before marking the subject completed. The subject
 * queue, the file URL queue and the current call are shared fields that each asynchronous callback
 * advances, so only one request is active at a time. finishService saves the outcome, may schedule
 * the next quiz type and stops the service; onDestroy cancels the pending call and posts QuizEvent
 * when the whole list was reached.
 */
package com.soldedor.offlinedownload;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseAnswer;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizDownloadService extends BaseForegroundService {
    /**
     * Called with true after the setup data is stored, or with false when the request fails on
     * the network.
     */
    public interface SetupResultListener{
        public void onComplete(boolean hasData);
    }

    /**
     * Class whose quizzes are downloaded, taken from the "eClassId" extra of the start command
     * that begins a run and reused by every later step, including finishService.
     */
    String eClassId;
    /**
     * Quiz type code ("tf", "fitb", "mcq" or "qa") from the "qType" extra. It is static, so all
     * instances share one value. It selects the request parameter, the parser in
     * downloadQuestions, the stored folder name and the QuizEvent name.
     */
    public static String quizType;
    /**
     * Notification subtitle chosen from the quiz type; a type outside the four cases leaves it
     * unchanged.
     */
    private String statusMessage;
    /**
     * True from the moment the chapter request is enqueued until finishService or onDestroy. While
     * it is true, further start commands skip setup, so a running queue is not reset.
     */
    private boolean isDownloading=false;
    /**
     * Subjects still to process, head first. The head is the subject being downloaded; it is
     * removed only after its files are done in initHandler, or when its question request fails or
     * is rejected.
     */
    List<SubjectEntity> pendingQuizzes;
    /**
     * Number of subjects when the list was loaded. Progress shows done = totalQuizCount minus
     * remaining, so with 5 subjects and 3 left the text reads "(2 / 5)".
     */
    int totalQuizCount=0;
    /**
     * Media URLs for the current subject, head first. The head is the file initHandler is working
     * on; it is removed when that file finishes, fails or already exists.
     */
    List<String> pendingFileUrls=new ArrayList<>();
    DataSyncManager offlineDatabase;
    /**
     * Latest Retrofit call. Each step overwrites it so that onDestroy can cancel whatever is in
     * flight; the failure callbacks return early on a cancelled call, which stops the chain
     * instead of advancing it.
     */
    Call<JsonObject> currentCall;

    /**
     * Set in onCreate and cleared by finishService and onDestroy. initHandler checks it before
     * each file, so the file loop ends once the service is stopping.
     */
    public static boolean isRunning=false;

    @Override
    protected String getServiceName() {
        return "QuizDownloadService";
    }

    @Override
    protected String getNotificationText() {
        return "Downloading quiz contents";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        offlineDatabase=new DataSyncManager();
        isRunning=true;
    }

    /**
     * Id of the PRDownloader request in progress, or -1 when there is none. Both download
     * callbacks reset it, and finishService cancels a request only when the id is not -1.
     */
    private int fetchRequestId=-1;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the base service signals with this code that it should stop
        if (super.onStartCommand(intent,flags,startId)==124421){
            isRunning=false;
            return Service.START_NOT_STICKY;
        }
        // A null intent carries no class or type to work with, so the service stops at once.
        if (intent==null){
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // Only the first start command of a run reads the extras; a command that arrives during an
        // active run keeps the current class and type.
        if (!isDownloading){
            eClassId=intent.getStringExtra("eClassId");
            quizType=intent.getStringExtra("qType");

            // When true, finishService asks DownloadScheduler to start the next quiz type for the
            // same class.
            scheduleNext=intent.getBooleanExtra("scheduleNext",false);

            switch (quizType){
                case "tf":
                    statusMessage="Downloading True False Questions";
                    break;
                case "fitb":
                    statusMessage="Downloading Fill In The Blanks Questions";
                    break;
                case "mcq":
                    statusMessage="Downloading Multiple Choice Questions";
                    break;
                case "qa":
                    statusMessage="Downloading Exercise Content";
                    break;
            }
            AppLogger.log("QuizDownload service started FOR:: ","TYPE ::"+quizType+" CLASS ID::"+eClassId);
            // fetch the setup data when no subjects are stored for this class yet, and list the
            // quizzes once they are stored
            if(new DataSyncManager().countSubjectsByClass(eClassId)<1){
                fetchSetupData(getApplication(),eClassId,hasData -> {
                    if(hasData){
                        loadQuizList(eClassId);
                    }else{
                        finishService(true);
                    }
                });
            }else{
                loadQuizList(eClassId);
            }

        }
        // START_STICKY asks the system to recreate the service if it is killed; a recreated start
        // with a null intent stops at the check above.
        return Service.START_STICKY;
    }
    /**
     * Static, so it can run without the service. On success it stores classes, subjects,
     * subscriptions and background music, calls the listener with true, then schedules a music
     * check. The listener is not called on a non-200 status, a missing body or a non-success type;
     * a network failure calls it with false. The returned call lets the caller cancel it.
     */
    public static Call<JsonObject> fetchSetupData(Application app, String classId, final SetupResultListener listener){

        // A local call rather than the currentCall field, because the method is static; the caller
        // keeps the returned call if it needs to cancel it.
        Call<JsonObject> currentCall= AppController.setApplication(app)
                .getApiService1()
                .getSetupData();

        currentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code()==200){
                    JsonObject body= response.body();
                    if (body!=null){
                        // The type is lower-cased before the comparison, so "Success" or "SUCCESS"
                        // also count as success.
                        if (body.get("type").getAsString().toLowerCase().equals("success")){
                            RetrofitCallbacks.ResourceCallback res= AppController.setApplication(app).getGson()
                                    .fromJson(body.toString(), RetrofitCallbacks.ResourceCallback.class);
                            DataSyncManager dataSyncManager=new DataSyncManager();

                            // Classes are replaced, then subjects, subscription links and music
                            // are saved. The listener runs only after all four writes, so
                            // loadQuizList sees the new subjects.
                            dataSyncManager.replaceClasses(res.getData().getClasses());
                            dataSyncManager.saveSubjects(res.getData().getSubjects());
                            dataSyncManager.saveSubjectLinks(res.getData().getSubscriptions());
                            dataSyncManager.replaceBgMusic(res.getData().getMusic());
                            if(listener!=null){
                                listener.onComplete(true);
                            }
                            // Scheduled after the listener has already run, so on the service path
                            // loadQuizList has been started before the music check is set up.
                            DownloadScheduler.scheduleBgMusicCheck(app.getApplicationContext(),classId);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(listener!=null){
                    listener.onComplete(false);
                }
            }
        });
        return currentCall;
    }


    /**
     * Posted on EventBus by onDestroy when a run reached the end of its subject list; the name is
     * the quiz type of that run.
     */
    public static class QuizEvent{
        private String name;
        QuizEvent(String name){
            this.name=name;
        }
        public String getName(){
            return this.name;
        }
    }

    /**
     * Enqueues the chapter request for the class. Its success handler builds the subject queue
     * from the stored subjects and calls downloadNextQuiz; its error handler ends the service.
     */
    private void loadQuizList(String classId){
        // check for internet connection
        if(!NetworkUtils.isConnected(getApplicationContext())){
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");

            return;
        }

        currentCall= offlineDatabase.loadChapters(getApplication(), classId,new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                // The subject list is read from the database after the chapters are loaded, so
                // subjects saved by fetchSetupData are included.
                pendingQuizzes=offlineDatabase.getSubjectsByClass(classId);
                totalQuizCount=pendingQuizzes.size();
                downloadNextQuiz();
            }
            @Override
            public void onError(String details, String title, int apiErrorCode) {
                // An error code other than 200 ends the service flagged as an error, which
                // finishService logs; an error reported with code 200 ends it without that log.
                finishService(apiErrorCode!=200);
            }
        });
        // Set right after enqueueing rather than in the callback, so a start command that arrives
        // while the chapter request is pending skips setup.
        isDownloading=true;
    }
    /**
     * Starts work on the head subject, or ends the run when none remain. It does not remove the
     * head itself: downloadQuestions removes it on failure, and initHandler removes it once its
     * files are done.
     */
    private void downloadNextQuiz(){
        if(pendingQuizzes!=null && pendingQuizzes.size()>0){
            // The counter is done / total; for example, 7 subjects with 7 pending shows "(0 / 7)".
            // The same text goes to the notification and, through EventBus, to any ProgressMessage
            // subscriber.
            showProgress(0, "Downloading quiz ("+quizType.toUpperCase()+") ("+(totalQuizCount-pendingQuizzes.size())+" / "+totalQuizCount+")", statusMessage);
            EventBus.getDefault().post(new ProgressMessage(getServiceName(), "("+(totalQuizCount-pendingQuizzes.size())+" / "+totalQuizCount+")"));
            downloadQuestions(eClassId, pendingQuizzes.get(0).getSubjectId());
        }
        else{
            // finished is set before finishService runs, so the saved state records it. onDestroy
            // runs later, after stopSelf,
            // and posts QuizEvent only when finished is true. So reaching the end of the subject
            // list ends with that event, even when some subjects were skipped.
            finished=true;
            finishService(false);
        }
    }
    /**
     * Asks the server for the media URLs of a subject's quiz, appends them to pendingFileUrls and
     * hands control to initHandler, which downloads them one at a time. Every outcome except a
     * null body or a cancelled call ends in initHandler; with an empty queue, initHandler marks
     * the subject completed and moves on.
     */
    private void downloadQuizResources(String quizId){
        currentCall= AppController
                .setApplication(getApplication())
                .getApiService1()
                .downloadQuizResource(quizType,quizId);
        currentCall
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code()!=200){
                            if(pendingFileUrls.size()>0)
                                pendingFileUrls.remove(0);
                            initHandler();
                        }else {
                            JsonObject res = response.body();
                            if (res != null) {

                                if (res.get("type").getAsString().toLowerCase().equals("success")){

                                    RetrofitCallbacks.StringListCallback resp= AppController
                                            .setApplication(getApplication())
                                            .getGson().fromJson(res,
                                                    RetrofitCallbacks.StringListCallback.class);

                                    // The URLs are appended rather than replacing the queue, so
                                    // any URLs already queued are downloaded first.
                                    pendingFileUrls.addAll(resp.getItems());

                                    initHandler();
                                }else{
                                    // A non-success type adds no URLs, so initHandler marks the
                                    // subject and moves on unless URLs remain.
                                    initHandler();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A cancelled call comes from onDestroy; returning here keeps the stopped
                        // service from starting another download.
                        if(call.isCanceled())
                            return;
                        if(pendingFileUrls.size()>0)
                            pendingFileUrls.remove(0);
                        initHandler();
                    }
                });
    }
    /**
     * Fetches every question of one subject for the current quiz type ("ALL"), stores them split
     * by chapter, then continues with downloadQuizResources for that subject. A non-200 code, a
     * non-success type or a network failure drops the subject from the queue and goes straight to
     * the next one, so its files are not fetched.
     */
    private void downloadQuestions(String classId, final String subjectId){

        currentCall= AppController
                .setApplication(getApplication())
                .getApiService1()
                .downloadAllQuestions(classId,quizType,subjectId, "ALL");

        currentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code()!=200){
                    if(pendingQuizzes!=null && pendingQuizzes.size()>0)
                        pendingQuizzes.remove(0);
                    downloadNextQuiz();
                }else {
                    JsonObject res = response.body();

                    if (res != null) {
                        if (res.get("type").getAsString().toLowerCase().equals("success")) {

                            // All four branches do the same work with a different response class.
                            // Each parses the items, then, for every stored chapter of the
                            // subject, collects the items whose chapter id matches and saves them
                            // as one record.
                            switch (quizType) {
                                case "tf":
                                    RetrofitCallbacks.TrueFalseCallback trueFalseResponse = AppController.setApplication(getApplication()).getGson()
                                            .fromJson(res, RetrofitCallbacks.TrueFalseCallback.class);
                                    List<OfflineTrueFalseAnswer> myQuiz = trueFalseResponse.getItems();
                                    // Chapters come from the database, not the response. A chapter
                                    // with no matching questions still gets a record with an empty
                                    // response array, and questions whose chapter id is not stored
                                    // are not saved; 3 chapters and 10 questions give 3 records.
                                    List<ChapterEntity> chapters=offlineDatabase.getChaptersBySubject(subjectId);
                                    for(int i=0; i<chapters.size(); i++){
                                        try{
                                            // Each record's payload is a JSON object with a single
                                            // "response" key that holds the serialized list of
                                            // that chapter's items.
                                            JSONObject jCreate = new JSONObject();
                                            List<OfflineTrueFalseAnswer> myQuizContent = new ArrayList<>();

                                            for (int j = 0; j < myQuiz.size(); j++) {
                                                if (chapters.get(i).getChapterId().equals(myQuiz.get(j).getChapterId())) {
                                                    myQuizContent.add(myQuiz.get(j));
                                                }
                                            }
                                            String jsonResponse= AppController.setApplication(getApplication()).getGson().toJson(myQuizContent, new TypeToken<ArrayList<OfflineTrueFalseAnswer>>(){}.getType());
                                            jCreate.put("response", new JSONArray(jsonResponse));

                                            // DownloadRecord fields carry quiz data here: file
                                            // name holds the chapter code, title the chapter id,
                                            // file path the class id, folder name the quiz type,
                                            // url the subject id, mime type the JSON payload, and
                                            // total bytes the save time in milliseconds.
                                            final DownloadRecord downloadRecord = new DownloadRecord();
                                            downloadRecord.setFileName(chapters.get(i).getChapterCode());
                                            downloadRecord.setTitle(chapters.get(i).getChapterId());
                                            downloadRecord.setFilePath(classId);
                                            downloadRecord.setFolderName(quizType);
                                            downloadRecord.setUrl(subjectId);
                                            downloadRecord.setMimeType(jCreate.toString());
                                            downloadRecord.setTotalBytes(System.currentTimeMillis());

                                            offlineDatabase.saveOfflineQuiz(downloadRecord);

                                        }catch (JSONException ex){
                                            // A JSON error skips only this chapter; the loop
                                            // continues with the next one.
                                            AppLogger.log("QuizDownloadService jCreate ex",ex.getMessage());
                                        }
                                    }
                                    // Called once per subject, after all chapters are saved; the
                                    // switch does not advance the subject queue itself.
                                    downloadQuizResources(subjectId);
                                    break;
                                case "fitb":
                                    RetrofitCallbacks.FillInBlankCallback fitbResponse = AppController.setApplication(getApplication()).getGson()
                                            .fromJson(res, RetrofitCallbacks.FillInBlankCallback.class);

                                    List<Question> fitbQuestions= fitbResponse.getItems();

                                    List<ChapterEntity> fitbChapterEntityList=offlineDatabase.getChaptersBySubject(subjectId);

                                    for(int i=0; i<fitbChapterEntityList.size(); i++){
                                        try{
                                            JSONObject jCreate = new JSONObject();
                                            List<Question> fitbMyQuizContent = new ArrayList<>();

                                            for (int j = 0; j < fitbQuestions.size(); j++) {
                                                if (fitbChapterEntityList.get(i).getChapterId().equals(fitbQuestions.get(j).getChapterId())) {
                                                    fitbMyQuizContent.add(fitbQuestions.get(j));
                                                }
                                            }
                                            String jsonResponse= AppController.setApplication(getApplication()).getGson().toJson(fitbMyQuizContent, new TypeToken<ArrayList<OfflineTrueFalseAnswer>>(){}.getType());
                                            jCreate.put("response", new JSONArray(jsonResponse));

                                            final DownloadRecord record = new DownloadRecord();
                                            record.setFileName(fitbChapterEntityList.get(i).getChapterCode());
                                            record.setTitle(fitbChapterEntityList.get(i).getChapterId());
                                            record.setFilePath(classId);
                                            record.setFolderName(quizType);
                                            record.setUrl(subjectId);
                                            record.setMimeType(jCreate.toString());
                                            record.setTotalBytes(System.currentTimeMillis());
                                            offlineDatabase.saveOfflineQuiz(record);
                                        }catch (JSONException ex){
                                            AppLogger.log("QuizDownloadService jCreate ex",ex.getMessage());
                                        }
                                    }
                                    downloadQuizResources(subjectId);
                                    break;
                                // Parsed with the same callback class as fitb; only the stored
                                // folder name, taken from quizType, differs.
                                case "mcq":
                                    RetrofitCallbacks.FillInBlankCallback mcqResponse = AppController.setApplication(getApplication()).getGson()
                                            .fromJson(res, RetrofitCallbacks.FillInBlankCallback.class);

                                    List<Question> mcqQuestions= mcqResponse.getItems();
                                    List<ChapterEntity> mcqChapterEntityList=offlineDatabase.getChaptersBySubject(subjectId);

                                    for(int i=0; i<mcqChapterEntityList.size(); i++){
                                        try{
                                            JSONObject jCreate = new JSONObject();
                                            List<Question> mcqMyQuizContent = new ArrayList<>();

                                            for (int j = 0; j < mcqQuestions.size(); j++) {
                                                if (mcqChapterEntityList.get(i).getChapterId().equals(mcqQuestions.get(j).getChapterId())) {
                                                    mcqMyQuizContent.add(mcqQuestions.get(j));
                                                }
                                            }
                                            String jsonResponse= AppController.setApplication(getApplication()).getGson().toJson(mcqMyQuizContent, new TypeToken<ArrayList<OfflineTrueFalseAnswer>>(){}.getType());
                                            jCreate.put("response", new JSONArray(jsonResponse));

                                            final DownloadRecord record = new DownloadRecord();
                                            record.setFileName(mcqChapterEntityList.get(i).getChapterCode());
                                            record.setTitle(mcqChapterEntityList.get(i).getChapterId());
                                            record.setFilePath(classId);
                                            record.setFolderName(quizType);
                                            record.setUrl(subjectId);
                                            record.setMimeType(jCreate.toString());
                                            record.setTotalBytes(System.currentTimeMillis());
                                            offlineDatabase.saveOfflineQuiz(record);
                                        }catch (JSONException ex){
                                            AppLogger.log("QuizDownloadService jCreate ex",ex.getMessage());
                                        }
                                    }
                                    downloadQuizResources(subjectId);
                                    break;
                                // qa responses parse into QuestionAnswerModel items through
                                // QuestionAnswerResponse; grouping and saving follow the tf
                                // branch.
                                case "qa":
                                    OfflineQuestionAnswerActivity.QuestionAnswerResponse qaResponse = AppController.setApplication(getApplication()).getGson()
                                            .fromJson(res, OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                                    List<QuestionAnswerModel> qaQuestions= qaResponse.getItems();
                                    List<ChapterEntity> qaChapterEntityList= offlineDatabase.getChaptersBySubject(subjectId);

                                    for(int i=0; i<qaChapterEntityList.size(); i++){
                                        try{
                                            JSONObject jCreate = new JSONObject();
                                            List<QuestionAnswerModel> qaMyQuizContent = new ArrayList<>();

                                            for (int j = 0; j < qaQuestions.size(); j++) {
                                                if (qaChapterEntityList.get(i).getChapterId().equals(qaQuestions.get(j).getChapterId())) {
                                                    qaMyQuizContent.add(qaQuestions.get(j));
                                                }
                                            }
                                            String jsonResponse= AppController.setApplication(getApplication()).getGson().toJson(qaMyQuizContent, new TypeToken<ArrayList<OfflineTrueFalseAnswer>>(){}.getType());
                                            jCreate.put("response", new JSONArray(jsonResponse));


                                            final DownloadRecord record = new DownloadRecord();
                                            record.setFileName(qaChapterEntityList.get(i).getChapterCode());
                                            record.setTitle(qaChapterEntityList.get(i).getChapterId());
                                            record.setFilePath(classId);
                                            record.setFolderName(quizType);
                                            record.setUrl(subjectId);
                                            record.setMimeType(jCreate.toString());
                                            record.setTotalBytes(System.currentTimeMillis());
                                            offlineDatabase.saveOfflineQuiz(record);
                                        }catch (JSONException ex){
                                            AppLogger.log("QuizDownloadService jCreate ex",ex.getMessage());
                                        }

                                    }
                                    downloadQuizResources(subjectId);
                                    break;
                            }
                        } else {
                            // A body whose type is not "success" skips this subject, the same as a
                            // failed request.
                            if(pendingQuizzes!=null && pendingQuizzes.size()>0)
                                pendingQuizzes.remove(0);

                            downloadNextQuiz();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The call was cancelled by onDestroy, so the chain stops here instead of moving
                // to the next subject.
                if(call.isCanceled())
                    return;
                if(pendingQuizzes!=null && pendingQuizzes.size()>0)
                    pendingQuizzes.remove(0);

                downloadNextQuiz();
            }
        });
    }


    /**
     * Works through the file queue for the current subject: it downloads the head URL, or skips it
     * when already on disk, and calls itself again from the completion or error callback, so files
     * are fetched one after another. With the queue empty it marks the subject's stored records
     * completed, removes the subject and returns to downloadNextQuiz.
     */
    public void initHandler() {
        // Once the service is stopping, the loop ends here instead of starting another file.
        if(!isRunning){
            finishService(false);
            return;
        }
        if (pendingFileUrls!=null && pendingFileUrls.size() > 0) {
            String sourceUrl = pendingFileUrls.get(0);
            // The file name is the text after the last slash: "a/b/pic.png" gives "pic.png". With
            // no slash, lastIndexOf returns -1, so the whole URL is used.
            String fileName = sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1);

            // Files go into the "MaOff" folder under the offline root; checkConnection creates
            // that folder when it is missing.
            File downloadDirectory = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + checkConnection());
            Logger.log(Uri.parse(AppUtils.encodeSpaces(sourceUrl))+"<---- check this too");
            // destination is built only for the existence check; the download call gets the
            // directory and the mapped file name separately.
            Uri destination= Uri.parse(StorageUtils.mapFileExtension(downloadDirectory.getPath()+"/"+fileName));

            // Existing files are skipped only while OfflineDownloadActivity reports downloads
            // enabled; otherwise the file is downloaded again.
            if (OfflineDownloadActivity.isDownloadEnabled() && (new File(destination.getPath())).exists()) {
                // file already exists: skip it and move on to the next one
                if (pendingFileUrls.size() > 0)
                    pendingFileUrls.remove(0);
                // The skip recurses at once, so a run of files already on disk is walked within
                // this one call.
                initHandler();
            }else {
                AppLogger.log("fetch startFetchDownload", pendingFileUrls.size() + " ** FILES HERE");
                com.downloader.PRDownloaderConfig fetchConfiguration = com.downloader.PRDownloaderConfig.newBuilder()
                        .setDatabaseEnabled(true)
                        .build();
                // PRDownloader is initialized again before every file, with its database enabled.
                PRDownloader.initialize(getApplicationContext(), fetchConfiguration);

                // The returned id is kept so that finishService can cancel this download.
                fetchRequestId=PRDownloader.download(sourceUrl, downloadDirectory.getPath(), StorageUtils.mapFileExtension(fileName))
                        .build()
                        .setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                AppLogger.log("PR onStartOrResume", "start or resume what?");
                            }
                        })
                        .setOnPauseListener(new com.downloader.OnPauseListener() {
                            @Override
                            public void onPause() {
                                AppLogger.log("PR onPause", "pause for sure");
                            }
                        })
                        .setOnCancelListener(new com.downloader.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                AppLogger.log("PR onCancel", "cancel it");
                            }
                        })
                        .setOnProgressListener(new com.downloader.OnProgressListener() {
                            @Override
                            public void onProgress(Progress progressResult) {
                                // Percent uses whole-number division: 512 of 2048 bytes gives
                                // 512*100/2048 = 25. The subject counter uses the same done /
                                // total form as downloadNextQuiz.
                                int progress = (int) (progressResult.currentBytes * 100 / progressResult.totalBytes);
                                showProgress(0, "Downloading quiz (" + quizType.toUpperCase() + ") (" + (totalQuizCount - pendingQuizzes.size()) + " / " + totalQuizCount + ") " + progress + "%", statusMessage);
                                EventBus.getDefault().post(new ProgressMessage(getServiceName(), "(" + (totalQuizCount - pendingQuizzes.size()) + " / " + totalQuizCount + ") " + progress + "%)"));
                            }
                        })
                        .start(new com.downloader.OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                AppLogger.log("PR onDownloadComplete", "COMPLETED ::");
                                // Completion and error both clear the id, drop the head URL and
                                // recurse, so a failed file is skipped rather than retried.
                                fetchRequestId=-1;
                                if (pendingFileUrls.size() > 0) {
                                    pendingFileUrls.remove(0);
                                }
                                initHandler();
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                AppLogger.log("PR onError", "ERROR :: CODE:: " + error.getResponseCode()+" MSG :"+error.getServerErrorMessage());
                                fetchRequestId=-1;
                                if (pendingFileUrls.size() > 0) {
                                    pendingFileUrls.remove(0);
                                }
                                initHandler();
                            }
                        });
            }
        } else {
            Logger.log("Complete -----231213");
            // All saved records whose SubjectId matches the head subject are flagged completed and
            // written back one by one.
            final List<DownloadRecord> pendingUpdates=AppController
                    .getMidasDaoSession()
                    .queryBuilder(DownloadRecord.class)
                    .where(OfflineQuizTableDao.Properties.SubjectId.eq(pendingQuizzes.get(0).getSubjectId()))
                    .list();
            for(DownloadRecord each: pendingUpdates){
                each.setCompleted(true);
                AppController
                        .getMidasDaoSession().getOfflineQuizTableDao()
                        .update(each);
            }

            // The head subject is removed only now, after all its files, so the done count in the
            // progress text goes up by one.
            pendingQuizzes.remove(0);
            showProgress(0, "Downloading quiz ("+quizType.toUpperCase()+") ("+(totalQuizCount-pendingQuizzes.size())+" / "+totalQuizCount+")", statusMessage);
            // This event name appends "-" and the quiz type to the service name, unlike the event
            // posted in downloadNextQuiz.
            EventBus.getDefault().post(new ProgressMessage(getServiceName()+"-"+quizType, "("+(totalQuizCount-pendingQuizzes.size())+" / "+totalQuizCount+")"));
            downloadNextQuiz();
        }
    }

    /**
     * Creates the MaOff folder under the offline root when it is missing and returns the folder
     * name used for downloaded files.
     */
    public String checkConnection() {
        createFolder("MaOff");
        Logger.log("Folder location ===> " + "MaOff");
        return "MaOff";
    }

    /**
     * mkdir creates only the last directory level, under the path from
     * StorageUtils.resolveOfflineRoot.
     */
    private void createFolder(String folderName) {
        File f = new File(StorageUtils.resolveOfflineRoot(this) + "/" + folderName);
        if (!f.exists()) {
            f.mkdir();
        }
    }

    /**
     * Ends a run after completion, an error, or a stop detected in initHandler. It may schedule
     * the next quiz type, saves the last-update state, cancels any file download and stops the
     * service.
     */
    @Override
    protected void finishService(boolean error){

        if(scheduleNext){
            String dlType=quizType;
            // The scheduler uses "q_exercise" for the exercise type, so "qa" is translated before
            // asking for the type that follows it.
            if(dlType.equalsIgnoreCase("qa")){
                dlType="q_exercise";
            }
            DownloadScheduler.downloadNow(getApplicationContext(),eClassId,DownloadScheduler.getNextDownloadType(dlType));
        }

        // Saved with the current finished flag, which downloadNextQuiz sets before calling here
        // once the end of the list is reached.
        DownloadConfigStore.saveLastUpdate(getApplicationContext(),quizType, eClassId, finished);
        if(error){
            AppLogger.log("quizDownloadService failed","with error --> Kill service");
        }
        if(fetchRequestId!=-1) {
            PRDownloader.cancel(fetchRequestId);
        }

        // stopSelf leads to onDestroy, which cancels the Retrofit call in progress. The flags are
        // also cleared here so that initHandler stops at once.
        stopForeground(true);
        stopSelf();
        isRunning = false;
        isDownloading = false;
    }
    /**
     * Cancels the pending Retrofit call, so its failure callback returns without advancing. After
     * the base class teardown it posts QuizEvent when the run reached the end of its subject list.
     */
    @Override
    public void onDestroy() {
        isRunning=false;
        isDownloading=false;
        if(currentCall!=null){
            currentCall.cancel();
        }
        AppLogger.log("quizDownloadService onDestroy","service is destroyed");
        super.onDestroy();
        if(finished){
            EventBus.getDefault().post(new QuizEvent(quizType));
        }
    }
}
