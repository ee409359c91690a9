package com.soldedor.eclass.summary;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.a.b_2;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SummeryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SummeryActivity target;

  private View errorMsgView;

  public SummeryActivity_ViewBinding(SummeryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.summery_txt = b_2.a(source, R.id.summery_txt, "field 'summery_txt'", WebView.class);
    view = b_2.a(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = b_2.b(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    // Tapping the error view retries loading.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = b_2.a(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.scontainer = b_2.a(source, R.id.scontainer, "field 'scontainer'", CardView.class);
  }
}
