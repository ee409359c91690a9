/*
 * Connects AddEventActivity's fields to the views of its layout by id and wires the save and
 * delete buttons to the activity's handlers. Each lookup is required, so a layout without one of
 * these ids fails while binding rather than leaving a null field.
 */
package com.soldedor.teacherapp.calander;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddEventActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddEventActivity target;

    private View saveButtonView;
    private View deleteButtonView;

    public AddEventActivity_ViewBinding(AddEventActivity target, View source) {
        super(target, source);
        this.target = target;

        target.et_hd = Utils.findRequiredViewAsType(source, R.id.et_hd, "field 'et_hd'", EditText.class);
        target.event_title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'event_title'", EditText.class);
        target.event_desc = Utils.findRequiredViewAsType(source, R.id.event_desc, "field 'event_desc'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
        target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
        saveButtonView = view;
        // DebouncingOnClickListener drops a click that follows too quickly after one it handled,
        // so a double tap does not send the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save_btn();
            }
        });
        // The same local is reused for the delete button; its click runs delete_btn, which saves
        // with the inactive flag.
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'delete_btn'");
        target.delete_btn = Utils.castView(view, R.id.delete_btn, "field 'delete_btn'", Button.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete_btn();
            }
        });
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", Spinner.class);
    }
}
