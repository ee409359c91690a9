/*
 * Binds DetailAnswerFragment's view fields from the inflated layout and routes send button clicks
 * to onSendClick; unbind undoes both.
 */
package com.soldedor.forum.detail.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class DetailAnswerFragment_ViewBinding implements Unbinder {

    private DetailAnswerFragment target;

    /**
     * Keeps the send button so unbind can remove its click listener.
     */
    private View view;

    public DetailAnswerFragment_ViewBinding(DetailAnswerFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception when the id is absent or has the wrong
        // type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'as'");
        target.send_btn = Utils.castView(view, R.id.send_btn, "field 'send_btn'", ImageView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap posts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendClick();
            }
        });
        target.anstext = Utils.findRequiredViewAsType(source, R.id.anstext, "field 'anstext'", EditText.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DetailAnswerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment no longer holds the released views.
        target.mListView = null;
        target.error_msg = null;
        target.send_btn = null;
        target.anstext = null;
        target.reload = null;

        view.setOnClickListener(null);
        view = null;
    }
}
