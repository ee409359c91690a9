/*
 * Lists a chapter's quizzes and study items in a RecyclerView, shows each quiz row's progress
 * counts and offline status, opens the screen that fits each item type, and downloads quizzes for
 * offline use. A tap goes to openItem. For quiz types it looks for stored offline records and
 * opens the offline screen, or else starts downloadQuiz. downloadQuiz fetches the questions and
 * saves them as DownloadRecord rows through DataSyncManager, then calls downloadResources. That
 * call fetches a list of file links, and processDownloadQueue downloads them one at a time, with
 * DownloadListener moving it to the next link. When the queue is empty, processDownloadQueue marks
 * the subject's records completed and opens the offline screen. The steps share quizType,
 * position, downloadQueue and progressDialog, and read ids from static fields of
 * QuizzesAndExerciseFragment and QuizesActivity.
 */
package com.soldedor.allinone.quizesandexercise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.keypoint.KeyPointActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizItem;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivity;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseAnswer;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TopicLauncher;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the inherited items list. Quiz rows use QuizesAndExerciseView, and the loading
 * placeholder uses ProgressViewHolder, chosen by getItemViewType.
 */
public class QuizesAndExerciseAdapter extends BaseListAdapter<QuizItem> {

    /**
     * View type returned for ordinary quiz and study rows; onCreateViewHolder inflates
     * row_quiz_progress_new for it.
     */
    private final int typeNormal = 0;
    /**
     * View type for the placeholder row whose quiz id is the "load" marker; it inflates
     * layout_loading_item with an indeterminate progress bar.
     */
    private final int typeLoading = 1;
    /**
     * Set by downloadQuiz and read later by downloadResources, for the resource request, and by
     * processDownloadQueue, to pick the offline screen; starting a second download before the
     * first ends replaces it.
     */
    String quizType;
    /**
     * Activity used for the progress dialog, preference reads, storage paths, toasts and launching
     * the offline screens.
     */
    Activity activity2;
    /**
     * Adapter position of the item being downloaded, stored by downloadQuiz so
     * processDownloadQueue can read that item's chapter id and code once all files are done;
     * method parameters named position hide this field.
     */
    int position;
    /**
     * Stays null until the first file is queued; processDownloadQueue cancels, releases and
     * replaces it for every file, so at most one manager is live at a time.
     */
    private ThinDownloadManager downloader;
    /**
     * Pending file links; index 0 is the file currently being downloaded, and it is removed only
     * after that file completes, fails or is skipped.
     */
    List<String> downloadQueue = new ArrayList<>();
    /**
     * One listener shared by every download request, so each finished or failed file advances the
     * same queue.
     */
    DownloadListener downloadListener = new DownloadListener();
    /**
     * Created once for the adapter. downloadQuiz shows it as non-cancellable, and it is dismissed
     * only by a download error or by the empty-queue branch of processDownloadQueue.
     */
    ProgressDialog progressDialog;

    /**
     * The passed list is kept by reference, so items the caller adds or removes later show up here
     * after a notify call.
     */
    public QuizesAndExerciseAdapter(Activity activity, List<QuizItem> quizesAndExerciseList) {
        super();
        items = quizesAndExerciseList;
        this.activity2 = activity;
        // A ProgressDialog needs an Activity context to show, which is why it is built from the
        // activity rather than an application context.
        progressDialog = new ProgressDialog(activity2);
    }

