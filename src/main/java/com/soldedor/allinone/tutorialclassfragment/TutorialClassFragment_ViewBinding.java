/*
 * Assigns the fragment's list, error view and swipe-refresh layout from the inflated view by id.
 * The Butter Knife helper throws when a view is missing or has the wrong type.
 */
package com.soldedor.allinone.tutorialclassfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TutorialClassFragment_ViewBinding implements Unbinder {
    private TutorialClassFragment target;

    public TutorialClassFragment_ViewBinding(TutorialClassFragment target, View source) {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is dropped; the fragment keeps its view fields.
        target = null;
    }
}
