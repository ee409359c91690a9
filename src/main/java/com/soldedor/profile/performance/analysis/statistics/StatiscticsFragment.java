/*
 * Shows one subject's performance summary: a ring chart with the overall percentage, a vertical
 * list of progress entries and a two-column grid of performance items. setupViews first decodes
 * the JSON passed in the fragment arguments into performanceData. It then builds the chart and
 * both lists from that one parsed object, so every later step depends on loadData having run
 * first. Nothing here reloads the data after setup.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.SubjectPerformance;
import com.soldedor.util.Logger;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class StatiscticsFragment extends BaseFragment {
    @BindView(R.id.bottom_mlistview)
    RecyclerView bottom_mlistview;
    @BindView(R.id.new_mlistView)
    RecyclerView new_mlistView;
    /**
     * Assigned only by loadData from the "data" argument and null until then, so every setup
     * method that reads it must run afterwards.
     */
    SubjectPerformance performanceData;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.stats_chart)
    FitChart cpv;

    /**
     * Reused holder for the single chart value; it is cleared before each fill so a repeated
     * setupChart call replaces the value instead of adding a second one.
     */
    Collection<FitChartValue> chartValues = new ArrayList<>();

    StatisticsProgressAdapter progressAdapter;
    StatisticsBottomAdapter bottomAdapter;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void setupViews() {
        // Order matters: setupChart, setupNewList and setupBottomList all dereference
        // performanceData, which only loadData assigns.
        loadData();
        setupChart();
        setupNewList();
        setupBottomList();
    }

    private void setupBottomList() {
        bottomAdapter = new StatisticsBottomAdapter(requireHostActivity(),performanceData.getPerformance());
        // Two columns, so items fill left to right and wrap after every second item.
        bottom_mlistview.setLayoutManager(new GridLayoutManager(requireHostActivity(),2));
        bottom_mlistview.setNestedScrollingEnabled(true);
        bottom_mlistview.setAdapter(bottomAdapter);
        bottomAdapter.notifyDataSetChanged();
    }

    private void setupChart() {
        // The scale runs from 0 to 100, so the total is drawn as a share of the full ring; a total
        // of "72" fills about 72% and the label reads "72%".
        cpv.setMinValue(0f);
        cpv.setMaxValue(100f);
        // The total arrives as a string and must be a plain integer; "72.5" or an empty string
        // throws NumberFormatException and aborts the rest of setup.
        int total = Integer.parseInt(performanceData.getTotal());
        chartValues.clear();
        chartValues.add(new FitChartValue(total, getResources().getColor(R.color.colorPrimaryDark)));
        cpv.setValues(chartValues);
        tv_progress.setText(""+total+"%");

    }

    private void loadData() {
        // getArguments returns null when the fragment was created without arguments, and the next
        // line then throws; both "title" and "data" are expected in the bundle.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String receivedData = bundle.getString("data");
        Gson gson = AppController.fromActivity(requireHostActivity()).getGson();

        // Gson maps the JSON onto SubjectPerformance; a null "data" string yields a null result,
        // which then fails in setupChart.
        performanceData = gson.fromJson(receivedData,SubjectPerformance.class);
        Log.d("receiving", "setup: "+title);
        Logger.log("----------->>>"+receivedData);
    }

    private void setupNewList() {
        progressAdapter = new StatisticsProgressAdapter(requireHostActivity(),performanceData.getProgress());
        new_mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        new_mlistView.setAdapter(progressAdapter);
        progressAdapter.notifyDataSetChanged();
    }


}
