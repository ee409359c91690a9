/*
 * Displays a time-spent report for one interval as a line chart above a two-column grid of
 * per-activity items. onCreateView binds the views and calls loadArguments, which decodes the JSON
 * report from the arguments and configures the chart according to the "interval" argument. The
 * grid adapter is then created over the entries list, and refreshEntries fills that list from the
 * report. Because the adapter and the fragment share entries, the list is only cleared and
 * refilled, never replaced. Unless ProgressActivity.performanceSelected is set, a sequence of
 * showcase tips points at controls held in static fields of other screens.
 */
package com.soldedor.profile.performance.secondTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.secondTab.chart.ChartPoint;
import com.soldedor.profile.performance.secondTab.chart.ProgressItem;
import com.soldedor.profile.performance.secondTab.chart.ProgressReport;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.ShowcaseHelper;
import com.soldedor.util.ShowcaseItem;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FocusShape;

public class BarChartFragment extends Fragment {
    @BindView(R.id.graphview)
    LineChart graphView;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.recycler_barchart)
    RecyclerView recyclerView;
    @BindView(R.id.graph_layout)
    RelativeLayout graph_layout;

    /**
     * Shared with BarChartAdapter by reference; reassigning it would detach the adapter from the
     * data.
     */
    private List<ProgressItem> entries = new ArrayList<>();

    private ProgressReport chartData;
    private BarChartAdapter adapter;
    /**
     * Read by the x-axis formatter each time labels are drawn, not only during setup.
     */
    private String interval;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bar_chart, container, false);
        ButterKnife.bind(this, v);
        // Runs before the adapter exists; it needs only the arguments and the chart views, which
        // ButterKnife.bind has just filled.
        loadArguments();

        //manage and set adapter
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new BarChartAdapter(entries, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Fills entries after the adapter already holds the list, then notifies, so the grid shows
        // the report's items.
        refreshEntries();


        // The static flag is read at this moment; tips are shown only while it is false.
        if(!ProgressActivity.performanceSelected)showTips();
        return v;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        bundle.getString("title");
        String receivedData = bundle.getString("data");
         // interval must be "week", "today" or "month" for the chart to be configured; a null
         // value throws NullPointerException in the switch below.
         interval = bundle.getString("interval");

        Gson gson = AppController.fromActivity(getActivity()).getGson();

        // Gson returns null for a null "data" string; the maximum then falls back to 0, and later
        // reads of chartData throw.
        chartData = gson.fromJson(receivedData,ProgressReport.class);
        Float maxium;
        // A NullPointerException from a missing report or a null maximum sets the maximum to 0,
        // which setupChart turns into a fixed axis top of 10; a non-numeric string throws
        // NumberFormatException, which this block does not catch.
        try {
             maxium = Float.valueOf(chartData.getMaxVal());
        }catch (NullPointerException e){
            maxium=0f;
        }
        // Each case passes the x range, colour and caption for its interval; an interval outside
        // these three skips setupChart, so the graph gets no data.
        switch (interval) {
            case "week":
                setupChart(7d,0d,maxium,0d,R.color.colorPrimaryDark,"Days","week");
                break;
            case "today":
                setupChart(25d,0d,maxium,0d,R.color.colorDark,"Hours","today");
                break;
            case "month":
                setupChart(32d,0d,maxium,0d,R.color.colorPrimary,"Days","month");
                break;
        }
    }

    private void refreshEntries() {
        // Clears first so a repeated call replaces the items instead of appending duplicates.
        entries.clear();
        entries.addAll(chartData.getProgressArray());
        adapter.notifyDataSetChanged();
    }

    private void setupChart(Double xmax,Double xmin,Float yMax, Double yMin, int color, String description, String type) {
        // in this example, a LineChart is initialized from xml
        List<Entry> dataValues = new ArrayList<>();

        // Each point's x and y strings must parse as floats; for week the x value also indexes the
        // weekday name array in the axis formatter below.
        for (int i=0;i<chartData.getChartProgress().size();i++){
            dataValues.add(new Entry(Float.parseFloat(chartData.getChartProgress().get(i).getXVal()),
                    Float.parseFloat(chartData.getChartProgress().get(i).getYVal())));
        }

        LineDataSet dataSet ;
        // Month data is labelled in hours and the other intervals in minutes; the left-axis
        // formatter below follows the same rule.
        if (type.toLowerCase().equals("month")){
            dataSet= new LineDataSet(dataValues, "Hours spent");
        }else{
             dataSet = new LineDataSet(dataValues, "Minutes spent");
        }

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//set mode to BEizer
        dataSet.setDrawCircles(true);//set circle dots
        dataSet.setDrawValues(false);//set line values
        dataSet.setDrawHighlightIndicators(false);//set circle highlight effect
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setValueTextColor(android.R.color.black);
        //create line data object
        LineData lineData = new LineData(dataSet);
        graphView.setData(lineData);

        graphView.setPinchZoom(false);

        // add animation
        graphView.animateX(2000, Easing.EasingOption.EaseInBack);
        graphView.animateY(2000, Easing.EasingOption.EaseInOutSine);

        //set x axis
        XAxis xAxis = graphView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A transparent axis line and grid hide the x-axis lines while keeping its labels.
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels follow the interval field at draw time. For today, 7 becomes "07:00" and
                // 14 becomes "14:00". For week, the value indexes LandingLabels.getWeekDayNames(),
                // so x values must stay within that array.
                switch (interval) {
                    case "week":
                       return LandingLabels.getWeekDayNames()[((int) value)];
                    case "today":
                        int x = (int) value;
                        if (x < 10) {
                            return "0" + x + ":00";
                        }
                        return "" + x + ":00";
                    case "month":
                        return "" + (int) value;
                    default:
                        return "" + (int) value;
                }
            }
        });


        //remove description text
        Description description_c = new Description();
        description_c.setText("");
        graphView.setDescription(description_c);
        // The interval caption goes into the separate TextView, while the chart's own description
        // stays empty.
        tv_description.setText(description);

        YAxis yAxis = graphView.getAxisRight();

        // The right axis is hidden, so only the left axis draws labels.
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);//no zoom in y axis
        yAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return value + " min.";
            }
        });

        // From here on, yAxis refers to the left axis, which is the visible one.
        yAxis = graphView.getAxisLeft();
        yAxis.setValueFormatter(new IAxisValueFormatter() {
              @Override
              public String getFormattedValue(float value, AxisBase axis) {
                // Uses the captured type parameter: 2.5 reads "2.5 hr" on a month chart and "2.5
                // min" on the others.
                if (type.toLowerCase().equals("month")){
                    return value + " hr" ;
                }
                  return value + " min" ;
              }
          });

        // Unboxes yMax, which loadArguments never leaves null; a zero maximum gets a fixed top of
        // 10, so a report without a maximum still shows a scale.
        if (yMax==0){
            yAxis.setAxisMaximum(10f);
        }else
        yAxis.setAxisMaximum(yMax.floatValue());//set max value of y axis
        yAxis.setLabelCount(5);

        // Redraws the chart with the new data and axis settings.
        graphView.invalidate();
    }

    /**
     * Builds the tip list and hands it to ShowcaseHelper. Each target view is taken from a static
     * field on ProgressActivity or BarChartTab, read at the time of the call.
     */
    private void showTips() {
        List<ShowcaseItem> showcaseItemList = new ArrayList<>();
        showcaseItemList.add(new ShowcaseItem(
                getActivity(),
                "You can now view your daily, weekly and monthly progress.",
                18,
                ProgressActivity.downFillIcon,
                FocusShape.CIRCLE,
                "check_frag_spinner_1",
                false));
        // The child-selection tip is added only when BarChartTab.isStudent is true, so the list
        // holds either two or three items.
        if (BarChartTab.isStudent)
            showcaseItemList.add(new ShowcaseItem(
                    getActivity(),
                    "Select your child to view their respective progress",
                    18,
                    BarChartTab.profileLayout,
                    FocusShape.CIRCLE,
                    "profile_layout",
                    false));
        showcaseItemList.add(new ShowcaseItem(
                getActivity(),
                "Select on tabs, swipe left or right to view your subject's progress.",
                18,
                BarChartTab.tabLayout,
                FocusShape.ROUNDED_RECTANGLE,
                "check_frag_2",
                false));
        ShowcaseHelper.showSequence(showcaseItemList);
    }
}
