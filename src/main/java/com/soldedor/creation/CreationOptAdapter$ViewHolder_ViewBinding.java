/*
 * Binds and clears the button_child view of a CreationOptAdapter.ViewHolder. ButterKnife.bind in
 * the holder's constructor finds this class by name. Construction looks the button up by id and
 * fails if it is missing or is not a Button. unbind works only once.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CreationOptAdapter$ViewHolder_ViewBinding implements Unbinder {
    private com.soldedor.creation.CreationOptAdapter.ViewHolder target;

    public CreationOptAdapter$ViewHolder_ViewBinding(com.soldedor.creation.CreationOptAdapter.ViewHolder target, View source) {
        this.target = target;

        target.button_child = Utils.findRequiredViewAsType(source, R.id.button_child, "field 'button_child'", Button.class);
    }

    @Override
    public void unbind() {
        com.soldedor.creation.CreationOptAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button_child = null;
    }
}
