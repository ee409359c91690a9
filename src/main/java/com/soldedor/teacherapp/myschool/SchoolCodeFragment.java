/*
 * Asks a teacher for a school code, checks it against the server and, on success, records the
 * school in preferences and moves on to AddSubjectFragment. A tap on submit clears the old error,
 * hides the keyboard and runs the Saripaar validator. onValidationSucceeded then posts the code,
 * and handleResponse parses the reply into a SchoolCodeResponse. Errors from validation, from the
 * network call or from a non-success reply all end in showError on txt_error.
 */
package com.soldedor.teacherapp.myschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.addsubject.AddSubjectFragment;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class SchoolCodeFragment extends BaseFragment implements Validator.ValidationListener {

  Validator validator;
  ProgressDialog progressDialog;
  @BindView(R.id.schoolcode) @NotEmpty(message = "Invalid School Code") EditText schoolcode;
  @BindView(R.id.submit) Button submit;
  @BindView(R.id.txt_error) TextView txt_error;

  @Override public Activity requireHostActivity() {
    return getActivity();
  }

  @Override public void setupViews() {
    progressDialog = new ProgressDialog(requireHostActivity());
    // The validator must exist before submit is tapped, since submit calls validate on it.
    validator = new Validator(this);
    validator.setValidationListener(this);
  }

  @OnClick public void submit() {
    txt_error.setText(null);

    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden through the fragment root's window token, so submit needs the
    // fragment's view to exist.
    imm.hideSoftInputFromWindow(SchoolCodeFragment.this.getView().getWindowToken(), 0);

    validator.validate();
  }

  private void showError(String string) {
    txt_error.setVisibility(View.VISIBLE);
    txt_error.setText(string);
  }

  /**
   * Swaps the host activity's content_frame, which replaces this fragment too; a null fragment
   * does nothing.
   */
  public void replaceFragment(Fragment fragmentToLoad, int enterAnim, int exitAnim) {
    if (fragmentToLoad == null) return;

    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim)
        .replace(R.id.content_frame, fragmentToLoad)
        .commit();
  }

  @Override public void onValidationSucceeded() {
    // The callbacks check the host activity first, so a reply that arrives after the fragment is
    // detached is ignored.
    new ApiCallHandler().setActivity(requireHostActivity())
        .showDefaultLoading()
        .setJsonCall(AppController.apiServiceFor(requireHostActivity()).schoolcode(readText(schoolcode)))
        .enqueueTyped(new JsonCallback() {
          @Override public void onSuccess(JsonObject jsonElement) {
            if (requireHostActivity() != null) {
              handleResponse(jsonElement.toString());
            }
          }

          @Override public void onError(String message, String errorType, int errorCode) {
            if (requireHostActivity() != null) {
              showError(message);
            }
          }
        });
  }

  @Override public void onValidationFailed(List<ValidationError> errors) {
    // Each message overwrites the previous one in txt_error, so only the last error stays visible.
    for (ValidationError error : errors) {
      showError(error.getCollatedErrorMessage(requireHostActivity()));
    }
  }

  private void handleResponse(String bodyData) {

    SchoolCodeResponse schoolCodeResponse =
        AppController.fromActivity(requireHostActivity()).getGson().fromJson(bodyData, SchoolCodeResponse.class);

    // The type match ignores case, so "Success" and "SUCCESS" both pass.
    if (schoolCodeResponse.getType().toLowerCase().equals("success")) {

      // Schoolcode_value is the key SchoolContainerFragment reads to decide whether to ask for a
      // code again.
      setStringPref("Schoolcode_orgid", schoolCodeResponse.getResponse().getOrganizationId());
      setStringPref("Schoolcode_orgname", schoolCodeResponse.getResponse().getOrganizationName());
      setStringPref("Schoolcode_orglocation", schoolCodeResponse.getResponse().getAddress());
      setStringPref("Schoolcode_value", schoolCodeResponse.getResponse().getSchoolCode());

      // The organization id and name are saved a second time under the teacher keys, and
      // is_management is set to "N".
      setStringPref("teacher_org_id", schoolCodeResponse.getResponse().getOrganizationId());
      setStringPref("teacher_orgname", schoolCodeResponse.getResponse().getOrganizationName());

      setStringPref("is_management", "N");

      // Marks the school profile as filled; SchoolContainerFragment clears this key to empty in
      // its setupViews.
      setStringPref(PrefKeys.mySchoolProfileKey, "y");

      replaceFragment(new AddSubjectFragment(), 0, 0);
    } else {
      showError(schoolCodeResponse.getMessage());
    }
  }

  /**
   * Fixes ApiResponse's type argument to SchoolInfo so that Gson parses the reply and getResponse
   * returns a SchoolInfo.
   */
  public class SchoolCodeResponse extends ApiResponse<SchoolInfo> {

  }

  @Override public int getLayoutId() {
    return R.layout.fragment_schoolcode;
  }
}
