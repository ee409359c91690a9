/*
 * Holds one grid cell of the quiz list: title, score number, ring chart, image, and a status icon.
 * The constructor binds the views and fixes the chart range to 0–100, so setProgress converts
 * scores to a percentage. showEmptyState, showProgress and showImage switch which parts of the
 * cell are visible. The mark methods update the isDone flag, and all but markDone also swap the
 * icon.
 */
package com.soldedor.eclass.quizes;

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
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class QuizesViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.chapter)
  TextView chapter;
  @BindView(R.id.progress_text)
  TextView progress_text;
  @BindView(R.id.mimg)
  ImageView mimg;
  @BindView(R.id.isdone)
  ImageView isdone;
  @BindView(R.id.fitChart)
  FitChart fitChart;
  @BindView(R.id.container)
  public RelativeLayout container;
  @BindView(R.id.progress_content)
  RelativeLayout progress_content;
    @BindView(R.id.scores)
    TextView scores;

  /**
   * These flags mirror the icon state set by the methods below; nothing here reads them back.
   */
  Boolean isdoneVisible = false;
  Boolean isDone = false;
  public View view;

  public QuizesViewHolder(View v) {
      super(v);
    ButterKnife.bind(this, v);
    view = v;
    // The cast requires the holder's view to have been inflated with an Activity context.
    chapter.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));

    // Setting minimum and maximum value.
    fitChart.setMinValue(0f);
    fitChart.setMaxValue(100f);

  }

  public void markNotDownloaded() {
    isDone = false;
    isdone.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.offdownload));
  }

  public void markDownloaded() {
    isDone = true;
    isdone.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.okd));
  }

  /**
   * Only the flag changes; the icon keeps whatever drawable it had.
   */
  public void markDone() {
    isDone = true;
  }

  public void hideDoneIcon() {
    isdone.setVisibility(View.GONE);
    isdoneVisible = false;
  }

  public void showDoneIcon() {
    isdone.setVisibility(View.VISIBLE);
    isdoneVisible = true;
  }

  public void setChapter(String chapterName) {
    chapter.setText(chapterName);
  }

  /**
   * The ring shows current/total as a percent and the text shows current truncated; for example,
   * total 20 and current 15.6 give text "15" and a ring at 78. A total of 0 makes the division
   * non-finite.
   */
  public void setProgress(float total, float current) {
    progress_text.setText("" + (int) current);
    Collection<FitChartValue> values = new ArrayList<>();
    values.add(new FitChartValue( (current / total) * 100, view.getResources().getColor(R.color.colorPrimary)));
    fitChart.setValues(values);
  }

  /**
   * This method hides scores; showProgress shows it again.
   */
  public void showEmptyState(String chapterName) {
    // The empty state also hides the image, so a recycled cell left in image mode is reset.
    chapter.setText(chapterName);
    mimg.setVisibility(View.GONE);
    progress_text.setVisibility(View.GONE);
    progress_content.setVisibility(View.GONE);
      fitChart.setVisibility(View.GONE);
      scores.setVisibility(View.GONE);
  }

  public void showProgress(String chapterName) {
    chapter.setText(chapterName);
    mimg.setVisibility(View.GONE);
    progress_text.setVisibility(View.VISIBLE);
    progress_content.setVisibility(View.VISIBLE);
      fitChart.setVisibility(View.VISIBLE);
      scores.setVisibility(View.VISIBLE);
  }

  /**
   * Only the image and its container are made visible; text and score views keep their earlier
   * state, and Glide fills the image asynchronously.
   */
  public void showImage(String img) {
    mimg.setVisibility(View.VISIBLE);
    progress_content.setVisibility(View.VISIBLE);
    Glide.with(view.getContext()).load(img).into(mimg);
  }




}
