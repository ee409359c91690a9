/*
 * Shows a grid of children, each with a name, photo and class, and asks for confirmation on a tap
 * before opening a class picker. Every item uses the row_child layout with a ChildView. Confirming
 * the dialog starts ClassListActivity for a result with request code 2, which the hosting activity
 * handles in onActivityResult. The list passed in is shared with that activity, which refills it
 * and notifies this adapter.
 */
package com.soldedor.upgradeclass;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;

import java.util.List;

public class ChildAdapter extends BaseListAdapter<ChildInfo> {

    private final int TYPE_CHILD = 0;
    private final int TYPE_OTHER = 1;
    private Activity activity53;

    /**
     * Keeps the caller's list reference, so the rows show whatever the activity later puts in that
     * list.
     */
    ChildAdapter(Activity act, List<ChildInfo> items) {
        this.items = items;
        this.activity53 =act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_child, parent, false);


        return new ChildView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ChildView childView = (ChildView) holder;
        childView.downfill.setVisibility(View.VISIBLE);
        // First and last names are joined with one space; a null part prints as "null".
        childView.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
        childView.loadImage(items.get(position).getStudentImage());
        childView.setClassName(items.get(position).getClassName());
        // The click listener captures this position, and setIsRecyclable(false) below keeps the
        // holder tied to it.
        childView.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpdateDialog(position);
            }
        });
        childView.setIsRecyclable(false);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_CHILD;
    }

    public void showUpdateDialog(final int position)
    {
        // Only the onStudentSelected callback acts. It sends the child's user id as "childid" and
        // its class id as "highlightClass". Request code 2 must match the check in
        // UpgradeclassActivity.onActivityResult. onParentSelected does nothing.
        ConfirmDialog dk = new ConfirmDialog(activity53, "Do you want to update class?", new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                activity53.startActivityForResult(new Intent(activity53, ClassListActivity.class)
                .putExtra("childid", items.get(position).getUserId())
                .putExtra("highlightClass", items.get(position).getEClassId()),2);
            }

            @Override
            public void onParentSelected() {

            }
        });
        dk.show();
    }

}
