package com.soldedor.eclass.topic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.a.b_2;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EclassTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EclassTopicActivity target;

  private View dontknowView;

  public EclassTopicActivity_ViewBinding(final EclassTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = b_2.a(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = b_2.a(source, R.id.dontknow, "field 'dontknow' and method 'dontknow'");
    target.dontknow = b_2.b(view, R.id.dontknow, "field 'dontknow'", Button.class);
    dontknowView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.dontknow();
      }
    });
  }
}
