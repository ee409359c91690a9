/*
 * Displays search results from its own list of SearchObjects. Each row shows the matched word, the
 * class name looked up by class id, and a path built from the subject, chapter and topic. Count,
 * item and id are overridden to read that list, because the ArrayAdapter storage is never given
 * the data.
 */
package com.soldedor.eclasslanding.features;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.search.SearchObject;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends ArrayAdapter {
    private List<SearchObject> items = new ArrayList<SearchObject>();
    private Context context;
    private int layoutResId;

    public SearchResultAdapter(Context context, int layoutResourceId, List data) {
        // The data is not passed to super, so ArrayAdapter's own storage stays empty and the
        // overrides below supply all items.
        super(context, layoutResourceId);
        this.items = data;
        this.context = context;
        this.layoutResId = layoutResourceId;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View row = convertView;
        try {
            // A recycled row is reused; inflation only happens when none is given, and the context
            // must be an Activity for this cast.
            if (row == null) {
                row = ((Activity) context).getLayoutInflater().inflate(layoutResId, viewGroup, false);
            }
            TextView name = (TextView) row.findViewById(R.id.searchName);
            TextView classname = (TextView) row.findViewById(R.id.className);
            TextView subChapterTV = row.findViewById(R.id.tvSubChapName);

            name.setText(this.getSearchItem(i).getWord());

            // Any failure in the class lookup or in reading its name leaves the class label blank
            // instead of breaking the row.
            try {
                classname.setText(new DataSyncManager().getClassById(getSearchItem(i).getClassId()).getName());
            } catch (Exception e) {
                classname.setText("");
            }
            // For subject "Physics", chapter "Motion" and topic "Speed" this gives "Physics >>
            // Motion >> Speed"; a null or empty topic leaves just "Physics >> Motion".
            String name_temp = getSearchItem(i).getSubjectName() + " >> " + getSearchItem(i).getChapterName();
            if (!TextUtils.isEmpty(getSearchItem(i).getTopicName())) {
                name_temp = name_temp + " >> " + getSearchItem(i).getTopicName();
            }
            subChapterTV.setText(name_temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchItem(position);
    }

    public SearchObject getSearchItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when the list is reordered.
        return position;
    }
}
