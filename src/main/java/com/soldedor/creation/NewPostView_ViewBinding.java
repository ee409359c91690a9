/*
 * Binds and clears NewPostView's mname field; ButterKnife.bind in its constructor finds this class
 * by name. The lookup throws if the row has no TextView with that id, and unbind throws when
 * called a second time.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewPostView_ViewBinding implements Unbinder {
    private NewPostView target;

    public NewPostView_ViewBinding(NewPostView target, View source) {
        this.target = target;

        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    }

    @Override
    public void unbind() {
        NewPostView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
    }
}
