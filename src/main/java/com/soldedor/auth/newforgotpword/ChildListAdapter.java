/*
 * Shows a list of ChildInfo rows, each with the child's full name, photo and class name, plus a
 * spinner row for items whose type is "load". getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it by checking the
 * holder's class. Tapping a child row starts MainChangePasswordActivity with that child's user id
 * in the "userid" extra and finishes the hosting activity, so this list is left behind.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ChildListAdapter extends BaseListAdapter<ChildInfo> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder returns null for any value other
     * than these two.
     */
    private final int childViewType = 0;
    private final int loadingViewType = 1;
    Activity activity;

    public ChildListAdapter(Activity activity,List<ChildInfo> dataList) {
        // The inherited items field takes the caller's list reference, so later changes to
        // dataList show up in the adapter.
        items = dataList;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == childViewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_child, viewGroup, false);
            return new ChildView(v);
        }else if(viewType == loadingViewType){
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a loading row when its item type is "load"; every other item is drawn as a
        // child row.
        return items.get(position).getItemType() == "load" ? loadingViewType : childViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildView) {
            ChildView childView = (ChildView) holder;
            // First and last name are joined with one space, so "Ana" and "Lee" show as "Ana Lee".
            childView.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
            childView.loadImage(items.get(position).getStudentImage());
            childView.setClassName(items.get(position).getClassName());

            childView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                        // The listener reads items at the position captured during binding, so the
                        // user id sent is the one for the row as it was bound.
                        activity.startActivity(new Intent(activity, MainChangePasswordActivity.class)
                                .putExtra("userid", items.get(position).getUserId()));
                        // Finishing the host activity means Back from the password screen does not
                        // return to this list.
                        activity.finish();



                }
            });

        }else if(holder instanceof ProgressViewHolder){
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

}
