/*
 * Shows portal usage for one user type, given by the "type" argument. setupViews builds a
 * two-column grid over a shared list, then requests the dashboard for that type. A successful
 * response refills the list, refreshes the grid, and draws a pie chart that splits the summed
 * active count against the summed total. Until that succeeds, the content layout stays hidden
 * behind a progress bar.
 */
package com.soldedor.teacherlanding.userstat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class PtsFragment extends BaseFragment {
    @BindView(R.id.pts_layouts)
    LinearLayout pts_layouts;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_pie_title)
    TextView tv_pie_title;
    @BindView(R.id.pie_chart)
    PieChart pie_chart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Reused across loads; setupPieChart clears it before adding the two slices.
     */
    ArrayList<PieEntry> pieEntries = new ArrayList<>();
    float activeUserSum = 0, totalUserSum = 0;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place instead of being
     * replaced, which keeps the adapter's reference valid.
     */
    List<ClassUserStat> userStats = new ArrayList<>();


    UserStatAdapter adapter;
    String type;

    /**
     * getActivity returns null while the fragment is not attached, and every use below feeds that
     * value to other calls.
     */
    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // The recycler and adapter are set up before loadData, because the success callback calls
        // adapter.notifyDataSetChanged.
        setupRecycler();
        // getArguments is null if the fragment is created without a bundle;
        // UserStatActivity.showFragment always sets one with the "type" key.
        type = getArguments().getString("type");
        tv_pie_title.setText(type + "/ Overall Sample Portal User");
        loadData();
    }

    private void setupRecycler() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(requireHostActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new UserStatAdapter(userStats, requireHostActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hides the content and shows the progress bar, then fetches asynchronously; views are updated
     * only from the callbacks.
     */
    private void loadData() {
        progress.setVisibility(View.VISIBLE);
        pts_layouts.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(requireHostActivity()).getApiService1().getSchoolDashboard(type.toLowerCase()))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        RetrofitCallbacks.UserStatCallback result =
                                AppController.fromActivity(requireHostActivity()).getGson().fromJson(response, RetrofitCallbacks.UserStatCallback.class);
                        // Only a "success" status reveals the content; any other status leaves the
                        // progress bar spinning and the content hidden.
                        if (result.getStatus().equals("success")) {
                            progress.setVisibility(View.GONE);
                            pts_layouts.setVisibility(View.VISIBLE);
                            // Clear, then addAll, so a reload replaces rows and does not append
                            // duplicates.
                            userStats.clear();
                            userStats.addAll(result.getUserStats());
                            adapter.notifyDataSetChanged();
                            setupPieChart();
                        }
                    }

                    @Override
                    public void onError(String type, String reason, int code, JsonObject json) {
                        // On error the spinner is hidden, but the content stays GONE, so the
                        // screen shows neither.
                        progress.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Builds a two-slice chart from the totals over all rows, with the active share in percent and
     * the rest as the remainder.
     */
    private void setupPieChart() {
        // Sums are reset so a repeated load does not add to the previous totals.
        activeUserSum = 0;
        totalUserSum = 0;
        for (int i = 0; i < userStats.size(); i++) {
            activeUserSum += Float.parseFloat(userStats.get(i).getActiveUsers());
            totalUserSum += Float.parseFloat(userStats.get(i).getTotalUsers());
        }

        // Example: actives 30 and 20 against totals 100 and 100 give 50 / 200 * 100 = 25, so the
        // slices are 25 and 75; with no rows, 0 / 0 gives NaN.
        float sum = activeUserSum / totalUserSum * 100;
        pieEntries.clear();
        pieEntries.add(new PieEntry(sum,
                "Active Users"));
        // The second slice is the remainder, not the total count, although it is labelled "Total".
        pieEntries.add(new PieEntry(100 - sum,
                "Total"));

        int[] colorArray = {androidx.core.content.ContextCompat.getColor(requireHostActivity(), R.color.colorPrimaryDark),
                androidx.core.content.ContextCompat.getColor(requireHostActivity(), R.color.colorPrimary)};

        ArrayList<PieEntry> emptyPie = new ArrayList<>();

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");


        List<Integer> colors = new ArrayList<>();


        // Colours are applied to slices in order, so the active slice gets colorPrimaryDark and
        // the remainder gets colorPrimary.
        colors.add(androidx.core.content.ContextCompat.getColor(requireHostActivity(), R.color.colorPrimaryDark));
        colors.add(androidx.core.content.ContextCompat.getColor(requireHostActivity(), R.color.colorPrimary));

        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.BLACK);
        pieDataSet.setValueTextSize(8f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(pieDataSet);
        // PercentFormatter formats each slice value as a percentage.
        pieData.setValueFormatter(new PercentFormatter());


        pie_chart.setRotationEnabled(false);
        pie_chart.setEntryLabelColor(Color.BLACK);
        // Slice labels and the legend are both off, so only the formatted values outside the
        // slices identify the slices.
        pie_chart.setDrawSliceText(false);
        pie_chart.getLegend().setEnabled(false);
        pie_chart.setDescription(null);
        pie_chart.setData(pieData);
        pie_chart.setDrawHoleEnabled(false);
        pie_chart.setTransparentCircleRadius(58);
        // These PieData settings apply to every data set and run after the dataset's own, so
        // values end up size 10 in dark gray rather than size 8 in black.
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.DKGRAY);
        // Animates both axes over 1400 ms; invalidate then forces a redraw with the new data.
        pie_chart.animateXY(1400, 1400);
        pie_chart.invalidate();

        // Runs last, so anything set there overrides the chart settings above.
        afterPieChartSetup();

    }

    //For additional settings in pie
    private void afterPieChartSetup() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pts;
    }

}
