/*
 * Holder for one subject row: binds the name and number text views and sets the regular typeface
 * on the name once, when the holder is created.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

class TeacherSubjectListView extends RecyclerView.ViewHolder {
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.mno)
    TextView mno;
    public View itemView;

    public TeacherSubjectListView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // The cast needs the row to have been inflated with an Activity context, or it throws
        // ClassCastException.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
    }

    public void setNumber(String s) {
        mno.setText(s);
    }

    public void setName(String name) {
        mname.setText(name);
    }
}
