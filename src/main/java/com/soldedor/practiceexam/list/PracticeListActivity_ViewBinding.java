/*
 * Connects PracticeListActivity's fields to its layout in ButterKnife style. The constructor looks
 * up each view by id, casts it and assigns it to the activity, then wires the add button to
 * addNew. It has to run before initViews reads these fields.
 */
package com.soldedor.practiceexam.list;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class PracticeListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PracticeListActivity target;

    private View addNewButtonView;

    public PracticeListActivity_ViewBinding(PracticeListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change shows up at bind time.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.add_new_btn, "field 'add_new_btn' and method 'addNew'");
        target.add_new_btn = Utils.castView(view, R.id.add_new_btn, "field 'add_new_btn'", Button.class);
        addNewButtonView = view;
        // The debouncing listener drops a quick repeated tap, so addNew does not open the chapter
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNew();
            }
        });
    }
}
