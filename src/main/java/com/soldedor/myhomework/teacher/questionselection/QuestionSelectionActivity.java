/*
 * Lets a teacher page through the questions for a class, subject and chapter, pick some, and turn
 * the picks into a named question set on the server. The list, the selection, the chosen ids and
 * the counter view are static fields shared with QuestionSelectionAdapter, which reads isSelected
 * and calls toggleSelection from row buttons. fetchQuestions loads a page by cursor and either
 * appends it or replaces the list. Scrolling to the bottom asks for the next page behind a "load"
 * placeholder row. Tapping the counter or pressing back switches between the full list and only
 * the selected questions. Creating a set sends the selected questions as JSON, then opens the
 * saved set.
 */
package com.soldedor.myhomework.teacher.questionselection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.questioncreation.QuestionTypeSelectionActivity;
import com.soldedor.myhomework.teacher.viewquestionset.HomeworkInfo;
import com.soldedor.myhomework.teacher.viewquestionset.QuestionSaveActivity;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionSelectionActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout reload;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * It is static so the adapter and toggleSelection can reach it, and each initViews replaces
     * it.
     */
    public static QuestionSelectionAdapter adapter;
    Dialog createDialog;

    /**
     * This is the paging cursor sent with each fetch. If it is blank after trimming when a
     * response arrives, that response replaces the list instead of being appended.
     */
    String cursor = "";
    Boolean loading = false;
    /**
     * It is reset to true at each fetch and set to false only on error, which stops
     * scroll-triggered paging until the next refresh.
     */
    Boolean hasMore = true;

    @BindView(R.id.err_msg)
    ErrorView err_msg;

    /**
     * This is the adapter's backing list. In selected-only mode it holds a copy of
     * selectedQuestions, and it may end with a "load" placeholder item.
     */
    public static ArrayList<QuestionItem> questions = new ArrayList<>();
    public static ArrayList<QuestionItem> selectedQuestions = new ArrayList<>();
    /**
     * Holds the comma-joined ids of the selected questions, kept in step with selectedQuestions.
     * For example, selecting 12 and then 40 gives "12,40", and removing 12 then leaves "40".
     */
    public static String selectedIds = "";
    public static String chapterId;
    public static String subjectId;

    public static String classId;

    public static boolean isSelected(String questionId){
        // Ids are compared whole after splitting on commas, so id "4" is not matched by "40".
        List<String> ids = Arrays.asList(selectedIds.split(","));
        if (ids.contains(questionId)){
            return true;
        }else
            return false;

    }
    private void loadNextPage() {

        // A page is fetched only when no fetch is marked as loading and the last fetch did not
        // fail. Otherwise the refresh spinner is just stopped.
        if(!loading && hasMore){
            showLoadingItem();
            fetchQuestions();
        }else{
            reload.setRefreshing(false);
        }

    }
    public void showLoadingItem(){
        // A "load" placeholder is appended only if the last item is not one already, so repeated
        // calls show at most one spinner row.
        if (questions.size()>0){
            if (!questions.get(questions.size()-1).getKind().equals("load")){
                questions.add(new QuestionItem("load"));
                adapter.notifyItemInserted(questions.size() - 1);
            }
        }else {
            questions.add(new QuestionItem("load"));
            adapter.notifyItemInserted(questions.size() - 1);
        }

    }
    public void removeLoadingItem(){
        if (questions.size()>0){
            // Only a trailing placeholder is removed. notifyItemRemoved is given the old last
            // index, which equals the new size.
            if (questions.get(questions.size()-1).getKind().equals("load")){
                questions.remove(questions.size()-1);
                adapter.notifyItemRemoved(questions.size());
            }
        }
    }
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // The same class, subject and chapter extras are passed on to the question creation
            // screen.
            Intent intent = new Intent(getActivityContext(), QuestionTypeSelectionActivity.class);
            intent.putExtra("classid", (getIntent().getStringExtra("classid")));
            intent.putExtra("Subjectid", (getIntent().getStringExtra("Subjectid")));
            intent.putExtra("chapterid", (getIntent().getStringExtra("chapterid")));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    public static TextView counterView;
    public static Boolean showingSelected = false;

    @Override
    public void initViews() {
        setupToolbar("Select Questions", null, true);
        // The static selection state outlives the activity, so it is cleared on every start.
        // questions is left as is here; the first fetch replaces it because the cursor is blank.
        selectedQuestions.clear();
        selectedIds = "";
        classId=getIntent().getStringExtra("classid");
        subjectId=getIntent().getStringExtra("Subjectid");
        chapterId=getIntent().getStringExtra("chapterid");
        counterView = findViewById(R.id.tv_counter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter gets the static questions list itself, so later changes to that list show
        // after a notify call.
        adapter = new QuestionSelectionAdapter(getActivityContext(), questions);
        recyclerview.setAdapter(adapter);


        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh blanks the cursor so the response replaces the list, and it
                // leaves selected-only mode.
                reload.setRefreshing(true);
                cursor = " ";
                counterView.setTextColor( ContextCompat.getColor(getActivityContext(),R.color.colorDark) );
                showingSelected =false;
                fetchQuestions();
            }
        });
        // The first fetch runs from the view's message queue after initViews returns, with the
        // spinner on and a blank cursor.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                cursor = " ";
                showingSelected =false;
                fetchQuestions();
            }
        });

        recyclerview.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) returning false means the list is at its bottom. The next
                // page is requested only when the last row is not already a placeholder and the
                // full list is showing. On an empty list, get(-1) throws and the catch ends the
                // call without a fetch.
                if (!recyclerView.canScrollVertically(1)) {
                    try{
                        if (!questions.get(questions.size()-1).getKind().equals("load") && !showingSelected){
                            loadNextPage();
                        }
                    }catch (Exception e){}


                }
            }
        });
        counterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selected-only mode a tap reloads the full list from a blank cursor. Otherwise
                // it copies selectedQuestions into questions and shows only those. The flag flips
                // after either branch.
                if(showingSelected){
                    reload.post(new Runnable() {
                        @Override
                        public void run() {
                            reload.setRefreshing(true);
                            cursor = " ";
                            fetchQuestions();
                        }
                    });
                    counterView.setTextColor( ContextCompat.getColor(getActivityContext(),R.color.colorDark) );
                }
                else{
                    counterView.setTextColor( ContextCompat.getColor(getActivityContext(),R.color.colorPrimaryDark) );
                    questions.clear();
                    questions.addAll(selectedQuestions);
                    // Setting the same adapter again makes the RecyclerView rebuild every row from
                    // the new list contents.
                    recyclerview.setAdapter(adapter);
                }
                showingSelected = !showingSelected;

            }
        });
    }

    /**
     * Opens a dialog that asks for a title. A blank or whitespace-only title only shows a toast,
     * and no request is sent.
     */
    @OnClick
    public void createbtn() {
        createDialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        createDialog.setTitle(null);
        createDialog.setContentView(R.layout.dialog_question_title);
        Button button = createDialog.findViewById(R.id.createbtn);
        final EditText name = createDialog.findViewById(R.id.title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!name.getText().toString().trim().isEmpty()) {
                    createQuestionSet(name.getText().toString().trim());
                } else {
                    Toast.makeText(getActivityContext(), "Please enter title", Toast.LENGTH_SHORT).show();

                }
            }
        });
        createDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Back first leaves selected-only mode by reloading the full list. The screen closes only
        // when the full list is already showing.
        if (showingSelected) {
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reload.setRefreshing(true);
                    cursor = " ";
                    fetchQuestions();
                }
            });
            counterView.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorDark));
        } else {
            super.onBackPressed();
        }
        showingSelected = !showingSelected;
    }

    private void createQuestionSet(String title){
        // The selected questions are sent as one JSON array string, together with the title and
        // the class, subject and chapter extras.
        String json = AppController.fromActivity(getActivityContext()).getGson().toJson(selectedQuestions);
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Loading...",false).setJsonCall(
                AppController.apiServiceFor(getActivityContext()).createHomework(json,
                        title, getIntent().getStringExtra("classid") ,
                        getIntent().getStringExtra("Subjectid"),
                        getIntent().getStringExtra("chapterid")
                )
        ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                createDialog.dismiss();
                // The response's HomeworkInfo supplies the set's id, class name and subject name
                // for the next screen. Request code 25 is the one matched in onActivityResult.
                QuestionSetResponse questionResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,QuestionSetResponse.class);
                Intent intent = new Intent(getActivityContext(), QuestionSaveActivity.class).putExtra("title",title)
                        .putExtra("id",questionResponse.getResponse().getHomeworkMasterId())
                        .putExtra("classname",questionResponse.getResponse().getClassName())
                        .putExtra("subjectname",questionResponse.getResponse().getSubjectName());
                startActivityForResult(intent, 25);
                Toast.makeText(getActivityContext(), "Question Set Created.", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(String message, String type, int responseCode) {
                Toast.makeText(getActivityContext(), "Failed to created question set.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Adds the item when its id is not in selectedIds and removes it otherwise. For example, with
     * "5,9", toggling 9 gives "5" and toggling 7 gives "5,9,7". The counter text is then updated,
     * and in selected-only mode the shown list is rebuilt from the selection.
     */
    public static void toggleSelection(QuestionItem item) {
        List<String> ids = Arrays.asList(selectedIds.split(","));
        if (!ids.contains(item.getQuestionId())){
            // A comma is added only when ids are already present, so a first pick of 7 gives just
            // "7".
            selectedIds = selectedIds+(selectedIds.trim().length()<1?"":",") + item.getQuestionId();
            selectedQuestions.add(item);
        }
        else {
            String str = selectedIds;
            String[] arr = str.split(",");
            ArrayList<String> newarraylist = new ArrayList<>(Arrays.asList(arr));
            // remove(Object) drops the first matching string; the add branch adds an id only when
            // it is absent, so one match is expected.
            newarraylist.remove(item.getQuestionId());
            selectedIds = TextUtils.join(",",newarraylist);
            // match by id: after a reload the list may hold an earlier copy of this question
            for (int i = selectedQuestions.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(selectedQuestions.get(i).getQuestionId(), item.getQuestionId())) {
                    selectedQuestions.remove(i);
                }
            }
            Logger.log("---check here--"+showingSelected);

        }
        counterView.setText(selectedQuestions.size()+" Selected");
        if(showingSelected){
            questions.clear();
            questions.addAll(selectedQuestions);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_selection;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Requests one page for the current cursor and the class, subject and chapter extras. On
     * success the placeholder is removed, the list is cleared first if the cursor is blank, the
     * page is appended, and the cursor moves to the server's next value. On error paging stops,
     * and the error view appears only when nothing is listed.
     */
    private void fetchQuestions() {
        // This reset on every fetch lets a refresh re-enable paging after an earlier error.
        hasMore = true;
        err_msg.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .getNewHomework(cursor,getIntent().getStringExtra("classid"),
                                        getIntent().getStringExtra("Subjectid"),
                                        getIntent().getStringExtra("chapterid")
                                )
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                reload.setRefreshing(false);
                removeLoadingItem();
                RetrofitCallbacks.QuestionSelectionCallback callBack = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,
                        RetrofitCallbacks.QuestionSelectionCallback.class);

                // Reads the cursor as it is when the response arrives, before it is advanced
                // below.
                if (cursor.trim().isEmpty()){
                    questions.clear();
                }

                questions.addAll(callBack.getQuestions());
                cursor = callBack.getNextCursor();
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String message, String errorType, int responseCode) {
                reload.setRefreshing(false);
                removeLoadingItem();
                hasMore = false;
                if (questions.isEmpty()) {
                    err_msg.setVisibility(View.VISIBLE);
                    err_msg.setError(message);
                    err_msg.setType(errorType);
                }
            }
        });
    }
    /**
     * This subclass fixes ApiResponse's type argument, so Gson can read the response body's
     * payload as HomeworkInfo.
     */
    public class QuestionSetResponse extends ApiResponse<HomeworkInfo>{

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK is passed back only when the set screen (request 25) returned OK. The activity
        // finishes after any result.
        if(resultCode==Activity.RESULT_OK&&requestCode==25) {
            setResult(RESULT_OK);

        }
        finish();
    }
}
