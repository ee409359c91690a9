/*
 * Shows one teacher's profile screen, starting from the image and name passed in the launching
 * intent and then fetching the full profile by the "answerbyid" extra. All profile values live in
 * string fields that populateViews only reads, so each network callback first overwrites those
 * fields and then calls populateViews again. Each text row and its header are hidden when the
 * value is null, empty or a single space. loadProfile sends the request along two paths, one
 * through ApiCallHandler with a JsonCallback and one through the Retrofit service behind a
 * connectivity check, and only the second hides the loading spinner.
 */
package com.soldedor.profile.teacher;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.RoundedTransform;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherProfileActivity extends AppCompatActivity {

    @BindView(R.id.teacher_profile_image)
    ImageView mteacher_image;

    @BindView(R.id.teacher_name)
    TextView mteacher_name;

    @BindView(R.id.teacher_education)
    TextView teacher_education;

    @BindView(R.id.teacher_experience)
    TextView teacher_experience;

    @BindView(R.id.teacher_current_school)
    TextView teacher_current_school;

    @BindView(R.id.teacher_subject)
    TextView teacher_subject;

    @BindView(R.id.teacher_past_school1)
    TextView teacher_past_school1;

    @BindView(R.id.teacher_past_school2)
    TextView teacher_past_school2;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.education_view)
    TextView education_view;

    @BindView(R.id.experience_view)
    TextView experience_view;

    @BindView(R.id.subjects_view)
    TextView subjects_view;

    @BindView(R.id.schools_view)
    TextView schools_view;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Current profile values: the intent fills the image, name and id, the callbacks fill the
     * rest. answerId is the id sent with both profile requests.
     */
    String teacherImage, teacherName, education, experience, subjects, currentSchool, pastSchool1, pastSchool2, answerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        // Binding must follow setContentView because the lookups search the layout just inflated;
        // every bound view field is null before this.
        ButterKnife.bind(this);

        readIntentExtras();
        // Runs before any reply, so the intent's image and name show at once while the still-null
        // detail fields keep their rows hidden.
        populateViews();
        loading_spinner.setVisibility(View.VISIBLE);
        loadProfile();

    }

    /**
     * getStringExtra returns null for a missing key, which populateViews treats like a blank
     * value.
     */
    private void readIntentExtras()
    {
        teacherImage = getIntent().getStringExtra("teacher_image");
        teacherName = getIntent().getStringExtra("teacher_name");
        answerId = getIntent().getStringExtra("answerbyid");
    }

    @OnClick(R.id.close)
    void close()
    {
        finish();
    }

    /**
     * Can be called any number of times: each call recomputes every row's visibility from the
     * current fields, so a reply that clears a value hides its row again.
     */
    private void populateViews(){
        // Picasso rejects an empty or blank path with an exception, so blank values are swapped
        // for a non-empty string before loading while the placeholder stands in.
        if(teacherImage == null || teacherImage.equals(" ") || teacherImage.equals(""))
        {
            teacherImage = "0";
        }

        Picasso.get().load(teacherImage).transform(new RoundedTransform(50, 4)).resize(100, 100)
                .centerCrop().placeholder(R.drawable.default_user).into(mteacher_image);

        if(teacherName != null && !teacherName.equals(" ") && !teacherName.equals("")) {
            mteacher_name.setVisibility(View.VISIBLE);
            mteacher_name.setText(teacherName);
        }
        else {
            mteacher_name.setVisibility(View.GONE);
        }

        // Each detail value toggles its text view and its header together, so a header never shows
        // without its value row.
        if(education != null && !education.equals(" ") && !education.equals("")) {
            education_view.setVisibility(View.VISIBLE);
            teacher_education.setVisibility(View.VISIBLE);
            teacher_education.setText(education);
        }
        else {
            teacher_education.setVisibility(View.GONE);
            education_view.setVisibility(View.GONE);
        }

        if(experience != null && !experience.equals(" ") && !experience.equals("")) {
            experience_view.setVisibility(View.VISIBLE);
            teacher_experience.setVisibility(View.VISIBLE);
            teacher_experience.setText(experience);
        }
        else {
            teacher_experience.setVisibility(View.GONE);
            experience_view.setVisibility(View.GONE);
        }

        if(subjects != null && !subjects.equals(" ") && !subjects.equals("")) {
            teacher_subject.setVisibility(View.VISIBLE);
            subjects_view.setVisibility(View.VISIBLE);
            teacher_subject.setText(subjects);
        }
        else {
            teacher_subject.setVisibility(View.GONE);
            subjects_view.setVisibility(View.GONE);
        }

        // Any missing school value hides the schools header
        try{

            // The && chain stops at the first non-empty value: "A", null, null shows the header
            // without touching the nulls, while on the first call from onCreate currentSchool is
            // null and the catch hides it.
            if(currentSchool.length() == 0
                    && pastSchool1.length() == 0
                    && pastSchool2.length() == 0){
                schools_view.setVisibility(View.GONE);
            }
            else{
                schools_view.setVisibility(View.VISIBLE);
            }
        }catch (NullPointerException n)
        {
            schools_view.setVisibility(View.GONE);
        }


        if(currentSchool != null && !currentSchool.equals(" ") && !currentSchool.equals("")) {
            teacher_current_school.setVisibility(View.VISIBLE);
            teacher_current_school.setText(currentSchool);
        }
        else {
            teacher_current_school.setVisibility(View.GONE);
        }

        if(pastSchool1 != null && !pastSchool1.equals(" ") && !pastSchool1.equals("")) {
            teacher_past_school1.setVisibility(View.VISIBLE);
            teacher_past_school1.setText(pastSchool1);
        }
        else {
            teacher_past_school1.setVisibility(View.GONE);
        }

        if(pastSchool2 != null && !pastSchool2.equals(" ") && !pastSchool2.equals("")) {
            teacher_past_school2.setVisibility(View.VISIBLE);
            teacher_past_school2.setText(pastSchool2);
        }
        else {
            teacher_past_school2.setVisibility(View.GONE);
        }
    }



    /**
     * Both requests below start in this one call and each success handler overwrites the same
     * fields, so whichever reply arrives last decides what is displayed.
     */
    private void loadProfile() {
        // The handler gets this activity and a progress message before the call is enqueued; the
        // JsonCallback then receives either the JSON body or the error details.
        new ApiCallHandler()
                .setActivity(this)
                .showProgress("Loading teacher profile...", false)
                .setJsonCall(AppController.apiServiceFor(this).getTeacherProfile(answerId))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // Converts the raw JSON with the app's shared Gson into TeacherProfileCallback,
                // whose getResponse holds the profile fields read below.
                RetrofitCallbacks.TeacherProfileCallback result = AppController.fromActivity(TeacherProfileActivity.this).getGson().fromJson(response, RetrofitCallbacks.TeacherProfileCallback.class);
                teacherImage = result.getResponse().getProfileImage();
                // The names are joined by one space, e.g. "Ana" and "Ruiz" become "Ana Ruiz".
                teacherName = result.getResponse().getFirstName() + " " + result.getResponse().getLastName();

                education = result.getResponse().getEducation();
                experience = result.getResponse().getExperience();
                subjects = result.getResponse().getTeachingSubjects();

                currentSchool = result.getResponse().getCurrentSchool();
                pastSchool1 = result.getResponse().getPastSchool1();
                pastSchool2 = result.getResponse().getPastSchool2();
                // Redraws only after all fields are assigned, so one pass reflects the whole
                // reply.
                populateViews();
            }

            @Override
            public void onError(String error, String error_description, int statusCode) {
                // Status code 1 shows the error text supplied with the failure; any other code
                // falls back to a fixed message.
                if (statusCode == 1) {
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error loading profile", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The same profile is also requested through the Retrofit service; this dialog is only dismissed, never shown
        final ProgressDialog loadingDialog = new ProgressDialog(TeacherProfileActivity.this);
        loadingDialog.setMessage("Loading teacher profile...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Without a connection this path sends nothing, and the else branch clears the spinner and
        // reports it.
        if (NetworkUtils.isConnected(TeacherProfileActivity.this)) {
            // Retrofit runs these callbacks on the Android main thread, which lets them change
            // views directly.
            AppController.fromActivity(TeacherProfileActivity.this).getApiService().getTeacherProfile(answerId).enqueue(new Callback<ApiResponse<TeacherData>>() {
                @Override
                public void onResponse(Call<ApiResponse<TeacherData>> call, Response<ApiResponse<TeacherData>> response) {
                    // Cleared before the status is checked, so every outcome of this request hides
                    // the spinner.
                    loading_spinner.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                    // Branches by HTTP status: 200 still needs a body type of "success" to use the
                    // data, 500 asks the user to retry, and any other code reports a server error.
                    if (response.code() == 200) {
                        if (response.body().getType().equals("success")) {
                            teacherImage = response.body().getResponse().getProfileImage();
                            teacherName = response.body().getResponse().getFirstName() + " " + response.body().getResponse().getLastName();

                            education = response.body().getResponse().getEducation();
                            experience = response.body().getResponse().getExperience();
                            subjects = response.body().getResponse().getTeachingSubjects();

                            currentSchool = response.body().getResponse().getCurrentSchool();
                            pastSchool1 = response.body().getResponse().getPastSchool1();
                            pastSchool2 = response.body().getResponse().getPastSchool2();
                            populateViews();
                        } else {
                            Toast.makeText(getApplicationContext(), "Error loading profile", Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.code() == 500) {
                        Toast.makeText(getApplicationContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<TeacherData>> call, Throwable t) {
                    loading_spinner.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                    // Reached on network errors or an unreadable response, not on HTTP error
                    // codes, which arrive in onResponse.
                    Toast.makeText(getApplicationContext(), R.string.try_again, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            loading_spinner.setVisibility(View.GONE);
            loadingDialog.dismiss();
            Toast.makeText(TeacherProfileActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

}
