/*
 * Exam routine tab that loads the organisation's exam types into a paged slider and lets the user
 * jump to a page chosen on a search screen. setupViews starts the load and sets up the slider
 * title. On success each exam type becomes a SliderItem. The slider then gets the items along with
 * a NewRoutineFragment instance, moves to the first page and is shown. Tapping the title opens
 * SearchTerminalActivity with request code 100, and onActivityResult moves the slider to the page
 * it returns.
 */
package com.soldedor.teacherlanding.troutine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

public class RoutineTFragment extends BaseFragment {

    @BindView(R.id.slider)
    Slider slider;
    ArrayList<SliderItem> sliderItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_troutine;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        loadExamList();
        slider.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchTerminalActivity.class);
                intent.putExtra("from", "examroutine");
                // Request code 100 is what onActivityResult checks to recognise this search
                // screen's result.
                startActivityForResult(intent, 100);
            }
        });
    }

    private void loadExamList() {
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(requireHostActivity()).getApiService1().getExamList(getStringPref(PrefKeys.teacherOrgIdKey)))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (requireHostActivity() != null) {
                            RetrofitCallbacks.MarksCallback callback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(element, RetrofitCallbacks.MarksCallback.class);
                            // The list is cleared first so a reload replaces the pages instead of
                            // appending to them. Each exam type then adds one SliderItem of its
                            // type id and type name, in response order.
                            sliderItems.clear();
                            for (int i = 0; i < callback.getResponse().size(); i++) {
                                sliderItems.add(new SliderItem(callback.getResponse().get(i).getExamTypeId(), callback.getResponse().get(i).getExamType()));
                            }
                            slider.setData(requireHostActivity(), requireHostActivity(), sliderItems, new NewRoutineFragment());
                            slider.moveToFirst();
                            slider.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code, JsonObject element) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only for an OK result with code 100, and a
        // missing "pos" goes to page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            slider.goToPage(data.getIntExtra("pos", 0));
        }
    }
}