    /**
     * Only the two view types from getItemViewType are expected; any other value yields null,
     * which RecyclerView does not accept.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeNormal) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_progress_new, parent, false);

            return new QuizesAndExerciseView(view);
        } else if (viewType == typeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);

            return new ProgressViewHolder(view);


        }

        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The "load" quiz id marks the placeholder row that shows a spinner; every other item is
        // drawn as a normal row.
        if (items.get(position).getQuizId() == "load")
            return typeLoading;
        else
            return typeNormal;

    }

    /**
     * Binds titles and progress, sets the offline icons, picks the empty or progress layout by
     * item type, and wires the download and row click handlers.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuizesAndExerciseView) {
            final QuizesAndExerciseView viewHolder = (QuizesAndExerciseView) holder;

            viewHolder.setChapter(items.get(position).getTitle());
            // The four counts feed the row's progress display; the same values are printed again
            // in the legend circles further down for quiz types.
            viewHolder.showProgress(items.get(position).getTotal(), items.get(position).getAttempted(), items.get(position).getFirstAttempt(), items.get(position).getSecondAttempt());

            // A row gets offline icons only when the item's offline flag is "y" and the
            // "enableofflinemode" preference is "y". The downloaded icon also needs matching file
            // counts and the presence preference set to "Y".
            try {
                if (items.get(position).getIsOffline().toLowerCase().equals("y")) {
                    // The preference value is lower-cased and trimmed, so " Y " also turns offline
                    // mode on.
                    if (readStringPref(activity2, "enableofflinemode").toLowerCase().trim().equals("y")) {
                        viewHolder.showDoneIcon();

                        // The presence key joins chapter code, type and "ispresent"; for chapter
                        // code "CH01" and type "mcq" it reads the preference "CH01mcqispresent".
                        if (isDownloaded(position)) {
                            if (readStringPref(activity2, getPresenceKey(position)).equals("Y")) {
                                viewHolder.setDownloadedIcon();
                            } else {
                                viewHolder.setOfflineIcon();
                            }
                            // Runs whether the downloaded or the offline icon was chosen, as long
                            // as the folder's file count matches the item's expected count.
                            viewHolder.markDownloaded();
                        } else {
                            viewHolder.setOfflineIcon();
                        }
                    } else {

                        viewHolder.hideDoneIcon();
                    }
                } else {
                    viewHolder.hideDoneIcon();
                }
            } catch (Exception exception) {
                viewHolder.hideDoneIcon();
            }

            // Study item types (vt, help, su, keypoints, references, homeworklive) show the empty
            // layout, and all but help also show an image; every other type, including the four
            // quiz types, takes the progress layout in default.
            switch (items.get(position).getType()) {
                case "vt":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    viewHolder.showImage(items.get(position).getImage());
                    break;
                case "help":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    break;

                case "su":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    viewHolder.showImage(items.get(position).getImage());
                    break;

                case "keypoints":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    viewHolder.showImage(items.get(position).getImage());
                    break;

                case "references":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    viewHolder.showImage(items.get(position).getImage());
                    break;


                case "homeworklive":
                    viewHolder.showEmptyState(items.get(position).getTitle());
                    viewHolder.showImage(items.get(position).getImage());
                    break;


                // Progress layout: gradient header, four colored legend circles with counts, and
                // first/second-attempt circles hidden for question-and-answer quizzes.
                default:
                    viewHolder.showProgressState(items.get(position).getTitle());


                    // Only positions 0 to 3 get a gradient; later rows keep whatever background
                    // the layout or a recycled holder already has.
                    switch (position) {
                        case 0:
                            viewHolder.chapter.setBackground(viewHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz1));
                            break;
                        case 1:
                            viewHolder.chapter.setBackground(viewHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz2));
                            break;
                        case 2:
                            viewHolder.chapter.setBackground(viewHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz3));
                            break;
                        case 3:
                            viewHolder.chapter.setBackground(viewHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz4));
                            break;
                    }


                    // Each legend circle gets its own pie color, so colors match the segments
                    // shown by showProgress.
                    viewHolder.ccl1.setImage(activity2.getResources().getColor(R.color.pie_color1));
                    viewHolder.ccl2.setImage(activity2.getResources().getColor(R.color.pie_color2));
                    viewHolder.ccl3.setImage(activity2.getResources().getColor(R.color.pie_color3));
                    viewHolder.ccl4.setImage(activity2.getResources().getColor(R.color.pie_color4));

                    // Counts are cast to int before printing, so the labels show whole numbers.
                    viewHolder.ccl1.setTexts("Question attempted", String.valueOf((int) items.get(position).getAttempted()));
                    viewHolder.ccl2.setTexts("Correct in first attempt", String.valueOf((int) items.get(position).getFirstAttempt()));
                    viewHolder.ccl3.setTexts("Correct in second attempt", String.valueOf((int) items.get(position).getSecondAttempt()));
                    viewHolder.ccl4.setTexts("Total available question", String.valueOf((int) items.get(position).getTotal()));

                    // Question-and-answer quizzes have no first/second attempt scoring, so those
                    // two circles are hidden; the else branch shows them again because holders are
                    // reused across item types.
                    if (items.get(position).getType().equals("qa")) {
                        viewHolder.ccl2.setVisibility(View.GONE);
                        viewHolder.ccl3.setVisibility(View.GONE);
                    } else {
                        viewHolder.ccl2.setVisibility(View.VISIBLE);
                        viewHolder.ccl3.setVisibility(View.VISIBLE);
                    }
            }

            // The download button is only ever hidden here when there is no network; whether it
            // shows otherwise depends on the layout and on the recycled holder's earlier state.
            if (!NetworkUtils.isNetworkAvailable(activity2.getApplicationContext())) {
                viewHolder.imgDownload.setVisibility(View.GONE);
            }
            // The lambdas capture the position this row was bound at, which downloadByType and
            // openItem then use to index items.
            viewHolder.imgDownload.setOnClickListener(
                    v -> QuizesAndExerciseAdapter.this.downloadByType(position, v));
            viewHolder.view.setOnClickListener(v -> openItem(position, viewHolder, v));


        } else if (holder instanceof ProgressViewHolder) {
            // Loading rows only need their bar set to indeterminate; they have no click handling.
            ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Download Button type wise
     */
    private void downloadByType(int position, View view) {

        // Only the four quiz types start a download from the button; any other type does nothing
        // on click.
        switch (items.get(position).getType()) {
            case "fitb":
                downloadQuiz("fitb", position);
                break;
            case "tf":
                downloadQuiz("tf", position);
                break;
            case "mcq":
                downloadQuiz("mcq", position);
                break;
            case "qa":
                downloadQuiz("qa", position);
                break;

        }


    }

