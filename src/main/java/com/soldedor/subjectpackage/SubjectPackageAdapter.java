/*
 * Shows SubjectPackage items as numbered checkbox cards and keeps at most one package selected.
 * Each card lists its subjects as an HTML numbered list and its features one per line. Selection
 * is stored in each item's selected flag. A checkbox change clears any selected item, marks the
 * current one and rebinds the affected rows, and a tap on the card toggles the checkbox.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectPackageAdapter extends BaseListAdapter<SubjectPackage> {

    Activity activity;

    public SubjectPackageAdapter(ArrayList<SubjectPackage> moduleList, Activity activity) {
        this.items = moduleList;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_package_view, parent, false);
        return new SubjectPackageView(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SubjectPackageView view = (SubjectPackageView) holder;

        view.setSubjects(formatHtmlList(items.get(position).getSubjects()));
        view.setFeatures(listToString(items.get(position).getFeatures()));
        // Numbering is one-based: position 0 shows as "1. " followed by the package name.
        view.setPackageName((position+1)+". "+items.get(position).getPackageName());
        // Remove the recycled holder's old listener so that setting the box from data does not
        // fire it against another position.
        view.check_box.setOnCheckedChangeListener(null);
        view.check_box.setChecked(items.get(position).getSelected());
        view.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking package 3 while package 1 is selected clears and rebinds 1, then sets
                // and rebinds 3; unchecking leaves nothing selected.
                for (int i=0; i<items.size();i++)
                    if(items.get(i).getSelected()){
                        items.get(i).setSelected(false);
                        SubjectPackageAdapter.this.notifyItemChanged(i);
                    }
                items.get(position).setSelected(isChecked);
                SubjectPackageAdapter.this.notifyItemChanged(position);
            }
        });

        view.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.check_box.setChecked(!view.check_box.isChecked());
            }
        });

    }


    // Numbered list joined with HTML line breaks
    private String formatHtmlList(List<String> list) {
        // For ["Maths", "Science"] this yields "1. Maths<br>2. Science": every entry but the last
        // gets a trailing <br>, and an empty list gives an empty string.
        String cats = "";
        for (int i = 0; i < list.size(); i++) {
            String number = String.valueOf(i + 1);
            if (i == list.size() - 1)
                cats += number + ". " + list.get(i);
            else {
                cats += number + ". " + list.get(i)+"<br>";
            }
        }
        return cats;
    }

    private String listToString(List<String> list) {
        // Each entry is followed by a newline, the last one included, so ["A", "B"] gives
        // "A\nB\n".
        String cats = "";
        for (int i = 0; i < list.size(); i++) {
            cats += list.get(i)+"\n";
        }
        return cats;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }







}
