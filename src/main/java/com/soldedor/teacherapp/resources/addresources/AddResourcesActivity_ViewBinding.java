/*
 * Built with the activity and its root view: the base binding runs first, then each form field is
 * looked up by id and assigned directly. Because of these direct writes, the fields in
 * AddResourcesActivity must stay visible within the package.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Binds the form of AddResourcesActivity (activity_add_resources). A missing id throws at bind
 * time.
 */
public class AddResourcesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddResourcesActivity target;

    public AddResourcesActivity_ViewBinding(AddResourcesActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType also throws when the view exists but has another type, and names
        // the quoted field in its message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    }
}
