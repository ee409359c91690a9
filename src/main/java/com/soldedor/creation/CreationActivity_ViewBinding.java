/*
 * Binds CreationActivity's annotated fields to views in the inflated layout and wires their click
 * handlers. The super constructor binds the base activity's views first. Each required lookup
 * fails with an error naming the field when the id is missing, and castView also checks the view's
 * type. Clicks go through DebouncingOnClickListener, which suppresses rapid repeat taps. The views
 * that have listeners are also kept in this binding's own fields.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CreationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreationActivity target;

    private View backdropView;

    private View updateView;

    private View allBtnView;

    private View allClassView;

    private View allSchoolView;

    private View meBtnView;

    /**
     * The target's fields are assigned directly, so CreationActivity must not declare them
     * private.
     */
    public CreationActivity_ViewBinding(final CreationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // One lookup serves both the field and the click handler, and the message names both for
        // the error if the id is absent.
        view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'notifychange'");
        target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
        updateView = view;
        // A tap on the update banner calls notifychange, which hides the banner and reloads the
        // feed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.notifychange();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
        // Each scope radio button calls its matching method, which calls setScope. That cancels
        // the current request, resets the list and refetches.
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
        allBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.all_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
        target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
        allSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.all_school();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
        target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
        allClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.all_class();
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
        target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
        meBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.me_btn();
            }
        });
        // The radio group gets no listener, because the activity only checks a button in it.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        // backdrop is declared as a plain View, so no cast is needed. Tapping it collapses the
        // filter sheet.
        view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
        target.backdrop = view;
        backdropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.backdrop();
            }
        });
    }
}
