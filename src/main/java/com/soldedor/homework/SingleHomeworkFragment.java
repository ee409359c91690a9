/*
 * Works like HomeworkActivity, but hosted as a fragment and using getActivity as its context.
 * setupViews resets the list and calls loadDates. loadDates shows the spinner and fetches the date
 * list. On success it builds one SliderItem per CalendarDate, reverses the list, gives it to the
 * slider with a HomeworkFragment, and moves to the last page. On failure it hides the spinner,
 * sets the error type, and shows the message only when no dates are held.
 */
package com.soldedor.homework;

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
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;

public class SingleHomeworkFragment extends BaseFragment {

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
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        items = new ArrayList<>();
        loadDates();
    }

    private void loadDates(){

        // showLoading hides the slider until a callback calls hideLoading.
        showLoading();
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController
                        .apiServiceFor(requireHostActivity())
                        .getDatesList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // getActivity is null after detachment, so a late response leaves the
                        // views untouched.
                        if(requireHostActivity()!=null){
                            hideLoading();
                            RetrofitCallbacks.HomeworkCallback response = AppController
                                    .fromActivity(requireHostActivity())
                                    .getGson()
                                    .fromJson(json.toString(), RetrofitCallbacks.HomeworkCallback.class);

                            error_msg.setVisibility(View.GONE);

                            // Clearing first makes a reload replace the dates instead of appending
                            // to them.
                            items.removeAll(items);
                            for(CalendarDate item : response.getDates()){
                                // Example: addate "A", bsdate "B" and weekday "W" give first
                                // argument "A" and label "A  [B] W".
                                items.add(new SliderItem(item.getAddDate(), item.getAddDate()+"  [" + item.getBsDate() + "] " + item.getWeekday()));
                            }
                            // After reversing, the first date sent by the server is the last page,
                            // which moveToLast selects.
                            Collections.reverse(items);

                            slider.setData(requireHostActivity(), requireHostActivity(), items, new HomeworkFragment());
                            slider.moveToLast();
                        }
                    }

                    @Override
                    public void onError(String error, String errorType, int statusCode) {
                        if(requireHostActivity()!=null){
                            hideLoading();

                            error_msg.setType(errorType);
                            showError(error);
                        }
                    }
                });
    }

    private void showLoading(){
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String error){

        // A failure while dates are already held leaves the slider in place and keeps the error
        // view hidden.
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
