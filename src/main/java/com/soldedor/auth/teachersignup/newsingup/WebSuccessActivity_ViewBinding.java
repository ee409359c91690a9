/*
 * Connects WebSuccessActivity's fields to views found by ID in the source view, after the base
 * binding has run. The continue_register button gets a debouncing click listener that calls
 * continueRegister and ignores rapid repeat taps. The web view, error view, spinner and scroll
 * container are looked up as their exact types. Each lookup is required, so a layout lacking any
 * of these IDs fails at bind time rather than leaving a null field.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class WebSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebSuccessActivity target;

    private View continueRegisterView;

    public WebSuccessActivity_ViewBinding(WebSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueRegister();
            }
        });
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", ScrollView.class);
    }
}
