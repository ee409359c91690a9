/*
 * Holds the name and section TextViews of one class row and sets their text on request. Both views
 * get the OpenSans light font.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class ClassViewHolder extends RecyclerView.ViewHolder {
  public View itemView;
  private TextView nameView;
  private TextView sectionView;

  public ClassViewHolder(View itemView) {
    super(itemView);

    // The three typefaces are read from assets each time a holder is created.
    Typeface light =
        Typeface.createFromAsset(itemView.getContext().getAssets(),
            "fonts/OpenSans-Light.ttf");
    Typeface bold =
        Typeface.createFromAsset(itemView.getContext().getAssets(),
            "fonts/OpenSans-Bold.ttf");
    Typeface regular =
        Typeface.createFromAsset(itemView.getContext().getAssets(),
            "fonts/OpenSans-Regular.ttf");

    // This public field hides ViewHolder's own itemView, and both refer to the same row view.
    this.itemView = itemView;

    nameView = itemView.findViewById(R.id.searchName);
    sectionView = itemView.findViewById(R.id.section);
    nameView.setTypeface(light);
    sectionView.setTypeface(light);
  }

  public void setName(CharSequence name) {
    nameView.setText(name);
  }

  public void setSection(CharSequence section) {
    sectionView.setText(section);
  }
}
