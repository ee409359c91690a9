/*
 * Landing screen for forum search. A question submitted in the SearchView goes to the question
 * API, and the reply decides between a suggestion list, a chapter picker that starts a new post,
 * and the plain search results. Four tiles open listing screens and pass on the subject extras
 * this activity was launched with. The chapter picker returns with request code 11, from either a
 * submit or the upload buttons. onActivityResult then sets its extras, merged into the saved
 * launch intent, as this activity's result and opens the search results for the posted question.
 */
package com.soldedor.forum.searchland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.searchlist.SearchList;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.videoplayer.MobileVideoPlayer;

public class SearchLandActivity extends BaseActivity implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.search_title)
    TextView search_title;
    @BindView(R.id.img_upload)
    TextView img_upload;
    @BindView(R.id.search_btn)
    TextView search_btn;
    /**
     * The launch intent, stored in initViews and reused in onActivityResult as the result intent.
     * The caller gets back its own extras plus the picker's.
     */
    Intent savedIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_land;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        // The toolbar title comes from the "title" extra, which the tile handlers also forward.
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        search_title.setText(LandingLabels.getCategoryTitle(getActivityContext(), AppConfig.getAppCode()));
        setToolbarColor(getResources().getColor(R.color.bg_gray));
        savedIntent = getIntent();

        img_upload.setText("Ask your question to Brightpath.");

        search_btn.setText("Search your question on Brightpath.");

        hideShadow();

        setupSearchView();

        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        // Runs after setupSearchView, so the query field does not start focused.
        search.clearFocus();

    }

    /**
     * Finds the SearchView's internal text field and plate through framework ids looked up by
     * name. getIdentifier returns 0 for an unknown name, so this relies on both ids being present
     * on the device.
     */
    private void setupSearchView() {
        int id = search.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) search.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        search.setQueryHint("Ask / Search your question.");

        int id2 = search.getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null, null);

        View searchPlate = search.findViewById(id2);
        searchPlate.setBackgroundResource(android.R.color.white);
        // Expands the SearchView into a text box instead of leaving it as an icon.
        search.setIconified(false);
    }

    /**
     * Returning false leaves closing to the SearchView's default behaviour.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Opens the video player on a fixed help clip, marked with vtype and source "media", type
     * "help" and id "0".
     */
    @OnClick(R.id.help)
    public void viewHelp() {

        Intent tempNewIntent = new Intent();
        tempNewIntent.setClass(getActivityContext(), MobileVideoPlayer.class);
        tempNewIntent.putExtra("title", "");
        tempNewIntent.putExtra("vtype", "media");
        tempNewIntent.putExtra("id", "0");
        tempNewIntent.putExtra("url", "http://videos.example/vstore/evideos/PracticeExams.mp4");
        tempNewIntent.putExtra("source", "media");
        tempNewIntent.putExtra("type", "help");
        startActivity(tempNewIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_menu, menu);
        return true;
    }

    /**
     * The help menu item opens feedback tagged "HH(home)". Every other item, home included,
     * finishes the activity. Returning true marks the event handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            Intent i = new Intent();
            i.setClass(getActivityContext(), FeedbackActivity.class);
            i.putExtra("sourcefeature", "HH(home)");
            startActivity(i);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }

        return true;
    }

    /**
     * Sends the query with the subject and chapter kept in the "tempSubject" and "tempChapter"
     * preferences. Returning true tells the SearchView the submit is handled, so it runs no
     * default action.
     */
    @Override
    public boolean onQueryTextSubmit(final String query) {

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showLoading(false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getQuestion("false", "", "ALL", this.getStringPref("tempSubject"), this.getStringPref("tempChapter"), query, "true"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            RetrofitCallbacks.ForumListCallback paginatedForumCallback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.ForumListCallback.class);

                            if (paginatedForumCallback.hasSuggestion()) {
                                // The parsed reply is serialized back to JSON so it can travel to
                                // SearchSuggestionActivity as a String extra.
                                String resp = AppController.fromActivity(getActivityContext()).getGson().toJson(paginatedForumCallback);
                                Intent similarQuestionIntent = new Intent(getActivityContext(), SearchSuggestionActivity.class);
                                similarQuestionIntent.putExtra("selectedFilePath", "");
                                similarQuestionIntent.putExtra("msg", query);
                                similarQuestionIntent.putExtra("resp", resp);
                                similarQuestionIntent.putExtra("isfile", false);
                                similarQuestionIntent.putExtra("isfileedit", false);
                                similarQuestionIntent.putExtra("qid", "");
                                similarQuestionIntent.putExtra("imagedeleted", false);
                                similarQuestionIntent.putExtra("imageurl", " ");
                                similarQuestionIntent.putExtra("filepath", " ");
                                // Forwarded so SearchSuggestionActivity can pass the same value on
                                // to ForumSearch.
                                similarQuestionIntent.putExtra("allowpost", paginatedForumCallback.getAllowPost());
                                startActivity(similarQuestionIntent);
                            } else {
                                // Only the exact text "true" opens the chapter picker pre-filled
                                // with the query; "True" or any other value goes to ForumSearch.
                                if (paginatedForumCallback.getAllowPost().equals("true")) {

                                    Intent tempNewIntent = new Intent();
                                    tempNewIntent.setClass(getActivityContext(), TOChapterActivity.class);
                                    tempNewIntent.putExtra("textpost", query);
                                    tempNewIntent.putExtra("suggestion", "true");
                                    tempNewIntent.putExtra("title", getIntent().getStringExtra("title"));
                                    // Request code 11 is the only one onActivityResult acts on.
                                    startActivityForResult(tempNewIntent, 11);

                                } else {

                                    startActivity(new Intent(getActivityContext(), ForumSearch.class)
                                            .putExtra("searchkey", query)
                                            .putExtra("allowpost", paginatedForumCallback.getAllowPost()));
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(String type, String message, int errorCode) {
                        getActivityContext();
                    }
                });

        return true;
    }

    /**
     * Returning false leaves typing to the SearchView; nothing is searched until submit.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * The four tile handlers copy paidsubject, subjectmessage, Subjectid and title from the launch
     * intent. They differ only in the target screen and the searchtype value.
     */
    @OnClick(R.id.mostviewed)
    public void mostViewed() {

        Intent tempNewIntent = new Intent(this, EclassChapterActivity.class);
        tempNewIntent.putExtra("paidsubject", getIntent().getStringExtra("paidsubject"));
        tempNewIntent.putExtra("subjectmessage", getIntent().getStringExtra("subjectmessage"));
        tempNewIntent.putExtra("searchtype", "viewed");
        tempNewIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        tempNewIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(tempNewIntent);

    }

    @OnClick(R.id.mostrecent)
    public void mostRecent() {

        Intent tempNewIntent = new Intent(this, EclassChapterActivity.class);
        tempNewIntent.putExtra("paidsubject", getIntent().getStringExtra("paidsubject"));
        tempNewIntent.putExtra("subjectmessage", getIntent().getStringExtra("subjectmessage"));
        tempNewIntent.putExtra("searchtype", "recent");
        tempNewIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        tempNewIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(tempNewIntent);

    }

    /**
     * Opens SearchList with myfilter "ONLYME". The second searchtype put replaces the first, so
     * the extra arrives as an empty string.
     */
    @OnClick(R.id.myquestion)
    public void myquestion() {

        Intent tempNewIntent = new Intent(this, SearchList.class);
        tempNewIntent.putExtra("paidsubject", getIntent().getStringExtra("paidsubject"));
        tempNewIntent.putExtra("subjectmessage", getIntent().getStringExtra("subjectmessage"));
        tempNewIntent.putExtra("searchtype", "recent");
        tempNewIntent.putExtra("searchtype", "");
        tempNewIntent.putExtra("myfilter", "ONLYME");
        tempNewIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        tempNewIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(tempNewIntent);


    }


    @OnClick(R.id.chaptertopic)
    public void chaptertopic() {

        Intent tempNewIntent = new Intent(this, EclassChapterActivity.class);
        tempNewIntent.putExtra("paidsubject", getIntent().getStringExtra("paidsubject"));
        tempNewIntent.putExtra("subjectmessage", getIntent().getStringExtra("subjectmessage"));
        tempNewIntent.putExtra("searchtype", "chaptertopic");
        tempNewIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        tempNewIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(tempNewIntent);

    }

    @OnClick(R.id.search_btn)
    public void SearchQuestion() {


    }

    /**
     * Both img_upload and cam lead here. In a tutorial category a dialog whose only button reads
     * OK says only students may post. Otherwise the chapter picker opens with an empty text post
     * under request code 11, the same path as a submit with allowpost "true".
     */
    @OnClick({R.id.img_upload, R.id.cam})
    public void ImageUpload() {

        if(CategoryHashes.isTutorialCategory()){
            new ConfirmDialog(getActivityContext(), "Only student can post question.", null).hideOkButton().setCancelText("OK").show();
        }else{

            Intent tempNewIntent = new Intent();
            tempNewIntent.setClass(getActivityContext(), TOChapterActivity.class);
            tempNewIntent.putExtra("textpost", "");
            tempNewIntent.putExtra("suggestion", "true");
            tempNewIntent.putExtra("title", "Select a chapter");
            startActivityForResult(tempNewIntent, 11);


        }
    }

    /**
     * Acts only on RESULT_OK for request 11 and expects a ForumQuestion under "forumobj". The
     * picker's extras go into savedIntent, which becomes this activity's result. ForumSearch then
     * opens on that question's text with allowpost "false" and its forum id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            Bundle b = data.getExtras();
            b.putParcelable("forumobj", b.getParcelable("forumobj"));

            savedIntent.putExtras(b);
            this.setResult(RESULT_OK, savedIntent);

            ForumQuestion obj = b.getParcelable("forumobj");
            startActivity(new Intent(getActivityContext(), ForumSearch.class)
                    .putExtra("searchkey", obj.getQuestionText())
                    .putExtra("allowpost", "false")
                    .putExtras(b)
                    .putExtra("forumid", obj.getQuestionsOfStudentsId()));
        }
    }

}
