/*
 * Binds the fragment's search view, labels, question tiles and click targets, using ids in the
 * fragment's layout. It attaches debounced click listeners that call the fragment's handlers. Both
 * the mostviewed and mostrecent tiles go to onQuestionFilter, which receives the clicked view and
 * branches on its id. The help and ask-question views are not stored in fragment fields. They get
 * only listeners, and the binding keeps them itself. Each view with a listener is kept in a field
 * of this class, so that unbind can remove the listener after clearing the fragment's fields.
 * unbind runs once: a second call throws.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.CustomQA;

public class YouAskWeAnswerFragment_ViewBinding implements Unbinder {
  private YouAskWeAnswerFragment target;

  /**
   * The views below are kept only so that unbind can remove their click listeners.
   */
  private View mostViewedView;

  private View mostRecentView;

  private View searchBtnView;

  private View askQuestionView;

  private View homeSearchView;

  private View myQuestionView;

  private View chapterTopicView;

  private View helpView;

  /**
   * Every id looked up here must be in the layout, or construction throws and names the missing
   * field or method.
   */
  public YouAskWeAnswerFragment_ViewBinding(final YouAskWeAnswerFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.appBar = Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", TextView.class);
    target.img_upload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'img_upload'", TextView.class);
    View view;
    // For views that carry both a field and a handler, findRequiredView runs first and castView
    // then checks the type. Each message names both, to make a failure easy to trace.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'SearchQuestion'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SearchQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchOnMidas, "field 'tvSearchOnMidas' and method 'onSearch'");
    target.tvSearchOnMidas = Utils.castView(view, R.id.tvSearchOnMidas, "field 'tvSearchOnMidas'", TextView.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // ll and rl are bound as plain View and have no handlers.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");
    view = Utils.findRequiredView(source, R.id.myquestion, "field 'myquestion' and method 'myquestion'");
    target.myquestion = Utils.castView(view, R.id.myquestion, "field 'myquestion'", CustomQA.class);
    myQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myquestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.mostviewed, "field 'mostviewed' and method 'onQuestionFilter'");
    target.mostviewed = Utils.castView(view, R.id.mostviewed, "field 'mostviewed'", CustomQA.class);
    mostViewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onQuestionFilter picks popular or recent questions
        // by its id.
        target.onQuestionFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mostrecent, "field 'mostrecent' and method 'onQuestionFilter'");
    target.mostrecent = Utils.castView(view, R.id.mostrecent, "field 'mostrecent'", CustomQA.class);
    mostRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same handler as mostviewed. The view's id sends it to the recent branch.
        target.onQuestionFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaptertopic, "field 'chaptertopic' and method 'chaptertopic'");
    target.chaptertopic = Utils.castView(view, R.id.chaptertopic, "field 'chaptertopic'", CustomQA.class);
    chapterTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chaptertopic();
      }
    });
    // Only a method is bound for help and rlAskQuestion, so these views have no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.help, "method 'viewHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAskQuestion, "method 'onAskQuestion'");
    askQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskQuestion();
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes each listener. The removed listeners no
   * longer hold a reference to the fragment, and the views can be released.
   */
  @Override
  public void unbind() {
    YouAskWeAnswerFragment target = this.target;
    // A null target means unbind has already run. Failing fast avoids calling setOnClickListener
    // on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.appBar = null;
    target.search_title = null;
    target.img_upload = null;
    target.search_btn = null;
    target.tvSearchOnMidas = null;
    target.ll = null;
    target.rl = null;
    target.myquestion = null;
    target.mostviewed = null;
    target.mostrecent = null;
    target.chaptertopic = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    myQuestionView.setOnClickListener(null);
    myQuestionView = null;
    mostViewedView.setOnClickListener(null);
    mostViewedView = null;
    mostRecentView.setOnClickListener(null);
    mostRecentView = null;
    chapterTopicView.setOnClickListener(null);
    chapterTopicView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
  }
}
