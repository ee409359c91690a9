/*
 * Binds SubscriptionActivity's four views after the base binding, each looked up by id and checked
 * against its expected class: the WebView, the ErrorView, the ProgressBar and the ScrollView that
 * the activity toggles between states.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SubscriptionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SubscriptionActivity target;

    public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View view) {
        super(target, view);
        this.target = target;

        target.myWebView = Utils.findRequiredViewAsType(view, R.id.myWebView, "field 'myWebView'", WebView.class);
        // The layout's error_msg view must be an ErrorView, because the activity calls setType and
        // setError on it.
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(view, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.scontainer = Utils.findRequiredViewAsType(view, R.id.scontainer, "field 'scontainer'", ScrollView.class);
    }
}
