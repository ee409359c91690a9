/*
 * Shows the stored marks for the class, section, subject and exam picked in shared preferences,
 * and lets the teacher edit the full and pass marks for that selection. A server request fetches
 * the student list one page at a time. Each page is written into the local SugarRecord MarksObject
 * table, tagged with the five selection ids. The visible list is then always rebuilt from that
 * table, sorted by roll. nextPage carries the paging state between requests, and a trailing row
 * with uid "load" marks a page that is still loading. The edit dialog copies its inputs into the
 * mark fields before saveMarks posts them to the server. The labels are redrawn only after the
 * server replies with success.
 */
package com.soldedor.teacherapp.marks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.MarksObject;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarksActivity extends BaseActivity {

    @BindView(R.id.marks_field)
    RelativeLayout marks_field;
    @BindView(R.id.exam)
    Button exam;
    @BindView(R.id.class_name)
    TextView class_name;
    @BindView(R.id.section_name)
    TextView section_name;
    @BindView(R.id.subject_name)
    TextView subject_name;
    @BindView(R.id.pfm)
    TextView pfm;
    @BindView(R.id.ppm)
    TextView ppm;
    @BindView(R.id.tfm)
    TextView tfm;
    @BindView(R.id.tpm)
    TextView tpm;
    @BindView(R.id.error_msg)
    TextView error_msg;

    MarksAdapter adapter;

    @BindView(R.id.attListView)
    RecyclerView attListView;
    ApiCallHandler request;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    @BindView(R.id.select_class)
    RelativeLayout select_class;

    /**
     * "0" asks for the first page and is set again on every full reload. After each stored page it
     * takes the server's "nextpage" value. An empty string means no pages are left, and
     * loadNextPage then only stops the spinner.
     */
    String nextPage = "0";

    /**
     * The same list instance is handed to MarksAdapter, so it is always changed in place with
     * clear, add, remove and addAll, never replaced.
     */
    ArrayList<MarksObject> marks = null;

    /**
     * Full and pass marks from the last response; the edit dialog overwrites them and saveMarks
     * sends them. isPractical, compared lowercased against "y", decides whether the practical
     * fields are shown.
     */
    String theoryFm = "";
    String theoryPm = "";
    String practicalFm = "";
    String practicalPm = "";
    String isPractical = "";
    /**
     * The ids last seen here; onResume compares them with the preferences to notice a changed
     * selection.
     */
    String subjectId = "";
    String classId = "";
    String examId = "";


    @Override
    public void initViews() {
        setupToolbar("Marks", null, true);

        subjectId = getStringPref(PrefKeys.subjectIdKey);
        examId = getStringPref(PrefKeys.examIdKey);
        classId = getStringPref(PrefKeys.classIdKey);

        marks = new ArrayList<>();
        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        // With no section saved, the section line is hidden instead of showing an empty value.
        if (getStringPref(PrefKeys.sectionKey).equals("")){
            section_name.setVisibility(View.GONE);
        }
        exam.setText(SharedPrefs.getString2(this, PrefKeys.examNameKey, "Select Exam"));

        attListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets a heading built from the class and subject names, for example
        // "Class 5 (Math)".
        adapter = new MarksAdapter(marks, getStringPref(PrefKeys.classKey) + " (" + getStringPref(PrefKeys.subjectKey) + ")");
        attListView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling down at the top starts over from page 0; pulling up at the bottom asks
                // for the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    reloadMarks();
                } else {
                    loadNextPage();
                }
            }
        });
    }

    @OnClick
    public void subject_name() {

        // The "to" extra set to "finish" is passed to the subject picker; the new subject is read
        // back from preferences in onResume.
        Intent intent = new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "finish");

        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    @OnClick
    public void select_class() {
        Intent intent = new Intent(MarksActivity.this, ClassSearchActivity.class).putExtra("to", "")
                .putExtra("activityresult", "activityresult");
        // onActivityResult checks only RESULT_OK, not this request code of 1.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    @OnClick
    public void exam() {

        startActivity(new Intent(getApplicationContext(), SearchTerminalActivity.class).putExtra("from", "examroutine"));
    }

    @OnClick
    public void marks_field() {

        showEditDialog();
    }

    /**
     * After a new class is picked, the subject label is reset and the subject picker opens
     * straight away, so a subject can be chosen for that class. The data reload itself happens in
     * onResume when this screen comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
            section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
            subject_name.setText("Select Subject");
            Intent intent = new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "finish");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.stay);
            exam.setText(SharedPrefs.getString2(this, PrefKeys.examNameKey, "Select Exam"));
        }
    }

    /**
     * First refreshes the labels from preferences. Each of the three id checks then stores the new
     * id, empties the list and posts a reload. After that, the method always shows the cached rows
     * for the current selection at once and posts one more server reload, so every resume reaches
     * the server.
     */
    @Override
    public void onResume() {
        super.onResume();

        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        if (SharedPrefs.getString2(this, PrefKeys.subjectKey, "").equals("")){
            subject_name.setText("Select Subject");
        }else {
            subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        }

        exam.setText(SharedPrefs.getString2(this, PrefKeys.examNameKey, "Select Exam"));

        if (!classId.equals(getStringPref(PrefKeys.classIdKey))) {
            classId = getStringPref(PrefKeys.classIdKey);
            nextPage = "0";
            marks.clear();
            adapter.notifyDataSetChanged();
            // reload.post puts the call on the view's message queue, so it runs after the current
            // onResume pass has finished.
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reloadMarks();
                }
            });
        }

        if (!subjectId.equals(getStringPref(PrefKeys.subjectIdKey))) {
            subjectId = getStringPref(PrefKeys.subjectIdKey);
            nextPage = "0";
            marks.clear();
            adapter.notifyDataSetChanged();
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reloadMarks();
                }
            });
        }

        if (!examId.equals(getStringPref(PrefKeys.examIdKey))) {
            examId = getStringPref(PrefKeys.examIdKey);
            nextPage = "0";
            marks.clear();
            adapter.notifyDataSetChanged();
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reloadMarks();
                }
            });
        }
        examId = getStringPref(PrefKeys.examIdKey);

        nextPage = "0";
        marks.clear();
        adapter.notifyDataSetChanged();
        loadMarksFromDb();
        reload.post(new Runnable() {
            @Override
            public void run() {
                reloadMarks();
            }
        });
    }

    /**
     * With no pages left, only the spinner is stopped. Offline, whichever progress sign is showing
     * is removed: the spinner if it is running, otherwise the trailing "load" row.
     */
    public void loadNextPage() {
        if (nextPage.equals("")) {
            reload.setRefreshing(false);
        }
        if (!nextPage.equals("")) {
            if (NetworkUtils.isConnected(this)) {
                addLoadingItem();
                requestMarks();
            } else {
                if (reload.isRefreshing()) {
                    reload.setRefreshing(false);
                } else {
                    removeLoadingItem();
                }
                SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.mark_parent), "No internet connection.");
            }
        }
    }

    /**
     * No request goes out without a subject. The message appears only when the list is empty (see
     * showError).
     */
    private void reloadMarks() {
        if (getStringPref(PrefKeys.subjectIdKey).equals("")) {
            showError("Please Select Subject");
            reload.setRefreshing(false);
            return;
        }
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        requestMarks();
    }

    /**
     * An error replaces the list only when there are no rows, so cached marks stay visible when a
     * refresh fails.
     */
    private void showError(String error) {
        if (marks.isEmpty()) {
            error_msg.setText(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        // After the removal, marks.size() is the old last index. For example, 5 rows with "load"
        // at index 4 become 4 rows, and index 4 is reported as removed.
        if (marks.size() > 0 && marks.get(marks.size() - 1).getUid().equals("load")) {
            marks.remove(marks.size() - 1);
            adapter.notifyItemRemoved(marks.size());
        }
    }

    public void addLoadingItem() {
        // At most one "load" row is ever at the end. One is added when the last row is a real
        // student or when the list is empty; for an empty list it goes in at index 0.
        if (marks.size() > 0 && !marks.get(marks.size() - 1).getUid().equals("load")) {
            marks.add(new MarksObject("load"));
            adapter.notifyItemInserted(marks.size() - 1);
        } else if (marks.size() <= 0) {
            marks.add(new MarksObject("load"));
            adapter.notifyItemInserted(marks.size() - 1);
        }
    }

    /**
     * Reads the ids from preferences at call time, not from the fields. The handler is kept so
     * onStop can cancel a request still in flight.
     */
    private void requestMarks() {
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String examId = getStringPref(PrefKeys.examIdKey);

        request = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getMarksList(classId, sectionId, subjectId, examId, nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        // The callback may arrive after the screen is gone, so the UI is only
                        // touched while an activity context is still returned.
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            parseMarksResponse(jsonElement.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errorCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            removeLoadingItem();
                            showError(message);
                            // Error code 1 also gets the no-connection snackbar. An
                            // IllegalStateException from showing it is caught so the error path
                            // carries on.
                            if (errorCode == 1) {
                                try {
                                    SnackbarHelper.showErrorSnackbar(
                                            getActivityContext(), findViewById(R.id.mark_parent), getString(R.string.no_connection));
                                } catch (IllegalStateException ignored) {
                                }
                            }
                        }
                    }
                });
    }

    private void parseMarksResponse(String response) {
        String orgId = getStringPref(PrefKeys.teacherOrgIdKey);
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String examId = getStringPref(PrefKeys.examIdKey);

        JSONObject jsonObject;
        // Stops the spinner if it is running, otherwise drops the trailing row. removeLoadingItem
        // does nothing unless the last row has the "load" uid.
        if (reload.isRefreshing()) {
            reload.setRefreshing(false);
        } else {
            removeLoadingItem();
        }
        error_msg.setVisibility(View.GONE);
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = jsonObject.getJSONObject("response");
                // The same page again means nothing new to store; only the cached list is shown.
                if (!nextPage.equals(responseObject.getString("nextpage"))) {
                    // A first-page response replaces this selection's cached rows, so students the
                    // server no longer lists are removed from the table.
                    if (nextPage.equals("0")) {
                        deleteCachedMarks();
                    }
                    JSONArray jsonArray = responseObject.getJSONArray("studentlist");
                    JSONObject full = responseObject.getJSONObject("resultmarks");
                    // Every value from this response is written back into the fields, so a later
                    // edit dialog starts from these values.
                    theoryFm = AppUtils.nonNullString(full.getString("theoryfm"));
                    theoryPm = AppUtils.nonNullString(full.getString("theorypm"));
                    practicalFm = AppUtils.nonNullString(full.getString("practicalfm"));
                    practicalPm = AppUtils.nonNullString(full.getString("practicalpm"));
                    isPractical = AppUtils.nonNullString(full.getString("ispractical"));

                    updateMarkLabels(isPractical, theoryFm, theoryPm, practicalFm, practicalPm);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject att = jsonArray.getJSONObject(i);
                        MarksObject m = new MarksObject(att.getString("rollno"), att.getString("studentname"),
                                AppUtils.nullToDash(att.getString("theorymark")), AppUtils.nullToDash(att.getString("practicalmark")),
                                att.getString("studentid"));
                        // These five tags must match the filter in loadMarksFromDb and
                        // deleteCachedMarks, or the saved rows will never be shown or cleared.
                        m.setClassid(classId);
                        m.setSubjectid(subjectId);
                        m.setSectionid(sectionId);
                        m.setOrgid(orgId);
                        m.setExamid(examId);
                        // Rolls are kept as integers so the "roll ASC" sort is numeric: "10" comes
                        // after "9" instead of before "2" as text would.
                        int roll = 0;
                        try {
                            roll =  Integer.parseInt(AppUtils.naToZero(att.getString("rollno")));
                        }catch (NumberFormatException ignored){
                            // a roll number that is not numeric is stored as 0
                        }
                        m.setRoll(roll);
                        m.save();
                    }
                    // nextPage moves forward only after every row of the page has been saved.
                    nextPage = responseObject.getString("nextpage");
                }
                // The list shown on screen always comes from the table, so it holds every stored
                // page of this selection and not just the response.
                loadMarksFromDb();
                if (marks.isEmpty()){
                    showError(jsonObject.getString("message"));
                }
                // After any successful response, marks_field is hidden.
                marks_field.setVisibility(View.GONE);
            } else {
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateMarkLabels(String ispractical, String theoryFm, String theoryPm,
                                 String practicalFm, String practicalPm) {
        // "Y" or "y" shows the practical full and pass marks; any other value hides both. The
        // theory lines are always set.
        if (ispractical.toLowerCase().equals("y")) {
            ppm.setVisibility(View.VISIBLE);
            pfm.setVisibility(View.VISIBLE);
            pfm.setText("Practical F.M.: " + practicalFm);
            ppm.setText("Practical P.M.: " + practicalPm);

        } else {
            ppm.setVisibility(View.GONE);
            pfm.setVisibility(View.GONE);
        }
        tfm.setText("Theory F.M.: " + theoryFm);
        tpm.setText("Theory P.M.: " + theoryPm);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the last marks request; save requests are not kept, so they are not cancelled
        // here.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Inside this method tfm, tpm, pfm and ppm are the dialog's EditTexts, which hide the
     * activity's label fields of the same names. The inputs start from the current field values,
     * and the practical inputs follow the same "y" rule as the labels.
     */
    public void showEditDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.marks_dialog);

        final EditText tfm = (EditText) dialog.findViewById(R.id.et_tfm);
        final EditText tpm = (EditText) dialog.findViewById(R.id.et_tpm);
        final EditText pfm = (EditText) dialog.findViewById(R.id.et_pfm);
        final EditText ppm = (EditText) dialog.findViewById(R.id.et_ppm);
        TextView prctTitle = (TextView) dialog.findViewById(R.id.practical_title);
        TextView pfm_txt = (TextView) dialog.findViewById(R.id.pfm_txt);
        TextView ppm_txt = (TextView) dialog.findViewById(R.id.ppm_txt);

        tfm.setText(theoryFm);
        tpm.setText(theoryPm);
        pfm.setText(practicalFm);
        ppm.setText(practicalPm);

        if (isPractical.toLowerCase().equals("y")) {
            prctTitle.setVisibility(View.VISIBLE);
            pfm.setVisibility(View.VISIBLE);
            ppm.setVisibility(View.VISIBLE);
            pfm_txt.setVisibility(View.VISIBLE);
            ppm_txt.setVisibility(View.VISIBLE);
        } else {
            prctTitle.setVisibility(View.GONE);
            pfm.setVisibility(View.GONE);
            ppm.setVisibility(View.GONE);
            pfm_txt.setVisibility(View.GONE);
            ppm_txt.setVisibility(View.GONE);
        }

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are overwritten before saveMarks runs, because saveMarks reads them
                // to build the request.
                theoryFm = tfm.getText().toString();
                theoryPm = tpm.getText().toString();
                practicalFm = pfm.getText().toString();
                practicalPm = ppm.getText().toString();
                dialog.dismiss();
                saveMarks();
            }
        });
        Button dialogCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends all four marks and isPractical for the current selection while a progress dialog
     * saying "Updating ..." is shown.
     */
    private void saveMarks() {
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String examId = getStringPref(PrefKeys.examIdKey);

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Updating ...", true)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .saveFullMark(classId, sectionId, subjectId, examId,
                                practicalFm, practicalPm, theoryFm, theoryPm, isPractical))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        handleSaveResponse(jsonElement.toString());
                    }

                    @Override
                    public void onError(String message, String errorType, int errorCode) {
                        // Error codes 500 and 0 get a fixed "Mark not saved." toast; any other
                        // code shows the server's message.
                        if (errorCode == 500 || errorCode == 0) {
                            Toast.makeText(getApplicationContext(), "Mark not saved.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void handleSaveResponse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // Both outcomes show the server's message; only a success redraws the labels from the
            // saved fields.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                updateMarkLabels(isPractical, theoryFm, theoryPm, practicalFm, practicalPm);
                SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.mark_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.mark_parent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadMarksFromDb() {
        String orgId = getStringPref(PrefKeys.teacherOrgIdKey);
        String classId = getStringPref(PrefKeys.classIdKey);
        String sectionId = getStringPref(PrefKeys.sectionIdKey);
        String subjectId = getStringPref(PrefKeys.subjectIdKey);
        String examId = getStringPref(PrefKeys.examIdKey);

        // The order of these values must match the five placeholders in the query below.
        String[] filter = {
                orgId,
                classId,
                sectionId,
                subjectId,
                examId
        };

        Logger.log("taggetOfflinefilter: " + Arrays.toString(filter));

        // Empties the shared list and refills it in place, so the adapter sees the new rows
        // without being handed a new list.
        marks.clear();
        marks.addAll(SugarRecord.find(MarksObject.class, "orgid = ? and classid = ? and sectionid = ? and subjectid = ? and examid = ?", filter, null, "roll ASC", null));

        adapter.notifyDataSetChanged();

        // Lists longer than 15 rows are scrolled to their last row; shorter lists keep their
        // scroll position.
        if (marks.size() > 15) {
            attListView.scrollToPosition(marks.size() - 1);
        }

    }

    private void deleteCachedMarks() {
        // deleteAll is called through ChatObject but with MarksObject.class, so it removes rows
        // from the marks table. The five selection filters limit it to the rows of this selection
        // only.
        ChatObject.deleteAll(MarksObject.class, "orgid = ? and classid = ? and sectionid = ? and subjectid = ? and examid = ?",
                getStringPref(PrefKeys.teacherOrgIdKey),
                getStringPref(PrefKeys.classIdKey),
                getStringPref(PrefKeys.sectionIdKey),
                getStringPref(PrefKeys.subjectIdKey),
                getStringPref(PrefKeys.examIdKey));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marks;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        // The activity is closed explicitly after the base class has handled back navigation.
        super.navigateBack();
        finish();
    }
}
