/*
 * Lets the user pick a district and a sub-district from a list fetched from the server, enter a
 * ward and an address, and submit them. setupViews starts the fetch or shows a no-connection
 * error. parseDistricts fills the shared districts list and the two spinners. onAddressSubmit
 * checks the input before submitAddress sends the update. The districts list is read by the
 * district spinner's position, so the list and the spinner's adapter must keep the same order,
 * with a blank entry at index 0. In edit mode (a userid argument is present), stored preferences
 * prefill the text fields, and the spinners are reselected by name after the data loads.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddressFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    /**
     * Set after the first attempt to reselect the saved sub-district in edit mode, so that later
     * district changes by the user do not trigger the restore again.
     */
    private boolean vdcRestored;
    /**
     * True when a userid argument was passed. Set in setupViews; it controls prefilling and
     * spinner restore.
     */
    private boolean isEdit;
    /**
     * Form container. It is hidden while loading or on error and shown only after parseDistricts
     * completes.
     */
    @BindView(R.id.sv_address)
    View holderAddress;

    @BindView(R.id.footer)
    View footer;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.errorView)
    ErrorView errorView;

    @BindView(R.id.spDistrict)
    Spinner spDistrict;

    @BindView(R.id.spVdc)
    Spinner spVdc;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.etWard)
    EditText etWard;

    /**
     * Without a connection, loadDistricts is never called, so the form stays hidden and only the
     * error view shows.
     */
    @Override
    public void setupViews() {
        isEdit = getArguments() != null && getArguments().getString("userid") != null;
        AppLogger.log("ISEDIT :: " + isEdit,"USER ID:: " + getArguments().getString("userid"));
        if (NetworkUtils.isConnected(requireHostActivity())) {
            loadDistricts();
        } else {
            errorView.setError(getString(R.string.no_connection));
            errorView.setType("N");
            errorView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            holderAddress.setVisibility(View.GONE);
        }

        // Hides the footer while the soft keyboard is open and shows it again when the keyboard
        // closes.
        KeyboardVisibilityListener.register(requireHostActivity(), new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });

        // These preference values are the ones written by a previous successful submit.
        if (isEdit) {
            etAddress.setText(getStringPref("Address"));
            etWard.setText(getStringPref(PrefKeys.wardKey));
        }
    }
    @OnClick
    void onAddressSubmit(){
        // Position 0 is the blank placeholder District, so it means no district was chosen.
        if (spDistrict.getSelectedItemPosition() == 0) {
            Toast.makeText(requireHostActivity(), "Please select district and vdc.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            Toast.makeText(requireHostActivity(), "Please enter address.", Toast.LENGTH_SHORT).show();
            return;
        }
        submitAddress();
    }
    /**
     * The child id is the userid argument when present, otherwise the stored tempchildid value.
     * District id and sub-district code are read by spinner position: with district position 3 and
     * sub-district position 2, it sends districts[3].getId() and
     * districts[3].getSubdistricts()[2].getCode().
     */
    private void submitAddress() {
        String tempCode = getStringPref("tempchildid");
        String activity_type_child = "";

        if (getArguments() != null && getArguments().getString("userid") != null) {
            activity_type_child = getArguments().getString("userid");
        } else {
            activity_type_child = tempCode;
        }

        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showProgress("Updating profile...", false)
                .setAuthCall(AppController.apiServiceFor(requireHostActivity()).updateAddress(getStringPref("userId"), activity_type_child,
                        districts.get(spDistrict.getSelectedItemPosition()).getId(),
                        districts.get(spDistrict.getSelectedItemPosition()).getSubdistricts().get(spVdc.getSelectedItemPosition()).getCode(),
                        etWard.getText().toString().trim(), etAddress.getText().toString().trim())).enqueueAuth(new AuthResponseCallback() {
            @Override
            public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                // getActivity() returns null once the fragment is detached, so all UI work is
                // skipped in that case.
                if (requireHostActivity() != null) {
                    // Saves the first child of the returned profile, then stores the entered
                    // values so a later edit-mode visit can prefill and reselect them by name.
                    UserSessionStore.saveChildProfile(requireHostActivity(), response.body().getResponse().getChildren().get(0));
                    setStringPref(PrefKeys.wardKey, etWard.getText().toString());
                    setStringPref("Address", etAddress.getText().toString());
                    setStringPref("districtId", districts.get(spDistrict.getSelectedItemPosition()).getId());
                    setStringPref("districtName", districts.get(spDistrict.getSelectedItemPosition()).getName());
                    setStringPref(PrefKeys.municipalityKey, districts.get(spDistrict.getSelectedItemPosition()).getSubdistricts().get(spVdc.getSelectedItemPosition()).getName());

                    Toast.makeText(requireHostActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the caller the address was updated before this screen
                    // closes.
                    requireHostActivity().setResult(Activity.RESULT_OK);

                    requireHostActivity().finish();
                }
            }

            @Override
            public void onError(String message, String code_message, int code, Response<ApiResponse<UserProfile>> response) {
                if (requireHostActivity() != null) {
                    // Shows a fixed message; the server's message and code are not displayed.
                    Toast.makeText(requireHostActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows only the progress bar while the list loads. On success, the "response" member is
     * passed as JSON text to parseDistricts. On failure, the error view shows the server message,
     * with code_message as its type.
     */
    private void loadDistricts() {
        errorView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        holderAddress.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showLoading(false)
                .setJsonCall(AppController.apiClientFor(requireHostActivity()).getApiService().getDistrictsAndVdcs())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            parseDistricts(response.get("response").toString());
                        }
                    }

                    @Override
                    public void onError(String message, String code_message, int code) {
                        errorView.setError(message);
                        errorView.setType(code_message);
                        errorView.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        holderAddress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Filled by parseDistricts. Index 0 is an empty District, so list positions match district
     * spinner positions.
     */
    private ArrayList<District> districts = new ArrayList<>();

    /**
     * Expects an array of objects, each with districtid, districtname and a vdc array of
     * vdcid/vdcname objects. A missing key throws JSONException, which is only logged, leaving the
     * progress bar shown and the form hidden.
     */
    private void parseDistricts(String data) {
        try {
            JSONArray array = new JSONArray(data);
            // index 0 is the empty "nothing selected" entry
            districts.add(new District());
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                District district = new District();
                district.setId(jo.getString("districtid"));
                district.setName(jo.getString("districtname"));
                ArrayList<Subdistrict> subdistricts = new ArrayList<>();
                JSONArray subArray = jo.getJSONArray("vdc");
                for (int j = 0; j < subArray.length(); j++) {
                    JSONObject sub = subArray.getJSONObject(j);
                    Subdistrict subdistrict = new Subdistrict();
                    subdistrict.setCode(sub.getString("vdcid"));
                    subdistrict.setName(sub.getString("vdcname"));
                    subdistricts.add(subdistrict);
                }
                district.setSubdistricts(subdistricts);
                districts.add(district);
            }

            // Position 0 (the placeholder) is ignored, so the sub-district spinner keeps whatever
            // adapter it already had.
            spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    if (pos > 0) {
                        // The sub-district adapter is built from the chosen district's list, so
                        // spVdc positions index into that same list in submitAddress.
                        ArrayAdapter<Subdistrict> subAdapter = new ArrayAdapter<>(requireHostActivity(), android.R.layout.simple_spinner_item, districts.get(spDistrict.getSelectedItemPosition()).getSubdistricts());
                        subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spVdc.setAdapter(subAdapter);

                        // In edit mode, the first real district selection reselects the saved
                        // sub-district by exact name. The work is posted so it runs after the new
                        // adapter is applied. vdcRestored is set even when no name matches, so the
                        // restore runs once.
                        if (isEdit) {
                            if (!vdcRestored) {
                                spVdc.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < districts.get(spDistrict.getSelectedItemPosition()).getSubdistricts().size(); i++) {
                                            if (districts.get(spDistrict.getSelectedItemPosition()).getSubdistricts().get(i).getName().equals(getStringPref(PrefKeys.municipalityKey))) {
                                                spVdc.setSelection(i);
                                                break;
                                            }
                                        }
                                        vdcRestored = true;
                                    }
                                });
                            }

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The spinner gets the same list object, so its positions and districts indexes match
            // one to one.
            ArrayAdapter<District> districtAdapter = new ArrayAdapter<>(requireHostActivity(), android.R.layout.simple_spinner_item, districts);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDistrict.setAdapter(districtAdapter);
            if (isEdit) {


                AppLogger.log("AddressFragment checkEdit", "ID :: " + getStringPref("districtId") + " NAME::" + getStringPref("districtName"));
                // Posted to run after the adapter is attached. The loop starts at 1 to skip the
                // placeholder and matches the stored district name ignoring case. For example, a
                // match at index 4 selects 4, which fires onItemSelected and then the sub-district
                // restore. If nothing matches, the placeholder stays selected.
                spDistrict.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i < districts.size(); i++) {
                            if (districts.get(i).getName().equalsIgnoreCase(getStringPref("districtName"))) {
                                spDistrict.setSelection(i);
                                break;
                            }
                        }
                    }
                });
            }
            // Reached only when the whole response parsed, so the form appears with both spinners
            // ready.
            errorView.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            holderAddress.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            AppLogger.log("addressFragment onCreate district parse ex::", e.getMessage());
        }
    }
}
