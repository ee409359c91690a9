/*
 * Binds EcUsageDetailActivity's avatar and eight text views by id, after the base activity
 * bindings, and routes clicks on the close view to the activity's close method. Each lookup fails
 * with an error naming the field if the view is absent or of another type.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EcUsageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EcUsageDetailActivity target;

  /**
   * This is the close view that carries the listener calling target.close().
   */
  private View closeView;

  @UiThread
  public EcUsageDetailActivity_ViewBinding(final EcUsageDetailActivity target, View source) {
    // The base class bindings are applied before this class's own fields.
    super(target, source);

    this.target = target;

    target.student_profile_image = Utils.findRequiredViewAsType(source, R.id.student_profile_image, "field 'student_profile_image'", ImageView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.hw_uses = Utils.findRequiredViewAsType(source, R.id.hw_uses, "field 'hw_uses'", TextView.class);
    target.qe_uses = Utils.findRequiredViewAsType(source, R.id.qe_uses, "field 'qe_uses'", TextView.class);
    target.pe_uses = Utils.findRequiredViewAsType(source, R.id.pe_uses, "field 'pe_uses'", TextView.class);
    target.vl_uses = Utils.findRequiredViewAsType(source, R.id.vl_uses, "field 'vl_uses'", TextView.class);
    target.tc_uses = Utils.findRequiredViewAsType(source, R.id.tc_uses, "field 'tc_uses'", TextView.class);
    target.mc_uses = Utils.findRequiredViewAsType(source, R.id.mc_uses, "field 'mc_uses'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
    // ButterKnife's debouncing listener ignores taps that follow one just handled, so a quick
    // double tap calls close only once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }
}
