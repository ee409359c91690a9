/*
 * Adapts the shared class list to rows showing the class name, with a row highlighted when its id
 * matches the highlight value. The list handed to the constructor is also ArrayAdapter's backing
 * list, so the filter's clear and add calls rewrite the caller's list in place. Filtering matches
 * names case-insensitively on a worker thread, then publishes by clearing the list and re-adding
 * the matches.
 */
package com.soldedor.auth.classlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasstudent.R;
import com.soldedor.tables.ClassEntity;

import java.util.ArrayList;

public class ClassListAdapter extends ArrayAdapter {
    private Context context;
    int layoutResource;
    /**
     * classes is the same list given to ArrayAdapter's constructor; filteredClasses keeps the last
     * published filter result.
     */
    ArrayList<ClassEntity> classes, filteredClasses;
    ClassListFilter filter;
    ViewHolder holder = null;
    private String highlightClass = "";


    @Override
    public Object getItem(int i) {
        // Reads from classes, which is ArrayAdapter's own backing list, so it agrees with
        // getCount.
        return getClassAt(i);
    }

    public ClassListAdapter(Context context, int layoutResource, ArrayList<ClassEntity>
            classes) {
        super(context, layoutResource, classes);
        this.context = context;
        this.classes = classes;
        this.layoutResource = layoutResource;
    }

    public void setHighlightClass(String highlightClass) {
        this.highlightClass = highlightClass;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every query.
        if (filter == null)
            filter = new ClassListFilter();
        return filter;
    }

    public ClassEntity getClassAt(int i) {
        return classes.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        // A recycled row carries its holder as its tag, so the child lookups run only for newly
        // inflated rows.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResource, null);

            holder = new ViewHolder();
            holder.classNameView = (TextView) convertView.findViewById(R.id.className);
            holder.sectionNameView = (TextView) convertView.findViewById(R.id.sectionName);

            convertView.setTag(holder);
        } else

            holder = (ViewHolder) convertView.getTag();
        Typeface OpenSans_Light = Typeface.createFromAsset(context.getAssets(),
                "fonts/OpenSans-Light.ttf");
        Typeface OpenSans_Bold = Typeface.createFromAsset(context.getAssets(),
                "fonts/OpenSans-Bold.ttf");
        holder.classNameView.setTypeface(OpenSans_Light);
        holder.sectionNameView.setTypeface(OpenSans_Light);

        holder.classNameView.setText(classes.get(position).getClassName());
        // The section text is always blanked, so a recycled row never shows stale text.
        holder.sectionNameView.setText("");
        // Compares against getEclassId: the matching row gets the light yellow background and
        // every other row gets none, which clears it from recycled rows; with a null
        // highlightClass no background is set.
        if (highlightClass != null)
            if (highlightClass.equals(classes.get(position).getEclassId()))
                convertView.setBackgroundResource(R.color.light_yellow);
            else
                convertView.setBackgroundResource(0);

        return convertView;
    }

    public class ViewHolder {
        TextView classNameView;
        TextView sectionNameView;
    }


    private class ClassListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching uses lowercase forms: the constraint "Ma" becomes "ma" and keeps both
            // "Maths" and "Grammar".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<ClassEntity> filt = new ArrayList<>();
                // Runs on the filter's worker thread and scans the list as it stands, which after
                // a reload is every active class.
                int count = classes.size();
                for (int i = 0; i < count; i++) {
                    ClassEntity cl = classes.get(i);
                    if (cl.getClassName().toString().toLowerCase().contains
                            (constraint)) {
                        filt.add(cl);
                    }

                }
                result.count = filt.size();
                result.values = filt;
            } else {
                synchronized (this) {
                    // A copy, as publishResults clears classes before adding the results back.
                    result.values = new ArrayList<>(classes);
                    result.count = classes.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            filteredClasses = (ArrayList<ClassEntity>) results.values;
            notifyDataSetChanged();
            // clear and add act on the backing list, the caller's classes, so the activity's list
            // then holds exactly the matches; each call also notifies unless notify-on-change was
            // turned off.
            clear();
            for (int i = 0; i < filteredClasses.size(); i++)
                add(filteredClasses.get(i));
            notifyDataSetInvalidated();

        }
    }
}
