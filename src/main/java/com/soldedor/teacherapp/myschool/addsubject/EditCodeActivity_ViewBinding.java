/*
 * Runs the base activity binding, then binds EditCodeActivity's code field, four buttons and error
 * text by id. It wires the buttons to ChangeCode, Submit, Cancel and Remove, and the root view
 * with id parent to hideKeyboard. Each required lookup throws if the layout lacks the id or the
 * view type differs. The views that receive listeners are kept in fields.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EditCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditCodeActivity target;

    /**
     * One field per view that gets a click listener, the parent layout included.
     */
    private View changeButtonView;
    private View submitButtonView;
    private View cancelButtonView;
    private View removeButtonView;
    private View parentView;

    public EditCodeActivity_ViewBinding(EditCodeActivity target, View view) {
        // The base binding runs first, before this class's own fields are bound.
        super(target, view);
        this.target = target;

        target.schoolCode = Utils.findRequiredViewAsType(view, R.id.schoolcode, "field 'schoolCode'", EditText.class);
        // One lookup supplies both the changeButton field and its ChangeCode click handler.
        View v = Utils.findRequiredView(view, R.id.change_schoolCode_btn, "field 'changeButton' and method 'ChangeCode'");
        target.changeButton = Utils.castView(v, R.id.change_schoolCode_btn, "field 'changeButton'", Button.class);
        changeButtonView = v;
        changeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangeCode();
            }
        });

        v = Utils.findRequiredView(view, R.id.submit_btn, "field 'submitButton' and method 'Submit'");
        target.submitButton = Utils.castView(v, R.id.submit_btn, "field 'submitButton'", Button.class);
        submitButtonView = v;
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Submit();
            }
        });

        v = Utils.findRequiredView(view, R.id.cancel_btn, "field 'cancelButton' and method 'Cancel'");
        target.cancelButton = Utils.castView(v, R.id.cancel_btn, "field 'cancelButton'", Button.class);
        cancelButtonView = v;
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Cancel();
            }
        });

        v = Utils.findRequiredView(view, R.id.remove_code_btn, "field 'removeButton' and method 'Remove'");
        target.removeButton = Utils.castView(v, R.id.remove_code_btn, "field 'removeButton'", Button.class);
        removeButtonView = v;
        removeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Remove();
            }
        });

        target.txt_error = Utils.findRequiredViewAsType(view, R.id.txt_error, "field 'txt_error'", TextView.class);

        // Only a click method is bound here and no field receives this view, so the description
        // names just hideKeyboard.
        v = Utils.findRequiredView(view, R.id.parent, "method 'hideKeyboard'");
        parentView = v;
        parentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKeyboard();
            }
        });


    }
}
