/*
 * Looks up six views by id on a note card and assigns them to the fields of ClassNotesView, and
 * unbind nulls each field again. The ids btn_add and btn_view go to fields named add and view, so
 * here the field names differ from the ids.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ClassNotesView_ViewBinding implements Unbinder {
  private ClassNotesView target;

  public ClassNotesView_ViewBinding(ClassNotesView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. A layout that changes these ids therefore fails as soon as the holder is built.
    target.notes_count = Utils.findRequiredViewAsType(source, R.id.notes_count, "field 'notes_count'", TextView.class);
    target.chapters_count = Utils.findRequiredViewAsType(source, R.id.chapters_count, "field 'chapters_count'", TextView.class);
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'add'", Button.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'view'", Button.class);
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassNotesView target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the card's views.
    target.notes_count = null;
    target.chapters_count = null;
    target.subject_name = null;
    target.add = null;
    target.view = null;
    target.layout_add = null;
  }
}
