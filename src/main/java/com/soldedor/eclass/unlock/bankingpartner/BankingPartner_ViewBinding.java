/*
 * Binds the four views of the bank list screen into BankingPartner's fields by id when the layout
 * is attached. Each lookup is required, so a layout that lacks one of these ids fails at bind time
 * with an error naming the field.
 */
package com.soldedor.eclass.unlock.bankingpartner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class BankingPartner_ViewBinding extends BaseActivity_ViewBinding {

    private BankingPartner target;


    public BankingPartner_ViewBinding(BankingPartner target, View source) {
        super(target, source);
        this.target = target;

        // The quoted field name strings serve only as the label in that error message.
        target.mSubjectView = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'mSubjectView'", RecyclerView.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", ErrorView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    }
}
