/*
 * Sets DemoLandingActivity's three view fields from layout views by id, after the base binding has
 * done its own part. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time instead of leaving a field null.
 */
package com.soldedor.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class DemoLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DemoLandingActivity target;

    public DemoLandingActivity_ViewBinding(DemoLandingActivity target, View view) {
        super(target, view);
        this.target = target;

        target.main_img = Utils.findRequiredViewAsType(view, R.id.main_img, "field 'main_img'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.mlistView = Utils.findRequiredViewAsType(view, R.id.rv_new_listings, "field 'mlistView'", RecyclerView.class);
    }
}
