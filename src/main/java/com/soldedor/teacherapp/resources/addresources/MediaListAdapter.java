/*
 * Shows a list of media strings as rows of row_media, each with a thumbnail and a cancel control
 * that deletes that entry from the list the adapter was built with.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class MediaListAdapter extends BaseListAdapter<String> {

    public MediaListAdapter(List<String> items, Activity activity) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
       View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_media, parent, false);
        return new MediaHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MediaHolder mediaHolder = (MediaHolder) viewHolder;
        // The row's string is handed to the holder, which loads the thumbnail from it.
        mediaHolder.loadThumbnail(items.get(position));
        mediaHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list removed from is the one passed to the constructor, so the caller's list
                // shrinks too; notifyDataSetChanged then rebinds every row, giving each cancel
                // listener its current position.
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
