/*
 * Shows the score screen with three charts: a ring filled to 60 on a 0–100 scale, a pie chart of
 * two random slices and a horizontal bar chart of six random bars. No value is read from the
 * intent or the submitted answers, and each call to initViews draws new random numbers.
 */
package com.soldedor.myhomework.play;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.stats_chart)
    FitChart cpv;
    @BindView(R.id.chart1)
    PieChart mChart;
    @BindView(R.id.barChart)
    HorizontalBarChart barchart;
    Collection<FitChartValue> values = new ArrayList<>();

    @Override
    public void initViews() {
        setupToolbar("Score",null,true);

        cpv.setMinValue(0f);
        cpv.setMaxValue(100f);
        // Clearing first means repeated initViews calls keep a single 60-point segment.
        values.clear();
        values.add(new FitChartValue(60f, getResources().getColor(R.color.colorPrimaryDark)));
        cpv.setValues(values);

        mChart.getDescription().setEnabled(false);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setDrawHoleEnabled(false);

        barchart.setPinchZoom(false);

        setupPieChart(2, 100);
        setupBarChart(6, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public Activity getActivityContext() {
        return ScoreActivity.this;
    }

    /**
     * Builds dataCnt bars at x = 0, 10, 20 and so on, with heights drawn uniformly from [0,
     * range). For 6 bars the last one sits at x = 50, and a bar width of 9 leaves a gap of 1
     * between neighbours.
     */
    private void setupBarChart(int dataCnt, float range) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < dataCnt; i++) {
            yVals1.add(new BarEntry(i * 10f, (float) (Math.random() * range), getResources().getDrawable(R.drawable.star)));
        }
        barchart.getAxisLeft().setEnabled(false);
        barchart.getXAxis().setEnabled(false);
        BarDataSet set1;

        // Reuse the existing data set if the chart already has data
        if (barchart.getData() != null &&
                barchart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barchart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barchart.getData().notifyDataChanged();
            barchart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(yVals1, "DataSet 1");
            // Icons are off, so the star drawable passed with each entry is not drawn.
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(9f);
            barchart.setData(data);
        }
    }

    /**
     * Each slice is range/5 plus a random share of range, so with range 100 it falls in [20, 120);
     * the values are displayed through a percent formatter.
     */
    private void setupPieChart(int cnt, float range) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.star);
            entries.add(new PieEntry((float) ((range / 5) + Math.random() * range),
                    "MCQ",
                    drawable));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);


        // The palettes are joined in order, and the two slices take the first two colours of the
        // joined list.
        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mChart.setData(data);
        // Clears any highlighted slice before the redraw that invalidate requests.
        mChart.highlightValues(null);

        mChart.invalidate();

    }

}
