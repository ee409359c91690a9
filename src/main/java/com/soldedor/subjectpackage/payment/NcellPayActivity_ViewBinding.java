/*
 * Connects NcellPayActivity's layout to its fields and click handler: each required view is looked
 * up by id in source, cast to its field type and assigned, failing when an id is missing or has
 * the wrong type.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NcellPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NcellPayActivity target;

    private View continuesView;

    public NcellPayActivity_ViewBinding(NcellPayActivity target, View source) {
        super(target, source);

        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        View continuesSource = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'continues'");
        target.continues = Utils.castView(continuesSource,
                R.id.continues, "field 'continues'", Button.class);
        continuesView = continuesSource;
        // The debounced listener drops taps arriving in quick succession, so one tap triggers one
        // continues() call and so one validation and request.
        continuesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continues();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    }
}
