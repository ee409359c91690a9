/*
 * Connects AddSchoolActivity's fields to views in its layout after the base binding has run. Any
 * required view that is missing or of the wrong type throws an error. Clicks on the clear and
 * continue buttons are routed to clear() and continueReg() through debouncing listeners.
 */
package com.soldedor.auth.school.addnewschool;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddSchoolActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddSchoolActivity target;

    private View clearView;
    private View continueRegisterView;

    public AddSchoolActivity_ViewBinding(final AddSchoolActivity target, View source) {
        // The base class binds its own views first; the fields of this screen are bound after
        // that.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given type, and uses the
        // description string to name the field in that error.
        target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", AutoCompleteTextView.class);
        target.school_location = Utils.findRequiredViewAsType(source, R.id.school_location, "field 'school_location'", EditText.class);
        // The same view serves as both the clear field and the clear click target, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        clearView = view;
        // The debouncing listener ignores a second click that arrives before the first is
        // processed, so a quick double tap runs clear() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        // The continue button is also bound as a field because the activity's validator reads its
        // annotation.
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueReg'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueReg();
            }
        });
        // These views are required as well, so the layout must contain all three ids.
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.join_midas_as = Utils.findRequiredViewAsType(source, R.id.join_midas_as, "field 'join_midas_as'", TextView.class);
    }
}
