/*
 * Question-and-answer landing fragment. Its search box sends a query to the question API, using
 * the subject and chapter stored in preferences. It then opens one of three screens: suggestions
 * if there are results, the chapter picker for posting if posting is allowed, or otherwise the
 * forum search. Its tiles open filtered question lists or the chapter or subject pickers.
 * setupViews captures the host activity's intent in a field, and several click handlers and
 * onActivityResult read extras from it, so they rely on setupViews having run. Posting flows start
 * the pickers with request 11. onActivityResult takes the resulting question, merges it into the
 * host's result and opens the forum search for it.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.searchland.SearchSuggestionActivity;
import com.soldedor.forum.searchland.SearchkeyActivity;
import com.soldedor.forum.searchlist.SearchList;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.CustomQA;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.ApiModels;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.videoplayer.MobileVideoPlayer;

/**
 * Fragment used to search the questions
 */
public class YouAskWeAnswerFragment extends BaseFragment implements SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {
    /**
     * The host activity's intent, saved in setupViews. It supplies the title, paidsubject,
     * subjectmessage and Subjectid extras that are forwarded by myquestion and chaptertopic.
     * onActivityResult also changes it and returns it as the host's result.
     */
    private Intent intent;
    @BindView(R.id.app_bar)
    View appBar;

    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.ll)
    View ll;

    @BindView(R.id.search)
    SearchView search;

    @BindView(R.id.search_title)
    TextView search_title;
    @BindView(R.id.img_upload)
    TextView img_upload;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.tvSearchOnMidas)
    TextView tvSearchOnMidas;

    @BindView(R.id.mostviewed)
    CustomQA mostviewed;
    @BindView(R.id.mostrecent)
    CustomQA mostrecent;
    @BindView(R.id.myquestion)
    CustomQA myquestion;
    @BindView(R.id.chaptertopic)
    CustomQA chaptertopic;

    /**
     * Taken from the "subjectid" argument. When it is null, the chapter and ask flows open
     * SelectSubActivity so the user picks a subject first.
     */
    private String subjectId;


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // A fragment created without arguments keeps subjectId null, which sends the ask and
        // chapter flows through subject selection.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectid");
        }
        appBar.setVisibility(View.GONE);
        search_title.setText(LandingLabels.getCategoryTitle(requireHostActivity(), AppConfig.getAppCode()));
        intent = getActivity().getIntent();
        tvSearchOnMidas.setVisibility(View.VISIBLE);
        img_upload.setText("Ask a question to StudyNest.");
        search_btn.setText("Search questions on StudyNest.");
        setupSearchView();
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        // clearFocus stops the search field from taking focus as soon as the screen opens.
        search.clearFocus();

        // All four tiles start with a count of 0.
        myquestion.setTexts("My Questions", 0);
        mostviewed.setTexts("Popular Questions", 0);
        mostrecent.setTexts("Recent Questions", 0);
        chaptertopic.setTexts("All Questions", 0);

    }


    /**
     * Finds the SearchView's internal query text and plate views by resource name at runtime, then
     * restyles them: a light typeface on the text and a white background on the plate.
     */
    private void setupSearchView() {
        int antionid = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchView = search.findViewById(antionid);
        searchView.setTypeface(FontHelper.getLightTypeface(requireHostActivity()));
        search.setQueryHint("Ask / Search your question.");
        antionid = search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        search.findViewById(antionid).setBackgroundResource(android.R.color.white);
        // Passing false keeps the field expanded instead of collapsed to its icon.
        search.setIconified(false);
    }


    /**
     * The generated binding attaches this handler to the help view.
     */
    @OnClick
    void viewHelp() {


        Intent helpIntent = new Intent();
        helpIntent.setClass(requireHostActivity(), MobileVideoPlayer.class);
        helpIntent.putExtra("title", "");
        // All the extras are fixed, so every tap plays the same help video in MobileVideoPlayer.
        helpIntent.putExtra("vtype", "media");
        helpIntent.putExtra("id", "0");
        helpIntent.putExtra("url", "http://media.example/vstore/evideos/PracticeExams.mp4");
        helpIntent.putExtra("source", "media");
        helpIntent.putExtra("type", "help");
        startActivity(helpIntent);
    }

    /**
     * SeachTextQuery Listener
     *
     * @param query query of the search
     * @return always true
     */
    @Override
    public boolean onQueryTextSubmit(final String query) {
    // showLoading(false) is set on the handler for this request.
    ApiCallHandler handler = new ApiCallHandler().setActivity(requireHostActivity())
                .showLoading(false);

        boolean loadafter = true;
        // The subject and chapter come from preferences, not from the subjectId field. Other
        // screens, such as SelectSubActivity, write "tempSubject".
        String subjectId = getStringPref("tempSubject");
        String tempchapter = getStringPref("tempChapter");

        // The query and loadafter are sent as strings, so loadafter goes out as the text "true".
        retrofit2.Call param = AppController.apiServiceFor(requireHostActivity())
                .getQuestion("false", "", "ALL", subjectId, tempchapter,
                        query, loadafter + "");

        handler.setCall(param).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {
                // The callback arrives later, so this check skips the work if no host activity is
                // available by then.
                if (requireHostActivity() != null) {
                    final ApiModels.ForumListCallback callback = AppController.fromActivity(requireHostActivity())
                            .getGson().fromJson(jsonElement, ApiModels.ForumListCallback.class);
                    // Matches give the suggestion screen the full response, serialized back to
                    // JSON. With no matches and posting allowed, the chapter picker opens with the
                    // query as the post text. In every other case the forum search opens with the
                    // query.
                    if (callback.hasResults()) {
                        String resp = AppController.fromActivity(requireHostActivity())
                                .getGson().toJson(callback);
                        Intent intent = new Intent(requireHostActivity(), SearchSuggestionActivity.class);
                        intent.putExtra("selectedFilePath", "");
                        intent.putExtra("msg", query);
                        intent.putExtra("resp", resp);
                        intent.putExtra("isfile", false);
                        intent.putExtra("isfileedit", false);
                        intent.putExtra("qid", "");
                        intent.putExtra("imagedeleted", false);
                        intent.putExtra("imageurl", " ");
                        intent.putExtra("filepath", " ");
                        intent.putExtra("allowpost", callback.getAllowPost());
                        startActivity(intent);
                    } else if (callback.getAllowPost().equals("true")) {
                        final Intent intent = new Intent();
                        intent.setClass(requireHostActivity(), TOChapterActivity.class);
                        intent.putExtra("textpost", query);
                        intent.putExtra("suggestion", "true");
                        // Written as YouAskWeAnswerFragment.this.intent because the local intent
                        // declared above hides the field.
                        intent.putExtra("title", YouAskWeAnswerFragment.this.intent.getStringExtra("title"));
                        // Request 11 brings the posted question back through onActivityResult.
                        startActivityForResult(intent, 11);
                    } else {
                        startActivity(new Intent(requireHostActivity(), ForumSearch.class).putExtra("searchkey", query).putExtra("allowpost", callback.getAllowPost()));
                    }
                }
            }

            @Override
            public void onError(String heading, String message, int errorCode) {

            }
        });
        // Returning true tells SearchView that the query was handled, so its default search action
        // does not run.
        return true;
    }

    /**
     * The generated binding attaches this handler to both the mostviewed and mostrecent tiles. The
     * view id decides which list opens.
     */
    @OnClick
    void onQuestionFilter(View v) {
        // When hosted by HomeSearchActivity, the stored subject and chapter are cleared first, so
        // the list is not limited to a previous choice.
        if (requireHostActivity() instanceof HomeSearchActivity){
            setStringPref("tempChapter","");
            setStringPref("tempSubject","");
        }

        Intent favourite = new Intent(requireHostActivity(), ForumActivity.class);
        // Any view other than mostviewed, in practice mostrecent, opens the recent list.
        if (v.getId() == R.id.mostviewed) {
            favourite.putExtra("searchtype", "viewed");
            favourite.putExtra("title", "Popular Questions");
        } else {
            favourite.putExtra("searchtype", "recent");
            favourite.putExtra("title", "Recent Questions");
        }

        // subjectId may be null here when the fragment had no arguments.
        favourite.putExtra("subjectid", subjectId);
        startActivity(favourite);
    }

    @OnClick
    void myquestion() {
        Intent favourite = new Intent(requireHostActivity(), SearchList.class);

        favourite.putExtra("paidsubject", this.intent.getStringExtra("paidsubject"));
        favourite.putExtra("subjectmessage", this.intent.getStringExtra("subjectmessage"));
        favourite.putExtra("searchtype", "recent");
        favourite.putExtra("searchtype", "");
        // "ONLYME" asks SearchList for the current user's own questions.
        favourite.putExtra("myfilter", "ONLYME");
        favourite.putExtra("Subjectid", this.intent.getStringExtra("Subjectid"));
        favourite.putExtra("title", this.intent.getStringExtra("title"));
        startActivity(favourite);
    }

    @OnClick
    public void chaptertopic() {
        Intent intent = new Intent();
        // Opens the chapter list directly when a subject is known, and the subject picker
        // otherwise.
        intent.setClass(requireHostActivity(), subjectId != null ? TOChapterActivity.class : SelectSubActivity.class);
        intent.putExtra("paidsubject", this.intent.getStringExtra("paidsubject"));
        intent.putExtra("subjectmessage", this.intent.getStringExtra("subjectmessage"));
        intent.putExtra("searchtype", "chaptertopic");
        intent.putExtra("Subjectid", this.intent.getStringExtra("Subjectid"));


        // Uses the host's title when it has one, otherwise "All Questions".
        if (this.intent.getStringExtra("title") == null) {
            intent.putExtra("title", "All Questions");
        } else {
            intent.putExtra("title", this.intent.getStringExtra("title"));
        }


        startActivity(intent);

    }


    /** Start activity for Asking question */
    @OnClick
    void onAskQuestion() {
        // In a tutorial category, a dialog with only an OK button replaces the posting flow.
        if (CategoryHashes.isTutorialCategory()) {
            new ConfirmDialog(requireHostActivity(), "Only student can post question.", null)
                    .hideOkButton().setCancelText("OK")
                    .show();
        } else {

            // Stores the subject, possibly null, before either picker opens. SelectSubActivity
            // replaces it when a subject is tapped.
            setStringPref("tempSubject", subjectId);


            final Intent intent = new Intent();
            intent.setClass(requireHostActivity(), subjectId != null ? TOChapterActivity.class : SelectSubActivity.class);
            intent.putExtra("textpost", "");
            intent.putExtra("suggestion", "true");
            intent.putExtra("title", "Select a chapter");
            // Request 11 matches the check in onActivityResult, which handles the posted question.
            startActivityForResult(intent, 11);

        }
    }

    @OnClick
    void SearchQuestion() {
        startActivity(new Intent(requireHostActivity(), SearchkeyActivity.class).putExtra("subjectid", subjectId));
    }

    @OnClick
    void onSearch() {
        Intent intent = new Intent(requireHostActivity(), HomeSearchActivity.class);
        intent.putExtra("forSearch", "true");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful request 11, from the ask or search posting flow, is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            Bundle b = data.getExtras();

            b.putParcelable("forumobj", b.getParcelable("forumobj"));
            // The returned extras are merged into the host's saved intent, which then becomes the
            // host activity's result.
            intent.putExtras(b);
            requireHostActivity().setResult(Activity.RESULT_OK, intent);
            // The "forumobj" extra must hold a ForumQuestion, because its text and id are read
            // straight away to open the forum search for it.
            final ForumQuestion forumQuestion = b.getParcelable("forumobj");
            startActivity(new Intent(requireHostActivity(), ForumSearch.class)
                    .putExtra("searchkey", forumQuestion.getQuestionText())
                    .putExtra("allowpost", "false")
                    .putExtras(b)
                    .putExtra("forumid", forumQuestion.getQuestionsOfStudentsId()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_land;
    }

    /**
     * Returning false lets SearchView run its default close behaviour.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Returning false leaves text changes to SearchView's default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


}
