/*
 * Shows billing months as slider pages and lets the user jump to a chosen month. loadFilters
 * requests the "month" report filter. For each returned month it builds a SliderItem from the
 * month id and a title made of the saved academic year, a comma and the month name. It then gives
 * the items and a new NewTBillingFragment to the Slider and moves to the requested page. Tapping
 * the slider title opens ReportFilter for a result. An OK result reloads the months and jumps to
 * the returned "pos".
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.teacherbilling.filters.ReportFilter;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.util.slider.Slider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

public class TBillingFragment extends BaseFragment {

    @BindView(R.id.slider)
    Slider slider;
    ArrayList<SliderItem> sliderItems = new ArrayList<>();
    /**
     * Ties ReportFilter's result back to this fragment in onActivityResult.
     */
    public final int REQUEST_CODE = 100;

    @Override public int getLayoutId() {
        return R.layout.fragment_tbilling;
    }

    @Override public Activity requireHostActivity() {
        return getActivity();
    }

    @Override public void setupViews() {
        // The first load opens on page 0.
        loadFilters(0);
        slider.titleView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivityForResult(new Intent(requireHostActivity(), ReportFilter.class),
                        REQUEST_CODE);
            }
        });
    }

    private void loadFilters(int position) {
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(requireHostActivity())
                        .getApiService1()
                        .getReportFilter("month"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject str) {
                        // Skips all work if the fragment has left its activity before the response
                        // arrives.
                        if (requireHostActivity() != null) {
                            RetrofitCallbacks.BillingFiltersCallback billingFilterCallback =
                                    AppController.fromActivity(requireHostActivity())
                                            .getGson()
                                            .fromJson(str, RetrofitCallbacks.BillingFiltersCallback.class);


                            // Cleared first so that reloading after a filter choice does not
                            // append a second copy of the months.
                            sliderItems.clear();
                            for (int j = 0; j < billingFilterCallback.getData().size(); j++) {
                                sliderItems.add(new SliderItem(
                                        billingFilterCallback.getData().get(j).getMonthId(),
                                        getStringPref("billingacademicyear")
                                                + ", "
                                                + billingFilterCallback.getData()
                                                .get(j)
                                                .getMonthName()));
                            }
                            slider.setData(requireHostActivity(), requireHostActivity(),
                                    sliderItems, new NewTBillingFragment());

                            // Runs after setData so the page index refers to the newly supplied
                            // items.
                            slider.goToPage(position);

                            slider.setVisibility(View.VISIBLE);
                        }
                    }


                    // A failure only shows a toast with the summary. The slider keeps its previous
                    // state.
                    @Override public void onError(String summary, String error, int code) {
                        if (requireHostActivity() != null) {
                            Toast.makeText(requireHostActivity(), summary, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the request code must match. A result without "pos" falls back to
        // page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            loadFilters(data.getIntExtra("pos", 0));
        }
    }
}
