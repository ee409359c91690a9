/*
 * Shows the exam routine as swipeable tabs, one tab per exam type from the server, and each tab
 * hosts an ExamSubjetListFragment. initViews starts the network fetch and then renders any reply
 * already cached under a per-user key. The cached reply and the live reply both pass through
 * processResponse, which stores the raw JSON, parses it and rebuilds the tabs. A stored update
 * date per user decides whether a later reply rebuilds the tabs. Error text appears only while no
 * tabs exist, so a failed refresh leaves cached tabs in place.
 */
package com.soldedor.exam;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

import retrofit2.Call;

public class ExamRoutineActivity extends BaseActivity {
    Call<JsonObject> examCall;
    /**
     * Null until initViews creates it, and processResponse and showError both read it, so it must
     * be created before either runs.
     */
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
    public void initViews() {
        setupToolbar("Exam Routine", null, true);
        items = new ArrayList<>();
        try{
            // The extra "dummy" set to "Y" shows the dummy label. Any exception here, such as
            // calling equals on an absent extra, is swallowed and the label keeps its layout
            // visibility.
            if(getIntent().getStringExtra("dummy").equals("Y")){
               dummy.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){/*Unable To Fetch Dummy*/}
        // The fetch starts before the cache is read, so cached tabs appear at once. A live reply
        // with the same request date then skips the rebuild, because items is no longer empty.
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
        // For user id "42" the key is "exam_list-studenid-42". SingleRoutineFragment builds the
        // same key, so both screens share one cache entry.
        return "exam_list" + "-studenid-" + getStringPref("tempuserid");
    }

    private void fetchRoutine() {
        showLoading();
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(
                AppController.apiServiceFor(getActivityContext())
                        .getExamTerminal(getStringPref("temporgid")))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // Replies that arrive after the host is gone are dropped here.
                if (getActivityContext() != null) processResponse(response.toString());
            }

            @Override
            public void onError(String errorMessage, String errorType, int errorCode) {
                if (getActivityContext() != null) {
                    hideLoading();
                    // The ErrorView gets the error type before the message. showError still does
                    // nothing when tabs are already shown.
                    error_msg.setType(errorType);
                    showError(errorMessage);
                }
            }
        });
    }

    private void processResponse(String response) {
        // The raw reply is stored before it is parsed, so a non-success reply is also cached and
        // replayed on the next start.
        setStringPref(buildCacheKey(), response);
        hideLoading();
        ExamRoutineResponse res = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,
                ExamRoutineResponse.class);
        if (res.getType2().toLowerCase().equals("success")) {
            // Rebuild the tabs only when the server's update date changed or nothing is shown yet
            if (!getStringPref("exam_update_date-studenid" + getStringPref("tempuserid")).equals(res.getRequestDate()) ||
                    items.isEmpty()) {
                error_msg.setVisibility(View.GONE);
                // Stored date "A" and reply date "A" with tabs present skip this block. Reply date
                // "B", or an empty items list, empties and refills the list here.
                items.removeAll(items);
                for (ExamType item : res.getResponse()) {
                    items.add(new SliderItem(item.getExamTypeId(), item.getExamType()));
                }
                slider.setData(getActivityContext(), getActivityContext(), items, new ExamSubjetListFragment());
                slider.moveToFirst();
                // The date is saved only after the rebuild, so the next reply with the same date
                // is skipped.
                setStringPref("exam_update_date-studenid" + getStringPref("tempuserid"), res.getRequestDate());
            }
        } else {
            // Non-success replies always use the fixed type "S" with the server's message.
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
        // The message and the error view are shown only when there are no tabs.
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

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Binds the generic reply to ExamType entries. SingleRoutineFragment parses with this type
     * too.
     */
    public class ExamRoutineResponse extends ForumResponse<ExamType> {

    }

}
