/*
 * Fills a RecyclerView with chapter rows and loading-spinner rows. Each chapter row shows a
 * 1-based title, a description only in "LC" mode, server progress, and a secondary progress
 * computed from files found under the app storage directory. That count creates any missing
 * folders as it goes. A tap routes by whether the chapter has children, whether it is locked, the
 * "tempSel" preference ("LC", "HH" or other) and, otherwise, its gotoQuiz value. Routing reads
 * shared preferences and static fields of EclassChapterActivity, and writes
 * QuizesActivity.hasNonLatinTitle before some launches.
 */
package com.soldedor.eclass.chapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.eclass.truefalse.TrueFalseActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.liveclass.RecordedVideoActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TopicLauncher;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;

import java.io.File;
import java.util.List;

public class EclassChapterAdapter extends BaseListAdapter<EclassChapter> {

    /**
     * The literals 0 and 1 returned by getItemViewType must stay equal to these two constants, or
     * onCreateViewHolder returns null.
     */
    private final int chapterViewType = 0;
    private final int loadingViewType = 1;

    /**
     * Stores the caller's list reference itself, so later changes to that list are what the
     * adapter binds.
     */
    public EclassChapterAdapter(Activity activity, List<EclassChapter> eclasschapter) {

        this.activity = activity;
        this.items = eclasschapter;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        if (viewType == chapterViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter, parent, false);
            return new EclassChapterViewHolder(view);

        } else if (viewType == loadingViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);

        }

        // Reached only for a view type other than 0 or 1, which getItemViewType does not produce.
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // A row whose itemType is the "load" string becomes a loading row (1); every other row is
        // a chapter row (0).
        return items.get(position).getItemType() == "load" ? 1 : 0;
    }


    //This method is used to bind the views with data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int posn) {
        if (holder instanceof EclassChapterViewHolder) {
            final EclassChapterViewHolder viewHolder = (EclassChapterViewHolder) holder;
            final int position = posn;

            // Rows alternate backgrounds: positions 0, 2, 4 get gray and positions 1, 3 get gray2.
            if (posn % 2 == 0) {
                viewHolder.container.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.gray));
            } else {
                viewHolder.container.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.gray2));
            }

            // In "LC" mode the description shows only when chapterText is longer than 2
            // characters, so "ab" is hidden and "abc" shows as "(abc)".
            if (readStringPref(activity, "tempSel").equals("LC")) {
                if (items.get(posn).getChapterText().length() > 2) {
                    viewHolder.desc.setVisibility(View.VISIBLE);
                    viewHolder.desc.setText("(" + items.get(posn).getChapterText() + ")");
                } else {
                    viewHolder.desc.setVisibility(View.GONE);
                }
            } else viewHolder.desc.setVisibility(View.GONE);

            // Numbering is 1-based, so position 0 shows as "1. " followed by the name.
            viewHolder.setChapterTitle(String.valueOf(posn + 1) + ". " + items.get(posn).getChapterName());
            viewHolder.setProgress(items.get(posn).getProgress());


            if (items.get(position).getChapterType().equals("2")) viewHolder.showLockIcon();
            else viewHolder.hideLockIcon();


            // Stays 0 if counting or dividing throws, so the secondary bar then shows empty.
            float totalFiles = 0.00f;

            try {

                // Counting also creates any missing folders on disk, so binding a row has
                // filesystem side effects.
                int totalFilesAtLocation = countFilesInFolders(items.get(position).getSubjectCode(), items.get(position).getChapterTopicArr());
                Logger.log("File count ===>" + ((float) totalFilesAtLocation));

                // For example, 3 files with videoCount 4 gives 3 / 4 × 100 = 75. A videoCount of 0
                // makes a non-finite float rather than an exception.
                totalFiles = (((float) totalFilesAtLocation) / items.get(position).getVideoCount()) * 100f;

            } catch (Exception ignored) {
            }
            viewHolder.setSecondaryProgress(totalFiles);
            // The listener captures the position at bind time and reads that item again when
            // tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent();

                    // A chapter with children reopens this same activity, passing the chapter as
                    // parentid so it lists the sub-chapters.
                    if (items.get(position).getHasChildChapters().toUpperCase().trim().equals("Y")) {
                        in.putExtra("title", items.get(position).getChapterName());
                        in.setClass(viewHolder.itemView.getContext(), EclassChapterActivity.class);
                        in.putExtra("Subjectid", items.get(position).getSubjectId());
                        in.putExtra("parentid", items.get(position).getChapterId());

                        viewHolder.itemView.getContext().startActivity(in);
                    } else {
                        // A leaf chapter stores its chapter and subject ids in preferences before
                        // any routing below.
                        SharedPrefs.putString(viewHolder.itemView.getContext(), "tempChapter", items.get(position).getChapterId());
                        SharedPrefs.putString(viewHolder.itemView.getContext(), "tempSubject", items.get(position).getSubjectId());


                        final Intent intent = new Intent();
                        if (items.get(position).getChapterType().equals("2")) {
                            viewHolder.showLockIcon();

                            // Locked chapter: the dialog shows the server's messageText, with a
                            // purchase button and a cancel button.
                            final View customView = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                            final Button btn = (Button) customView.findViewById(R.id.cntn);
                            Button cancel = (Button) customView.findViewById(R.id.cancel);
                            TextView msgHolder = (TextView) customView.findViewById(R.id.msg);
                            msgHolder.setText(items.get(position).getMessageText());
                            btn.setText("PURCHASE NOW");
                            final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(viewHolder.itemView.getContext())
                                    .setView(customView)
                                    .build().show();

                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                                    // Purchase opens whichever payment class ActivityRouter
                                    // returns, passing the subject, chapter and title.
                                    intent.setClass(viewHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
                                    intent.putExtra("Subjectid", items.get(position).getSubjectId());
                                    intent.putExtra("Chapterid", items.get(position).getChapterId());
                                    intent.putExtra("title", items.get(position).getChapterName());
                                    viewHolder.itemView.getContext().startActivity(intent);

                                    // The dialog is dismissed after the payment screen starts, so
                                    // returning does not show it again.
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            viewHolder.hideLockIcon();

                            // The "tempSel" mode picks the route: "LC" opens video content, "HH"
                            // opens topics or the forum, and anything else uses gotoQuiz.
                            if (readStringPref(activity, "tempSel").equals("LC")) {
                                markNonLatin(items.get(position).getChapterName());

                                intent.putExtra("title", items.get(position).getChapterName());
                                intent.putExtra("Chapterid", items.get(position).getChapterId());
                                // The student app sends "LC" content to the all-in-one hub with
                                // the paid flag and message from EclassChapterActivity; other
                                // builds open recorded videos.
                                if (AppConfig.isStudentApp()) {
                                    intent.setClass(viewHolder.itemView.getContext(), AllinOneActivity.class);
                                    intent.putExtra("from", "LC");
                                    intent.putExtra("paidsubject", EclassChapterActivity.paidSubject);
                                    intent.putExtra("subjectmessage", EclassChapterActivity.subjectMessage);
                                    intent.putExtra("Subjectid", items.get(position).getSubjectId());

                                } else {
                                    intent.setClass(viewHolder.itemView.getContext(), RecordedVideoActivity.class);
                                }
                                viewHolder.itemView.getContext().startActivity(intent);
                            } else if (readStringPref(activity, "tempSel").equals("HH")) {
                                markNonLatin(items.get(position).getChapterName());

                                intent.putExtra("title", items.get(position).getChapterName());
                                intent.putExtra("searchtype", EclassChapterActivity.searchType);
                                intent.putExtra("paidsubject", EclassChapterActivity.paidSubject);
                                intent.putExtra("chapterid", items.get(position).getChapterId());
                                intent.putExtra("topiccount", items.get(position).getTopicCount());
                                intent.putExtra("subjectmessage", EclassChapterActivity.subjectMessage);

                                // For a "chaptertopic" search, a chapter with 0 topics goes to the
                                // forum and any other count goes to the topic list; every other
                                // search type goes to the forum.
                                if (EclassChapterActivity.searchType.equals("chaptertopic")) {
                                    if (items.get(position).getTopicCount() == 0) {
                                        intent.setClass(viewHolder.itemView.getContext(), ForumActivity.class);

                                    } else
                                        intent.setClass(viewHolder.itemView.getContext(), EclassTopicActivity.class);

                                } else
                                    intent.setClass(viewHolder.itemView.getContext(), ForumActivity.class);

                                viewHolder.itemView.getContext().startActivity(intent);

                            } else {
                                // Lower-casing lets "MCQ" and "mcq" both match the cases below.
                                String tempGotoQuiz = items.get(position).getGotoQuiz().toLowerCase();
                                switch (tempGotoQuiz) {
                                    case "mcq": {
                                        markNonLatin(items.get(position).getChapterName());

                                        intent.putExtra("title", items.get(position).getChapterName());
                                        // Each quiz type resets its own tracking preference to
                                        // "[]" before launch, so a new attempt starts empty.
                                        SharedPrefs.putString(view.getContext(), "mcqTrack", "[]");
                                        intent.setClass(viewHolder.itemView.getContext(), MultipleChoiceActivity.class);
                                        intent.putExtra("chapterid", items.get(position).getChapterId());
                                        viewHolder.itemView.getContext().startActivity(intent);

                                    }
                                    break;
                                    case "tf": {
                                        markNonLatin(items.get(position).getChapterName());

                                        intent.putExtra("title", items.get(position).getChapterName());
                                        SharedPrefs.putString(view.getContext(), "truefalseTrack", "[]");
                                        intent.setClass(viewHolder.itemView.getContext(), TrueFalseActivity.class);
                                        intent.putExtra("chapterid", items.get(position).getChapterId());
                                        viewHolder.itemView.getContext().startActivity(intent);

                                    }
                                    break;
                                    case "fitb": {
                                        markNonLatin(items.get(position).getChapterName());

                                        intent.putExtra("title", items.get(position).getChapterName());
                                        SharedPrefs.putString(view.getContext(), "fillinblankTrack", "[]");
                                        intent.setClass(viewHolder.itemView.getContext(), FillBlankActivity.class);
                                        intent.putExtra("chapterid", items.get(position).getChapterId());
                                        viewHolder.itemView.getContext().startActivity(intent);

                                    }
                                    break;
                                    // Unlike the other quiz types, "qa" does not call
                                    // markNonLatin, so hasNonLatinTitle keeps whatever value was
                                    // set earlier.
                                    case "qa":
                                        intent.putExtra("title", items.get(position).getChapterName());
                                        SharedPrefs.putString(view.getContext(), "questionAnswerTrack", "");
                                        intent.setClass(viewHolder.itemView.getContext(), QuestionAnswerActivity.class);
                                        intent.putExtra("chapterid", items.get(position).getChapterId());
                                        viewHolder.itemView.getContext().startActivity(intent);

                                        break;
                                    case "t": {
                                        // Opens the chapter's topics for the selected class
                                        SharedPrefs.putString(view.getContext(), "questionAnswerTrack", "");
                                        String classId = readStringPref(view.getContext(), "childclassid");
                                        // Same class choice as getClassId: tempclassId overrides
                                        // childclassid unless it equals a single space.
                                        if (!readStringPref(view.getContext(), "tempclassId").equals(" "))
                                            classId = readStringPref(view.getContext(), "tempclassId");
                                        TopicLauncher.launch(activity, AppUtils.buildTopicParams(items.get(position).getChapterId(), items.get(position).getSubjectId(), classId));
                                    }
                                    break;

                                    // Any other gotoQuiz value opens the hub's quiz entry in the
                                    // student app, or QuizesActivity otherwise.
                                    default: {
                                        if (AppConfig.isStudentApp()) {
                                            intent.setClass(viewHolder.itemView.getContext(), AllinOneActivity.class);
                                            intent.putExtra("from", "QE");
                                            // The hub's quiz and test tabs read the class (the subject list stored it) and the chapter's name.
                                            intent.putExtra("classid", readStringPref(activity, "tempclassId"));
                                            intent.putExtra("chaptername", items.get(position).getChapterName());
                                        } else {
                                            intent.setClass(viewHolder.itemView.getContext(), QuizesActivity.class);

                                        }
                                        // These three extras go to both possible targets.
                                        intent.putExtra("Subjectid", items.get(position).getSubjectId());
                                        intent.putExtra("Chapterid", items.get(position).getChapterId());
                                        intent.putExtra("title", items.get(position).getChapterName());
                                        viewHolder.itemView.getContext().startActivity(intent);

                                    }
                                    break;
                                }


                            }
                        }

                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    //This method is used to set QuizesActivity.hasNonLatinTitle
    public void markNonLatin(String str) {

        // Reset first so a previous title's result does not carry over. Any character outside the
        // Basic Latin block sets the flag; "Física" sets it because of "í", while "Math 1" leaves
        // it false.
        QuizesActivity.hasNonLatinTitle = false;
        for (int index = 0; index < str.length(); index++) {
            if (Character.UnicodeBlock.of(str.charAt(index)) != Character.UnicodeBlock.BASIC_LATIN) {
                QuizesActivity.hasNonLatinTitle = true;
                break;
            }
        }
    }

    //This method is used to count files in folders
    public int countFilesInFolders(String subjectName, String chapterParts) {
        // The split does no trimming, so "a, b" gives folders "a" and " b". An empty string gives
        // one folder named "".
        String chapters[] = chapterParts.split(",");

        int totalFiles = 0;
        for (int p = 0; p < chapters.length; p++) {

            totalFiles += countFilesAt(buildFolderPath(subjectName, chapters[p]));
        }

        return totalFiles;
    }

    //This method is used to build folder path
    public String buildFolderPath(String subjectName, String chapterName) {

        // The root folder is created first because mkdir creates only one level, so parents must
        // exist before their children.
        ensureFolder("MiDas eCLASS");
        String folderLocation;

        // Class "38" always uses the fixed "Data Pla00" folder whatever the subject. Otherwise
        // subject "X" with chapter "c1" gives "MiDas eCLASS/Data X/c1".
        if (getClassId().equals("38")) {
            ensureFolder("MiDas eCLASS/Data Pla00/");
            ensureFolder("MiDas eCLASS/Data Pla00/" + chapterName);
            folderLocation = "MiDas eCLASS/Data Pla00/" + chapterName;
        } else {
            ensureFolder("MiDas eCLASS/Data " + subjectName);
            ensureFolder("MiDas eCLASS/Data " + subjectName + "/" + chapterName);
            folderLocation = "MiDas eCLASS/Data " + subjectName + "/" + chapterName;
        }
        Logger.log("Folder location ===> " + folderLocation);
        return folderLocation;
    }

    //This method is used to count files inside folders
    public int countFilesAt(String folderLocation) {
        // Paths are resolved under AppUtils.getAppStorageDir().
        File folder = new File(AppUtils.getAppStorageDir() + "/" + folderLocation);
        return countFilesRecursively(folder);
    }

    //This method is used to count files in a folder and its subfolders
    public int countFilesRecursively(File folder) {
        int count = 0;
        // listFiles returns null for a non-directory or an I/O error, and the loop then throws;
        // countFilesInFolders' caller catches this.
        for (File file : folder.listFiles()) {
            // Only plain files are counted; folders are descended into but not counted. A folder
            // holding 2 files and a subfolder with 1 file counts 3.
            if (file.isDirectory()) {
                count += countFilesRecursively(file);
            } else {
                count++;
            }
        }
        return count;
    }

    private void ensureFolder(String folderName) {
        File folder = new File(AppUtils.getAppStorageDir() + "/" + folderName);
        // mkdir's result is ignored, so a failed create shows up only later when the folder is
        // listed.
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    //This method is used to get classId from SharedPreference
    public String getClassId() {

        // Defaults to childclassid, but tempclassId wins unless it equals a single space.
        String classId = readStringPref(activity, "childclassid");
        if (!readStringPref(activity, "tempclassId").equals(" "))
            classId = readStringPref(activity, "tempclassId");

        return classId;
    }
}
