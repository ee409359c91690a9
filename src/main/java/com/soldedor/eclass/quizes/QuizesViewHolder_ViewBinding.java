/*
 * Binds the eight view fields of QuizesViewHolder by id, failing if a view is missing or has the
 * wrong type. ButterKnife.bind in the holder's constructor finds this class by its name. unbind
 * releases the views by setting each field back to null.
 */
package com.soldedor.eclass.quizes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.txusballesteros.widgets.FitChart;

public class QuizesViewHolder_ViewBinding implements Unbinder {
  private QuizesViewHolder target;

  public QuizesViewHolder_ViewBinding(QuizesViewHolder target, View source) {
    this.target = target;

    target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.mimg = Utils.findRequiredViewAsType(source, R.id.mimg, "field 'mimg'", ImageView.class);
    target.isdone = Utils.findRequiredViewAsType(source, R.id.isdone, "field 'isdone'", ImageView.class);
    target.progress_content = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progress_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so it can be cleared before the fields are released.
    QuizesViewHolder target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views, so the holder must not be
    // used to update the cell after this call.
    target.scores = null;
    target.chapter = null;
    target.container = null;
    target.fitChart = null;
    target.progress_text = null;
    target.mimg = null;
    target.isdone = null;
    target.progress_content = null;
  }
}
