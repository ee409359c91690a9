/*
 * Holds the views of one row in the quiz and exercise list and exposes small setters that switch
 * the row between an empty look, a progress ring and a downloaded image. The constructor binds
 * every view field first and then fixes the chart to a 0 to 100 scale, so every later method
 * assumes the bound fields are non-null. showProgress turns raw counts into percentages for that
 * scale. The state methods only toggle visibility, so the caller picks one state per bind and then
 * adds the progress or image data.
 */
package com.soldedor.allinone.quizesandexercise;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class QuizesAndExerciseView extends RecyclerView.ViewHolder {
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.mimg)
    ImageView mimg;
    @BindView(R.id.isdone)
    ImageView isdone;
    @BindView(R.id.imgDownload)
    ImageView imgDownload;
    @BindView(R.id.scores)
    TextView scores;
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.fitChart)
    FitChart fitChart;
    @BindView(R.id.ccl1)
    CustomChartLabels ccl1;
    @BindView(R.id.ccl2)
    CustomChartLabels ccl2;
    @BindView(R.id.ccl3)
    CustomChartLabels ccl3;
    @BindView(R.id.ccl4)
    CustomChartLabels ccl4;
    @BindView(R.id.progress_content)
    RelativeLayout progress_content;

    public View view;
    /**
     * The item view's context is cast to Activity to pick the bold font, so this holder must be
     * inflated with an Activity context or the cast throws ClassCastException.
     */
    public QuizesAndExerciseView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view = itemView;
        chapter.setTypeface(FontHelper.getBoldTypeface((Activity) view.getContext()));

        // The range matches showProgress, which passes each segment as a percentage of the total
        // rather than as a raw count.
        fitChart.setMinValue(0);
        fitChart.setMaxValue(100);
    }

    /**
     * These flags only record the last icon and visibility calls; the methods below set them but
     * never read them back.
     */
    Boolean doneVisible = false,downloaded=false;

    /**
     * Both icon setters change the isdone image, not imgDownload, so the download state shares the
     * view that show and hide of the done icon controls.
     */
    public void setOfflineIcon() {
        downloaded = false;
        isdone.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.offdownload ));
    }

    public void setDownloadedIcon() {
        downloaded = true;
        isdone.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.okd ));

    }

    /**
     * Sets the flag without changing any drawable, unlike setDownloadedIcon.
     */
    public void markDownloaded() {
        downloaded = true;
    }

    public void hideDoneIcon(){
        isdone.setVisibility(View.GONE);
        doneVisible=false;
    }

    public void showDoneIcon(){
        isdone.setVisibility(View.VISIBLE);
        doneVisible=true;
    }

    public void setChapter(String chaptername){
        chapter.setText(chaptername);
    }

    /**
     * Example: total 10, completed 6, correct 3, incorrect 1 gives the text "60.00%" and segments
     * of 30, 10 and 20, with the last being the completed items that are neither correct nor
     * incorrect. Float division does not throw, so a zero total gives non-finite values. The
     * number follows the default locale's decimal separator.
     */
    public void showProgress(float total, float completed, float correct, float incorrect){
        progress_text.setText(String.format("%.2f",(completed/total*100))+"%");

        Collection<FitChartValue> values = new ArrayList<>();
        values.add(new FitChartValue((correct/total)*100, view.getResources().getColor(R.color.pie_color2)));
        values.add(new FitChartValue((incorrect/total)*100, view.getResources().getColor(R.color.pie_color3)));
        values.add(new FitChartValue(((completed-(correct+incorrect))/total)*100, view.getResources().getColor(R.color.pie_color1)));
        fitChart.setValues(values);
    }

    /**
     * Also hides scores, which showProgressState does not show again, so a recycled row keeps
     * scores hidden once this has run.
     */
    public void showEmptyState(String chaptername) {
        chapter.setText(chaptername);
        mimg.setVisibility(View.GONE);
        progress_text.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        fitChart.setVisibility(View.GONE);
        scores.setVisibility(View.GONE);
    }

    public void showProgressState(String chaptername) {
        chapter.setText(chaptername);
        mimg.setVisibility(View.GONE);
        progress_text.setVisibility(View.VISIBLE);
        progress_content.setVisibility(View.VISIBLE);
        fitChart.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the image and the progress container but leaves progress_text and fitChart as they
     * were, so the caller sets those through the state methods.
     */
    public void showImage(String url) {
        mimg.setVisibility(View.VISIBLE);
        progress_content.setVisibility(View.VISIBLE);
        Glide
                .with(view.getContext())
                .load(url)
                .into(mimg);
    }
}
