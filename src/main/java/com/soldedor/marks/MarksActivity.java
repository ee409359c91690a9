/*
 * Shows one marks page per exam type in a slider, built from a network list of exams with a cached
 * copy replayed as well. initViews starts the request and then replays the cached response. Both
 * paths meet in processResponse, which caches the raw text, parses it, and rebuilds the slider
 * only when the server's update date differs from the stored one or no items are shown yet. Errors
 * appear only while no exam items exist, so a shown list stays up when a refresh fails.
 */
package com.soldedor.marks;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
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

public class MarksActivity extends BaseActivity {

    @BindView(R.id.slider)
    Slider slider;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.dummy)
    TextView dummy;
    Call<JsonObject> call;
    ArrayList<SliderItem> items = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_routine;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Marks", null, true);
        items = new ArrayList<>();
        try {
            // A missing dummy extra gives null, and the call on it throws; the empty catch
            // swallows that and leaves the label hidden.
            String d = getIntent().getStringExtra("dummy");
            if (d.equals("Y")) dummy.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // The request is started before the cache is read; a cached response that fails to parse
        // is ignored by the empty catch below.
        fetchExams();
        String resp = getStringPref(buildCacheKey());
        if (!resp.equals("")) {
            try {
                processResponse(resp);
            } catch (Exception e) {

            }
        }
    }

    private String buildCacheKey() {
        // The key is per user; for example, tempuserid 42 gives exam_list-studenid-42.
        return "exam_list-studenid-" + getStringPref("tempuserid");
    }

    private void fetchExams() {
        showLoading();
        new ApiCallHandler()
          .setActivity(getActivityContext())
          .setJsonCall(AppController.apiServiceFor(getActivityContext()).getExamTerminal(getStringPref("temporgid")))
          .enqueueTyped(new JsonCallback() {
              @Override
              public void onSuccess(JsonObject result) {
                  if (getActivityContext() != null) {
                      processResponse(result.toString());
                  }
              }

              @Override
              public void onError(String error, String type, int code) {
                  if (getActivityContext() != null) {
                      hideLoading();
                      error_msg.setType(type);
                      showError(error);
                  }
              }
          });
    }

    private void processResponse(String response) {
        // The raw text is cached before its status is checked, and the spinner is hidden whichever
        // branch follows.
        setStringPref(buildCacheKey(), response);
        hideLoading();
        ExamRoutineActivity.ExamRoutineResponse exam_resp = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ExamRoutineActivity.ExamRoutineResponse.class);
        if (exam_resp.getStatus().toLowerCase().equals("success")) {
            // Example: if the stored and new dates match and items is already filled, the slider
            // is left as it is; a new date, or an empty list on first load, rebuilds it. This key
            // is exam_update_date-studenid followed directly by the user id.
            if (!getStringPref("exam_update_date-studenid" + getStringPref("tempuserid")).equals(exam_resp.getUpdateDate()) || items.isEmpty()) {
                error_msg.setVisibility(View.GONE);
                // The list is emptied in place, so the same object is handed to the slider each
                // time.
                items.removeAll(items);
                for (ExamType exam : exam_resp.getResponse()) {
                    items.add(new SliderItem(exam.getExamTypeId(), exam.getExamType()));
                }
                // Before the slider is loaded, it is set up through setData with a new
                // MarksFragment; after that, only its items are replaced.
                if (slider.isLoaded()) {
                    slider.setItems(items);
                } else {
                    slider.setData(getActivityContext(), getActivityContext(), items, new MarksFragment());
                }
                slider.moveToFirst();
                // The date is stored only after a rebuild, so a later response with the same date
                // skips the rebuild.
                setStringPref("exam_update_date-studenid" + getStringPref("tempuserid"), exam_resp.getUpdateDate());
            }
        } else {
            error_msg.setType("S");
            showError(exam_resp.getMessage());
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

    private void showError(String error) {
        if (items.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
    }
}
