/*
 * Binds CoursesFragment's view fields and click handlers to views in the inflated layout, and
 * undoes that in unbind. The constructor looks up each required view, stores it in the target's
 * field and attaches debouncing click listeners: the main image calls onImgClick, user_select and
 * btnChangeUser both call onUserSelect, and search_btn calls onSearch. Views that carry listeners
 * are kept in fields so unbind can detach them. unbind can run once per binding; a second call
 * throws.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class CoursesFragment_ViewBinding implements Unbinder {
    private CoursesFragment target;

    public CoursesFragment_ViewBinding(CoursesFragment target, View source) {
        this.target = target;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The description string names the field and method in the error raised when the layout
        // lacks this id.
        View view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'onImgClick'");
        target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
        this.viewMainImg = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so
        // a quick double tap runs onImgClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClick();
            }
        });
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.user_select, "field 'user_select' and method 'onUserSelect'");
        target.user_select = Utils.castView(view2, R.id.user_select, "field 'user_select'", RelativeLayout.class);
        this.viewUserSelect = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserSelect();
            }
        });
        target.dfill = Utils.findRequiredViewAsType(source, R.id.dfill, "field 'dfill'", ImageView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.rv_new_listings, "field 'mlistView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source,R.id.reload,"field 'reload'",SwipeRefreshLayout.class);
        // btnChangeUser has no field on the fragment; only its click listener is bound, giving a
        // second way into onUserSelect.
        View root = Utils.findRequiredView(source,R.id.btnChangeUser,"method 'onUserSelect'");
        this.viewChangeUser = root;
        root.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserSelect();
            }
        });
        View root2 = Utils.findRequiredView(source,R.id.search_btn,"method 'onSearch'");
        this.viewSearch = root2;
        root2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();

            }
        });

    }

    private View viewSearch;

    private View viewChangeUser;

    private View viewUserSelect;

    private View viewMainImg;

    @Override
    public void unbind() {
        CoursesFragment target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails fast with
        // this exception instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.main_img = null;
        target.imgLevel = null;
        target.user_select = null;
        target.dfill = null;
        target.mlistView = null;
        target.reload = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so the
        // views no longer keep it reachable.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewChangeUser.setOnClickListener(null);
        viewChangeUser = null;
        viewUserSelect.setOnClickListener(null);
        viewUserSelect = null;
        viewMainImg.setOnClickListener(null);
        viewMainImg = null;
    }
}
