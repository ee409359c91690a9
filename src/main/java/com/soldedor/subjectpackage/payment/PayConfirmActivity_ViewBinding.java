/*
 * Binds PayConfirmActivity's views and click handlers from the inflated layout. Each field is
 * looked up by its id, and a required lookup fails if the id is missing or the view has the wrong
 * type. The four gateway containers get debounced listeners that call the activity's handler
 * methods, after the base class binding has run through super.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class PayConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity that receives the bound views. It is kept in a field, along with the clickable
     * views.
     */
    private PayConfirmActivity target;

    /**
     * The clickable views are kept in fields once their listeners are attached.
     */
    private View imepaybtnView;
    private View esewapayView;
    private View npayView;
    private View hblView;

    /**
     * Must run after the layout is inflated, because every lookup searches source. The description
     * strings appear only in error messages for missing or mistyped views.
     */
    public PayConfirmActivity_ViewBinding(final PayConfirmActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mpackage_name = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mpackage_name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", TextView.class);
        target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
        target.autorenew = Utils.findRequiredViewAsType(source, R.id.autorenew, "field 'autorenew'", CheckBox.class);
        // Looked up once as a View, so the same instance gets both the field cast and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.esewapay, "field 'esewapay' and method 'esewapay'");
        target.esewapay = Utils.castView(view,
                R.id.esewapay, "field 'esewapay'", RelativeLayout.class);
        esewapayView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
        // starts one payment attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.esewapay();
            }
        });
        // The imepay Button is bound as a field only; the IME click handler sits on the imepaybtn
        // container instead.
        target.imepay = Utils.findRequiredViewAsType(source, R.id.imepay, "field 'imepay'", Button.class);
        view = Utils.findRequiredView(source, R.id.imepaybtn, "field 'imepaybtn' and method 'ime'");
        target.imepaybtn = Utils.castView(view, R.id.imepaybtn, "field 'imepaybtn'",
                RelativeLayout.class);
        imepaybtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.ime();
            }
        });
        view = Utils.findRequiredView(source, R.id.npay, "field 'npay' and method 'npay'");
        target.npay = Utils.castView(view, R.id.npay, "field 'npay'",
                RelativeLayout.class);
        npayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.npay();
            }
        });
        view = Utils.findRequiredView(source, R.id.hbl, "field 'hbl' and method 'hbl'");
        target.hbl = Utils.castView(view, R.id.hbl, "field 'hbl'",
                RelativeLayout.class);
        hblView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.hbl();
            }
        });
        // These remaining fields have no listeners; initViews sets their text and visibility.
        target.section = Utils.findRequiredViewAsType(source, R.id.section, "field 'section'", RelativeLayout.class);
        target.mlistview = Utils.findRequiredViewAsType(source, R.id.mlistview, "field 'mlistview'", RecyclerView.class);
        target.subject_list = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'subject_list'", TextView.class);
        target.subject_view = Utils.findRequiredViewAsType(source, R.id.subject_view, "field 'subject_view'", LinearLayout.class);
    }
}
