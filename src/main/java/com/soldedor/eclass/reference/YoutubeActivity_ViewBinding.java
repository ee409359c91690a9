/*
 * Connects YoutubeActivity's four annotated fields to views of the inflated layout, after the base
 * binding has done its own work on the same target and source.
 */
package com.soldedor.eclass.reference;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binds the shared activity_webview layout to YoutubeActivity. A missing id throws at bind time.
 */
public class YoutubeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YoutubeActivity target;

    public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class; the quoted field
        // name appears in the exception raised when the view is absent or of another type.
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", ScrollView.class);
    }
}
