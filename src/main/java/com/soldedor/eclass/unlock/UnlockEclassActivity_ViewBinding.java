/*
 * Attaches UnlockEclassActivity's views and clicks by id. Each id is looked up in source, and a
 * missing view fails at once with the given description. Five of the views are cast and stored in
 * the activity's fields. Every id gets a DebouncingOnClickListener that calls the matching
 * activity method, and each clicked view is also kept in one of this class's fields.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class UnlockEclassActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled and whose methods the click listeners call.
     */
    private UnlockEclassActivity target;

    /**
     * One field per id that gets a click listener, holding the view that listener is on.
     */
    private View purchaseVoucherView;

    private View shopVoucherView;

    private View walletView;

    private View sellerbtnView;

    private View bankingView;

    private View placeorderView;

    private View imepayView;

    private View esewapayView;

    private View khaltipayView;

    private View mastercardpayView;

    private View visapayView;

    private View sctnpayView;

    public UnlockEclassActivity_ViewBinding(final UnlockEclassActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names the field and method in the exception thrown when the layout has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.purchase_voucher, "field 'purchase_voucher' and method 'purchase_voucher'");
        // castView also fails if the view found is not a RelativeLayout, so the layout and field
        // type must agree.
        target.purchase_voucher = Utils.castView(view, R.id.purchase_voucher, "field 'purchase_voucher'", RelativeLayout.class);
        purchaseVoucherView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap starts the next
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.purchase_voucher();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_voucher, "field 'shop_voucher' and method 'shop_voucher'");
        target.shop_voucher = Utils.castView(view, R.id.shop_voucher, "field 'shop_voucher'", LinearLayout.class);
        shopVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shop_voucher();
            }
        });
        // The wallet id triggers ime_icon, not a method named after the id.
        view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'ime_icon'");
        target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", LinearLayout.class);
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ime_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.sellerbtn, "field 'sellerbtn' and method 'sellerbtn'");
        target.sellerbtn = Utils.castView(view, R.id.sellerbtn, "field 'sellerbtn'", LinearLayout.class);
        sellerbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sellerbtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.banking, "field 'banking' and method 'banking'");
        target.banking = Utils.castView(view, R.id.banking, "field 'banking'", LinearLayout.class);
        bankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.banking();
            }
        });
        // Click-only binding: the activity has no field for placeorder, and the same holds for the
        // payment ids below.
        view = Utils.findRequiredView(source, R.id.placeorder, "method 'placeorder'");
        placeorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.placeorder();
            }
        });
        view = Utils.findRequiredView(source, R.id.imepay, "method 'imepay'");
        imepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imepay();
            }
        });
        view = Utils.findRequiredView(source, R.id.esewapay, "method 'esewapay'");
        esewapayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.esewapay();
            }
        });
        view = Utils.findRequiredView(source, R.id.khaltipay, "method 'khaltipay'");
        khaltipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.khaltipay();
            }
        });
        view = Utils.findRequiredView(source, R.id.mastercardpay, "method 'mastercardpay'");
        mastercardpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mastercardpay();
            }
        });
        view = Utils.findRequiredView(source, R.id.visapay, "method 'visapay'");
        visapayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visapay();
            }
        });
        view = Utils.findRequiredView(source, R.id.sctnpay, "method 'sctnpay'");
        sctnpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sctnpay();
            }
        });
    }
}
