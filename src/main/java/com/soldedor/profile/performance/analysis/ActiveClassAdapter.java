/*
 * Shows each active class with its name and image and, on a tap, records that class in shared
 * preferences before closing the host activity.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import java.util.List;

/**
 * One row per active class of the user. A tap makes it the class the progress screens show
 * ("childtempclassid", "temporaryclassName") and returns RESULT_OK to the caller.
 */
public class ActiveClassAdapter extends BaseListAdapter<ActiveClass> {

    public ActiveClassAdapter(List<ActiveClass> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_active_class, parent, false);
        return new ActiveSubjectView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates ActiveSubjectView.
        ActiveSubjectView view = (ActiveSubjectView) holder;
        ActiveClass item = items.get(position);
        view.setCourseName(item.getClassName());
        view.loadImage(item.getImage());
        view.itemView.setOnClickListener(v -> {
            // Preferences are written before setResult and finish, so when the caller sees
            // RESULT_OK the new class id and name are already stored.
            SharedPrefs.putString(activity, "childtempclassid", item.getClassId());
            SharedPrefs.putString(activity, "temporaryclassName", item.getClassName());
            // No data intent is sent; the caller learns the choice only from the two preferences.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
