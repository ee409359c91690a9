/*
 * Draws district names in a list and filters them by a case-insensitive substring of the typed
 * text. The list given to the constructor is also the ArrayAdapter's own backing list, so when
 * DistrictFilter publishes results through clear() and add() it rewrites the caller's list in
 * place. The filter copies that list on its worker thread and writes it back on the UI thread,
 * holding the list's lock both times.
 */
package com.soldedor.auth.teachersignup.newsingup.location;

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

public class LocationDistrictAdapter extends ArrayAdapter {
    LocationDistrictAdapter.DistrictViewHolder holder = null;
    private Context context;

    /**
     * The same object passed to the super constructor; getItem and getView read from it, so they
     * see whatever the filter last published.
     */
    ArrayList<District> districts;
    int layoutId;
    /**
     * The last filter result, which gets copied into districts when it is published.
     */
    ArrayList<District> filteredDistricts;

    LocationDistrictAdapter.DistrictFilter filter;


    public LocationDistrictAdapter(Context context, int layoutId, ArrayList<District> districts) {
        super(context, layoutId, districts);
        this.context = context;
        this.districts = districts;
        this.layoutId = layoutId;
    }


    /**
     * Creates the filter once and returns that same instance on every later call.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new LocationDistrictAdapter.DistrictFilter();
        }
        return filter;
    }

    public District getDistrict(int position) {
        return districts.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDistrict(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated only once and then reused; the holder stored in the view's tag
        // saves looking up the name view on every bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);

            // set view holder
            holder = new LocationDistrictAdapter.DistrictViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.searchName);

            convertView.setTag(holder);
        } else {
            holder = (LocationDistrictAdapter.DistrictViewHolder) convertView.getTag();
        }

        // Loads the light font from assets on every bind and applies it to the name.
        Typeface tf_semibold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        holder.nameView.setTypeface(tf_semibold);
        holder.nameView.setText(districts.get(position).getDistrictName());
        return convertView;
    }

    public class DistrictViewHolder {
        TextView nameView;

    }

    private class DistrictFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both sides makes the match case-insensitive, so typing ri finds a
            // district named East Ridge.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // An empty constraint returns a copy of the current list.
            if (filterString != null && filterString.toString().length() > 0) {
                ArrayList<District> filterList = new ArrayList<District>();
                ArrayList<District> snapshot;
                // The copy is taken under the list's lock so the loop never sees the UI thread
                // refilling the list partway through.
                synchronized (districts) {
                    snapshot = new ArrayList<District>(districts);
                }
                int count = snapshot.size();
                for (int i = 0; i < count; i++) {
                    District obj = snapshot.get(i);
                    if (obj.getDistrictName().toString().toLowerCase().contains(filterString)) {
                        filterList.add(obj);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                synchronized (districts) {
                    results.values = new ArrayList<District>(districts);
                    results.count = districts.size();

                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: the matches replace the backing list's contents one by one
            // under the same lock, and then the view is told to redraw.
            filteredDistricts = (ArrayList<District>) results.values;
            notifyDataSetChanged();
            synchronized (districts) {
                clear();
                int count = filteredDistricts.size();
                for (int i = 0; i < count; i++) {
                    add(filteredDistricts.get(i));
                }
            }
            notifyDataSetInvalidated();

        }
    }

}
