/*
 * Connects StudentCodeActivity's views to the activity's fields by id and routes taps to its
 * handlers. Each view is looked up as required, cast and assigned. Clickable views get a
 * debouncing listener that calls skip, continueReg or continueRegs, and each of these views is
 * also kept in a field of this binding.
 */
package com.soldedor.auth.studentsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class StudentCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentCodeActivity target;

    /**
     * References to the three views that carry click listeners.
     */
    private View skipView;

    private View nextMenuView;

    private View continueRegisterView;

    public StudentCodeActivity_ViewBinding(final StudentCodeActivity target, View source) {
        // super binds the base activity's views before this class binds its own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with a message built from this description when the id is missing
        // from the layout, so a wrong layout fails at bind time instead of at first use.
        view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegs'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        nextMenuView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first one is
        // handled, so a double tap does not run validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.continueRegs();
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks the view up and
        // casts it in one call.
        target.student_code = Utils.findRequiredViewAsType(source, R.id.student_code, "field 'student_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueReg'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.continueReg();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.apptitle = Utils.findRequiredViewAsType(source, R.id.apptitle, "field 'apptitle'", TextView.class);
        target.studentcodetitle = Utils.findRequiredViewAsType(source, R.id.studentcodetitle, "field 'studentcodetitle'", TextView.class);
    }
}
