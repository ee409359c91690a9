/*
 * Holds the progress bar of a RecyclerView row, looked up once from the row view by the
 * progressBar1 id.
 */
package com.soldedor.util.customView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
    }
}
