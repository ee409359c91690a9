/*
 * Butter Knife binding for SharewithActivity. For each of the four radio buttons it finds the
 * view, casts it into the activity's field, keeps the view in a field of its own and attaches a
 * click listener that calls the handler method of the same name. The RadioGroup is only stored as
 * a field and gets no listener.
 */
package com.soldedor.creation.sharewith;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SharewithActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SharewithActivity target;
    /**
     * References to the four views that received click listeners.
     */
    private View viewAllBtn;
    private View viewAllSchool;
    private View viewAllClass;
    private View viewMeBtn;

    /**
     * target is final so that the anonymous listeners below can capture it.
     */
    public SharewithActivity_ViewBinding(final SharewithActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup and the cast are separate because the same view is also used as the click
        // source; the description names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
        viewAllBtn = view;
        // DebouncingOnClickListener stops rapid repeat clicks from calling the handler again, so a
        // double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });

        view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
        target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
        viewAllSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_school();
            }
        });

        view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
        target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
        viewAllClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_class();
            }
        });

        view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
        target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
        viewMeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.me_btn();
            }
        });

        // The group is bound by lookup only; taps on its buttons are handled by the listeners set
        // above.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    }
}
