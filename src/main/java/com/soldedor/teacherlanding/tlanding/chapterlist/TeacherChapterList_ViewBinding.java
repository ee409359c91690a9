/*
 * Looks up the list, the error text and the refresh layout by id in the activity's view and stores
 * them on TeacherChapterList. A lookup throws if a view is missing or has the wrong type.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TeacherChapterList_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherChapterList target;

  public TeacherChapterList_ViewBinding(TeacherChapterList target, View source) {
    // super runs first, so the fields declared by BaseActivity are bound before these three.
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
