/*
 * Parent sign-up form: setup fetches the class list into the spinner, and continue checks
 * connectivity, validates the annotated fields and posts a registration with user type Parent. The
 * spinner and classItems share index order, so the selected position picks the class id that is
 * sent. A success reply stores session and user data and moves the host SignUpActivity on to
 * WebSuccessFragment; other replies and failures show a message in txt_error. A class list error
 * or non-success status closes SignUpActivity instead.
 */
package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.classlist.ClassObject;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserDataManager;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewParentSignUp extends BaseFragment implements Validator.ValidationListener {

    //********************* Field ********************************
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.classlist)
    Spinner classlist;
    @BindView(R.id.student_name)
    @NotEmpty(message = "Invalid Student First Name")
    EditText student_name;
    @BindView(R.id.student_lname)
    @NotEmpty(message = "Invalid Student Last Name")
    EditText student_lname;
    @BindView(R.id.parentname)
    @NotEmpty(message = "Invalid Parent First Name")
    EditText parentname;
    @BindView(R.id.parent_lname)
    @NotEmpty(message = "Invalid Parent Last Name")
    EditText parent_lname;
    /**
     * Only the Password rule's minimum length is applied here, so fewer than 10 characters fails
     * with the mobile message.
     */
    @BindView(R.id.parentmobile)
    @Password(message = "Invalid Mobile Number", min = 10)
    EditText parentmobile;
    @BindView(R.id.pasword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText pasword;
    @BindView(R.id.terms_condition)
    TextView terms_condition;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    Call<ApiResponse<UserProfile>> registerCall;
    ProgressDialog progressDialog;
    /**
     * Classes from the last successful list response, in the same order as classNames and the
     * spinner rows.
     */
    ArrayList<ClassObject> classItems;
    ArrayList<String> classNames;
    ArrayAdapter<String> classAdapter;
    /**
     * True while the password is shown as plain text; flipped by the eye icon.
     */
    Boolean passwordVisible = false;
    Validator validator;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newparentsignup;
    }


    /**
     * Order matters: the lists must exist before loadClassList starts because its callback fills
     * them, and the validator must exist before continueReg can run.
     */
    @Override
    public void setupViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);
        classItems=new ArrayList<>();
        classNames=new ArrayList<>();
        loadClassList();
        setupPasswordToggle();

    }

    @OnClick
    public void terms(){
        startActivity(new Intent(requireHostActivity(), TermsOfUseActivity.class));
    }

    @OnClick
    public void privacypolicy(){
        startActivity(new Intent(requireHostActivity(), PrivacyPolicyActivity.class));
    }

    /**
     * Requests the class list through ApiCallHandler with its default loading indicator; each
     * callback first checks the fragment still has an activity, since getActivity is null once
     * detached, and an error closes the whole sign-up activity.
     */
    void loadClassList() {
        new ApiCallHandler().setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getClassList(" "))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        if (requireHostActivity() != null)
                            populateClassList(jsonElement.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String errorDetail, int errorCode) {
                        if (requireHostActivity() != null) {
                            SignUpActivity.getInstance().finish();
                        }
                    }
                });
    }

    /**
     * The status is compared lower-cased, so "Success" or "SUCCESS" both fill the spinner;
     * anything else dismisses the dialog and finishes SignUpActivity.
     */
    void populateClassList(String content) {
        ClassListActivity.ClassListResponseType obj = AppController.fromActivity(requireHostActivity()).getGson().fromJson(content, ClassListActivity.ClassListResponseType.class);

        if (obj.getStatus().toLowerCase().equals("success")) {
            // Calling removeAll with the list itself empties it, so a repeated load replaces the
            // old classes instead of appending to them.
            classItems.removeAll(classItems);
            classItems.addAll(obj.getClasses());

            classNames.removeAll(classNames);

            // Names are added in classItems order, so spinner position i refers to
            // classItems.get(i); onValidationSucceeded relies on this to look up the class id.
            for (ClassObject result : classItems) {
                classNames.add(result.getClassName());
            }

            classAdapter = new ArrayAdapter<String>(requireHostActivity(), R.layout.row_class_dropdown, R.id.searchName, classNames);


            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            SignUpActivity.getInstance().finish();
        }
    }

    @OnClick
    public void continueReg() {
        // Validation only starts when the device is online; offline, the no-connection text
        // appears and no request is built.
        if (NetworkUtils.isOnline(requireHostActivity()))
            validator.validate();
        else {
            DialogHelper.showMessageRes(txt_error, R.string.no_connection);
        }
    }


    @Override
    public void onValidationSucceeded() {
        // Hiding the continue button while the request runs keeps a second registration from being
        // submitted.
        showLoading();
        // User type is fixed to Parent and the username is a single space; first and last names
        // are joined with one space, e.g. Ana and Ruiz become "Ana Ruiz", and the class id comes
        // from classItems at the spinner's selected position.
        registerCall = AppController.fromActivity(requireHostActivity()).getApiService().newRegister(
                "Parent",  //userType
                " ", //username
                readText(parentname) + " " + readText(parent_lname), //parentName
                readText(parentmobile),   //parentMobileNumber
                readText(student_name) + " " + readText(student_lname),  //studentname
                classItems.get(classlist.getSelectedItemPosition()).getClassId(),  //classId

                readText(pasword) //password

        );
        // Both callbacks restore the continue button first, so it returns whatever the outcome.
        registerCall.enqueue(new Callback<ApiResponse<UserProfile>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserProfile>> call, Response<ApiResponse<UserProfile>> response) {
                hideLoading();
                // Retrofit leaves the body null for non-2xx replies, which is reported as a
                // generic retry message.
                if (response.body() == null) {
                    DialogHelper.showMessageRes(txt_error, R.string.try_again);
                    return;
                }
                // The type check ignores case; the session string and user data are saved before
                // the host, which must be a SignUpActivity for the cast to hold, slides in
                // WebSuccessFragment.
                if (response.body().getType().toLowerCase().equals("success")) {
                    UserSessionStore.parseUserSyncString(requireHostActivity(), response.body().getUserData());
                    UserDataManager.loadUserDataFromResponse(getActivity(), response);
                    SignUpActivity signUpActivity = ((SignUpActivity) requireHostActivity());
                    signUpActivity.showFragment(new WebSuccessFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    // Any other type shows the server's own message.
                    DialogHelper.showMessage(txt_error, response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<UserProfile>> call, Throwable t) {
                hideLoading();
                // Network or conversion failures get the same retry message as a null body.
                DialogHelper.showMessageRes(txt_error, R.string.try_again);
            }
        });
    }

    /**
     * Only the last error in the list reaches txt_error, so with several invalid fields the user
     * sees one message at a time.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            Context context = requireHostActivity();
            String message = error.getCollatedErrorMessage(context);
        }
        DialogHelper.showMessage(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(requireHostActivity()));
    }

    public void showLoading() {

        DialogHelper.reserved();
        loading_spinner.setVisibility(View.VISIBLE);
        continue_register.setVisibility(View.GONE);

    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap flips passwordVisible and swaps icon and transformation together, so the icon
     * matches what the field shows; the cursor is then put back at the end of the text.
     */
    public void setupPasswordToggle() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passwordVisible) {
                    passwordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pasword
                            .setSelection(pasword.getText().length());
                } else {
                    passwordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    pasword
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pasword
                            .setSelection(pasword.getText().length());
                }
            }
        });
    }


}
