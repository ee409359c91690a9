/*
 * Provides the exam routine tab screen as a fragment inside a host activity. It uses the same
 * layout, endpoint, cache key and update-date preference as ExamRoutineActivity, and parses with
 * ExamRoutineActivity.ExamRoutineResponse. setupViews starts the fetch, then renders the cached
 * reply. processResponse caches, parses and rebuilds the tabs when the date changed or no tabs
 * exist yet. Because the preferences are shared, a date saved by either screen affects the other.
 * A fresh instance still rebuilds, because its own items list starts empty.
 */
package com.soldedor.exam;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

import retrofit2.Call;

public class SingleRoutineFragment extends BaseFragment {
    Call<JsonObject> examCall;
    ArrayList<SliderItem> items = null;
    @BindView(R.id.slider)
    Slider slider;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.dummy)
    TextView dummy;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }
    @Override
    public void setupViews() {
        // Created before the fetch and the cache read, since both reach items.isEmpty().
        items = new ArrayList<>();
        // The fetch goes first and the cached reply renders right after, so tabs show while the
        // request is in flight.
        fetchRoutine();
        String cache = getStringPref(buildCacheKey());
        if (!cache.equals("")) {
            try {
                processResponse(cache);
            } catch (Exception e) {/*Issue in caching server response*/}
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_routine;
    }

    private String buildCacheKey() {
        // Matches ExamRoutineActivity's key exactly, so both read and write one cache entry.
        return "exam_list" + "-studenid-" + getStringPref("tempuserid");
    }

    private void fetchRoutine() {
        showLoading();
        new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(
                AppController.apiServiceFor(requireHostActivity())
                        .getExamTerminal(getStringPref("temporgid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // getActivity returns null once the fragment is detached, so late replies
                        // are dropped.
                        if (requireHostActivity() != null) processResponse(response.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int errorCode) {
                        if (requireHostActivity() != null) {
                            hideLoading();
                            error_msg.setType(errorType);
                            showError(errorMessage);
                        }
                    }
                });
    }

    private void processResponse(String response) {
        setStringPref(buildCacheKey(), response);
        // Runs for the cached render too, so the spinner is hidden even while the live fetch is
        // still pending.
        hideLoading();
        ExamRoutineActivity.ExamRoutineResponse res = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response,
                ExamRoutineActivity.ExamRoutineResponse.class);
        if (res.getType2().toLowerCase().equals("success")) {
            // Rebuild the tabs only when the server's update date changed or nothing is shown yet
            if (!getStringPref("exam_update_date-studenid" + getStringPref("tempuserid")).equals(res.getRequestDate()) ||
                    items.isEmpty()) {
                error_msg.setVisibility(View.GONE);
                // Empties the list before refilling it from the reply's exam types.
                items.removeAll(items);
                for (ExamType item : res.getResponse()) {
                    items.add(new SliderItem(item.getExamTypeId(), item.getExamType()));
                }
                // The host activity is passed for both context arguments, and each tab gets a new
                // ExamSubjetListFragment.
                slider.setData(requireHostActivity(), requireHostActivity(), items, new ExamSubjetListFragment());
                slider.moveToFirst();
                // Saving the date after the rebuild makes the next same-date reply skip the
                // rebuild.
                setStringPref("exam_update_date-studenid" + getStringPref("tempuserid"), res.getRequestDate());
            }
        } else {
            // Non-success replies use the fixed type "S" with the server's message.
            error_msg.setType("S");
            showError(res.getMessage());
        }
    }

    private void showLoading() {
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String message) {
        // Shows the error only when no tabs exist, so cached tabs survive a failure.
        if (items.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (examCall != null) {
            examCall.cancel();
        }
    }

}
