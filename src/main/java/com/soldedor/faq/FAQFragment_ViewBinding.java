/*
 * Butter Knife binding for FAQFragment. The constructor finds the WebView, error view and spinner
 * in the source view and assigns them to the fragment, throwing if any is missing or of the wrong
 * type. unbind clears those fields and drops the target.
 */
package com.soldedor.faq;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class FAQFragment_ViewBinding implements Unbinder {
    private FAQFragment target;

    /**
     *
     * @param source target ("this") view, parent of the subject views
     */
    public FAQFragment_ViewBinding(FAQFragment target, View source) {
        this.target = target;

        target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FAQFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the null check
        // above and throws instead of running twice.
        this.target = null;

        target.myWebView = null;
        target.error_msg = null;
        target.loading_spinner = null;
    }
}
