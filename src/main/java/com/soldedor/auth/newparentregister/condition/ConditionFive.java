/*
 * Runs a sign-up details step: it checks first name, last name and user name, then sends one
 * registration request that combines those inputs with values held in static fields of
 * NewSignUpConditionActivity. setupViews must run before any click, because it creates the
 * validator and wires the host toolbar's next menu, the show-password check box and the eye icons.
 * The register button and the toolbar's next menu both go through continueRegister, which checks
 * the network and starts validation. onValidationSucceeded then posts the request, and on success
 * it stores the returned profile and opens SuccessPage in a fresh task. An optional seller code,
 * typed into a dialog opened from the host's footer, is carried in sellerCode.
 */
package com.soldedor.auth.newparentregister.condition;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.SuccessPage;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class ConditionFive extends BaseFragment implements CompoundButton.OnCheckedChangeListener, Validator.ValidationListener {
    @BindView(R.id.fname)
    @NotEmpty(message = "Invalid First Name")
    EditText fname;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;
    @BindView(R.id.lname)
    @NotEmpty(message = "Invalid Last Name")
    EditText lname;
    @BindView(R.id.pasword)
    EditText pasword;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.cpasword)
    EditText cpasword;
    ProgressDialog progressDialog;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.terms_condition)
    TextView terms_condition;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    @BindView(R.id.join_as)
    TextView join_as;
    @BindView(R.id.chk_sow)
    CheckBox chk_showPswd;
    @BindView(R.id.username)
    @NotEmpty(message = "Invalid User Name.")
    EditText username;
    Validator validator;
    /**
     * These flags track the two eye icons and are false while the box is masked. They are kept
     * apart from chk_showPswd, which changes the same boxes without touching them.
     */
    Boolean showPassword = false, showConfirmPassword = false;
    /**
     * This stays null until the seller code dialog accepts a non-empty entry. It is passed as the
     * last request argument whether or not it was set.
     */
    String sellerCode;
    /**
     * A plain tap on the footer sets this flag and nothing here clears it, so after one tap every
     * later long press opens the dialog.
     */
    boolean sellerCodeEnabled = false;
    Toolbar toolbar;
    TextView nextMenu;

    @Override
    public int getLayoutId() {
        // The password views inside this layout are hidden again in setupViews.
        return R.layout.fragment_conditon_one;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

        progressDialog = new ProgressDialog(requireHostActivity());
        // The validator reads the Saripaar annotations on this fragment's fields and reports back
        // through onValidationSucceeded or onValidationFailed, so it must exist before
        // continueRegister can run.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // This looks into the host activity's view tree, so the host must contain app_tool_bar
        // with a next_menu child, or the calls below fail on null.
        toolbar = getActivity().findViewById(R.id.app_tool_bar);
        nextMenu = toolbar.findViewById(R.id.next_menu);
        updateJoinAsLabel();

        nextMenu.setVisibility(View.VISIBLE);
        nextMenu.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));
        // The toolbar's next menu takes the same path as the register button.
        nextMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueRegister();
            }
        });

        // The user name box shows only when the stored country code is something other than +977.
        // When it is hidden, the request still sends whatever text the box holds.
        if (!getStringPref("tempCountryCode").equals("+977") && !getStringPref("tempCountryCode").equals(null)) {
            username.setVisibility(View.VISIBLE);
        } else {
            username.setVisibility(View.GONE);
        }

        // This step hides the password boxes, their card, the confirm eye, the title and the
        // show-password box. The request takes its password from
        // NewSignUpConditionActivity.password.
        pasword.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);

        cpasword.setVisibility(View.GONE);
        eye_cpw.setVisibility(View.GONE);
        titletext.setVisibility(View.GONE);

        chk_showPswd.setVisibility(View.GONE);
        chk_showPswd.setOnCheckedChangeListener(this);
        setupSellerCodeTrigger();
        setupPasswordToggles();
        // The window pans instead of resizing when the keyboard opens, which keeps the layout's
        // size fixed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void updateJoinAsLabel() {
        // Only the trimmed app code "SS" replaces the label; any other code leaves the layout's
        // own text.
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                join_as.setText("Join ExampleEdu App");
                break;
        }
    }

    // A tap on the footer arms the seller code dialog, which then opens on a long press.
    private void setupSellerCodeTrigger() {
        // The footer is a static view on NewSignUpConditionActivity, so it must be assigned before
        // setupViews runs.
        NewSignUpConditionActivity.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellerCodeEnabled = true;
            }
        });

        NewSignUpConditionActivity.footer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (sellerCodeEnabled) {
                    showSellerCodeDialog();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void showSellerCodeDialog() {
        // Each long press builds a new dialog, and it is dismissed only through the button or by
        // cancelling.
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_seller_code);
        dialog.setCancelable(true);
        EditText et_sellercode = (EditText) dialog.findViewById(R.id.et_sellercode);
        Button btn_sellercode = (Button) dialog.findViewById(R.id.btn_sellercode);
        btn_sellercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read on each tap. An empty entry keeps the dialog open with an
                // inline error, and a non-empty entry is stored and closes it. Cancelling with
                // back leaves any earlier sellerCode as it was.
                sellerCode = et_sellercode.getText().toString();
                if (sellerCode.length() > 0) {
                    dialog.dismiss();
                } else {
                    et_sellercode.setError("Enter your seller code");
                }
            }
        });
        dialog.show();

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state. Unchecked masks both boxes and checked shows them as plain
        // text; the eye flags are not updated.
        if (!b) {

            pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //hide_password
            // Changing the transformation can move the cursor, so it is put back at the end of the
            // text.
            pasword.setSelection(pasword.getText().length());  //placing cursr

            cpasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cpasword.setSelection(cpasword.getText().length());
        } else {
            pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //show_password
            pasword.setSelection(pasword.getText().length());

            cpasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            cpasword.setSelection(cpasword.getText().length());
        }

    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // With no network, validation is skipped and the no_connection string is shown in
        // txt_error.
        if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    private void showError(String err) {
        DialogHelper.showMessage(txt_error, err);
    }

    @Override
    public void onValidationSucceeded() {
        // Only email, user name, the stored country code and sellerCode come from this fragment.
        // The student, password, condition, mobile, organisation, name and country values are read
        // from static fields of NewSignUpConditionActivity. The literal " " and "27" are passed
        // exactly as written.
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).newsingup_scode(
                        NewSignUpConditionActivity.studentId, NewSignUpConditionActivity.studentFirstName, NewSignUpConditionActivity.studentLastName,
                        NewSignUpConditionActivity.studentClassId, NewSignUpConditionActivity.support, NewSignUpConditionActivity.password,
                        NewSignUpConditionActivity.condition, " ", readText(email), username.getText().toString(),
                        getStringPref("tempCountryCode"), NewSignUpConditionActivity.mobile, NewSignUpConditionActivity.orgId,
                        NewSignUpConditionActivity.orgName, "27", NewSignUpConditionActivity.orgAddress, NewSignUpConditionActivity.firstName, NewSignUpConditionActivity.lastName
                        , NewSignUpConditionActivity.countryId, sellerCode))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // A reply can arrive after the fragment has left its activity, when
                        // getActivity() returns null. The check then skips all work.
                        if (requireHostActivity() != null) {
                            // The raw JSON is parsed again into RetrofitCallbacks.AuthCallback
                            // with the app's shared Gson. Its profile is saved before its two
                            // messages are handed to SuccessPage.
                            RetrofitCallbacks.AuthCallback response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(result.toString(), RetrofitCallbacks.AuthCallback.class);
                            UserSessionStore.saveUserProfile(requireHostActivity(), response.getProfile());
                            Intent intent = new Intent(requireHostActivity(), SuccessPage.class);
                            intent.putExtra("message", response.getMessage());
                            intent.putExtra("usermessage", response.getUserMessage());
                            // NEW_TASK combined with CLEAR_TASK empties the back stack, so
                            // pressing back on SuccessPage cannot return to these sign-up screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int status) {
                        if (requireHostActivity() != null) {
                            // The server's message goes to txt_error, and the form stays as it is,
                            // so the user can retry.
                            showError(message);
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its collated message as an inline error. The cast holds because
        // every annotated field in this class is an EditText.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(requireHostActivity());
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(requireHostActivity()));
        }
    }

    @OnClick(R.id.terms_condition)
    public void terms() {
        startActivity(new Intent(requireHostActivity(), TermsOfUseActivity.class));
    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        startActivity(new Intent(requireHostActivity(), PrivacyPolicyActivity.class));
    }

    public void setupPasswordToggles() {
        // Each eye icon flips its own flag, swaps its drawable and changes masking for its one box
        // only. ic_eye means plain text and ic_eye_close means masked.
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showPassword) {
                    showPassword = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //show_password
                    pasword.setSelection(pasword.getText().length());
                } else if (showPassword) {
                    showPassword = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //hide_password
                    pasword.setSelection(pasword.getText().length());
                }
            }
        });
        // The confirm eye is hidden in setupViews, so this listener matters only if the icon is
        // shown again.
        eye_cpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showConfirmPassword) {
                    showConfirmPassword = true;
                    eye_cpw.setImageResource(R.drawable.ic_eye);
                    cpasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //show_password
                    cpasword.setSelection(cpasword.getText().length());
                } else if (showConfirmPassword) {
                    showConfirmPassword = false;
                    eye_cpw.setImageResource(R.drawable.ic_eye_close);
                    cpasword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //hide_password
                    cpasword.setSelection(cpasword.getText().length());
                }
            }
        });
    }
}
