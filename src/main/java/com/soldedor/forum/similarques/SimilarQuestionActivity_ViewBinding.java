/*
 * Assigns the views of the similar-question screen to its fields after the base binding has run.
 * It also wires two clicks: postque calls next and the contents card calls selectCurrent. Each
 * click goes through a DebouncingOnClickListener, which ignores a second click posted before the
 * first has been handled. Every lookup is required, so a missing id or the wrong view type throws
 * at bind time.
 */
package com.soldedor.forum.similarques;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SimilarQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimilarQuestionActivity target;

  private View postView;

  private View contentsView;

  public SimilarQuestionActivity_ViewBinding(SimilarQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_similar_ques = Utils.findRequiredViewAsType(source, R.id.rv_similar_ques, "field 'rv_similar_ques'", RecyclerView.class);
    target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", TextView.class);
    target.post_image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'post_image'", SimpleDraweeView.class);
    View view;
    // The view is fetched untyped first because the same view gets both a typed field, through
    // castView, and a click listener.
    view = Utils.findRequiredView(source, R.id.postque, "field 'postque' and method 'next'");
    target.postque = Utils.castView(view, R.id.postque, "field 'postque'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contents, "field 'contents' and method 'selectCurrent'");
    target.contents = Utils.castView(view, R.id.contents, "field 'contents'", CardView.class);
    contentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCurrent();
      }
    });
    target.scrollcontent = Utils.findRequiredViewAsType(source, R.id.scrollcontent, "field 'scrollcontent'", NestedScrollView.class);
    target.check_boxs = Utils.findRequiredViewAsType(source, R.id.check_boxs, "field 'check_boxs'", CheckBox.class);
  }
}
