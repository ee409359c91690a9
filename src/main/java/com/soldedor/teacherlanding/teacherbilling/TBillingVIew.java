/*
 * Row holder for one class's billing summary. The constructor binds the class name, progress bar,
 * total and dues views through ButterKnife. TBillingAdapter calls the setters on each bind and
 * also writes the numeric and formatted amounts into the public fields, which the row's click
 * listener reads later.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class TBillingVIew extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_classname)
    TextView classname;
    @BindView(R.id.pd_progress)
    ProgressBar pd;
    @BindView(R.id.tv_total)
    TextView total;
    @BindView(R.id.tv_dues)
    TextView tv_dues;
    /**
     * Written by TBillingAdapter on every bind. dueAmount is billAmount minus receivedAmount, and
     * the three text fields are their formatted forms.
     */
    public int billAmount;
    public int receivedAmount;
    public int dueAmount;
    public String billAmountText;
    public String receivedAmountText;
    public String dueAmountText;
    /**
     * Belongs to the holder, not the row, so a recycled holder bound to a different class skips
     * the animation.
     */
    boolean animated = false;
    View rowView;

    public TBillingVIew(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rowView=itemView;
    }

    public void setClassName(String className) {
        classname.setText(className);
    }

    /**
     * The max is set before the progress so the value is not clipped against an old max. The
     * animator then redraws from 0 up to the same value. The float is truncated toward zero, so
     * 12.9 becomes 12.
     */
    public void setProgress(float paidprogress, int totalprogress) {
        pd.setMax(totalprogress);
        pd.setProgress((int) paidprogress);
        ObjectAnimator animator =
                ObjectAnimator.ofInt(pd, "progress", 0, (int) paidprogress);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        // the fill animation only runs the first time this holder is bound
        if (!animated) {
            animator.start();
            animated = true;
        }
    }

    /**
     * TBillingAdapter passes the row total as the first argument. setTotal("20", "12") shows
     * "12/20".
     */
    public void setTotal(String unpaid_amount, String paid) {
        total.setText(paid + "/" + unpaid_amount);

    }

    /**
     * Example: setDues("3200", "5000") shows "Rs.3200 /  Rs.5000", which is received over billed
     * as the adapter passes them.
     */
    public void setDues(String paidAmount, String dueAmount) {
        tv_dues.setText("Rs." + paidAmount + " /  Rs." + dueAmount);
    }


}
