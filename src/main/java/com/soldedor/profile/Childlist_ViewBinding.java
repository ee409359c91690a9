/*
 * Connects a Childlist screen to its layout. The constructor looks up eleven views by id, stores
 * them in the target's fields, and wires four of them (more_fab, add_new_child, delete_child and
 * cancel_btn) to the target's click handlers. unbind reverses this: it nulls those fields and
 * detaches the four listeners. The binding therefore holds its target only between construction
 * and a single unbind call.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class Childlist_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and this field is the flag a second unbind call checks before it
     * throws.
     */
    private Childlist target;

    /**
     * The four clickable views are also kept here, so unbind can still detach their listeners
     * after the target's fields are cleared.
     */
    private View viewMoreFab;
    private View viewAddNewChild;
    private View viewDeleteChild;
    private View viewCancelBtn;

    public Childlist_ViewBinding(Childlist target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is of another type. The
        // quoted text names the field in that error message.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        // For clickable views, lookup and cast are separate steps so that one View both fills the
        // typed field and receives the listener. The description names both the field and the
        // handler it feeds.
        view = Utils.findRequiredView(source, R.id.more_fab, "field 'more_fab' and method 'AddChild'");
        target.more_fab = Utils.castView(view, R.id.more_fab, "field 'more_fab'", FloatingActionButton.class);
        viewMoreFab = view;
        // Taps are debounced before they reach AddChild, so rapid repeats are filtered rather than
        // each running the handler.
        viewMoreFab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddChild();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_new_child, "field 'add_new_child' and method 'add_new_child'");
        target.add_new_child = Utils.castView(view, R.id.add_new_child, "field 'add_new_child'", FloatingActionButton.class);
        viewAddNewChild = view;
        viewAddNewChild.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_new_child();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_child, "field 'delete_child' and method 'delete_child'");
        target.delete_child = Utils.castView(view, R.id.delete_child, "field 'delete_child'", FloatingActionButton.class);
        viewDeleteChild = view;
        viewDeleteChild.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete_child();
            }
        });
        target.more_section = Utils.findRequiredViewAsType(source, R.id.more_section, "field 'more_section'", RelativeLayout.class);
        // bg_overlay is stored as a plain View, so no cast or type check happens for it.
        target.bg_overlay = Utils.findRequiredView(source, R.id.bg_overlay, "field 'bg_overlay'");
        target.add_msg = Utils.findRequiredViewAsType(source, R.id.add_msg, "field 'add_msg'", TextView.class);
        target.delete_msg = Utils.findRequiredViewAsType(source, R.id.delete_msg, "field 'delete_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'setCancel_btn'");
        target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", ImageView.class);
        viewCancelBtn = view;
        viewCancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setCancel_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the remaining work. A
        // second call then finds null and throws instead of clearing fields again.
        Childlist target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the target's references to the layout's views.
        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
        target.more_fab = null;
        target.add_new_child = null;
        target.delete_child = null;
        target.more_section = null;
        target.bg_overlay = null;
        target.add_msg = null;
        target.delete_msg = null;
        target.cancel_btn = null;

        // Each listener is removed so the view no longer calls into the target. The null check
        // means a view reference that is already null is skipped.
        if (viewMoreFab != null) {
            viewMoreFab.setOnClickListener((View.OnClickListener) null);
            viewMoreFab = null;
        }
        if (viewAddNewChild != null) {
            viewAddNewChild.setOnClickListener((View.OnClickListener) null);
            viewAddNewChild = null;
        }
        if (viewDeleteChild != null) {
            viewDeleteChild.setOnClickListener((View.OnClickListener) null);
            viewDeleteChild = null;
        }
        if (viewCancelBtn != null) {
            viewCancelBtn.setOnClickListener((View.OnClickListener) null);
            viewCancelBtn = null;
        }
    }
}
