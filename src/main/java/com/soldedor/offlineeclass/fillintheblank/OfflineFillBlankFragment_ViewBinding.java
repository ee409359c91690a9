/*
 * Connects each layout view to its field in OfflineFillBlankFragment by id, and makes taps on
 * error_msg call loadData. Each required lookup throws if its view is missing or has another type,
 * and the message names the field. unbind clears every bound field and the click listener, so the
 * fragment must not touch these views afterwards.
 */
package com.soldedor.offlineeclass.fillintheblank;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.StaticGridView;

import org.apmem.tools.layouts.FlowLayout;

public class OfflineFillBlankFragment_ViewBinding implements Unbinder {
    private OfflineFillBlankFragment target;

    /**
     * Kept so that unbind can remove the click listener from error_msg.
     */
    private View sourceView;

    public OfflineFillBlankFragment_ViewBinding(final OfflineFillBlankFragment target, View source) {
        this.target = target;

        View view;
        target.answerlist = Utils.findRequiredViewAsType(source, R.id.answerlist, "field 'answerlist'", StaticGridView.class);
        target.optionslist = Utils.findRequiredViewAsType(source, R.id.optionslist, "field 'optionslist'", StaticGridView.class);
        target.fitb_content = Utils.findRequiredViewAsType(source, R.id.fitb_content, "field 'fitb_content'", RelativeLayout.class);
        // error_msg is looked up as a plain view first, because it serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        sourceView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps runs
        // loadData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.loadData();
            }
        });
        target.qno = Utils.findRequiredViewAsType(source, R.id.qno, "field 'qno'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.question_coll = Utils.findRequiredViewAsType(source, R.id.question_coll, "field 'question_coll'", FlowLayout.class);
        target.question_img = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'question_img'", ImageView.class);
        target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
        target.hint_text = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", WebView.class);
    }

    @Override
    public void unbind() {
        OfflineFillBlankFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answerlist = null;
        target.optionslist = null;
        target.fitb_content = null;
        target.error_msg = null;
        target.qno = null;
        target.status = null;
        target.loading_spinner = null;
        target.question_coll = null;
        target.question_img = null;
        target.hint_content = null;
        target.hint_text = null;

        // Removing the listener stops a late tap from calling loadData on a fragment whose views
        // are already cleared.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
