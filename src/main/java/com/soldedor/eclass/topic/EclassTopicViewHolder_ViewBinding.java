/*
 * Fills a view holder's topic and container fields from views found by id, and unbind clears them
 * again so the holder stops referring to those views.
 */
package com.soldedor.eclass.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class EclassTopicViewHolder_ViewBinding implements Unbinder {
  private EclassTopicViewHolder target;

  public EclassTopicViewHolder_ViewBinding(EclassTopicViewHolder target, View source) {
    this.target = target;

    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EclassTopicViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.container = null;
  }
}
