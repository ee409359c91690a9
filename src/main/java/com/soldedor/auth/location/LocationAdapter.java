/*
 * Shows Country names in a list and filters them by case-insensitive substring. The list passed in
 * is both the ArrayAdapter's data and items, so publishResults rewrites the caller's list in place
 * by clearing it and adding each match. performFiltering runs on the filter's worker thread and
 * reads items under the ItemFilter's lock, which is the same object getFilter hands to callers
 * that refill the list.
 */
package com.soldedor.auth.location;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class LocationAdapter extends ArrayAdapter {

    ItemFilter itemFilter;
    ArrayList<Country> filteredItems;
    ArrayList<Country> items;
    LocationViewHolder holder = null;
    int layoutResId;
    private Context context;


    public LocationAdapter(Context context, int view, ArrayList<Country> itemList) {
        super(context, view, itemList);
        this.context = context;
        this.items = itemList;
        this.layoutResId = view;

    }

    @Override
    public Filter getFilter() {


        // Created once and reused, so every caller gets the same filter object and therefore the
        // same lock.
        if (itemFilter == null) {
            itemFilter = new ItemFilter();
        }

        return itemFilter;
    }

    @Override
    public Object getItem(int position) {


        return getItemAt(position);
    }

    /**
     * Reads items directly; after a filter, items holds only the matches, so positions follow the
     * rows shown.
     */
    public Country getItemAt(int position) {
        return this.items.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;


        // A recycled row reuses the holder stored in its tag; a new row is inflated without a
        // parent and tagged.
        if (v == null) {
            LayoutInflater vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

            v = vi.inflate(layoutResId, null);

            holder = new LocationViewHolder();

            holder.nameView = (TextView) v.findViewById(R.id.searchName);

            v.setTag(holder);

        } else

            holder = (LocationViewHolder) v.getTag();

        // Fonts are read from assets on every bind.
        Typeface lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

        holder.nameView.setTypeface(lightFont);
        holder.nameView.setText(items.get(position).getCountryName());


        return v;

    }

    public class LocationViewHolder {

        TextView nameView;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            // Lowercases the query for matching, e.g. "AN" becomes "an" and keeps both "Japan" and
            // "Andorra".
            String searchTerm = constraint.toString().toLowerCase();

            FilterResults result = new FilterResults();

            if ((searchTerm != null) && (searchTerm.toString().length() > 0)) {

                ArrayList<Country> filter = new ArrayList<>();

                synchronized (this) {
                int count = items.size();

                for (int i = 0; i < count; i++) {

                    Country item = items.get(i);

                    if (item.getCountryName().toString().toLowerCase().contains(searchTerm))
                    {
                        filter.add(item);
                    }
                }
                }

                result.count = filter.size();

                result.values = filter;

            } else {

                synchronized (this) {
                    // Copy, because publishResults clears the adapter's backing list before re-adding
                    result.values = new ArrayList<>(items);
                    result.count = items.size();
                }

            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread; clear and add change items itself, because items is the list
            // the adapter was built with.
            filteredItems = (ArrayList<Country>) results.values;

            notifyDataSetChanged();

            synchronized (this) {
            clear();

            if (!filteredItems.isEmpty()) {

                int count = filteredItems.size();

                for (int i = 0; i < count; i++) {
                    add(filteredItems.get(i));
                }

            }
            }

            notifyDataSetInvalidated();
        }
    }
}
