/*
 * Holds one chapter row. It binds the container and label by id, keeps the row root for click
 * handling and background lookups, and sets the label's regular typeface once per holder.
 */
package com.soldedor.myhomework.teacher;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class MHWChapterViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.chapter) TextView chapter;
    public MHWChapterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // The cast throws ClassCastException if the row was inflated from a context that is not an
        // Activity.
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
    }
    public void setChapterText(String name)
    {
        chapter.setText(name);
    }
}
