/*
 * Shows ListItemModel rows as a class label, with an optional subtitle and a student count, and
 * filters them by a case-insensitive substring of the item id. getView and getItem read the same
 * list that was passed to the ArrayAdapter constructor. Filtering therefore works by clearing that
 * shared list and re-adding the matching items from a snapshot, allClasses. The snapshot is taken
 * only while allClasses is still null, so later filter runs draw from the list as it stood at the
 * first one.
 */
package com.soldedor.teacherapp.messenger.options;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;

import java.util.ArrayList;

public class ClassSearchAdapter extends ArrayAdapter {
    private Context context;
    int layoutResId;
    /**
     * The list passed to super, so ArrayAdapter's clear() and add() in publishResults change this
     * same list that getView and getClassAt read.
     */
    ArrayList<ListItemModel> classes;
    ArrayList<ListItemModel> filteredClasses;
    /**
     * Unfiltered copy that every filter pass searches; it stays null until the first
     * performFiltering call.
     */
    ArrayList<ListItemModel> allClasses;
    ClassSearchFilter filter;
    /**
     * One holder field shared by all getView calls; it only ever refers to the row currently being
     * bound.
     */
    ViewHolder holder = null;

    public ClassSearchAdapter(Context context, int resource, ArrayList<ListItemModel> classes) {
        super(context, resource, classes);
        this.context = context;
        this.classes = classes;
        layoutResId = resource;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ClassSearchFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Reads from classes, which is the list ArrayAdapter itself stores, so this matches the
        // adapter's own contents.
        return getClassAt(position);
    }

    public ListItemModel getClassAt(int i){
        return classes.get(i);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Both typefaces are loaded from assets on every getView call, but only the light one is
        // applied to the two text views.
        Typeface font1 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

        // A new row is inflated with a null parent and its views are cached in the tag; a recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(layoutResId, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.searchName);
            holder.nameText.setTypeface(font1);
            holder.sectionText = (TextView) convertView
                    .findViewById(R.id.section);
            holder.sectionText.setTypeface(font1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An item id "Class 5" with subtitle "A" shows "Class 5 (A)"; an empty subtitle shows the
        // id alone.
        if (classes.get(i).getSubtitle().equals("")) {
            holder.nameText.setText(classes.get(i).getItemId());
        }else{
            holder.nameText.setText(classes.get(i).getItemId() + " (" + classes.get(i).getSubtitle() + ")");
        }

        // The photo field carries the student count for this row, so "32" shows "32 Students"; an
        // empty value hides the count view. The view is set VISIBLE again because recycled rows
        // may have been hidden.
        if(classes.get(i).getPhoto().equals("")){
            holder.sectionText.setVisibility(View.GONE);
        }else{
            holder.sectionText.setVisibility(View.VISIBLE);
            holder.sectionText.setText(classes.get(i).getPhoto()+" Students");
        }
        return convertView;
    }

    public class ViewHolder {
        TextView nameText;
        TextView sectionText;
    }

    private class ClassSearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint is lowercased once here, and each item id is lowercased before
            // comparing, which makes the match case-insensitive.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // The snapshot is taken before publishResults first clears classes; without it the
            // full list would be lost after the first filter.
            if (allClasses == null) {
                allClasses = new ArrayList<>(classes);
            }

            // With an empty constraint the result is a copy of the whole snapshot, so clearing
            // classes in publishResults cannot empty the snapshot itself.
            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<ListItemModel> filtItems = new ArrayList<>();

                for (int i = 0, l = allClasses.size(); i < l; i++) {
                    ListItemModel listItemModel = allClasses.get(i);

                    // Substring match anywhere in the id: for example, "5b" matches "Class 5B".
                    if (listItemModel.getItemId().toString().toLowerCase().contains(constraint))
                        filtItems.add(listItemModel);
                }

                result.count = filtItems.size();
                result.values = filtItems;

            } else {
                synchronized (this) {

                    result.values = new ArrayList<>(allClasses);
                    result.count = allClasses.size();
                }
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the contents of classes in place: clear() empties the shared list, then
            // each filtered item is appended through add().
            filteredClasses = (ArrayList<ListItemModel>) results.values;
            notifyDataSetChanged();
            clear();

            for (int i = 0, l = filteredClasses.size(); i < l; i++) {
                ListItemModel listItemModel = filteredClasses.get(i);
                add(listItemModel);
            }

            // Tells the attached list view to rebuild from the refilled list.
            notifyDataSetInvalidated();
        }
    }
}
