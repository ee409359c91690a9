/*
 * Shows a slider of dates fetched from the server, with a HomeworkFragment passed along as the
 * page. initViews sets the toolbar, creates the item list and starts loadHomework. On success the
 * response is parsed into CalendarDate entries, each becomes a SliderItem, the list is reversed
 * and handed to the slider, and the slider moves to its last page. On failure the spinner is
 * hidden and the error view is shown, but only while no dates are held.
 */
package com.soldedor.homework;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;

public class HomeworkActivity extends BaseActivity {

    Call<JsonObject> request;

    @BindView(R.id.slider)
    Slider slider;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.dummy)
    TextView dummy;

    ArrayList<SliderItem> items = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_routine;
    }

    @Override
    public Activity getActivityContext() {
        return HomeworkActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Homework", null, true);
        items = new ArrayList<>();
        // The dummy view is shown only when the launching intent carries "dummy" equal to "Y". A
        // missing extra makes getStringExtra return null, and the exception from calling equals on
        // it is swallowed, so the view keeps its layout visibility.
        try{if(getIntent().getStringExtra("dummy").equals("Y")){dummy.setVisibility(View.VISIBLE);}}catch (Exception e){}
        loadHomework();
    }

    private void loadHomework(){

        showLoading();
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .getDatesList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if(getActivityContext()!=null){
                            hideLoading();
                            RetrofitCallbacks.HomeworkCallback response = AppController
                                    .fromActivity(getActivityContext())
                                    .getGson()
                                    .fromJson(json.toString(), RetrofitCallbacks.HomeworkCallback.class);

                            error_msg.setVisibility(View.GONE);

                            // Clearing first makes a repeated load replace the dates instead of
                            // appending to them.
                            items.removeAll(items);
                            for(CalendarDate item : response.getDates()){
                                // Example: addate "A", bsdate "B" and weekday "W" give first
                                // argument "A" and label "A  [B] W", with two spaces before the
                                // bracket.
                                items.add(new SliderItem(item.getAddDate(), item.getAddDate()+"  [" + item.getBsDate() + "] " + item.getWeekday()));
                            }
                            // Reversing flips the server order, so the entry sent first becomes
                            // the last page, and moveToLast then selects it.
                            Collections.reverse(items);

                            slider.setData(getActivityContext(), getActivityContext(), items, new HomeworkFragment());
                            slider.moveToLast();
                        }
                    }

                    @Override
                    public void onError(String error, String errorType, int statusCode) {
                        if(getActivityContext()!=null){
                            hideLoading();

                            // The error type is set even when showError leaves the view hidden
                            // because dates are already held.
                            error_msg.setType(errorType);
                            showError(error);
                        }
                    }
                });
    }

    /**
     * Both callbacks call hideLoading before anything else, so the spinner never stays up after a
     * response or an error.
     */
    private void showLoading(){
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String error){

        // A failure after a successful load keeps the existing slider and shows no message.
        if(items.isEmpty()){
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStop(){
        super.onStop();
        if (request != null) {
            request.cancel();
        }
    }
}
