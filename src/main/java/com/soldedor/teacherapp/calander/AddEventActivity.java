/*
 * Form screen that creates, edits or deactivates one school calendar event. The date, title,
 * description, event id and active flag arrive as intent extras. The save and delete buttons both
 * end in saveEvent, which posts the form to the calendar API. On a success reply,
 * handleSaveResponse stores the returned event in the local Sugar ORM table and closes the screen;
 * deleting is a save that sends the active flag as "N".
 */
package com.soldedor.teacherapp.calander;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherCalendarEventObject;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEventActivity extends BaseActivity {

    @BindView(R.id.event_desc)
    EditText event_desc;
    @BindView(R.id.et_hd)
    EditText et_hd;
    @BindView(R.id.event_title)
    EditText event_title;

    @BindView(R.id.type)
    Spinner type;

    /**
     * Both are read from the intent. An empty eventId marks a new event, and isActive is sent back
     * unchanged unless delete sets it to "N".
     */
    String eventId = "", isActive = "";
    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.delete_btn)
    Button delete_btn;

    ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_event;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Add Event", null, true);
        readIntentExtras();
    }

    private void readIntentExtras() {
        progressDialog = new ProgressDialog(AddEventActivity.this);
        et_hd.setText(getIntent().getStringExtra("selected_date"));
        event_title.setText(getIntent().getStringExtra("event_title"));
        event_desc.setText(getIntent().getStringExtra("event_desc"));
        eventId = getIntent().getStringExtra("event_id");
        isActive = getIntent().getStringExtra("isactive");

        // An empty id means no stored event was found for the chosen day, so there is nothing to
        // deactivate and the delete button is hidden.
        if (eventId.equals("")) {
            delete_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Clears old errors first, then checks the title before the description, so only the first
     * empty field shows an error; saving runs only when both have at least one character.
     */
    @OnClick
    public void save_btn() {
        event_title.setError(null);
        event_desc.setError(null);
        if (event_title.getText().toString().length() < 1) {
            event_title.setError("Invalid Event Title");
        } else if (event_desc.getText().toString().length() < 1) {
            event_desc.setError("Invalid Description");
        } else {
            saveEvent();
        }
    }

    @OnClick
    public void delete_btn() {
        isActive = "N";
        saveEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }

    private void saveEvent() {
        String type;
        // Spinner position 0 maps to "event" and any other position to "holiday"; the calendar
        // colours holiday markers red and other types with the primary colour.
        if (this.type.getSelectedItemPosition() == 0) {
            type = "event";
        } else {
            type = "holiday";
        }
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Saving", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).addCalenderEvents(type, isActive, eventId, et_hd.getText().toString(), event_title.getText().toString(), event_desc.getText().toString()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            handleSaveResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String title, String description, int code) {
                        if (getActivityContext() != null) {
                            // A 500 reply gets a fixed message; any other failure shows the title
                            // passed to onError.
                            if (code == 500)
                                Toast.makeText(getApplicationContext(), "Event not saved.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only a reply whose type is "success" in any letter case is stored: the returned fields build
     * a TeacherCalendarEventObject tagged with the teacher's org id, which is saved locally before
     * the screen finishes, so the calendar's onResume reload shows it. Any other type shows the
     * server's message and keeps the form open. A missing key throws JSONException, which is only
     * printed, so nothing is stored and the screen stays.
     */
    private void handleSaveResponse(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject data = jsonObject.getJSONObject("response");
                TeacherCalendarEventObject sour = new TeacherCalendarEventObject(data.getString("eventmonth"), data.getString("eventyear"), data.getString("eventid"), data.getString("eventtitle"), data.getString("eventdescription"),
                        data.getString("eventdate"), data.getString("weekday"), data.getString("isactive"), data.getString("eventday"));
                sour.setOrgid(SharedPrefs.getString2(this, PrefKeys.teacherOrgIdKey, ""));
                sour.setType(data.getString("type"));
                sour.save();
                SnackbarHelper.showSuccessSnackbar(this, findViewById(R.id.addevent_parent), jsonObject.getString("message"));
                finish();
            } else {
                SnackbarHelper.showErrorSnackbar(AddEventActivity.this, findViewById(R.id.addevent_parent), jsonObject.getString("message"));
            }
            progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