    /**
     * Open item in respective screen
     */
    private void openItem(int position, QuizesAndExerciseView viewHolder, View v) {

        // One intent carries the shared title and subject id extras; each branch that uses it only
        // sets the target class and adds its own extras.
        Intent intent = new Intent();
        intent.putExtra("title", QuizesActivity.title);
        intent.putExtra("subjectid", QuizzesAndExerciseFragment.subjectId);



        // When QuizesActivity has no static title, the fragment's title replaces the one just
        // added.
        if (QuizesActivity.title == null) {

            intent.putExtra("title", QuizzesAndExerciseFragment.title);
        }

        // Recounts downloaded quizzes for the fragment's current class and subject before the item
        // is routed; the empty third argument is passed as given.
        DataSyncManager syncManager = new DataSyncManager();
        syncManager.countDownloadedQuizzes(QuizzesAndExerciseFragment.classId, QuizzesAndExerciseFragment.subjectId, "");

        // Study types open their screens directly. Quiz types open the offline player when stored
        // records exist for the fragment's subject, chapter and type, and call downloadQuiz
        // otherwise. Unknown types show a toast.
        switch (items.get(position).getType()) {

            case "vt":

                // Clears the stored question-answer tracking before the topic screen opens.
                SharedPrefs.putString(v.getContext(), "questionAnswerTrack", "");

                String childClassId = readStringPref(v.getContext(), "childclassid");
                // The "tempclassId" preference is used unless it is exactly one space, in which
                // case the "childclassid" preference is used for the topic URL.
                String tempClassId = !readStringPref(v.getContext(), "tempclassId").equals(" ") ? readStringPref(v.getContext(), "tempclassId") : childClassId;
                TopicLauncher.openTopicActivity(activity2, AppUtils.buildTopicUrl(QuizesActivity.chapterId, QuizesActivity.subjectId, tempClassId));
                break;
            case "help":
                // The help screen is started with a fresh intent that carries only the title, not
                // the shared extras built above.
                viewHolder.view.getContext().startActivity(new Intent(viewHolder.view.getContext(), AskTeacherActivity.class).putExtra("title", QuizesActivity.title));
                break;

            case "su":
                intent.setClass(viewHolder.view.getContext(), SummeryActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;

            case "keypoints":
                intent.setClass(viewHolder.view.getContext(), KeyPointActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;

            case "references":
                SharedPrefs.putString(v.getContext(), "referenceTrack", "");
                intent.setClass(viewHolder.view.getContext(), ReferenceListActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;


            // Stores "QATO" so the teacher search screen knows which mode it is in; its subject id
            // extra is left blank and the chapter id selects the content.
            case "qato":
                SharedPrefs.putString(v.getContext(), "teacheronlinetype", "QATO");
                intent.setClass(viewHolder.view.getContext(), TeacheOnlineSearchActivity.class);
                intent.putExtra("Subjectid", "");
                intent.putExtra("chapterid", items.get(position).getChapterId());

                viewHolder.view.getContext().startActivity(intent);
                break;

            // The discussion and homeworklive cases both open ForumActivity with the same chapter
            // id extra.
            case "discussion":
                intent.setClass(viewHolder.view.getContext(), ForumActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;

            case "homeworklive":
                intent.setClass(viewHolder.view.getContext(), ForumActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;

            case "tto":
                // Same as the qato case but stores the "TTO" mode.
                SharedPrefs.putString(v.getContext(), "teacheronlinetype", "TTO");
                intent.setClass(viewHolder.view.getContext(), TeacheOnlineSearchActivity.class);
                intent.putExtra("Subjectid", "");
                intent.putExtra("chapterid", items.get(position).getChapterId());
                viewHolder.view.getContext().startActivity(intent);
                break;

            // Unlike the other quiz types, a stored question-answer record is also checked for
            // content. Its mime type field holds the JSON that downloadQuiz saved, and an empty
            // response list triggers a new download.
            case "qa":
                List<DownloadRecord> records = syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId,
                        QuizzesAndExerciseFragment.chapterId, "qa");
                if (records.size() > 0) {

                    // Only the first matching record is parsed; with several records for this
                    // subject, chapter and type, the rest are not looked at.
                    OfflineQuestionAnswerActivity.QuestionAnswerResponse response =
                        AppController.fromActivity(activity2).getGson()
                                .fromJson(records.get(0).getMimeType(),
                                        OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                    boolean isDataEmpty = response.getResponse().size() == 0;

                    if (!isDataEmpty) {
                        Logger.log("Subjectid::::" + QuizzesAndExerciseFragment.subjectId);
                        Logger.log("Chapterid::::" + QuizzesAndExerciseFragment.chapterId);
                        // Logs the records again by running the same query a second time.
                        Logger.log(new com.google.gson.Gson().toJson(syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId,
                                QuizzesAndExerciseFragment.chapterId, "qa")));

                        SharedPrefs.putString(v.getContext(), "questionAnswerTrack", "");
                        intent.setClass(viewHolder.view.getContext(), OfflineQuestionAnswerActivity.class);
                        intent.putExtra("chapterid", items.get(position).getChapterId());
                        viewHolder.view.getContext().startActivity(intent);

                    } else {
                        downloadQuiz("qa", position);
                    }

                } else {
                    // No stored record for this chapter means nothing has been downloaded yet, so
                    // the download starts and processDownloadQueue opens the screen when it
                    // finishes.
                    downloadQuiz("qa", position);
                }
                break;

            // Any stored record is enough to open the fill-in-the-blank player; its content is not
            // checked.
            case "fitb":
                List<DownloadRecord> fibDownloads = syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId,
                        QuizzesAndExerciseFragment.chapterId, "fitb");
                if (fibDownloads.size() > 0) {

                    // Resets the fill-in-the-blank tracking to an empty JSON array so the player
                    // starts with no answers recorded.
                    SharedPrefs.putString(v.getContext(), "fillinblankTrack", "[]");
                    intent.setClass(viewHolder.view.getContext(), OfflineFillBlankActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    // Chaptercode joins chapter code and type, e.g. "CH01" and "fitb" give
                    // "CH01fitb"; offlocation is the offline folder name plus a slash, "MaOff/".
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    viewHolder.view.getContext().startActivity(intent);

                } else {
                    downloadQuiz("fitb", position);
                }
                break;

            case "tf":
                // Logs the record count with one query, then runs the same query again for the
                // check below.
                Logger.log("tf:::" + syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId,
                        QuizzesAndExerciseFragment.chapterId, "tf").size());

                List<DownloadRecord> tfQuizes = syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId,
                        QuizzesAndExerciseFragment.chapterId, "tf");

                if (tfQuizes.size() > 0) {
                    SharedPrefs.putString(v.getContext(), "truefalseTrack", "[]");
                    intent.setClass(viewHolder.view.getContext(), OfflineTrueFalseActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    viewHolder.view.getContext().startActivity(intent);

                } else {
                    downloadQuiz("tf", position);
                }

                break;

            case "mcq":

                // The MCQ branch starts the player from activity2 rather than the row's context,
                // and also passes the subject id and item type.
                List<DownloadRecord> mcqDownloads = syncManager.getOfflineQuizzes(QuizzesAndExerciseFragment.subjectId, QuizzesAndExerciseFragment.chapterId, "mcq");
                Logger.log("mcq:::" + mcqDownloads.size());
                if (mcqDownloads.size() > 0) {
                    SharedPrefs.putString(activity2, "mcqTrack", "[]");
                    intent.setClass(activity2, OfflineMCQActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Subjectid", QuizzesAndExerciseFragment.subjectId);
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("Mtype", items.get(position).getType());
                    activity2.startActivity(intent);
                } else {
                    downloadQuiz("mcq", position);
                }
                break;

            default:
                // Types not handled above, such as the loading marker or a new server type, only
                // get a short toast.
                Toast.makeText(activity2, "This feature is not available.", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Counts the entries in the offline folder and compares the count with the item's expected
     * file count; 12 files against a count of 12 is true, and 11 is false. Every quiz resolves to
     * the same folder, so the count covers files from all downloaded quizzes.
     */
    private boolean isDownloaded(int position) {
        String relativeFilePath = StorageUtils.resolveOfflineRoot(activity2)
                + "/" + resolveFolder(items.get(position).getChapterCode() + items.get(position).getType());
        File file = new File(relativeFilePath);
        // If the folder is still missing after resolveFolder, listFiles returns null and this line
        // throws; onBindViewHolder catches that and hides the icon.
        int fileCount = file.listFiles().length;
        return fileCount == items.get(position).getFileCount();
    }

    /**
     * Every argument resolves to the same "MaOff" folder, which is created first if needed; e.g.
     * "CH01mcq" gives "MaOff".
     */
    public String resolveFolder(String type) {
        createFolder("MaOff");
        Logger.log("Folder location ===> " + "MaOff");
        return "MaOff";
    }

    /**
     * Same folder as resolveFolder; processDownloadQueue uses it as the destination for downloaded
     * resource files.
     */
    public String getOfflineFolder() {
        createFolder("MaOff");
        Logger.log("Folder location ===> " + "MaOff");
        return "MaOff";
    }

    /**
     * Creates the given folder below the offline root if it does not exist yet.
     */
    private void createFolder(String folderName) {
        // mkdir creates only the last path level, so the offline root from StorageUtils must
        // already exist for the folder to appear.
        File folder = new File(StorageUtils.resolveOfflineRoot(activity2) + "/" + folderName);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * This key is read by onBindViewHolder to choose the downloaded icon when its stored value is
     * "Y"; e.g. "CH01" plus "tf" gives "CH01tfispresent".
     */
    public String getPresenceKey(int position) {
        return items.get(position).getChapterCode() + items.get(position).getType() + "ispresent";
    }

    /**
     * Downloads the questions of the given type and stores them for offline use.
     */
    private void downloadQuiz(String typeOfQuest, int position) {

        // The dialog is made non-cancellable so the user cannot leave while the question download
        // and file queue are still running.
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Stored in fields because the later steps run in callbacks and read the type and row from
        // there.
        quizType = typeOfQuest;
        this.position = position;

        // Requests every question of this type for the fragment's chapter and subject, using the
        // "ALL" argument.
        new ApiCallHandler().setActivity(activity2).setJsonCall(AppController.apiServiceFor(activity2)
                .downloadquestions(QuizzesAndExerciseFragment.chapterId, quizType, QuizzesAndExerciseFragment.subjectId, "ALL"))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject body) {
                DataSyncManager dataSyncManager = new DataSyncManager();
                // Each branch copies the parsed questions into a list, wraps them as a JSON array
                // under "response", saves that text in a DownloadRecord, and then moves on to the
                // resource download.
                switch (typeOfQuest) {

                    // In the saved record, fileName holds the chapter code, title the chapter id,
                    // filePath the "tempclassId" preference, folderName the quiz type, url the
                    // subject id, and mimeType the question JSON that openItem reads back.
                    case "fitb":
                        RetrofitCallbacks.FillInBlankCallback
                                quiz = AppController.fromActivity(activity2).getGson()
                                .fromJson(body,
                                        RetrofitCallbacks.FillInBlankCallback.class);

                        dataSyncManager.getChaptersBySubject(QuizzesAndExerciseFragment.subjectId);

                        try {
                            List<com.soldedor.eclass.fillintheblank.Question> answerList = new ArrayList<>();
                            JSONObject jCreate = new JSONObject();

                            for (int j = 0; j < quiz.getData().size(); j++) {
                                answerList.add(quiz.getData().get(j));
                            }

                            // Gson serializes the list with this TypeToken, and the result is
                            // parsed back into a JSONArray so it can sit under the "response" key.
                            String test = AppController.fromActivity(activity2).getGson().toJson(answerList, new com.google.gson.reflect.TypeToken<ArrayList<OfflineTrueFalseAnswer>>() {
                            }.getType());
                            jCreate.put("response", new JSONArray(test));

                            DownloadRecord downloadRecord = new DownloadRecord();
                            downloadRecord.setFileName(QuizzesAndExerciseFragment.chapCode);
                            downloadRecord.setTitle(QuizzesAndExerciseFragment.chapterId);
                            downloadRecord.setFilePath(readStringPref(activity2, "tempclassId"));
                            downloadRecord.setFolderName(typeOfQuest);
                            downloadRecord.setUrl(QuizzesAndExerciseFragment.subjectId);
                            downloadRecord.setMimeType(jCreate.toString());

                            dataSyncManager.saveOfflineQuiz(downloadRecord);


                        } catch (JSONException e) {
                            // A JSON failure skips saving this record but still continues to
                            // downloadResources, so the queue and the final screen launch still
                            // run.
                            AppLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                        }
                        downloadResources();


                        break;


                    // True/false uses the same record layout as fill-in-the-blank, with the folder
                    // name given as the literal "tf".
                    case "tf":

                        RetrofitCallbacks.TrueFalseCallback trueFalseCallback =
                                AppController.fromActivity(activity2).getGson()
                                        .fromJson(body,
                                                RetrofitCallbacks.TrueFalseCallback.class);

                        try {
                            List<OfflineTrueFalseAnswer> answerList = new ArrayList<>();
                            JSONObject jCreate = new JSONObject();


                            for (int j = 0; j < trueFalseCallback.getData().size(); j++) {

                                answerList.add(trueFalseCallback.getData().get(j));
                            }

                            String test = AppController.fromActivity(activity2).getGson()
                                    .toJson(answerList,
                                            new com.google.gson.reflect.TypeToken<ArrayList<OfflineTrueFalseAnswer>>() {
                                            }.getType());
                            jCreate.put("response", new JSONArray(test));

                            DownloadRecord downloadRecord = new DownloadRecord();

                            downloadRecord.setFileName(QuizzesAndExerciseFragment.chapCode);
                            downloadRecord.setTitle(QuizzesAndExerciseFragment.chapterId);
                            downloadRecord.setFilePath(readStringPref(activity2, "tempclassId"));
                            downloadRecord.setFolderName("tf");
                            downloadRecord.setUrl(QuizzesAndExerciseFragment.subjectId);
                            downloadRecord.setMimeType(jCreate.toString());
                            dataSyncManager.saveOfflineQuiz(downloadRecord);
                        } catch (JSONException e) {
                            AppLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                        }

                        downloadResources();


                        break;


                    case "mcq":

                        // MCQ responses are parsed with the fill-in-the-blank callback type and
                        // saved the same way, with typeOfQuest as the folder name.
                        RetrofitCallbacks.FillInBlankCallback response =
                                AppController.fromActivity(activity2).getGson().fromJson(body, RetrofitCallbacks.FillInBlankCallback.class);

                        dataSyncManager.getChaptersBySubject(QuizzesAndExerciseFragment.subjectId);

                        try {
                            List<com.soldedor.eclass.fillintheblank.Question> answerList = new ArrayList<>();
                            JSONObject jCreate = new JSONObject();

                            for (int j = 0; j < response.getData().size(); j++) {
                                answerList.add(response.getData().get(j));
                            }

                            String test = AppController.fromActivity(activity2).getGson().toJson(answerList, new com.google.gson.reflect.TypeToken<ArrayList<OfflineTrueFalseAnswer>>() {
                            }.getType());
                            jCreate.put("response", new JSONArray(test));

                            DownloadRecord downloadRecord = new DownloadRecord();
                            downloadRecord.setFileName(QuizzesAndExerciseFragment.chapCode);
                            downloadRecord.setTitle(QuizzesAndExerciseFragment.chapterId);
                            downloadRecord.setFilePath(readStringPref(activity2, "tempclassId"));
                            downloadRecord.setFolderName(typeOfQuest);
                            downloadRecord.setUrl(QuizzesAndExerciseFragment.subjectId);
                            downloadRecord.setMimeType(jCreate.toString());
                            dataSyncManager.saveOfflineQuiz(downloadRecord);

                        } catch (JSONException e) {
                            AppLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                        }

                        downloadResources();


                        break;


                    // Question-and-answer data is split by chapter: one record is saved for each
                    // chapter of the subject, holding only the answers whose chapter id matches. A
                    // subject with three chapters and answers for two of them still gets three
                    // records, one with an empty array.
                    case "qa":
                        OfflineQuestionAnswerActivity.QuestionAnswerResponse responseqa =
                                AppController.fromActivity(activity2).getGson()
                                        .fromJson(body,
                                                OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                        // Answers are grouped by their own chapter id here rather than by the
                        // fragment's chapter, which is why the whole chapter list of the subject
                        // is loaded.
                        List<QuestionAnswerModel> answers = responseqa.getData();
                        List<ChapterEntity> chapterList = dataSyncManager.getChaptersBySubject(QuizzesAndExerciseFragment.subjectId);

                        for (int i = 0; i < chapterList.size(); i++) {
                            try {
                                List<QuestionAnswerModel> answerList = new ArrayList<>();
                                JSONObject jCreate = new JSONObject();
                                for (int j = 0; j < answers.size(); j++) {
                                    if (chapterList.get(i).getChapterId().equals(answers.get(j).getChapterId())) {
                                        answerList.add(answers.get(j));
                                    }
                                }
                                String test = AppController.fromActivity(activity2).getGson().toJson(answerList, new com.google.gson.reflect.TypeToken<ArrayList<OfflineTrueFalseAnswer>>() {
                                }.getType());
                                jCreate.put("response", new JSONArray(test));

                                DownloadRecord downloadRecord = new DownloadRecord();

                                downloadRecord.setFileName(chapterList.get(i).getChapterCode());
                                downloadRecord.setTitle(chapterList.get(i).getChapterId());
                                // These records take the class id from the "childtempclassid"
                                // preference, not the "tempclassId" used by the other quiz types.
                                downloadRecord.setFilePath(readStringPref(activity2, "childtempclassid"));
                                downloadRecord.setFolderName(typeOfQuest);
                                downloadRecord.setUrl(QuizzesAndExerciseFragment.subjectId);
                                downloadRecord.setMimeType(jCreate.toString());
                                // The total-bytes field holds the time of saving in milliseconds.
                                downloadRecord.setTotalBytes(System.currentTimeMillis());

                                dataSyncManager.saveOfflineQuiz(downloadRecord);
                            } catch (JSONException e) {
                                AppLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                            }
                        }
                        downloadResources();

                        break;
                }


            }

            @Override
            public void onError(String error, String status, int errorCode) {
                // A failed question request ends the flow here; no record is saved, no resources
                // are fetched, and quizType and position keep their new values.
                progressDialog.dismiss();
                Toast.makeText(activity2, error, Toast.LENGTH_SHORT).show();
            }


        });

    }

    /**
     * API call to gather the list of offline resources to be downloaded.
     */
    private void downloadResources() {


        // The same dialog stays open and only its message changes, so the user stays blocked
        // through the resource step.
        progressDialog.setMessage("Loading resources...");

        // Asks the server which files the stored quiz type and chapter need offline.
        new ApiCallHandler()
                .setActivity(activity2)
                .setJsonCall(AppController.apiServiceFor(activity2).downloadquizoffline(quizType, QuizzesAndExerciseFragment.chapterId, null))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject body) {

                        // A "success" reply replaces the whole queue with the returned links. Any
                        // other reply leaves the queue as it was, so processDownloadQueue either
                        // resumes leftover links or, with an empty queue, goes straight to
                        // finishing.
                        if (body.get("type").getAsString().toLowerCase().equals("success")) {
                            RetrofitCallbacks.StringListCallback quizList = AppController.fromActivity(activity2).getGson()
                                    .fromJson(body, RetrofitCallbacks.StringListCallback.class);
                            downloadQueue.clear();
                            downloadQueue.addAll(quizList.getData());
                            processDownloadQueue();
                        } else {
                            processDownloadQueue();
                        }
                    }

                    @Override
                    public void onError(String error, String status, int errorCode) {
                        // On a failed request the head link, if any, is dropped before continuing,
                        // so leftover queue items move forward and an empty queue finishes the
                        // flow.
                        if (downloadQueue.size() > 0)
                            downloadQueue.remove(0);
                        processDownloadQueue();
                    }

                });
    }

    /**
     * Process the download queue.
     */

    private void processDownloadQueue() {
        // Runs again after every finished, failed or skipped file, each time taking the new head
        // link, until the queue is empty and the finishing branch runs.
        if (downloadQueue != null && downloadQueue.size() > 0) {
            try {
                // The previous manager is stopped and released before a new one is made; the empty
                // catch covers the first pass, when no manager exists yet.
                downloader.cancelAll();
                downloader.release();
            } catch (Exception e) {


            }
            String downloadLink = downloadQueue.get(0);
            // The file name is the text after the last slash, e.g. a link ending in "/img/a.png"
            // gives "a.png"; a link with no slash is used whole.
            String filename = downloadLink.substring(downloadLink.lastIndexOf("/") + 1);
            // A fresh manager with a single download thread is made for each file.
            downloader = new ThinDownloadManager(1);
            // The policy's retry step does nothing.
            RetryPolicy config = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() {

                }
            };

            Uri saveLocation;

            // Files are saved in the shared offline folder under the offline root, the same folder
            // isDownloaded counts.
            File tempFolder = new File(StorageUtils.resolveOfflineRoot(activity2) + "/" + getOfflineFolder());
            // The stored link is turned into a full download URL by AppUtils before parsing.
            Uri downloadUri = Uri.parse(AppUtils.toDownloadUrl(downloadLink));
            Logger.log(downloadUri + "<---- check this too");


            saveLocation = Uri.parse(tempFolder.getPath() + "/" + filename);


            // Only when OfflineDownloadActivity reports downloading enabled is a file already on
            // disk skipped. In that case the head is removed and the next link is processed right
            // away, without starting a request.
            if (OfflineDownloadActivity.isDownloadEnabled()) {

                File tempFile = new File(saveLocation.getPath());
                if (tempFile.exists()) {
                    if (downloadQueue.size() > 0)
                        downloadQueue.remove(0);
                    processDownloadQueue();
                    return;
                }

            }

            // The request reports to the shared downloadListener, whose complete and failed
            // handlers both move the queue on by calling this method again.
            com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                    .setDestinationURI(saveLocation)
                    .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(config)
                    .setDownloadContext(activity2)

                    .setStatusListener(downloadListener);

            downloader.add(request);
        } else {
            Logger.log("Complete -----231213");

            // Every download record whose SubjectId matches the fragment's subject is marked
            // completed, not only the records saved by this download.
            final List<DownloadRecord> downloadRecords = AppController.getMidasDaoSession().queryBuilder(DownloadRecord.class)
                    .where(OfflineQuizTableDao.Properties.SubjectId.eq(QuizzesAndExerciseFragment.subjectId),
                            new org.greenrobot.greendao.query.WhereCondition[0])
                    .list();
            for (final DownloadRecord al : downloadRecords) {
                al.setCompleted(true);
                AppController.getMidasDaoSession().getOfflineQuizTableDao().update(al);
            }

            // With the files done, the dialog closes and the offline screen for the stored
            // quizType and position opens, carrying the same title and subject extras as openItem.
            progressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("title", QuizesActivity.title);
            intent.putExtra("subjectid", QuizzesAndExerciseFragment.subjectId);
            if (QuizesActivity.title == null) {

                intent.putExtra("title", QuizzesAndExerciseFragment.title);
            }
            // Only the four quiz types open a screen; any other stored type closes the dialog
            // without launching anything.
            switch (quizType) {
                case "qa":

                    // The question-answer tracking is reset to an empty JSON array here, and to an
                    // empty string when openItem opens the stored quiz.
                    SharedPrefs.putString(activity2, "questionAnswerTrack", "[]");
                    intent.setClass(activity2, OfflineQuestionAnswerActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Subjectid", "");
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("Mtype", items.get(position).getType());
                    activity2.startActivity(intent);
                    break;

                case "fitb":
                    SharedPrefs.putString(activity2, "fillinblankTrack", "[]");
                    intent.setClass(activity2, OfflineFillBlankActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    activity2.startActivity(intent);

                    break;

                case "tf":
                    SharedPrefs.putString(activity2, "truefalseTrack", "[]");
                    intent.setClass(activity2, OfflineTrueFalseActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    activity2.startActivity(intent);
                    break;

                case "mcq":
                    SharedPrefs.putString(activity2, "mcqTrack", "[]");
                    intent.setClass(activity2, OfflineMCQActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    // Unlike openItem's MCQ branch, the subject id extra is blank here; the
                    // chapter id, offline location and chapter code come from the stored position.
                    intent.putExtra("Subjectid", "");
                    intent.putExtra("offlocation", resolveFolder(items.get(position).getChapterCode() + items.get(position).getType()) + "/");
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("Mtype", items.get(position).getType());
                    activity2.startActivity(intent);
                    break;


            }
        }
    }


    /**
     * Listener for the queued file downloads.
     */

    class DownloadListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {

        /**
         * A finished file leaves the queue and the next link starts; processDownloadQueue runs
         * again from this callback.
         */
        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {

            if (downloadQueue.size() > 0)
                downloadQueue.remove(0);
            processDownloadQueue();
        }

        /**
         * A failed file is handled like a finished one: it is dropped, the error text is logged,
         * and the queue continues.
         */
        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int i, String s) {

            if (downloadQueue.size() > 0)
                downloadQueue.remove(0);
            Logger.log("err:::" + s);
            processDownloadQueue();
        }

        /**
         * Byte progress is ignored; the dialog keeps its fixed "Loading resources..." message
         * until the queue empties.
         */
        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest request, long l, long l1, int i) {
        }
    }


}
