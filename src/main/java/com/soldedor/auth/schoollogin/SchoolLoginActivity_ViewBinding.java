/*
 * Connects the view pager, tab layout and footer of SchoolLoginActivity to its layout after the
 * base binding has run. A view that is missing or of another type throws an error.
 */
package com.soldedor.auth.schoollogin;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SchoolLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SchoolLoginActivity target;

    public SchoolLoginActivity_ViewBinding(SchoolLoginActivity target, View source) {
        // The base class binds its views first; the three fields of this screen are bound after
        // that.
        super(target, source);

        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    }
}
