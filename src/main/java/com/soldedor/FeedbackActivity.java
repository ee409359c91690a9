/*
 * Feedback screen in which a spinner picks the problem type, a free-text title field appears only
 * for "Others", and a description box takes the details. The toolbar's Submit action validates
 * these inputs and shows the first error in a single message view. Otherwise it posts the feedback
 * with the optional "sourcefeature" extra and closes the screen once the user acknowledges a
 * success dialog. The spinner listener and submitFeedback share selectedTitle: the listener sets
 * it to the chosen option, and submit overwrites it with the typed title while the title field is
 * visible.
 */
package com.soldedor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.et_feedback_title)
    EditText et_title;
    @BindView(R.id.et_feedback_description)
    EditText et_description;
    @BindView(R.id.error_msger)
    TextView error_msg;
    @BindView(R.id.text_input_title)
    TextInputLayout title_layout;
    @BindView(R.id.shadow_toolbar)
    View shadow;
    @BindView(R.id.app_tool_bar)
    Toolbar toolbar;
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.spinner_title)
    Spinner title_selection;


    @Override
    public void initViews() {
        setupToolbar("Give us your feedback",null,true);
        next.setVisibility(View.VISIBLE);
        next.setText("Submit");
        // An incoming "sourcefeature" extra marks a problem report, so the hint asks for an
        // explanation; without that extra the screen invites general feedback.
        if (getIntent().getStringExtra("sourcefeature") != null) {
            et_description.setHint("Please explain your problem.");
        }
        else {
            et_description.setHint("Tell us what you think.");
        }
        setupTitleSpinner();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        // Forces the soft keyboard hidden before validation and the network call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // With "Others" chosen, the typed title replaces the spinner value, so the placeholder
        // check below effectively applies only to the preset options.
        if (title_layout.getVisibility() == View.VISIBLE) {
            selectedTitle = et_title.getText().toString();
        }

        // Clears any earlier error so that only the current failure, if any, is shown.
        error_msg.setVisibility(View.GONE);

        // Checks run in order and stop at the first failure: placeholder still selected, then
        // empty description, then empty custom title.
        if (selectedTitle.equals("Select problem type")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Please select problem type!");
        } else if (et_description.getText().toString().matches("")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Please describe your problem!");
        } else if (title_layout.getVisibility() == View.VISIBLE && et_title.getText().toString().matches("")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Title missing!");
        } else {


            // Sends the source feature (null when the extra is absent), the chosen or typed title
            // and the description text.
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showProgress("Submitting",false).setJsonCall(AppController.apiServiceFor(getActivityContext()).postFeedback(getIntent().getStringExtra("sourcefeature"),selectedTitle.toString(),et_description.getText().toString()))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if(getActivityContext()!=null) {
                                Logger.log(selectedTitle);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivityContext());
                                alertDialogBuilder.setTitle("Successful").setMessage("Thank you for your feedback!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The screen closes only after OK, so the success
                                                // dialog stays visible until the user acknowledges
                                                // it.
                                                getActivityContext().finish();
                                            }
                                        });
                                alertDialogBuilder.show();
                            }
                        }

                        @Override
                        public void onError(String title, String body, int code) {
                            if (getActivityContext() != null) {
                                // A failure shows only the error title in a short toast and leaves
                                // the form filled, so the user can submit again.
                                Toast.makeText(FeedbackActivity.this, title, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Holds the literal option text, or the typed title, that is sent to the server; it is written
     * by the spinner listener and by submitFeedback.
     */
    String selectedTitle;
    List<String> titleOptions = new ArrayList<>();

    private void setupTitleSpinner() {
        // submitFeedback rejects index 0 by comparing against this exact text, so the two strings
        // must stay identical.
        titleOptions.add("Select problem type"); // The hint of this spinner
        titleOptions.add("Bugs or Error");
        titleOptions.add("Suggestions");
        titleOptions.add("Difficulties");
        titleOptions.add("App Crash");
        // The selection listener compares against this exact string to reveal the custom title
        // field.
        titleOptions.add("Others");

        ArrayAdapter adapter = new ArrayAdapter<String>(
                getActivityContext(), R.layout.spinner_text, titleOptions);
        title_selection.setAdapter(adapter); // Set the adapter to the spinner
        title_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTitle = titleOptions.get(position);
                // Any other choice hides the title field again, so its leftover text is ignored at
                // submit.
                if (titleOptions.get(position).equals("Others"))
                    title_layout.setVisibility(View.VISIBLE);
                else
                    title_layout.setVisibility(View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


}
