/*
 * Android list adapter that shows District rows as one name each and narrows them with a
 * case-insensitive text search. getView reuses rows through a ViewHolder stored in the row tag,
 * and shows the VDC name when a row has one, else the district name. getFilter returns one shared
 * DistrictFilter. Its performFiltering builds the match list on a worker thread from a copy of
 * districts, and its publishResults puts that list into the adapter on the UI thread.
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

public class DistrictAdapter extends ArrayAdapter {

    private Context context;
    int layoutResId;
    ArrayList<District> filteredDistricts;
    DistrictFilter filter;
    ArrayList<District> districts;

    /**
     * Shared by all getView calls; it only ever holds the holder of the row bound most recently.
     */
    ViewHolder holder = null;

    public class ViewHolder {
        TextView nameText;

    }
    @Override
    public Object getItem(int position) {
        return getDistrict(position);
    }

    public DistrictAdapter(Context context, int layoutResourceId, ArrayList<District> list) {
        super(context, layoutResourceId, list);
        this.context = context;
        this.districts = list;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused afterwards, so every caller gets the same filter
        // instance.
        if (filter == null)
            filter = new DistrictFilter();
        return filter;
    }

    public District getDistrict(int position) {
        return districts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, null);

            holder = new ViewHolder();
            holder.nameText = (TextView) row.findViewById(R.id.searchName);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ViewHolder) row.getTag();
        }

        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        holder.nameText.setTypeface(type);


        // The district name is set first and then replaced by the VDC name when one exists, which
        // matches what District.getName returns.
        holder.nameText.setText(districts.get(position).getDistrictName());
        if (districts.get(position).getVdcName() != null) {
            holder.nameText.setText(districts.get(position).getVdcName());
        }


        return row;
    }


    private class DistrictFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both the query and each name are lowercased, so a query of "PUR" matches a name
            // containing "pur".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            ArrayList<District> snapshot;
            // The copy is taken under the adapter's lock, so the loop below walks a list that
            // other threads cannot change while it runs.
            synchronized (DistrictAdapter.this) {
                snapshot = new ArrayList<District>(districts);
            }
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<District> filteredItems = new ArrayList();

                for (int i = 0, l = snapshot.size(); i < l; i++) {
                    District f = snapshot.get(i);
                    try {
                        if (f.getDistrictName().toString().toLowerCase().contains(constraint))
                            filteredItems.add(f);
                    } catch (Exception e) {
                        // entries without a district name are matched by their VDC name
                        if (f.getVdcName().toString().toLowerCase().contains(constraint))
                            filteredItems.add(f);
                    }

                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                // An empty query returns the whole copy, so clearing the search brings back every
                // row held when the copy was taken.
                synchronized (this) {
                    result.values = snapshot;
                    result.count = snapshot.size();
                }

            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and receives the list that performFiltering returned.
            filteredDistricts = (ArrayList<District>) results.values;
            notifyDataSetChanged();
            synchronized (DistrictAdapter.this) {
                // The adapter is emptied and refilled row by row from the result, so a search with
                // no matches leaves it empty.
                clear();
                if (!filteredDistricts.isEmpty()) {
                    for (int i = 0, l = filteredDistricts.size(); i < l; i++) {
                        add(filteredDistricts.get(i));
                    }
                }
            }

            notifyDataSetInvalidated();
        }
    }
}
