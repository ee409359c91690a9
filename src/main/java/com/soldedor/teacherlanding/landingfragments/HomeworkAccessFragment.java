/*
 * Draws a horizontal, stacked and grouped bar chart and lets the user pick the period it covers.
 * setupViews builds fixed sample groups in loadData, then updateChart turns them into two bar
 * series. The period menu only changes the period_selector text, or shows a toast for a month
 * choice; it does not rebuild the chart. fromDate and toDate are shared by the range dialog, its
 * two date pickers and its Done button.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.schoolbus.BusRoute;
import com.soldedor.teacherlanding.schoolbus.BusStop;
import com.soldedor.util.Logger;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAccessFragment extends BaseFragment {
    /**
     * Groups whose stops give the bar values read by updateChart; loadData fills it, so loadData
     * must run before updateChart.
     */
    List<BusRoute> classGroups;
    List<BusStop> subjectEntries;

    @BindView(R.id.chart_homework_access)
    HorizontalBarChart barChart;
    @BindView(R.id.period_selector)
    TextView period_selector;

    List<BarEntry> entries;
    BarDataSet[] dataSets;
    /**
     * Ends of the chosen range: reset to null when the range dialog opens, set by its pickers and
     * read by Done.
     */
    String fromDate;
    String toDate;
    ArrayList<String> labels;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // loadData must come first, because updateChart reads classGroups.
        loadData();
        updateChart();
    }

    public void updateChart() {
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorPrimary));
        colors.add(getResources().getColor(R.color.light_yellow));

        // The cast requires the chart's parent to be a LinearLayout; the height of 720 is in
        // pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barChart.getLayoutParams();
        params.height = 720;
        barChart.setLayoutParams(params);

        entries = new ArrayList<>();
        dataSets = new BarDataSet[classGroups.size()];
        labels = new ArrayList<>();


        // Each stop adds an entry at x = its index j, holding two stacked values parsed from getId
        // and getLabel; parseFloat throws NumberFormatException on non-numeric text. All groups
        // append to one entries list, so loadData's two four-stop groups put 8 entries at x 0 to 3
        // into it.
        for (int i = 0; i < classGroups.size(); i++) {
            for (int j = 0; j < classGroups.get(i).getStops().size(); j++) {
                Logger.log("tttt--->" + i + "vvvv--->" + classGroups.get(i).getStops().get(j).getId());
                entries.add(new BarEntry(j, new float[]{Float.parseFloat(classGroups.get(i).getStops().get(j).getId()),
                    Float.parseFloat(classGroups.get(i).getStops().get(j).getLabel())}));

            }

            dataSets[i] = new BarDataSet(entries, "Company A");

            (dataSets[i]).setColors(colors);
        }


        List<BarEntry> entries2 = new ArrayList<>();

        // Ten fixed entries at x 0 to 9 with stacks of 1 and 2 are appended, with labels "Class 0"
        // to "Class 9". entries2 gets ten stacks of 1.5 and 3.
        for (int i = 0; i < 10; i++) {
            entries.add(new BarEntry(i, new float[]{1f, 2f}));
            labels.add("Class " + i);
        }

        for (int i = 0; i < 10; i++) {
            entries2.add(new BarEntry(i, new float[]{1.5f, 3f}));
        }

        // The update path reads dataset index 1, so it expects at least two datasets. Both the
        // data and the chart are notified so the chart recomputes its ranges.
        if (barChart.getData() != null &&
            barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData()
                .getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barChart.getData()
                .getDataSetByIndex(1);
            set1.setValues(entries);
            set2.setValues(entries2);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {


            BarDataSet set1 = new BarDataSet(entries, "Company A");

            set1.setColor(Color.rgb(104, 241, 175));

            BarDataSet set2 = new BarDataSet(entries2, "Company B");
            set2.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            // Hides the numbers drawn on the bars.
            data.setDrawValues(false);
            data.setBarWidth(0.46f);
            barChart.setData(data);

        }

        // Setting the width again makes it hold on the update path too, not only for newly built
        // data.
        barChart.getBarData().setBarWidth(0.46f);

        // groupBars needs groups one x unit wide: 2 × (0.46 + 0.02) + 0.04 = 1.00, so each pair of
        // bars fills one x step starting at 0.
        barChart.groupBars(0, 0.04f, 0.02f);
        barChart.setFitBars(true);
        barChart.invalidate();
    }

    @OnClick
    public void showPeriodOptions() {
        new BottomSheet.Builder(requireHostActivity())
            .title("Show graph of")
            .sheet(R.menu.menu_period_teacher)
            .listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which holds the chosen menu item's id, matched against the
                    // menu_period_teacher ids.
                    switch (which) {
                        case R.id.menu_month:
                            com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog pickerDialog = new com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog(requireHostActivity(), new com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog
                                .OnMonthYearSetListener() {

                                @Override
                                public void onMonthYearSet(int year, int month) {
                                    // The picker month is shown after adding one, so a value of 0
                                    // is passed to the helper as 1.
                                    Toast.makeText(requireHostActivity(), year + "-" + DatePickerHelper.padTwoDigitsMonth(month + 1), Toast.LENGTH_SHORT).show();

                                }
                            });
                            pickerDialog.show();
                            break;
                        // Both interval options open the same dialog; only the "ad" or "bs" string
                        // passed to DatePickerHelper differs.
                        case R.id.menu_custom_interval_ad:
                            showDateRangeDialog("ad");
                            break;
                        case R.id.menu_custom_interval_bs:
                            showDateRangeDialog("bs");
                            break;
                        case R.id.menu_day_ad:
                            // Day mode passes no bound, and only the first callback argument is
                            // shown.
                            new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "day", null, "ad", new OnDateSelectedListener() {
                                @Override
                                public void onDateSelected(String fromOrDate, String toDate) {
                                    period_selector.setText(fromOrDate);
                                }
                            }).self();
                            break;
                        case R.id.menu_day_bs:
                            new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "day", null, "bs", new OnDateSelectedListener() {
                                @Override
                                public void onDateSelected(String fromOrDate, String toDate) {
                                    period_selector.setText(fromOrDate);
                                }
                            }).self();
                            break;
                    }
                }
            }).show();
    }

    /**
     * Each opening clears both ends, then each picker gets the other end as its bound argument.
     * Done dismisses the dialog and writes "from to to"; an unpicked end prints as "null", e.g. "X
     * to null".
     */
    private void showDateRangeDialog(final String calendar) {
        final Dialog dialog = new Dialog(requireHostActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_from_to_date);

        final TextView fromDateView = (TextView) dialog.findViewById(R.id.from_date);
        final TextView toDateView = (TextView) dialog.findViewById(R.id.to_date);
        TextView doneView = (TextView) dialog.findViewById(R.id.tv_done);
        fromDate = null;
        toDate = null;

        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "from", toDate, calendar, new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String fromOrDate, String toDate) {
                        fromDate = fromOrDate;
                        fromDateView.setText(fromDate);
                    }
                }).self();
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "to", fromDate, calendar, new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String fromOrDate, String toDate) {
                        // The callback's toDate parameter shadows the field, hence the qualified
                        // name; the picked date arrives as the first argument.
                        HomeworkAccessFragment.this.toDate = fromOrDate;
                        toDateView.setText(HomeworkAccessFragment.this.toDate);
                    }
                }).self();
            }
        });

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                period_selector.setText(fromDate + " to " + toDate);
            }
        });

        dialog.show();
    }

    /**
     * Builds two fixed groups of four stops each, reusing one subjectEntries list that is cleared
     * between them, and logs the groups as JSON.
     */
    public void loadData() {
        classGroups = new ArrayList<>();
        subjectEntries = new ArrayList<>();
        subjectEntries.add(new BusStop("1", "4", "Class one", "nepali"));
        subjectEntries.add(new BusStop("1", "4", "Class one", "social studies"));
        subjectEntries.add(new BusStop("1", "4", "Class one", "science"));
        subjectEntries.add(new BusStop("1", "4", "Class one", "health"));

        classGroups.add(new BusRoute("class one", subjectEntries));

        subjectEntries.clear();
        subjectEntries.add(new BusStop("1", "4", "Class two", "nepali"));
        subjectEntries.add(new BusStop("1", "4", "Class two", "social studies"));
        subjectEntries.add(new BusStop("1", "4", "Class two", "science"));
        subjectEntries.add(new BusStop("1", "4", "Class two", "health"));

        classGroups.add(new BusRoute("class two", subjectEntries));

        Logger.log("datas---->" + AppController.fromActivity(requireHostActivity()).getGson().toJson(classGroups));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_access;
    }
}
