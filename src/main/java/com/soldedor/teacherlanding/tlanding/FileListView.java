/*
 * Holds one row of the attachment list, binding its name, number and delete views by id and giving
 * the name the regular typeface. The setters only place text in their TextViews; the delete view
 * gets no listener here.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

class FileListView extends RecyclerView.ViewHolder {

    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.mno)
    TextView mno;
    @BindView(R.id.delete)
    ImageView delete;
    public View rowView;

    public FileListView(View v) {
        super(v);
        ButterKnife.bind(this, v);
        this.rowView = v;
        // The cast needs the row to be inflated with an Activity context; any other context throws
        // ClassCastException.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) (rowView.getContext())));
    }

    public void setMno(String s) {
        mno.setText(s);
    }

    public void setMname(String s) {
        mname.setText(s);
    }
}
