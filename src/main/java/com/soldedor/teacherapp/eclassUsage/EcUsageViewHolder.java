/*
 * Holds one class row of the usage summary, binding four text views for class name, active use,
 * eclass use and total use. Each setter writes a string into one view, so the caller must turn
 * counts into text first.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

class EcUsageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.class_name)
    TextView class_name;

    @BindView(R.id.active_use)
    TextView active_use;

    @BindView(R.id.eclass_use)
    TextView eclass_use;

    @BindView(R.id.total_use)
    TextView total_use;

    /**
     * Shadows the inherited itemView field, holding the same row view.
     */
    public View itemView;

    public EcUsageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setClassName(String className) {
        this.class_name.setText(className);
    }

    public void setActiveUse(String activeUse) {
        this.active_use.setText(activeUse);
    }

    public void setEclassUse(String eclassCount) {
        this.eclass_use.setText(eclassCount);
    }

    public void setTotalUse(String totalUseCount) {
        this.total_use.setText(totalUseCount);
    }
}
