/*
 * Holds one school row: it binds the row's name text view by id, gives it the light font and
 * exposes the row view as rootView.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class SchoolViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(R.id.searchName)
    TextView searchName;

    public SchoolViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This cast requires the row to have been inflated with an Activity context.
        searchName.setTypeface(FontHelper.getLightTypeface((Activity) itemView.getContext()));
        rootView = itemView;
    }

    public void bindName(String schoolName) {
        searchName.setText(schoolName);
    }
}
