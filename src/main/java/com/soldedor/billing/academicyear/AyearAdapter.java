/*
 * Renders academic years as tappable rows and acts on a tap according to a mode string. In "ayear"
 * mode a tap ends the hosting activity with RESULT_OK. In "report_filter" mode it opens a dialog
 * that fetches and lists months. In both modes, and in any other, the tapped year's label and id
 * are then saved under the "billingacademicyear" and "billingacademicyearid" preferences, which
 * the bills screen reads to title its button and request bills.
 */
package com.soldedor.billing.academicyear;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.teacherbilling.filters.MonthAdapter;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class AyearAdapter extends BaseListAdapter<AcademicYearItem> {
    /**
     * Set by the caller and compared with equals on each click, so it must not be null; any other
     * value only saves the preferences.
     */
    String mode;

    public AyearAdapter(Activity activity, ArrayList<AcademicYearItem> items, String mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_location_search, parent, false);
        return new AyearView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);

        AyearView holder1 = (AyearView) holder;
        // The click listener captures the position from this bind and is replaced on each rebind,
        // so it always matches the row shown.
        holder1.setYear(items.get(position).getYear());

        holder1.year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the stored id holds, this mode returns RESULT_OK and closes the picker.
                if (mode.equals("ayear")) {
                    if (readStringPref(activity, "billingacademicyearid") != null) {
                        if (!readStringPref(activity, "billingacademicyearid").equals("")) {
                            // RESULT_OK is the code BillFragment checks before it reloads.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else if (mode.equals("report_filter")) {
                    writeStringPref(activity, "billingacademicyear", items.get(position).getYear());
                    writeStringPref(activity, "billingacademicyearid", items.get(position).getYearId());

                    // Only the label is used, as the dialog title; the month list the dialog loads
                    // does not depend on the year.
                    showMonthsDialog(items.get(position).getYear());
                }
                // finish() does not stop this method, so these writes still run in "ayear" mode,
                // and also for any unknown mode.
                writeStringPref(activity, "billingacademicyear", items.get(position).getYear());
                writeStringPref(activity, "billingacademicyearid", items.get(position).getYearId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    public class AyearView extends RecyclerView.ViewHolder {
        @BindView(R.id.searchName)
        TextView year;

        public AyearView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setYear(String text) {

            // Prefixes the label, so the row reads "Academic Year " followed by the server's ayear
            // value.
            year.setText("Academic Year " + text);
        }
    }

    /**
     * Shows a dialog titled with the year, with a spinner until the month filters arrive and then
     * the list. The dialog is shown at once, and the request fills the adapter's list later. On
     * error only the spinner is hidden, so the list stays hidden and empty.
     */
    public void showMonthsDialog(String year) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_months);

        // A raw list shared with MonthAdapter; the callback adds to this same instance, so the
        // adapter only needs notifyDataSetChanged.
        ArrayList months = new ArrayList<>();
        final RecyclerView rvMonths = (RecyclerView) dialog.findViewById(R.id.rv_months);
        final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progress);
        final ImageView closeIcon = (ImageView) dialog.findViewById(R.id.img_cross);
        final TextView title = (TextView) dialog.findViewById(R.id.select);

        rvMonths.setLayoutManager(new LinearLayoutManager(activity));
        final MonthAdapter monthAdapter = new MonthAdapter(activity, months);
        rvMonths.setAdapter(monthAdapter);
        progress.setVisibility(View.VISIBLE);
        rvMonths.setVisibility(View.GONE);
        title.setText("Academic Year " + year);
        new ApiCallHandler().setActivity(activity).setJsonCall(AppController.fromActivity(activity).getApiService1().getReportFilter("month")).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (activity != null) {
                    progress.setVisibility(View.GONE);
                    rvMonths.setVisibility(View.VISIBLE);
                    RetrofitCallbacks.BillingFiltersCallback filtersResponse = AppController.fromActivity(activity)
                            .getGson().fromJson(response, RetrofitCallbacks.BillingFiltersCallback.class);

                    // Appended rather than replaced: each dialog creates its own empty list, so it
                    // holds the filters from one response.
                    months.addAll(filtersResponse.getFilters());
                    monthAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String type, int code) {
                progress.setVisibility(View.GONE);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
