/*
 * Shows the list of exam types as slider pages, handing the slider a new MarksFragment on first
 * load. setupViews starts a network request and also parses any response cached under a per-user
 * preference key. parseExamRoutine handles both the cached and the network data: it caches the
 * text and rebuilds the items only when the stored update date differs or no items exist yet.
 * pendingCall is cancelled in onStop and sent again in onStart if it was cancelled.
 */
package com.soldedor.marks;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.exam.ExamType;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

import retrofit2.Call;

public class SingleMarksFargment extends BaseFragment {

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.slider)
    Slider slider;
    @BindView(R.id.dummy)
    TextView dummy;

    /**
     * Emptiness of this list decides whether errors are shown and forces a rebuild in
     * parseExamRoutine.
     */
    ArrayList<SliderItem> routineItems = null;

    /**
     * Kept so onStop can cancel the request and onStart can see that it was cancelled.
     */
    Call<JsonObject> pendingCall;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_routine;
    }

    @Override
    public void setupViews() {
        routineItems = new ArrayList<>();
        // loadExamTerminal shows the spinner, but parsing the cache below calls showContent, so
        // cached exam types can appear before the network reply.
        loadExamTerminal();
        //check for cache
        String response = getStringPref(buildExamListKey());
        // An empty stored value is treated as no cache, and any exception from parsing a stored
        // entry is swallowed.
        if (!response.equals("")) {
            try {
                parseExamRoutine(response);
            } catch (Exception e) {
            }
        }
    }

    private String buildExamListKey() {
        return "exam_list-studenid-" + getStringPref("tempuserid");
    }

    private void loadExamTerminal() {
        showLoading();
        // The organisation id for the request is read from preferences.
        pendingCall = AppController.apiServiceFor(requireHostActivity()).getExamTerminal(getStringPref("temporgid"));
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(pendingCall)
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // slider is null once the views have been unbound, and then the reply is
                        // dropped.
                        if (requireHostActivity() != null && slider != null)
                            parseExamRoutine(response.toString());
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (requireHostActivity() != null && slider != null) {
                            // The spinner is hidden even on failure; showError writes the message
                            // only if no exam types are shown.
                            showContent();
                            error_msg.setType(type);
                            showError(msg);
                        }
                    }
                });
    }

    private void parseExamRoutine(String result) {
        //save response
        setStringPref(buildExamListKey(), result);
        showContent();
        ExamRoutineActivity.ExamRoutineResponse response;
        response = AppController.fromActivity(requireHostActivity()).getGson()
                .fromJson(result, ExamRoutineActivity.ExamRoutineResponse.class);
        if (response.getType().toLowerCase().equals("success")) {
            /*if up to date, no need to refresh the list*/
            if (!getStringPref("exam_update_date-studenid" + getStringPref("tempuserid")).equals(
                    response.getUpdateDate())
                    || routineItems.isEmpty()) {
                error_msg.setVisibility(View.GONE);
                // removeAll with the list itself empties it.
                routineItems.removeAll(routineItems);
                for (ExamType h : response.getExamTypes()) {
                    routineItems.add(new SliderItem(h.getExamTypeId(), h.getExamType()));
                }
                // The first load hands the slider the activity, items and a new MarksFragment;
                // later loads only replace the items.
                if (slider.isLoaded()) {
                    slider.setItems(routineItems);
                } else {
                    slider.setData(requireHostActivity(), requireHostActivity(), routineItems, new MarksFragment());
                }
                slider.moveToFirst();
                // The update date is stored only after a rebuild, so a skipped rebuild leaves it
                // unchanged.
                setStringPref("exam_update_date-studenid" + getStringPref("tempuserid"),
                        response.getUpdateDate());
            }
        } else {
            // A non-success reply sets error type "S" and shows its message, but only while no
            // items exist.
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showLoading() {
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        if (routineItems.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only when the previous call was cancelled, as onStop does, and the views are still
        // bound. loadExamTerminal builds a fresh Call because a Retrofit Call cannot be run twice.
        if (pendingCall != null && pendingCall.isCanceled() && slider != null)
            loadExamTerminal();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here leaves pendingCall cancelled, which onStart then detects.
        if (pendingCall != null)
            pendingCall.cancel();
    }
}
