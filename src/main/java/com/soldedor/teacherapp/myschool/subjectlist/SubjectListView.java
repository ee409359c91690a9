/*
 * Holds one subject row: a number, a name in the regular app font and a public checkbox the
 * adapter drives directly.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class SubjectListView extends RecyclerView.ViewHolder {
    @BindView(com.soldedor.midasstudent.R.id.mname)
    TextView mname;
    @BindView(com.soldedor.midasstudent.R.id.mno)
    TextView mno;
    @BindView(com.soldedor.midasstudent.R.id.check_subject)
    public CheckBox check_subject;

    /**
     * Hides the inherited itemView with a field set to the same view; the adapter attaches its row
     * click listener through it.
     */
    public View itemView;

    public SubjectListView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemView = view;
        // The cast requires the row to be inflated from an Activity context.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setNumber(String number) {
        mno.setText(number);
    }

    public void setName(String name) {
        mname.setText(name);
    }
}
