/*
 * Shows exam types as slider pages, each with a NewMarkSheetFragment. setupViews requests the exam
 * list for the teacher's organisation id from the stored preferences. The callback turns each
 * entry into a SliderItem of exam type id and name, gives them to the slider, moves to the first
 * page and makes the slider visible. Tapping the slider title opens SearchTerminalActivity with
 * request code 100. A RESULT_OK reply carries a "pos" index that the slider jumps to.
 */
package com.soldedor.teacherlanding.marksheetlanding;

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

public class MarksheetsFragment extends BaseFragment {
    @BindView(R.id.slider)
    Slider slider;
    /**
     * Reused across loads and cleared before each fill, so loading again does not add the same
     * pages twice.
     */
    ArrayList<SliderItem> sliderItems = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_marksheets;
    }

    @Override
    public void setupViews() {
        loadExamList();
        slider.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 100 is the only code onActivityResult acts on.
                startActivityForResult(new Intent(getActivity(), SearchTerminalActivity.class).putExtra("from", "examroutine"), 100);
            }
        });

    }

    private void loadExamList() {
        new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.getInstance(requireHostActivity()).getApiService().getExamList(getStringPref(PrefKeys.teacherOrgIdKey))).enqueueWithStatus(new JsonStatusCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // getActivity returns null once the fragment has left its activity, and in that
                // case the response is dropped.
                if (requireHostActivity() != null) {
                    RetrofitCallbacks.MarksCallback responseData = AppController.getInstance(requireHostActivity()).getGson().fromJson(response, RetrofitCallbacks.MarksCallback.class);
                    sliderItems.clear();
                    for (int i = 0; i < responseData.getResponse().size(); i++) {
                        sliderItems.add(new SliderItem(responseData.getResponse().get(i).getExamTypeId(),responseData.getResponse().get(i).getExamType()));
                    }
                    // The slider receives the host activity in both activity arguments, the items
                    // and a new NewMarkSheetFragment.
                    slider.setData(requireHostActivity(), requireHostActivity(),sliderItems,new NewMarkSheetFragment());
                    slider.moveToFirst();
                    slider.setVisibility(View.VISIBLE);

                }

            }

            // On error no pages are set and the slider's visibility is left unchanged.
            @Override
            public void onError(String message, String requestEndpoint, int code, JsonObject response) {

            }
        });

    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // "pos" defaults to 0, so a reply without it goes to the first page.
            slider.goToPage(data.getIntExtra("pos", 0));

        }
    }
}
