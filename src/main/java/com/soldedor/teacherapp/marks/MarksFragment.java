/*
 * Lets a teacher view and edit one student's theory and practical marks for the section, class,
 * subject and exam passed in the arguments. setupViews reads those ids and starts the load, which
 * shows the spinner and fetches the current mark. A success response fills the name, roll number,
 * both mark fields and the photo, then reveals the edit panel. Saving posts both fields with
 * markId, which starts empty, is set by the load and is replaced by the id returned from each
 * successful save, so later saves send that id. onStop cancels whichever requests were started.
 */
package com.soldedor.teacherapp.marks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.MarksObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.RoundedTransform;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarksFragment extends BaseFragment {

    @BindView(R.id.student_name)
    TextView student_name;

    @BindView(R.id.roll_no)
    TextView roll_no;

    @BindView(R.id.user_image)
    ImageView user_image;

    @BindView(R.id.theory)
    EditText theory;

    @BindView(R.id.practical)
    EditText practical;

    @BindView(R.id.marks_container)
    LinearLayout marks_container;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.save_btn)
    Button save_btn;

    ApiCallHandler saveRequest;
    ApiCallHandler loadRequest;

    /**
     * Empty means no saved mark is known yet; a JSON null from the server is also turned into
     * empty in handleMarksResponse.
     */
    String markId = "";

    String studentId;
    String sectionId;
    String classId;
    String subjectId;
    String examId;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_teacher_marks;
    }

    @Override
    public void setupViews() {
        // getString returns null for an absent key, so a missing id is sent to the API as null
        // rather than failing here.
        Bundle bundle = getArguments();
        studentId = bundle.getString("student_id");
        sectionId = bundle.getString("sectionid");
        classId = bundle.getString("classid");
        subjectId = bundle.getString("subjectid");
        examId = bundle.getString("examid");

        startLoad();

    }

    @OnClick(R.id.save_btn)
    public void save_btn()
    {
        // Nothing is sent, and no message is shown, when both fields are empty; one filled field
        // is enough, so theory "45" with practical "" sends an empty practical.
        if(theory.getText().toString().length()>0 || practical.getText().toString().length()>0)
        {
            saveRequest = new ApiCallHandler()
                    .setActivity(requireHostActivity())
                    .showProgress("Saving...",false)
                    .setJsonCall(AppController.apiServiceFor(requireHostActivity()).setStudentMark(sectionId, classId, subjectId, examId, studentId, theory.getText().toString(), practical.getText().toString(), markId))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject json) {
                            // getActivity is null once the fragment is detached, so late responses
                            // skip all UI work.
                            if(requireHostActivity() != null) {
                                handleSaveResponse(json.toString());
                            }
                        }

                        @Override
                        public void onError(String errorMessage, String errorType, int statusCode) {
                            if(requireHostActivity() != null) {
                                // Status 1 is shown as a snackbar on mark_parent, 500 as a fixed
                                // toast, and every other code as a toast with the server's
                                // message.
                                if (statusCode == 1) {
                                    SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.mark_parent), errorMessage);
                                } else if (statusCode == 500) {
                                    Toast.makeText(getActivity(), "Marks not saved.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }

    }

    /**
     * showLoading, showMarks and showError each leave exactly one of the marks panel, error text
     * and spinner visible.
     */
    void showLoading()
    {
        marks_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }
    void showMarks()
    {
        marks_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    void showError(String msg)
    {
        marks_container.setVisibility(View.GONE);
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void startLoad(){
        showLoading();
        fetchMarks();
    }

    private void fetchMarks()
    {
        loadRequest = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getStudentMark(sectionId, classId, subjectId, examId, studentId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if(requireHostActivity() != null) {
                            handleMarksResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int statusCode) {
                        // A failed load still reveals the edit panel, with the fields unfilled and
                        // markId unchanged, so marks can be entered even when fetching them
                        // failed.
                        if(requireHostActivity() != null) {
                            showMarks();
                        }
                    }
                });
    }


    private void handleSaveResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String type = jsonObject.getString("type");
            // type is compared case-insensitively; on success "response" carries the mark id that
            // the next save must send.
            if(type.toLowerCase().equals("success"))
            {
                markId = jsonObject.getString("response");
                SnackbarHelper.showSuccessSnackbar(getActivity(),rootView.findViewById(R.id.mark_parent),jsonObject.getString("message"));
            }
            else
            {
                SnackbarHelper.showErrorSnackbar(getActivity(),rootView.findViewById(R.id.mark_parent),jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            // A malformed reply is only logged, leaving the screen as it was.
            e.printStackTrace();
        }
    }

    private void handleMarksResponse(String response)
    {
        try {
            ArrayList<MarksObject> arrayList = new ArrayList<>();

            JSONObject obj = new JSONObject(response);
            String type = obj.getString("type");
            if(type.toLowerCase().equals("success"))
            {
                JSONObject jsonObject = obj.getJSONObject("response");
                markId = jsonObject.getString("markid");
                // org.json's getString turns a JSON null into the text "null", which is mapped
                // back to an empty markId.
                if(markId.equals("null") || markId == "null")
                {
                    markId = "";
                }

                student_name.setText(jsonObject.getString("studentname"));
                roll_no.setText("Roll No.: "+jsonObject.getString("rollno"));

                practical.setText(AppUtils.nonNullString(jsonObject.getString("practicalmark")));
                theory.setText(AppUtils.nonNullString(jsonObject.getString("theorymark")));
                // Picasso loads the photo asynchronously, showing default_user until it arrives,
                // and crops it to 100 by 100 before applying the rounding transform.
                Picasso.get().load(jsonObject.getString("image"))
                        .transform(new RoundedTransform(50, 4))
                        .resize(100,100)
                        .centerCrop()
                        .placeholder(R.drawable.default_user)
                        .into(user_image);

                showMarks();
            }
            else
            {
                showError(obj.getString("message"));
            }

        } catch (JSONException e) {
            // If any expected key is missing, the exception skips showMarks, so the spinner stays
            // visible.
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // saveRequest stays null until a save is attempted and loadRequest until setupViews runs,
        // hence the null checks.
        if (saveRequest != null) saveRequest.cancel();
        if (loadRequest != null) loadRequest.cancel();
    }
}
