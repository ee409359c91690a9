/*
 * Shows staff attendance rows in a RecyclerView, each with a name and two buttons for check-in and
 * check-out times. onCreateViewHolder inflates the row and stores each button's starting label as
 * its tag. onBindViewHolder shows either the item's time on a green background or that stored
 * label. Taps write the formatted current time into both the button and the shared StaffAttItem,
 * so the caller's list changes in place. The holder's inTimeSet and outTimeSet flags decide
 * whether a tap records a time or opens ConditionDialog.
 */
package com.soldedor.teacherlanding.staffatt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.staffatt.dialog.AbsentListener;
import com.soldedor.teacherlanding.staffatt.dialog.ConditionDialog;
import com.soldedor.teacherlanding.staffatt.dialog.SetListener;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.date.DatePickerHelper;

import java.util.List;

public class StaffAttAdapter extends BaseListAdapter<StaffAttItem> {
    private final int typeItem = 0;
    private final int typeProgress = 1;
    Activity activity;

    /**
     * The list is stored by reference, so rows the activity adds later appear once it calls
     * notifyDataSetChanged. The activity is used to build ConditionDialog.
     */
    public StaffAttAdapter(List<StaffAttItem> items, Activity Activity) {
        this.items = items;
        activity = Activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff_attendance, parent, false);
        StaffAttView staffView = new StaffAttView(v);
        // Keep the layout's own labels so a recycled row can show them again.
        staffView.in_time.setTag(staffView.in_time.getText());
        staffView.out_time.setTag(staffView.out_time.getText());
        viewHolder = staffView;
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StaffAttView) {
            StaffAttView staffHolder = (StaffAttView) holder;

            StaffAttItem item = items.get(position);

            // Rows alternate colours: positions 0, 2, 4 get gray and 1, 3 get white.
            staffHolder.itemView.setBackgroundResource((position % 2 == 0) ? R.color.bg_gray : android.R.color.white);

            // The position passed is 1-based, so the first row gets 1.
            staffHolder.bindName(item.getName(), position+1);

            // The flags are worked out again from the item on each bind, because a recycled holder
            // still carries the flags of the row it last showed. Both null and "" count as not
            // set.
            staffHolder.inTimeSet = item.getInTime()!=null && !item.getInTime().isEmpty();
            staffHolder.outTimeSet = item.getOutTime()!=null && !item.getOutTime().isEmpty();

            if(staffHolder.inTimeSet) {
                staffHolder.in_time.setText(item.getInTime());
                staffHolder.in_time.setBackgroundResource(R.drawable.block_button_green);
            } else {
                // Restoring the label saved in onCreateViewHolder stops a recycled row from
                // showing the previous row's time.
                staffHolder.in_time.setText((CharSequence) staffHolder.in_time.getTag());
                staffHolder.in_time.setBackgroundResource(R.drawable.block_button);
            }

            if(staffHolder.outTimeSet) {
                staffHolder.out_time.setText(item.getOutTime());
                staffHolder.out_time.setBackgroundResource(R.drawable.block_button_green);
            } else {
                staffHolder.out_time.setText((CharSequence) staffHolder.out_time.getTag());
                staffHolder.out_time.setBackgroundResource(R.drawable.block_button);
            }

            staffHolder.rowView.setOnClickListener((view)->{

            });

            // First tap records the current time; later taps offer to reset it or mark absent.
            staffHolder.in_time.setOnClickListener((view)->{
                if(!staffHolder.inTimeSet){
                    staffHolder.in_time.setText(DatePickerHelper.formatTime(System.currentTimeMillis()));
                    staffHolder.in_time.setBackgroundResource(R.drawable.block_button_green);

                    // The item gets the button's text, so the stored time is exactly the string
                    // formatTime produced.
                    item.setInTime(staffHolder.in_time.getText().toString());

                    staffHolder.inTimeSet = true;
                }else{
                    // ConditionDialog shows itself from its constructor, so no reference to it is
                    // kept.
                    new ConditionDialog(activity, item.getName(), new SetListener() {
                        @Override
                        public void onSet() {
                            // This only stamps the current time again. The background is already
                            // green because inTimeSet was true.
                            staffHolder.in_time.setText(DatePickerHelper.formatTime(System.currentTimeMillis()));
                            item.setInTime(staffHolder.in_time.getText().toString());
                        }
                    }, new AbsentListener() {
                        @Override
                        public void onAbsent() {
                            staffHolder.in_time.setText("Absent");
                            staffHolder.in_time.setBackgroundResource(R.drawable.block_button);
                            // With the time cleared to null, the next bind treats it as unset and
                            // shows the saved label. The next tap then records a time again.
                            item.setInTime(null);
                            staffHolder.inTimeSet=false;
                        }
                    });
                }

            });

            // Works the same way as in_time, using outTimeSet and setOutTime for the check-out
            // time.
            staffHolder.out_time.setOnClickListener((view)->{
                if(!staffHolder.outTimeSet){
                    staffHolder.out_time.setText(DatePickerHelper.formatTime(System.currentTimeMillis()));
                    staffHolder.out_time.setBackgroundResource(R.drawable.block_button_green);

                    item.setOutTime(staffHolder.out_time.getText().toString());
                    staffHolder.outTimeSet = true;
                }else{
                    new ConditionDialog(activity, item.getName(), new SetListener() {
                        @Override
                        public void onSet() {
                            staffHolder.out_time.setText(DatePickerHelper.formatTime(System.currentTimeMillis()));
                            item.setOutTime(staffHolder.out_time.getText().toString());
                        }
                    }, new AbsentListener() {
                        @Override
                        public void onAbsent() {
                            staffHolder.out_time.setText("Absent");
                            staffHolder.out_time.setBackgroundResource(R.drawable.block_button);
                            item.setOutTime(null);
                            staffHolder.outTimeSet=false;
                        }
                    });
                }

            });

        }else if(holder instanceof ProgressViewHolder)
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
    }

    @Override
    public int getItemCount() {
        // Each item in the list is one row.
        return items.size();
    }


}
