/*
 * Looks up six views of the landing tab screen by id in the given root view and assigns each one
 * to a field of the target activity. The superclass constructor runs first, so any bindings the
 * base activity class declares are set before these. Each lookup fails at once, naming the field,
 * if the id is absent or the view has another type.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

/**
 * Adds the landing screen's own views on top of the bindings made by BaseActivity_ViewBinding.
 */
public class LandingTabActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LandingTabActivity target;

    /**
     * The target activity must declare all six fields. The source view must contain every id used
     * below.
     */
    public LandingTabActivity_ViewBinding(LandingTabActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. The quoted text only names the field in the exception message when the lookup
        // fails.
        target.midas_logo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'midas_logo'", ImageView.class);
        target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
        target.nav_icon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'nav_icon'", ImageView.class);

        // The field is named drawer, but it is bound to the drawer_layout id. Keep the two in step
        // if either is renamed.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", BottomNavigation.class);
    }
}
