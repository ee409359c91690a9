/*
 * Finds the progress bar, swipe layout, error view and recycler in the source view and assigns
 * them to the fragment's fields. unbind clears those fields and the fragment reference again.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class NewTBillingFragment_ViewBinding implements Unbinder {
    private NewTBillingFragment fragment;

    public NewTBillingFragment_ViewBinding(NewTBillingFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type. The quoted string names the field in that error.
        fragment.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'",ProgressBar.class);
        fragment.swiper =
                Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        fragment.error_view =
                Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'",ErrorView.class);
        fragment.rv_recycler =
                Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'",RecyclerView.class);

    }

    @Override
    public void unbind() {
        // After the first call fragment is null, so calling unbind again does nothing.
        if (fragment != null) {
            fragment.progress = null;
            fragment.swiper = null;
            fragment.error_view = null;
            fragment.rv_recycler = null;
            // Dropping the reference lets this binding object keep no hold on the fragment after
            // unbinding.
            fragment = null;
        }
    }


}
