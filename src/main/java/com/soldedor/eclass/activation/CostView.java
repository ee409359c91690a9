/*
 * Row holder for a cost item: binds the month and amount TextViews, and each setter shows the
 * given string unchanged.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class CostView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.mmonth)
    TextView mmonth;
    @BindView(R.id.mrs)
    TextView mrs;

    public CostView(View itemView) {
        super(itemView);
        // Binding must run before the setters are used, or mmonth and mrs would be null.
        ButterKnife.bind(this, itemView);

        this.rootView = itemView;
    }

    public void setMonth(final String input) {
        mmonth.setText(input);
    }

    public void setAmount(final String input) {
        mrs.setText(input);
    }
}
