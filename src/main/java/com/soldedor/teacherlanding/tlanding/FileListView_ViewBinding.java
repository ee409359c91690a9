/*
 * Fills a FileListView's three view fields from its row view by id, and empties them again on
 * unbind. A lookup throws if an id is missing or has the wrong type.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class FileListView_ViewBinding implements Unbinder {
    private FileListView target;

    public FileListView_ViewBinding(FileListView target, View view) {
        this.target = target;
        target.mname = Utils.findRequiredViewAsType(view, R.id.mname, "field 'mname'", TextView.class);
        target.mno = Utils.findRequiredViewAsType(view, R.id.mno, "field 'mno'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        FileListView target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder's views stay reachable only until the three fields below are set to null.
        this.target = null;

        target.mname = null;
        target.mno = null;
        target.delete = null;
    }
}
