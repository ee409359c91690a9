/*
 * Shows one subject's chapters and lets the student choose which go into a new practice exam.
 * Chapters are fetched by the Subjectid extra, then parsed and filtered in handleResponse into the
 * chapters list. The adapter shares that list by reference, so filling or clearing it plus
 * notifyDataSetChanged redraws the rows. Ticks set each Chapter's selected flag. next_btn needs at
 * least minChapters of them and sends a comma-led id list to AddPracticeActivity. all_chapter
 * sends every type "0" chapter with no minimum.
 */
package com.soldedor.practiceexam.chapterlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.addnew.AddPracticeActivity;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class PracticeChapterActivity  extends BaseActivity {


    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.all_chapter)
    Button all_chapter;


    /**
     * Handed to the adapter in initViews, so it must be changed in place rather than replaced.
     */
    ArrayList<Chapter> chapters = null;

    PracticeChapterAdapter chapterAdapter;

    int minChapters=3;

    @Override
    public void initViews() {
        setupToolbar("Choose Chapters", null, true);
        all_chapter.setVisibility(View.GONE);
        chapters = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        chapterAdapter = new PracticeChapterAdapter(chapters);
        mlistView.setAdapter(chapterAdapter);

        // Pull-to-refresh reloads; post runs the first load after the view is attached and laid
        // out.
        reload.setOnRefreshListener(this::loadChapters);
        reload.post(this::loadChapters);

    }

    @OnClick
    void all_chapter(){
        // Ticks are ignored here: each chapter of type "0" goes in with a leading comma, so
        // chapters 4 and 7 give ",4,7".
        StringBuilder sCList = new StringBuilder();
        for (Chapter s : chapterAdapter.getItems()) {
            if(s.getChapterType().equals("0")) {
                sCList.append(",");
                sCList.append(s.getChapterId());
            }
        }
        startActivity(getIntent().setClass(this, AddPracticeActivity.class)
                .putExtra("ids", sCList.toString())
                .putExtra("title",getIntent().getStringExtra("title")));


    }

    @OnClick
    void next_btn(){
        // Ids are written comma-first to match the leading empty element AddPracticeActivity
        // expects; ticking 3, 8 and 12 gives ",3,8,12" and count 3.
        StringBuilder sCList = new StringBuilder();
        int count=0;
        for (Chapter s : chapterAdapter.getItems()) {
            try {
                if(s.isSelected()){
                    sCList.append(",");
                    sCList.append(s.getChapterId());
                    count++;
                }
            }
            catch (NullPointerException ef) {
                ef.printStackTrace();
            }
        }
        // With two ticks the toast reads "Please select at least 3 chapters." and nothing opens.
        if(count<minChapters){
            Toast.makeText(this,"Please select at least "+minChapters+" chapters.",Toast.LENGTH_SHORT).show();
        }
        else {
            // Re-targets this screen's own intent, so Subjectid, paidsubject and the other
            // incoming extras travel on with the new ids.
            startActivity(getIntent().setClass(this, AddPracticeActivity.class)
                    .putExtra("ids", sCList.toString())
                    .putExtra("title",getIntent().getStringExtra("title")));

        }



    }

    /**
     * Starts the spinner and requests the chapters for the Subjectid extra. Both callbacks stop
     * the spinner. Success hands the JSON on as text, and failure goes to showError, which stays
     * silent while chapters are still listed.
     */
    private void loadChapters() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .eclassChapter(null, null, getActivityContext().getIntent().getStringExtra("Subjectid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        if (getActivityContext() != null) {
                            handleResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            showError(msg);
                        }
                    }
                });


    }


    private void handleResponse(String response) {

        ChapterListResponse  chptResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChapterListResponse.class);
        reload.setRefreshing(false);

        // The type is lowercased before comparing, so "Success" and "SUCCESS" both pass.
        if (chptResponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.clear();


            // Every kept chapter starts unticked, so a refresh clears earlier choices.
            for (Chapter chaptr : chptResponse.getResponse()) {
                //if this chapter is not hidden in tempSel, then proceed
                if (!TextUtils.isEmpty(getStringPref("tempSel")) ) {

                    // When the preference is set, each chapter needs a non-null hiddenin array,
                    // because it goes straight into Arrays.asList.
                    if (!Arrays.asList(chaptr.getHiddenIn()).contains(getStringPref("tempSel"))) {
                        chaptr.setSelected(false);
                        chapters.add(chaptr);
                    }
                }
                else {
                    chaptr.setSelected(false);
                    chapters.add(chaptr);
                }
            }
            // An empty result, including one where every chapter was hidden, hides both buttons
            // and shows a message instead.
            if (chapters.isEmpty()) {
                all_chapter.setVisibility(View.GONE);
                next_btn.setVisibility(View.GONE);
                showError("No Chapters available");

            } else {
                String  paidsub = getIntent().getStringExtra("paidsubject");
                // Only a paidsubject extra equal to "false" after trimming and lowercasing hides
                // the all-chapters button; a missing extra or any other value shows it.
                if(paidsub!=null && paidsub.trim().toLowerCase().equals("false")) {
                    all_chapter.setVisibility(View.GONE);
                }
                else {
                    all_chapter.setVisibility(View.VISIBLE);
                }
                next_btn.setVisibility(View.VISIBLE);

                chapterAdapter.notifyDataSetChanged();
            }
        } else {
            chapters.clear();
            chapterAdapter.notifyDataSetChanged();
            showError(chptResponse.getMessage());
        }
    }

    /**
     * Shows the message only when no chapters are listed, so a failed refresh keeps a filled list
     * on screen with no error text.
     */
    private void showError(String errorString) {
        if (chapters.isEmpty()) {
            error_msg.setText(errorString);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_chapter;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * The concrete subclass fixes Chapter as ForumResponse's type argument, which Gson reads from
     * the superclass declaration at runtime.
     */
    private class ChapterListResponse extends ForumResponse<Chapter> {

    }
}
