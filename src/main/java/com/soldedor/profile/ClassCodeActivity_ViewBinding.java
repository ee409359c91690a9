/*
 * Binds ClassCodeActivity to its layout. After the base binding runs, the constructor finds the
 * five buttons and wires each to a handler, then fills the four text fields. Each required lookup
 * throws if the id is absent or the view has another type, and the quoted text names the field in
 * that message.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ClassCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClassCodeActivity target;

    private View viewCancle;
    private View viewSubmit;
    private View viewSkip;
    private View viewRemove;
    private View viewChangecode;

    public ClassCodeActivity_ViewBinding(ClassCodeActivity target, View source) {
        // The superclass binding runs first, so fields handled by BaseActivity_ViewBinding are in
        // place before this class's own lookups.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'cancle'");
        target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", Button.class);
        viewCancle = view;
        viewCancle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancle();
            }
        });
        // The submit button is wired to SendRequest, not to a method named after it. Submitting
        // therefore always goes through the network check and validation.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'SendRequest'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        // Taps are debounced before they reach the activity's handler, as with every button bound
        // here.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SendRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
        viewSkip = view;
        viewSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'remove'");
        target.remove = Utils.castView(view, R.id.remove, "field 'remove'", Button.class);
        viewRemove = view;
        viewRemove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.remove();
            }
        });
        view = Utils.findRequiredView(source, R.id.changecode, "field 'changecode' and method 'changecode'");
        target.changecode = Utils.castView(view, R.id.changecode, "field 'changecode'", Button.class);
        viewChangecode = view;
        viewChangecode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changecode();
            }
        });
        // These four fields have no click handler, so a single typed lookup fills each one and no
        // View reference is kept.
        target.classcode = Utils.findRequiredViewAsType(source, R.id.classcode, "field 'classcode'", EditText.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.childname = Utils.findRequiredViewAsType(source, R.id.childname, "field 'childname'", TextView.class);
        target.class_code_message = Utils.findRequiredViewAsType(source, R.id.class_code_message, "field 'class_code_message'", TextView.class);
    }
}
