/*
 * Butter Knife binding that finds the view pager and tab layout in the inflated layout after the
 * base binding runs, and stores them in the activity's fields. A missing view or a view of the
 * wrong type throws at bind time.
 */
package com.soldedor.faq;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FAQActivity target;

    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        super(target, source);

        this.target = target;

        target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'profile_page'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
    }
}
