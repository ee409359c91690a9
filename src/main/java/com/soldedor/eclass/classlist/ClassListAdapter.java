/*
 * Shows the activity's grouped list as header rows and class rows. getItemViewType maps each
 * item's headerFlag to a type, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder fills a header with the user class type, or a class row with its name, image
 * and type color. Tapping a class stores its ids, name and image in shared preferences, then opens
 * a screen chosen from ClassListActivity.fromSource and the "substatus" preference.
 */
package com.soldedor.eclass.classlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.demo.DemoLandingActivity;
import com.soldedor.eclass.selectsubject.SelectSubjectActivity;
import com.soldedor.eclass.subject.EclassSubjectList;
import com.soldedor.midasstudent.R;
import com.soldedor.singleauth.selectcourse.CourseHeaderView;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ClassListAdapter extends BaseListAdapter<ClassItem> {
    Activity activity9;


    /**
     * Keeps the caller's list object, so the activity's in-place changes show once it calls
     * notifyDataSetChanged.
     */
    public ClassListAdapter(Activity activit, List<ClassItem> classes) {

        this.activity9 = activit;

        this.items = classes;

    }

    /**
     * These values must match the span lookup in ClassListActivity, which gives type 0 one column
     * and any other type both.
     */
    private final int TYPE_CLASS = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_LOADING = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_CLASS) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_class, viewGroup, false);
            return new ClassListView(v);
        } else if (i == TYPE_LOADING) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(v);
        } else if (i == TYPE_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_header, viewGroup, false);
            return new CourseHeaderView(v);
        } else {
            // Any view type other than the three constants gets null.
            return null;
        }

    }

    // rows flagged "true" are the inserted category headers
    @Override
    public int getItemViewType(int position) {

        // The flag is lowercased, so "TRUE" is also a header, and any value other than "true"
        // gives a class row.
        switch (items.get(position).getHeaderFlag().toLowerCase()) {
            case "true":
                return TYPE_HEADER;
            case "false":
                return TYPE_CLASS;
            default:
                return TYPE_CLASS;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // Branches on the holder's class rather than the view type, so binding follows whatever
        // onCreateViewHolder created.
        if (viewHolder instanceof CourseHeaderView) {
            ((CourseHeaderView) viewHolder).setHeaderType(items.get(i).getUserClassType(), i);

        } else if (viewHolder instanceof ClassListView) {


            final ClassListView classHolder = (ClassListView) viewHolder;
            classHolder.setName(items.get(i).getClassName());
            classHolder.loadImage(items.get(i).getImage());
            classHolder.setCategoryColor(items.get(i).getUserClassType());


            // A new listener is set on each bind and replaces the one left from the row's previous
            // item.
            classHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both "tempclassId" and "coursetempclassid" get the class id. All five values
                    // are written before startActivity, so they are stored before the next screen
                    // starts.
                    SharedPrefs.putString(classHolder.itemView.getContext(), "temporgclassid", items.get(i).getOrgClassId());
                    SharedPrefs.putString(classHolder.itemView.getContext(), "tempclassId", items.get(i).getClassId());
                    SharedPrefs.putString(classHolder.itemView.getContext(), "coursetempclassid", items.get(i).getClassId());
                    SharedPrefs.putString(classHolder.itemView.getContext(), "coursetempclassName", items.get(i).getClassName());
                    SharedPrefs.putString(classHolder.itemView.getContext(), "coursetempclassImage", items.get(i).getImage());
                    Intent intent = new Intent();

                    // Order decides the target. A "from" of "land" wins and also passes class
                    // category and live status as extras. Otherwise a "substatus" preference of
                    // "2" opens SelectSubjectActivity, and anything else opens EclassSubjectList.
                    if ("land".equals(ClassListActivity.fromSource)) {
                        intent.setClass(classHolder.itemView.getContext(), DemoLandingActivity.class);
                        intent.putExtra("classcat", items.get(i).getClassCategory());
                        intent.putExtra("islive", items.get(i).getIsLive());

                    } else if (SharedPrefs.getString2(v.getContext(), "substatus", "").equals("2")) {
                        intent.setClass(classHolder.itemView.getContext(), SelectSubjectActivity.class);
                    } else {
                        intent.setClass(classHolder.itemView.getContext(), EclassSubjectList.class);
                    }
                    classHolder.itemView.getContext().startActivity(intent);


                }
            });

        }
    }
}
