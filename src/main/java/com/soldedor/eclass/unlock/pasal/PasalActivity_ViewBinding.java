/*
 * Binds the nearshop card of the shop-purchase screen and routes its clicks to
 * PasalActivity.nearshop. It uses a debouncing listener, so rapid repeated taps are dropped.
 */
package com.soldedor.eclass.unlock.pasal;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class PasalActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PasalActivity target;

    private View nearshopView;

    public PasalActivity_ViewBinding(PasalActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The lookup is required, so a layout without R.id.nearshop fails here when the binding is
        // created rather than on the first click.
        view = Utils.findRequiredView(source, R.id.nearshop, "field 'nearshop' and method 'nearshop'");
        target.nearshop = Utils.castView(view, R.id.nearshop, "field 'nearshop'", CardView.class);
        nearshopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nearshop();
            }
        });
    }
}
