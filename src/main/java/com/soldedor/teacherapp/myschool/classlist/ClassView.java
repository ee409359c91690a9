/*
 * Holds one class row and sets its name text in the regular app font.
 */
package com.soldedor.teacherapp.myschool.classlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class ClassView extends RecyclerView.ViewHolder {
    @BindView(com.soldedor.midasstudent.R.id.mname)
    TextView mname;
    /**
     * Hides the holder's inherited itemView with a field set to the same view.
     */
    public View itemView;

    public ClassView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemView = view;
        // The cast requires the row to be inflated from an Activity context.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setName(String name) {
        mname.setText(name);
    }
}
