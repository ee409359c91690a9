/*
 * A parent or student enters, changes or removes a class code for one student on this screen, then
 * moves to a screen chosen by the intent's "type" extra. initViews fills the name and code from
 * intent extras or stored preferences and chooses the visible buttons: a short or empty code
 * offers submit and skip, while a longer one starts read-only with change and remove. Submitting
 * checks the network, then runs the Saripaar validator; on success, updateClassCode2 sends the
 * code with the intent's studentcode, stores fields of the first returned profile in preferences
 * and calls navigateByType. Removing sends a single space through the same request. Validation,
 * connectivity and server errors all end up in txt_error.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.event.CalanderActivity;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.messenger.MessengerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

/**
 * The class implements Validator.ValidationListener so that validator.validate() reports back
 * through onValidationSucceeded or onValidationFailed.
 */
public class ClassCodeActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.cancle)
    Button cancle;
    @BindView(R.id.changecode)
    Button changecode;
    @BindView(R.id.remove)
    Button remove;
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.childname)
    TextView childname;
    @BindView(R.id.classcode)
    @NotEmpty(message = "Class Code cannot be empty")
    EditText classcode;
    @BindView(R.id.class_code_message)
    TextView class_code_message;
    @BindView(R.id.txt_error)
    TextView txt_error;
    /**
     * Created in initViews with this activity as its subject. That is how the annotated classcode
     * field gets checked.
     */
    Validator validator;
    ProgressDialog progressDialog;

    /**
     * Later holds either the code passed in the intent or the preference key "classCode" that the
     * shown code was read from. It starts as a single space.
     */
    String pendingClassCode = " ";

    @Override
    public void initViews() {


        progressDialog = new ProgressDialog(getActivityContext());

        validator = new Validator(this);
        validator.setValidationListener(this);

        setupToolbar("Enter Class Code", null, true);

        // The "isparent" preference chooses between the parent and student wording of the
        // explanation text.
        if (getBooleanPref("isparent")) {
            class_code_message.setText(getString(R.string.class_code_message_for_parent));
        } else {
            class_code_message.setText(getString(R.string.class_code_message_for_student));
        }
        // A missing "studentnname" extra makes getStringExtra return null, so length() throws and
        // the catch shows the stored childname. That is the same result as an extra of one
        // character or less.
        try{
            if(getIntent().getStringExtra("studentnname").length()>1){
                childname.setText(getIntent().getStringExtra("studentnname"));
            }else{
                childname.setText(getStringPref("childname"));
            }

        }catch (Exception e){
            childname.setText(getStringPref("childname"));
        }

        // The code follows the same pattern. An extra longer than one character is used and
        // remembered in pendingClassCode; otherwise, including when the extra is absent, the
        // "classCode" preference is shown.
        try {
            if(getIntent().getStringExtra("classcode").length()>1){
                pendingClassCode= getIntent().getStringExtra("classcode");
                classcode.setText(pendingClassCode);
            }else{
                pendingClassCode= "classCode";
                classcode.setText(getStringPref(pendingClassCode));
            }

        } catch (Exception e) {

            pendingClassCode= "classCode";

            classcode.setText(getStringPref(pendingClassCode));
        }



        // Fewer than two characters counts as no code. For example, an empty or one-character
        // value shows submit and skip, while "AB" starts in the read-only state.
        if (classcode.getText().toString().length() < 2) {
            remove.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            changecode.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.GONE);

        } else {
            // an existing class code is shown read-only until the user chooses to change it
            classcode.setEnabled(false);
            remove.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
            skip.setVisibility(View.GONE);
            changecode.setVisibility(View.VISIBLE);

            // Keeps the keyboard hidden while the code field is disabled.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Puts the cursor after the last character, so editing continues at the end of the shown
        // code.
        classcode.setSelection(classcode.getText().length());

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_class_code;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @OnClick
    public void skip() {
        // Empty values are passed because skipping has no class details. With type "BACK" this
        // still returns RESULT_OK, with empty code, district, orgname, address and grade extras.
        navigateByType("", "", "", "", "");
    }

    /**
     * Switches from the read-only state set in initViews to editing: the field becomes editable
     * and submit and cancel appear.
     */
    @OnClick
    public void changecode() {
        classcode.setEnabled(true);
        changecode.setVisibility(View.GONE);
        submit.setVisibility(View.VISIBLE);
        cancle.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the read-only state without sending anything and hides the keyboard again.
     */
    @OnClick
    public void cancle() {
        classcode.setEnabled(false);
        changecode.setVisibility(View.VISIBLE);
        submit.setVisibility(View.GONE);
        cancle.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick
    public void remove() {
        showRemoveDialog();
    }


    /**
     * Builds the confirmation dialog from the dialog_confirm layout. Only its OK button calls
     * updateClassCode2, and the dialog is dismissed as soon as that call returns.
     */
    public void showRemoveDialog() {


        final Dialog dialog = new Dialog(ClassCodeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText("If you remove the Class Code, you will no longer be connected to your child's class.\n\nAre you sure you want to remove the class code? ");

        Button dialogButton =  (Button) dialog.findViewById(R.id.dialogButtonOK);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // a blank class code removes the connection to the class
                updateClassCode2(" ");
                dialog.dismiss();

            }
        });
        Button dialogButtonCancle =  (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Maps the upper-cased "type" extra to the next step. PROFILE, ER, ATT, HW, MARK, MSG and SC
     * each start a screen and finish this one, and PROFILE also forwards studentcode and userid.
     * "BACK" returns the five details to the caller, while "" or any unmatched value leaves the
     * user here.
     */
    public void navigateByType(String classcode, String districtname, String organisationserialname, String AddressofOrganisation, String grade) {

        // Inside this method, classcode is the String parameter, not the EditText field. "BACK"
        // therefore returns the value passed in, not the text on screen.
        switch (getIntent().getStringExtra("type").toUpperCase()) {

            case "PROFILE":
                Intent profileintent = new Intent(ClassCodeActivity.this, ChildProfileActivity.class);
                profileintent.putExtra("studentcode",getIntent().getStringExtra("studentcode"));
                profileintent.putExtra("userid",getIntent().getStringExtra("userid"));
                startActivity(profileintent);
                finish();
                break;
            case "ER":
                startActivity(new Intent(ClassCodeActivity.this, ExamRoutineActivity.class));
                finish();
                break;
            case "ATT":
                startActivity(new Intent(ClassCodeActivity.this, AttendanceActivity.class));
                finish();
                break;
            case "HW":
                startActivity(new Intent(ClassCodeActivity.this, HomeworkActivity.class));
                finish();
                break;
            case "MARK":
                startActivity(new Intent(ClassCodeActivity.this, MarksActivity.class));
                finish();
                break;
            case "MSG":
                startActivity(new Intent(ClassCodeActivity.this, MessengerActivity.class));
                finish();
                break;
            case "SC":
                startActivity(new Intent(ClassCodeActivity.this, CalanderActivity.class));
                finish();
                break;
            case "BACK":

                // return the class details to the calling screen
                Intent intent = getIntent();
                // The launching intent is reused as the result data, so any extras it already
                // carried are returned along with these five.
                intent.putExtra("code", classcode);
                intent.putExtra("district", districtname);
                intent.putExtra("orgname", organisationserialname);
                intent.putExtra("address", AddressofOrganisation);
                intent.putExtra("grade", grade);
                setResult(RESULT_OK, intent);
                finish();

                break;
            case "":
                //do nothing
                break;
        }
    }


    /**
     * Builds a per-user preference key: userId "42" gives "childlist-42".
     */
    public String getChildlistKey() {

        StringBuilder key = new StringBuilder();
        key.append("childlist");
        key.append("-");
        key.append(getStringPref("userId"));
        return key.toString();
    }


    /**
     * Sends classcode for the intent's studentcode through ApiCallHandler with its default loading
     * indicator. The callback receives either the reply as a JsonObject or an error message.
     */
    private void updateClassCode2(String classcode) {

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext()).updateClassCode(getIntent().getStringExtra("studentcode"),classcode)
                )
                .enqueueTyped(
                        new JsonCallback()
                        {
                            @Override
                            public void onSuccess(JsonObject result)
                            {
                                if(getActivityContext()!=null)
                                {

                                    // Every later step reads get(0), so the reply must hold at
                                    // least one profile. Only that first profile's fields are
                                    // stored or passed on.
                                    RetrofitCallbacks.ProfileCallback profile= AppController.fromActivity(getActivityContext())
                                            .getGson()
                                            .fromJson(result, RetrofitCallbacks.ProfileCallback.class);


                                    // Blanks the stored child list for this user after every
                                    // successful change or removal, before any branch runs.
                                    setStringPref(getChildlistKey(), "");

                                    switch (getIntent().getStringExtra("type").toUpperCase()) {

                                        // For "BACK", both ids are trimmed before comparing. On a
                                        // mismatch no preference except the child list is touched,
                                        // and only navigateByType runs.
                                        case "BACK":

                                            // only overwrite the stored child details when they belong to the same student
                                            if((getStringPref("tempuserid").trim()).equals(profile.getProfiles().get(0).getStudentId().trim())){
                                                SharedPrefs.putString(getActivityContext(),"tempuserid",profile.getProfiles().get(0).getStudentId());
                                                SharedPrefs.putString(getActivityContext(),"temporgid",profile.getProfiles().get(0).getOrgId());

                                                // orgId gets the same organisation id that was just
                                                // written to temporgid.
                                                SharedPrefs.putString(getActivityContext(),"orgId",profile.getProfiles().get(0).getOrgId());

                                                SharedPrefs.putString(getActivityContext(),"childtempclassName",profile.getProfiles().get(0).getClassName());
                                                SharedPrefs.putString(getActivityContext(),"childclassname",profile.getProfiles().get(0).getClassName());
                                                SharedPrefs.putString(getActivityContext(),"studentorgName",profile.getProfiles().get(0).getOrgName());
                                                SharedPrefs.putString(getActivityContext(),"schoolclassid",profile.getProfiles().get(0).getClassId());
                                                SharedPrefs.putString(getActivityContext(),"childclassid",profile.getProfiles().get(0).getEClassId());
                                                // The name is stored as first and last name joined
                                                // by one space. initViews shows this value when no
                                                // usable name extra is passed.
                                                SharedPrefs.putString(getActivityContext(),"childname",profile.getProfiles().get(0).getStudentFirstName()+" "+profile.getProfiles().get(0).getStudentLastName());
                                                SharedPrefs.putString(getActivityContext(),"temsectionid",profile.getProfiles().get(0).getSectionId());
                                                SharedPrefs.putString(getActivityContext(),"tempchildid",profile.getProfiles().get(0).getUserId());
                                                SharedPrefs.putString(getActivityContext(),"studentCode",profile.getProfiles().get(0).getStudentCode());
                                                SharedPrefs.putString(getActivityContext(),"StudentclassCode",profile.getProfiles().get(0).getClassCode());
                                                // The general orgName and className keys are updated
                                                // only when isparent is false.
                                                if (!getBooleanPref("isparent")) {
                                                    setStringPref("orgName", profile.getProfiles().get(0).getOrgName());
                                                    setStringPref("className", profile.getProfiles().get(0).getClassName());
                                                }

                                            }

                                            navigateByType(profile.getProfiles().get(0).getClassCode(), profile.getProfiles().get(0).getDistrict(), profile.getProfiles().get(0).getOrgName(), profile.getProfiles().get(0).getAddress(), profile.getProfiles().get(0).getClassName());

                                            break;

                                        // Every type other than "BACK" writes the profile fields
                                        // unconditionally. This branch also writes childorg, which
                                        // the "BACK" branch does not.
                                        default:

                                            SharedPrefs.putString(getActivityContext(),"tempuserid",profile.getProfiles().get(0).getStudentId());
                                            SharedPrefs.putString(getActivityContext(),"temporgid",profile.getProfiles().get(0).getOrgId());

                                            SharedPrefs.putString(getActivityContext(),"orgId",profile.getProfiles().get(0).getOrgId());

                                            SharedPrefs.putString(getActivityContext(),"childtempclassName",profile.getProfiles().get(0).getClassName());
                                            SharedPrefs.putString(getActivityContext(),"childclassname",profile.getProfiles().get(0).getClassName());
                                            SharedPrefs.putString(getActivityContext(),"studentorgName",profile.getProfiles().get(0).getOrgName());
                                            SharedPrefs.putString(getActivityContext(),"childorg",profile.getProfiles().get(0).getOrgName());

                                            SharedPrefs.putString(getActivityContext(),"schoolclassid",profile.getProfiles().get(0).getClassId());
                                            SharedPrefs.putString(getActivityContext(),"childclassid",profile.getProfiles().get(0).getEClassId());
                                            SharedPrefs.putString(getActivityContext(),"childname",profile.getProfiles().get(0).getStudentFirstName()+" "+profile.getProfiles().get(0).getStudentLastName());

                                            SharedPrefs.putString(getActivityContext(),"temsectionid",profile.getProfiles().get(0).getSectionId());
                                            SharedPrefs.putString(getActivityContext(),"tempchildid",profile.getProfiles().get(0).getUserId());

                                            SharedPrefs.putString(getActivityContext(),"studentCode",profile.getProfiles().get(0).getStudentCode());
                                            SharedPrefs.putString(getActivityContext(),"StudentclassCode",profile.getProfiles().get(0).getClassCode());

                                            if (!getBooleanPref("isparent")) {
                                                setStringPref("orgName", profile.getProfiles().get(0).getOrgName());
                                                setStringPref("className", profile.getProfiles().get(0).getClassName());
                                            }

                                            // Navigation uses values from the reply, not the text
                                            // typed into the field.
                                            navigateByType(profile.getProfiles().get(0).getClassCode(), profile.getProfiles().get(0).getDistrict(), profile.getProfiles().get(0).getOrgName(), profile.getProfiles().get(0).getAddress(), profile.getProfiles().get(0).getClassName());
                                            break;



                                    }

                                }
                            }

                            // Server and transport errors only set txt_error. The field contents
                            // and button states stay as they were.
                            @Override
                            public void onError(String message, String code, int type)
                            {
                                if(getActivityContext()!=null)
                                {
                                    showError(message);
                                }
                            }
                        }
                );
    }

    /**
     * Replaces any earlier text rather than appending to it.
     */
    private void showError(String message) {

        txt_error.setText(message);
    }

    /**
     * Bound to the submit button. The old error is cleared first, and validation runs only when a
     * network is available; with no connection the validator never starts.
     */
    @OnClick()
    public void SendRequest() {

        txt_error.setText(null);

        if (NetworkUtils.isNetworkAvailable(getActivityContext()))
            validator.validate();
        else {

            showError(getString(R.string.no_connection));
        }
    }

    @Override
    public void onValidationSucceeded() {

        // Reached only after @NotEmpty passes, so an empty field never triggers the request.
        updateClassCode2(getText(classcode));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Each error overwrites txt_error, so when several rules fail only the last message stays
        // visible.
        for (ValidationError error : errors) {
            showError(error.getCollatedErrorMessage(getActivityContext()));

        }
    }

    /**
     * Returns the activity itself. This is the Context used for preferences, dialogs and the API
     * service.
     */
    @Override
    public Activity getActivityContext() { return this; }
}
