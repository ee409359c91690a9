/*
 * Binds QuizItem rows into a RecyclerView and sends each tap to the screen for that item's type.
 * getItemViewType picks a quiz row or a loading row, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the row, sets its offline-download icon and attaches a click
 * listener. When the network is up, the listener starts an online activity; otherwise it starts an
 * offline activity, for four quiz types only. The offline icon depends on two checks: the entry
 * count of the offline folder, tested in isChapterDownloaded, and a per-item preference flag whose
 * key comes from getPresentFlagKey.
 */
package com.soldedor.eclass.quizes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.keypoint.KeyPointActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.eclass.truefalse.TrueFalseActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQ;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TopicLauncher;
import com.soldedor.util.customView.ProgressViewHolder;

import java.io.File;
import java.util.List;

public class QuizesAdapter extends BaseListAdapter<QuizItem> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Any other
     * value would make onCreateViewHolder return null, but getItemViewType only yields these two.
     */
    private final int TYPE_QUIZ = 0;
    private final int TYPE_LOADING = 1;
    /**
     * Context used for preference reads, storage paths, toasts and launching the offline MCQ
     * screen. It is the activity passed to the constructor.
     */
    Activity activity10;
    ProgressDialog progressDialog;

    /**
     * Assigns the caller's list reference, not a copy, so the adapter binds whatever that list
     * holds at bind time.
     */
    public QuizesAdapter(Activity activity, List<QuizItem> items) {
        this.items = items;
        activity10 = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUIZ) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_progress, parent, false);
            return new QuizesViewHolder(v);
        } else if (viewType == TYPE_LOADING) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a loading row only when getQuizId() returns the same String object as the
        // literal "load", because == compares references. Every other item becomes a quiz row.
        return items.get(position).getQuizId() == "load" ? TYPE_LOADING : TYPE_QUIZ;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        progressDialog = new ProgressDialog(activity10);
        if (holder instanceof QuizesViewHolder) {
            final QuizesViewHolder quizHolder = ((QuizesViewHolder) holder);
            // Row numbers are 1-based, so position 0 is shown as "1. Title".
            int i = position + 1;
            quizHolder.setChapter(i + ". " + items.get(position).getTitle());
            quizHolder.setProgress(items.get(position).getTotal(), items.get(position).getCompleted());
            // Download status icon, shown only when the item and the app both allow offline mode
            try {
                // Both checks ignore case, and the preference is also trimmed, so " Y " enables
                // offline mode. If either value is null, toLowerCase throws and the catch below
                // hides the icon.
                if (items.get(position).getIsOffline().toLowerCase().equals("y") &&readStringPref(activity10,"enableofflinemode").toLowerCase().trim().equals("y")){
                    quizHolder.showDoneIcon();
                    // The folder must hold exactly getFileCount() entries. Fewer or more counts as
                    // not downloaded, whatever the preference flag says.
                    if (isChapterDownloaded(position)) {

                        // This comparison is case-sensitive, unlike the checks above, so only an
                        // exact "Y" marks the row downloaded.
                        if (readStringPref(activity10, getPresentFlagKey(position)).equals("Y")) {
                            quizHolder.markDownloaded();
                        } else {
                            quizHolder.markNotDownloaded();
                        }

                        // The done mark is set whenever the entry count matches, whether or not
                        // the flag is "Y".
                        quizHolder.markDone();
                    } else {
                        quizHolder.markNotDownloaded();

                    }
                }else {
                    quizHolder.hideDoneIcon();
                }
            }catch (Exception e){
                quizHolder.hideDoneIcon();
            }

            // The content types homeworklive, vt, su, keypoints and references show an empty state
            // with title and image. The help type shows the title only. Every other type shows a
            // progress row.
            switch (items.get(position).getType().toString()) {
                case "homeworklive":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    quizHolder.showImage(items.get(position).getImage());

                    break;
                case "vt":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    quizHolder.showImage(items.get(position).getImage());
                    break;
                case "su":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    quizHolder.showImage(items.get(position).getImage());
                    break;
                case "keypoints":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    quizHolder.showImage(items.get(position).getImage());

                    break;
                case "references":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    quizHolder.showImage(items.get(position).getImage());

                    break;
                case "help":
                    quizHolder.showEmptyState(items.get(position).getTitle());
                    break;
                default:
                    quizHolder.showProgress(i + ". " + items.get(position).getTitle());
                    // Only the first four positions get a gradient background. Later positions
                    // leave the container background as it was.
                    switch (position) {
                        case 0:
                            quizHolder.container.setBackground(quizHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz1));
                            break;
                        case 1:
                            quizHolder.container.setBackground(quizHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz2));
                            break;
                        case 2:
                            quizHolder.container.setBackground(quizHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz3));
                            break;
                        case 3:
                            quizHolder.container.setBackground(quizHolder.view.getContext().getResources().getDrawable(R.drawable.grad_quiz4));
                            break;
                    }
            }


            // The listener reads items.get(position) using the position captured at bind time, so
            // it acts on whatever item sits at that index when the row is tapped.
            quizHolder.view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // If QuizesActivity.title is null, the title extra falls back to the
                    // fragment's title. putExtra with the same key replaces the earlier value.
                    intent.putExtra("title", QuizesActivity.title);
                    intent.putExtra("subjectid", QuizzesAndExerciseFragment.subjectId);
                    if (QuizesActivity.title == null) {
                        intent.putExtra("title", QuizzesAndExerciseFragment.title);
                    }
                    // Now check if data is downloaded for all chapters

                    DataSyncManager dataSyncManager = new DataSyncManager();
                    // A null class id is passed as an empty string, so the count query always
                    // receives text.
                    long downloaded = dataSyncManager.countDownloadedQuizzes(QuizzesAndExerciseFragment.classId == null ? "" : QuizzesAndExerciseFragment.classId,QuizzesAndExerciseFragment.subjectId,"");

                    // Only a positive count gives true: -1 and 0 give false, while 3 gives true.
                    boolean isAllQuizzesDownloaded = (downloaded < 0) ? false : (downloaded == 0) ? false : true;

                    if (NetworkUtils.isNetworkAvailable(activity10)) {
                        // The type string is first mapped to a numeric code, then dispatched on.
                        // Matching is case-sensitive. An unmatched type keeps -1 and falls to the
                        // toast in the default branch.
                        int type =-1;
                        switch (items.get(position).getType().toString()) {
                            case "tto":
                                type = 2;
                                break;
                            case "qato":
                                type = 1;
                                break;
                            case "vt":
                                type = 3;
                                break;
                            case "qa":
                                type = 4;
                                break;
                            case "fitb":
                                type = 5;
                                break;
                            case "help":
                                type = 0;
                                break;
                            case "mcq":
                                type = 7;
                                break;
                            case "tf":
                                type = 8;
                                break;
                            case "references":
                                type = 9;
                                break;
                            case "su":
                                type = 10;
                                break;
                            case "keypoints":
                                type = 6;
                                break;
                            case "discussion":
                                type= 11;
                                break;
                            case "homeworklive":
                                type=12;
                                break;
                        }
                        switch (type) {
                            case 0: // help
                                // Builds a fresh intent, so this screen receives only
                                // QuizesActivity.title. It gets neither the subjectid extra nor
                                // the fallback title set above.
                                Intent askquestion = new Intent(quizHolder.view.getContext(), AskTeacherActivity.class).putExtra("title", QuizesActivity.title);
                                quizHolder.view.getContext().startActivity(askquestion);
                                break;
                            case 1: // qa, teacher on demand QA
                                // Cases 1 and 2 differ only in the teacheronlinetype value stored
                                // before launch. The intent carries both "subjectid" and an empty
                                // "Subjectid"; extra keys are case-sensitive, so these are two
                                // separate extras.
                                PreferenceStore.putString(view.getContext(), "teacheronlinetype", "QATO");
                                intent.setClass(quizHolder.view.getContext(), TeacheOnlineSearchActivity.class);
                                intent.putExtra("Subjectid", "");
                                intent.putExtra("chapterid",items.get(position).getChapterId());

                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 2: //  teacher on demand questions
                                PreferenceStore.putString(view.getContext(), "teacheronlinetype", "TTO");
                                intent.setClass(quizHolder.view.getContext(), TeacheOnlineSearchActivity.class);
                                intent.putExtra("Subjectid", "");
                                intent.putExtra("chapterid", items.get(position).getChapterId());

                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 3: // vt
                                // The class id comes from childclassid, unless tempclassId holds
                                // anything other than a single space, in which case tempclassId is
                                // used.
                                PreferenceStore.putString(view.getContext(), "questionAnswerTrack", "");
                                String classID = readStringPref(view.getContext(),"childclassid");
                                if(!readStringPref(view.getContext(),"tempclassId").equals(" ")){

                                    classID = readStringPref(view.getContext(),"tempclassId");
                                }

                                // The topic is opened with QuizesActivity's static chapterId and
                                // subjectId joined with the class id, not with this item's chapter
                                // id.
                                TopicLauncher.openTopicActivity(activity10,     AppUtils.joinWithDelimiter(QuizesActivity.chapterId,QuizesActivity.subjectId,classID));

                                break;
                            case 4: // qa
                                // Each quiz case resets its stored track preference before launch.
                                // Question-answer and references reset to "", while
                                // fill-in-the-blank, multiple choice and true/false reset to "[]".
                                PreferenceStore.putString(view.getContext(), "questionAnswerTrack", "");
                                intent.setClass(quizHolder.view.getContext(), QuestionAnswerActivity.class);
                                intent.putExtra("chapterid",items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 5: // fitb
                                PreferenceStore.putString(view.getContext(), "fillinblankTrack", "[]");
                                intent.setClass(quizHolder.view.getContext(), FillBlankActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 6: // keypoints
                                intent.setClass(quizHolder.view.getContext(), KeyPointActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 7: // multiple choice
                                PreferenceStore.putString(view.getContext(), "mcqTrack", "[]");
                                intent.setClass(quizHolder.view.getContext(), MultipleChoiceActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 8: // true/false
                                PreferenceStore.putString(view.getContext(), "truefalseTrack", "[]");
                                intent.setClass(quizHolder.view.getContext(), TrueFalseActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 9: // references
                                PreferenceStore.putString(view.getContext(), "referenceTrack", "");
                                intent.setClass(quizHolder.view.getContext(), ReferenceListActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 10: // su
                                intent.setClass(quizHolder.view.getContext(), SummeryActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 11: // discussion
                                // Discussion and homeworklive both open ForumActivity with the
                                // same extras.
                                intent.setClass(quizHolder.view.getContext(), ForumActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case 12: // homeworklive
                                intent.setClass(quizHolder.view.getContext(), ForumActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            default:
                                Toast.makeText(activity10, "This feature is not available.", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {

                        // No network: open the offline variant of the quiz
                        switch (items.get(position).getType().toString().toLowerCase()) {
                            // Here the type is lowercased, unlike in the online switch. Only mcq,
                            // fitb, qa and tf are handled, and any other type does nothing when
                            // tapped offline.
                            case "mcq":
                                PreferenceStore.putString(activity10, "mcqTrack", "[]");
                                intent.setClass(activity10, OfflineMCQ.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                intent.putExtra("Subjectid", "");
                                // offlocation is getOfflineFolder's name plus a slash, and
                                // getOfflineFolder also creates that folder if it is missing.
                                // Chaptercode joins the chapter code with the type as stored, not
                                // lowercased: "CH1" and "mcq" give "CH1mcq".
                                intent.putExtra("offlocation", getOfflineFolder(items.get(position).getChapterCode() + items.get(position).getType().toString()) + "/");
                                intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType().toString());
                                intent.putExtra("Mtype", items.get(position).getType().toString());
                                // This case launches from the adapter's activity, while the other
                                // offline cases use the row view's context.
                                activity10.startActivity(intent);
                                break;
                            case "fitb":
                                PreferenceStore.putString(view.getContext(), "fillinblankTrack", "[]");
                                intent.setClass(quizHolder.view.getContext(), OfflineFillBlankActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType().toString());
                                intent.putExtra("offlocation", getOfflineFolder(items.get(position).getChapterCode() + items.get(position).getType().toString()) + "/");
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                            case "qa":
                                PreferenceStore.putString(view.getContext(), "questionAnswerTrack", "");
                                intent.setClass(quizHolder.view.getContext(), OfflineQuestionAnswerActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType().toString());
                                intent.putExtra("offlocation", getOfflineFolder(items.get(position).getChapterCode() + items.get(position).getType().toString()) + "/");
                                quizHolder.view.getContext().startActivity(intent);

                                break;
                            case "tf":
                                PreferenceStore.putString(view.getContext(), "truefalseTrack", "[]");
                                intent.setClass(quizHolder.view.getContext(), OfflineTrueFalseActivity.class);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType().toString());
                                intent.putExtra("offlocation", getOfflineFolder(items.get(position).getChapterCode() + items.get(position).getType().toString()) + "/");
                                quizHolder.view.getContext().startActivity(intent);
                                break;
                        }


                    }


                }
            });


        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // A loading row only shows an indeterminate spinner.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Compares the number of entries in the offline folder under StorageUtils' root with the
     * item's file count. listFiles() returns null when the path is missing or is not a directory,
     * and reading .length then throws; the catch in onBindViewHolder turns that into a hidden
     * icon.
     */
    private boolean isChapterDownloaded(int position) {

        File offlineFolder = new File(StorageUtils.resolveOfflineRoot(activity10) + "/" + getOfflineFolder(items.get(position).getChapterCode() + items.get(position).getType().toString()));


        return offlineFolder.listFiles().length == items.get(position).getFileCount();
    }

    /**
     * Returns the fixed name "MaOff" whatever folderName holds, after making sure that directory
     * exists. Every item therefore resolves to the same offline folder.
     */
    public String getOfflineFolder(String folderName) {
        String foldername = "MaOff";
        createDirectory(foldername);
        Logger.log("Folder location ===> " + foldername);
        return foldername;
    }

    /**
     * mkdir creates only the last path element, so the root from StorageUtils must already exist
     * for the folder to be made.
     */
    private void createDirectory(String name) {
        File route = new File(StorageUtils.resolveOfflineRoot(activity10)
                + "/" + name);

        // exists or not
        if (!route.exists()) {
            route.mkdir();
        }
    }

    public String getPresentFlagKey(int position) {

        // Key of the per-item preference read during binding: chapter code, raw type and
        // "ispresent" joined, so "CH1" and "mcq" give "CH1mcqispresent".
        return items.get(position).getChapterCode() + items.get(position).getType().toString() + "ispresent";
    }

}
