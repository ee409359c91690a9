/*
 * Binds PaymentPartnersActivity's layout to it: it looks up views by id, stores them in the
 * activity's fields and hooks clicks to its handler methods. Each lookup is required, so a missing
 * id throws an exception that includes the quoted field or method description. Clickable views are
 * kept in this object's own fields, next to the target reference. Each click listener is a
 * debouncing one that forwards to one activity method.
 */
package com.soldedor.landing.purchase;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Built once with the activity and its root view.
 */
public class PaymentPartnersActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity that receives the bound fields and every forwarded click.
     */
    private PaymentPartnersActivity target;

    private View ntcbtnView;
    private View nclbtnView;
    private View placeorderView;
    private View shopVoucherView;
    private View purchaseVoucherView;
    private View walletView;
    private View bankingView;
    private View sellerbtnView;
    private View imepayView;
    private View esewapayView;
    private View khaltipayView;
    private View mastercardpayView;
    private View visapayView;
    private View sctnpayView;

    public PaymentPartnersActivity_ViewBinding(PaymentPartnersActivity target, View source) {
        // The base class binds its own views before the ones below.
        super(target, source);

        this.target = target;

        // Finds the view and casts it to CardView in one step; a wrong view type also throws.
        target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", CardView.class);
        target.cods = Utils.findRequiredViewAsType(source, R.id.cods, "field 'cods'", CardView.class);
        target.banks = Utils.findRequiredViewAsType(source, R.id.banks, "field 'banks'", CardView.class);
        target.shops = Utils.findRequiredViewAsType(source, R.id.shops, "field 'shops'", CardView.class);
        target.ntccard = Utils.findRequiredViewAsType(source, R.id.ntccard, "field 'ntccard'", CardView.class);
        target.wallets = Utils.findRequiredViewAsType(source, R.id.wallets, "field 'wallets'", CardView.class);

        // Reused for each clickable view below, which is found first and then kept in its own
        // field.
        View view;

        // Found as a plain View, then cast separately, so the same view becomes both the ntcbtn
        // field and the source of ntc() calls.
        view = Utils.findRequiredView(source, R.id.ntcbtn, "field 'ntcbtn' and method 'ntc'");
        target.ntcbtn = Utils.castView(view, R.id.ntcbtn, "field 'ntcbtn'", RelativeLayout.class);
        ntcbtnView = view;
        // A debouncing listener ignores a click that arrives before the previous click's re-enable
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ntc();
            }
        });

        view = Utils.findRequiredView(source, R.id.nclbtn, "field 'nclbtn' and method 'ncl'");
        target.nclbtn = Utils.castView(view, R.id.nclbtn, "field 'nclbtn'", RelativeLayout.class);
        nclbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ncl();
            }
        });

        // Both package lists are bound as fields only; they get no click handler here.
        target.package_list = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'package_list'", RecyclerView.class);
        target.nclpackage_list = Utils.findRequiredViewAsType(source, R.id.nclpackage_list, "field 'nclpackage_list'", RecyclerView.class);

        // Bound for its click only; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.placeorder, "method 'placeorder'");
        placeorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.placeorder();
            }
        });

        view = Utils.findRequiredView(source, R.id.shop_voucher, "method 'shop_voucher'");
        shopVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shop_voucher();
            }
        });

        view = Utils.findRequiredView(source, R.id.purchase_voucher, "method 'purchase_voucher'");
        purchaseVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.purchase_voucher();
            }
        });

        // Clicks on the view with id wallet call ime_icon().
        view = Utils.findRequiredView(source, R.id.wallet, "method 'ime_icon'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ime_icon();
            }
        });

        view = Utils.findRequiredView(source, R.id.banking, "method 'banking'");
        bankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.banking();
            }
        });

        view = Utils.findRequiredView(source, R.id.sellerbtn, "method 'sellerbtn'");
        sellerbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sellerbtn();
            }
        });

        // This and the wallet buttons that follow each forward to the activity method of the same
        // name.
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

        // Last binding; every click-only view is handled the same way.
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
