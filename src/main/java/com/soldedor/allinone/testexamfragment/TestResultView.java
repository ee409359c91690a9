/*
 * Row holder for a test result: it binds its views with ButterKnife and fixes the chart range to
 * 0–100. showScore turns a correct/total ratio into a two-decimal percentage text and two chart
 * slices that together fill that range.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class TestResultView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.ccl1)
    CustomChartLabels ccl1;
    @BindView(R.id.ccl2)
    CustomChartLabels ccl2;
    @BindView(R.id.ccl3)
    CustomChartLabels ccl3;
    @BindView(R.id.fitChart)
    FitChart fitChart;
    public View rootView;


    public TestResultView(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);

        // Fixed so that the slice values from showScore, which are percentages, exactly fill the
        // chart.
        fitChart.setMinValue(0f);
        fitChart.setMaxValue(100f);

    }

    /**
     * Computes correct / total * 100 in float: 7 of 8 gives "87.50%" and slices of 87.5 and 12.5;
     * a total of 0 makes the ratio NaN, or Infinity when correct is above 0.
     */
    public void showScore(float total, float correct) {

        // String.format without a Locale uses the device default, so some locales show a comma as
        // the decimal separator.
        this.progress_text.setText(String.format("%.2f", (correct/total)*100) + "%");

        Collection<FitChartValue> values = new ArrayList<>();
        // The score slice uses pie_color2, and a second value for the remainder up to 100 uses
        // pie_color1.
        values.add(new FitChartValue((correct/total)*100, rootView.getResources().getColor(R.color.pie_color2)));
        values.add(new FitChartValue(100f - (correct/total)*100, rootView.getResources().getColor(R.color.pie_color1)));
        fitChart.setValues(values);
    }

}
