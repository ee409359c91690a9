/*
 * Shows classes in a ListView and filters them by a case-insensitive substring of the value shown
 * as each row's name. The list given to the constructor is both the ArrayAdapter's backing list
 * and the classes field, so ArrayAdapter's clear and add during filtering rewrite the caller's
 * list in place. The filter keeps a snapshot of the full list, taken at the first filter call, as
 * the source for every later search.
 */
package com.soldedor.teacherapp.classSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.FontHelper;

import java.util.ArrayList;

public class ClassSearchAdapter extends ArrayAdapter {

    ArrayList<ListItemModel> classes;
    ArrayList<ListItemModel> filteredClasses;
    /**
     * Full-list snapshot used as the filter source; it is created once and not refreshed
     * afterwards.
     */
    ArrayList<ListItemModel> allClasses;
    private Context context;
    int layoutResId;
    SearchFilter filter;
    /**
     * Adapter-wide slot reassigned on each getView call, while each row's tag keeps its own
     * holder.
     */
    ViewHolder holder = null;

    public ClassSearchAdapter(Context context, int layoutResourceId,
                              ArrayList<ListItemModel> classes) {

        super(context, layoutResourceId, classes);
        this.context = context;
        this.classes = classes;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public Object getItem(int position) {
        return getClassAt(position);
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so the snapshot in allClasses persists across searches.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    public ListItemModel getClassAt(int index) {
        return classes.get(index);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        // New rows find their views and set the light typeface once, then store them in the tag;
        // recycled rows read them back.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, null);

            holder = new ViewHolder();
            holder.nameView = row.findViewById(R.id.searchName);
            holder.nameView.setTypeface(FontHelper.getLightTypeface(context));
            holder.sectionView = row.findViewById(R.id.section);
            holder.sectionView.setTypeface(FontHelper.getLightTypeface(context));

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.nameView.setText(classes.get(position).getItemId());
        holder.sectionView.setText(classes.get(position).getSubtitle());

        return row;
    }


    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            // For example, "IX" becomes "ix" and keeps a class whose name lowercases to "class
            // ix".
            String filterString = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (allClasses == null) {
                allClasses = new ArrayList<>(classes);
            }

            int count;
            if (filterString.toString().length() > 0) {
                ArrayList<ListItemModel> tempList = new ArrayList<>();

                count = allClasses.size();
                for (int i = 0; i < count; i++) {
                    ListItemModel contactsModel = allClasses.get(i);
                    if (contactsModel.getItemId().toLowerCase().contains(filterString)) {
                        tempList.add(contactsModel);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                // An empty constraint returns a copy of the full original list.
                synchronized (this) {
                    filterResults.values = new ArrayList<>(allClasses);
                    filterResults.count = allClasses.size();
                }
            }
            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // Refills the backing list item by item from the result, then invalidates the data set
            // so the ListView redraws from the new contents.
            filteredClasses = (ArrayList<ListItemModel>) results.values;
            notifyDataSetChanged();
            clear();

            int count;
            count = filteredClasses.size();
            for (int i = 0; i < count; i++) {
                add(filteredClasses.get(i));
            }
            notifyDataSetInvalidated();
        }

    }

    public class ViewHolder {
        TextView nameView;
        TextView sectionView;
    }

}
