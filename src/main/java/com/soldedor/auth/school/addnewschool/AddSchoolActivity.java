/*
 * Lets the user pick or type a school and its location, then either hands them back to the calling
 * screen or continues registration. Suggestions start from a "schoollist" extra and are rebuilt
 * from the school-list API on every change to the name text, with rows kept in schoolItems and
 * details in schoolListResponse. Picking a suggestion fills name, location and orgId and locks
 * both fields until clear() unlocks them. The continue button runs the Saripaar validator, and
 * onValidationSucceeded routes by the "from" extra: addchild or schooldetail return a result, and
 * a missing "from" opens LocationConfirmActivity with the registration extras forwarded.
 */
package com.soldedor.auth.school.addnewschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.LocationConfirmActivity;
import com.soldedor.auth.school.SchoolListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddSchoolActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.school_name)
    @NotEmpty(message = "Invalid School Name")
    AutoCompleteTextView school_name;
    @BindView(R.id.school_location)
    @NotEmpty(message = "Invalid School Location")
    EditText school_location;
    ArrayList<String> recentNames = new ArrayList<>();
    /**
     * Stays empty when the school is typed by hand and is set only by picking a suggestion, so the
     * "orgid" result is empty for a manual entry.
     */
    String orgId = "";
    @BindView(R.id.clear)
    ImageView clear;
    ProgressDialog progressDialog;

    @BindView(R.id.continue_register)
    @NotEmpty(message = "Invalid Section Name")
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    Validator validator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_school;
    }

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.join_midas_as)
    TextView join_midas_as;


    @Override
    public void initViews() {
        setupToolbar("Add New School", null, true);
        progressDialog = new ProgressDialog(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The extra holds a SchoolListResponse serialized as JSON, which gives the dropdown
        // initial rows before the user types anything.
        if (getIntent().getStringExtra("schoollist") != null) {
            schoolListResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(getIntent().getStringExtra("schoollist"), SchoolListActivity.SchoolListResponse.class);
            schoolItems.clear();
            for (int i = 0; i < schoolListResponse.getSchoolItems().size(); i++) {
                HashMap<String, String> item;
                item = new HashMap<>();
                // The keys "line1" and "line2" must match the from array in createAdapter, which
                // shows them in the two text rows of each suggestion.
                item.put("line1", schoolListResponse.getSchoolItems().get(i).getOrganizationName());
                item.put("line2", schoolListResponse.getSchoolItems().get(i).getAddress());
                schoolItems.add(item);
            }
        }
        // Without the extra, schoolItems is empty here and the adapter shows nothing until the
        // first search response arrives.
        adapter = createAdapter();
        adapter.notifyDataSetChanged();
        school_name.setAdapter(adapter);
        school_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked row is located in schoolItems, whose positions index schoolListResponse.
                // This holds only while schoolItems is rebuilt from that same response in the same order.
                Object picked = adapterView.getItemAtPosition(i);
                // Comparing with == finds the exact map instance the adapter returned, so two
                // schools with the same name and address still resolve to their own positions.
                int pos = -1;
                for (int k = 0; k < schoolItems.size() && pos < 0; k++) {
                    if (schoolItems.get(k) == picked) pos = k;
                }
                school_name.setText(schoolListResponse.getSchoolItems().get(pos).getOrganizationName());
                school_location.setText(schoolListResponse.getSchoolItems().get(pos).getAddress());
                orgId = schoolListResponse.getSchoolItems().get(pos).getOrganizationId();
                clear.setVisibility(View.VISIBLE);
                // Setting the name text above also fires the text watcher, which starts a new
                // search for the chosen name. The fields stay locked until clear() is tapped.
                school_name.setEnabled(false);
                school_name.setClickable(false);
                school_location.setEnabled(false);
                school_location.setClickable(false);
            }
        });
        school_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends a request with the current text, the fixed value "0" and the
                // district id from the intent, with no delay between keystrokes. Each response
                // replaces the shared list, so the last response to arrive decides the
                // suggestions.
                new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).getSchoolList(s.toString(), "0", getIntent().getStringExtra("childOrgDistrictId"))).enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        // This overwrites the response that the item-click handler reads, and
                        // schoolItems is rebuilt from it in the same order to keep positions
                        // aligned.
                        schoolListResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), SchoolListActivity.SchoolListResponse.class);
                        schoolItems.clear();
                        for (int i = 0; i < schoolListResponse.getSchoolItems().size(); i++) {
                            HashMap<String, String> item;
                            item = new HashMap<String, String>();
                            item.put("line1", schoolListResponse.getSchoolItems().get(i).getOrganizationName());
                            item.put("line2", schoolListResponse.getSchoolItems().get(i).getAddress());
                            schoolItems.add(item);
                        }
                        // A new adapter is built over the refilled schoolItems and attached for
                        // every response.
                        adapter = createAdapter();
                        school_name.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    // On error nothing changes, so the previous suggestions and response stay in
                    // place.
                    @Override
                    public void onError(String message, String errorCode, int responseCode) {
                    }

                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // If the "from" extra is missing, equals throws on null, the exception is swallowed and
        // the label stays visible.
        try {
            if (getIntent().getStringExtra("from").equals("addchild")) {
                join_midas_as.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        // The label is chosen from the stored "isparent" flag first; updateJoinText may then
        // replace it.
        if (getBooleanPref("isparent")) {
            join_midas_as.setText(getString(R.string.join_midas_as_a_parent));
        } else {
            join_midas_as.setText(getString(R.string.join_midas_as_a_student));
        }
        updateJoinText();
    }

    /**
     * Only the app code "SS", after trimming, replaces the label; any other code keeps the parent
     * or student text set before.
     */
    public void updateJoinText() {
        switch (AppConfig.getAppCode().trim()) {
            case "SS":
                join_midas_as.setText("Join SchoolHub App");
                break;
        }
    }


    /**
     * Null until the "schoollist" extra or the first search response sets it; the item-click
     * handler reads it.
     */
    SchoolListActivity.SchoolListResponse schoolListResponse;

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Validation reports back through onValidationSucceeded or onValidationFailed rather than
     * returning a result.
     */
    @OnClick(R.id.continue_register)
    public void continueReg() {
        validator.validate();
    }

    /**
     * Reverses what picking a suggestion did, and resets orgId so that a name typed afterward is
     * sent without an id.
     */
    @OnClick(R.id.clear)
    public void clear() {
        school_name.setText(null);
        school_location.setText(null);
        clear.setVisibility(View.GONE);
        school_name.setEnabled(true);
        school_name.setClickable(true);
        school_location.setEnabled(true);
        school_location.setClickable(true);
        orgId = "";
    }

    @Override
    public void onValidationSucceeded() {

        try {
            // A missing "from" extra makes equals throw, and the catch below then opens the
            // location-confirmation flow. Any other non-null value matches neither test, and
            // nothing happens.
            if (getIntent().getStringExtra("from").equals("addchild") || getIntent().getStringExtra("from").equals("schooldetail")) {
                Intent data = new Intent();
                data.putExtra("orgname", getText(school_name));
                data.putExtra("orgid", orgId);
                data.putExtra("orgaddress", getText(school_location));
                // The country is passed through from the incoming intent, not chosen on this
                // screen.
                data.putExtra("countryid", getIntent().getStringExtra("countryid"));
                data.putExtra("countryname", getIntent().getStringExtra("countryname"));
                setResult(Activity.RESULT_OK, data);
                finish();

            }
        } catch (Exception c) {
            // Without a "from" extra the registration flow continues to location confirmation
            Intent locationConfirm = new Intent(getActivityContext(), LocationConfirmActivity.class);
            locationConfirm.putExtra("orgname", getText(school_name));
            locationConfirm.putExtra("orgid", orgId);
            locationConfirm.putExtra("orgaddress", getText(school_location));
            locationConfirm.putExtra("cndn", getIntent().getStringExtra("cndn"));
            locationConfirm.putExtra("mobile", getIntent().getStringExtra("mobile"));
            locationConfirm.putExtra("support", getIntent().getStringExtra("support"));
            locationConfirm.putExtra("password", getIntent().getStringExtra("password"));
            locationConfirm.putExtra("fname", getIntent().getStringExtra("fname"));
            locationConfirm.putExtra("lname", getIntent().getStringExtra("lname"));
            locationConfirm.putExtra("email", getIntent().getStringExtra("email"));
            locationConfirm.putExtra("sfname", getIntent().getStringExtra("sfname"));
            locationConfirm.putExtra("slname", getIntent().getStringExtra("slname"));
            locationConfirm.putExtra("sclassid", getIntent().getStringExtra("sclassid"));
            locationConfirm.putExtra("message", getIntent().getStringExtra("message"));

            try {
                // When a district id came in, the district is forwarded; otherwise the country id
                // and name are forwarded.
                if (getIntent().getStringExtra("childOrgDistrictId") != null) {
                    Log.d("locationif", "onValidationSucceeded: ");
                    locationConfirm.putExtra("childOrgDistrictId", getIntent().getStringExtra("childOrgDistrictId"));
                    locationConfirm.putExtra("districtname", getIntent().getStringExtra("districtname"));
                } else {
                    Log.d("locationelse", "onValidationSucceeded: ");
                    locationConfirm.putExtra("countryid", getIntent().getStringExtra("countryid"));
                    locationConfirm.putExtra("countryname", getIntent().getStringExtra("countryname"));
                }
            } catch (NullPointerException e) {
                Log.d("locationcatch", "onValidationSucceeded: " + getIntent().getStringExtra("countryname"));
                locationConfirm.putExtra("countryid", getIntent().getStringExtra("countryid"));
                locationConfirm.putExtra("countryname", getIntent().getStringExtra("countryname"));
            }
            startActivity(locationConfirm);
        }
    }

    /**
     * Only the last error in the list reaches txt_error; the messages built in the loop are not
     * shown.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(this);
        }
        int last = errors.size() - 1;
        ValidationError next = errors.get(last);
        DialogHelper.showMessage(txt_error, next.getCollatedErrorMessage(getActivityContext()));
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Shared by the adapter, the search callback and the item-click handler; rows are replaced in
     * place with clear() and add().
     */
    ArrayList<HashMap<String, String>> schoolItems = new ArrayList<>();
    SimpleAdapter adapter;

    /**
     * Maps "line1" to text1 and "line2" to text2 of the platform's two-line list item, so each
     * suggestion shows the name above the address.
     */
    public SimpleAdapter createAdapter() {
        return new SimpleAdapter(this, schoolItems,
                android.R.layout.simple_list_item_2,
                new String[]{"line1", "line2"},
                new int[]{android.R.id.text1,
                        android.R.id.text2});
    }
}
