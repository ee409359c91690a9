/*
 * Binds MainChangePasswordActivity's two password fields, error text, show-password checkbox,
 * spinner and send button to their views by id, failing on a missing view or a view of the wrong
 * type. Taps on btn_send go to btn_send() through a debouncing listener.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class MainChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MainChangePasswordActivity target;

    private View sendView;

    public MainChangePasswordActivity_ViewBinding(MainChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
        target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.chk_sow = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_sow'", CheckBox.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);


        // The send button is looked up once and used both for the field and for the click
        // listener, so the field and the tapped view are the same object.
        View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'btn_send'");

        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
        this.sendView = view;
        // The debouncing listener ignores repeat taps until the first has been handled, so a quick
        // double tap runs validation, and the request, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_send();
            }
        });


    }

}
