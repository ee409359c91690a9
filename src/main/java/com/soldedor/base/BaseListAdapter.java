/*
 * Base RecyclerView adapter over a public List of items, with a loading row as the default view
 * holder, a single view type and preference helpers that forward to SharedPrefs. Subclasses fill
 * activity and items, and override onCreateViewHolder and onBindViewHolder to show real rows.
 * Removal goes through removeItem, which the two alias methods call, so overriding removeItem
 * changes all three.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.SharedPrefs;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;

    public List<T> items;
    private final int defaultViewType = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Default row is the loading layout wrapped in ProgressViewHolder; subclasses that show
        // data replace this.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_loading_item, viewGroup, false);
        return new ProgressViewHolder(v);
    }

    public String readStringPref(Context context, String key) {
        return SharedPrefs.getString2(context, key, "");
    }

    public void writeStringPref(Context context, String key, String data) {
        SharedPrefs.putString(context, key, data);
    }

    public Boolean readBooleanPref(Context context, String key) {
        return SharedPrefs.getBoolean2(context, key, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position){}
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are set.
        return (items == null) ? 0 : items.size();
    }

    public T removeItem(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside 0..size-1, before
        // any notify call.
        final T model = items.remove(position);
        notifyItemRemoved(position);
        // Follows the targeted removal notice with a full refresh, so positions of the later rows
        // are rebound too.
        notifyDataSetChanged();
        return model;
    }

    /** Same as removeItem; the name some subclasses override. */
    public T removeAt(int position) {
        return removeItem(position);
    }

    /** Same as removeItem; the name some subclasses override. */
    public T removeItemAt(int position) {
        return removeItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, 1, so onCreateViewHolder gets one viewType for all
        // rows.
        return defaultViewType;
    }

}
