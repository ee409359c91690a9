/*
 * Lists one student's attendance records in a RecyclerView. On setup it appends a loading row,
 * requests attendance for the student id held by StudentProfileActivity, and on success replaces
 * the whole list with the parsed records. On failure it drops the loading row and shows a message
 * only if nothing is listed. attendanceList is shared with the adapter, so each change is followed
 * by a matching notify call, and the request is cancelled when the fragment stops.
 */
package com.soldedor.teacherapp.studentprofile.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.attendance.AttendanceAdapter;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendance extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView attListView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * The adapter holds this same list, so after setupViews it is changed in place and never
     * reassigned.
     */
    ArrayList<AttendanceObject> attendanceList = null;
    AttendanceAdapter adapter;
    String pageKey = "0";
    /**
     * Kept so onStop can cancel the call still in flight.
     */
    ApiCallHandler request;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        attendanceList = new ArrayList<>();

        attListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttendanceAdapter(attendanceList);
        attListView.setAdapter(adapter);

        fetchAttendance();
    }

    private void fetchAttendance() {

        showLoadingItem();
        request = new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getStudentAttendance(StudentProfileActivity.studentId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Parsing is skipped once the fragment is no longer attached to an
                        // activity.
                        if (requireHostActivity() != null) {
                            parseAttendance(data.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String tag, int code) {
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            error_msg.setVisibility(View.GONE);
                            if (attendanceList.isEmpty()) {
                                // A 500 shows the reload prompt instead of the server's text.
                                if (code == 500) {
                                    error_msg.setText(R.string.tap_to_reload);
                                } else {
                                    error_msg.setText(message);
                                }
                                error_msg.setVisibility(View.VISIBLE);
                            } else {
                                error_msg.setVisibility(View.GONE);
                            }
                        }
                    }


                });

    }

    private void showError(String errorMessage) {
        error_msg.setText(errorMessage);
        error_msg.setVisibility(View.VISIBLE);
    }

    // A trailing item with id "load" stands for the loading row.
    public void removeLoadingItem() {

        if (attendanceList.size() > 0) {
            // Example: [a, b, load] loses the load row, size drops to 2, and notifyItemRemoved(2)
            // names the old index of the removed row.
            if (attendanceList.get(attendanceList.size() - 1).getAtt_id().equals("load")) {
                attendanceList.remove(attendanceList.size() - 1);
                adapter.notifyItemRemoved(attendanceList.size());
            }
        }
    }

    public void showLoadingItem() {

        if (attendanceList.size() > 0) {
            // Only one loading row at a time: it is appended unless the last row already is one.
            if (!attendanceList.get(attendanceList.size() - 1).getAtt_id().equals("load")) {
                attendanceList.add(new AttendanceObject("load"));
                adapter.notifyItemInserted(attendanceList.size() - 1);
            }

        } else {
            attendanceList.add(new AttendanceObject("load"));
            adapter.notifyItemInserted(attendanceList.size() - 1);
        }
    }

    private void parseAttendance(String data) {

        // The loading row goes first, so its removal is reported at its real index before the list
        // is replaced.
        removeLoadingItem();
        try {
            ArrayList<AttendanceObject> mitems = new ArrayList();
            JSONObject res = new JSONObject(data);
            String resType = res.getString("type");
            // "type" is matched case-insensitively; any other value shows the server's message.
            if (resType.toLowerCase().equals("success")) {
                JSONArray responseArray = res.getJSONArray("response");
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject obj = responseArray.getJSONObject(i);
                    // A missing key throws JSONException, which aborts the parse and leaves the
                    // list as it was, with no message shown.
                    mitems.add(new AttendanceObject(obj.getString("attendancedate"), obj.getString("bsdate"),
                            obj.getString("days"), obj.getString("attendance")));
                }
                // Removing the list from itself empties it, so each result replaces earlier rows
                // rather than adding to them.
                attendanceList.removeAll(attendanceList);
                attendanceList.addAll(mitems);
                adapter.notifyDataSetChanged();
                // A success with no records still shows the server's message as the empty-state
                // text.
                if (attendanceList.isEmpty()) {
                    showError(res.getString("message"));
                }
            } else {
                showError(res.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();

        // Cancels the attendance call if it is still pending when the fragment stops.
        if (request != null) {
            request.cancel();
        }
    }

}
