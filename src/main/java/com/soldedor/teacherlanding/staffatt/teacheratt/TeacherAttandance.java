/*
 * Shows a vertical list of teacher attendance rows filled with five fixed entries. initViews sets
 * up the toolbar, creates the backing list, hands that list to a StaffAttAdapter attached to the
 * RecyclerView, and then calls loadSampleData. loadSampleData appends the rows to the same list
 * and notifies the adapter so they are drawn.
 */
package com.soldedor.teacherlanding.staffatt.teacheratt;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.staffatt.StaffAttAdapter;
import com.soldedor.teacherlanding.staffatt.StaffAttItem;

import java.util.ArrayList;

public class TeacherAttandance extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    StaffAttAdapter attendanceAdapter;
    /**
     * Stays null until initViews runs. After that it is the list given to the adapter, which
     * loadSampleData later adds to.
     */
    ArrayList<StaffAttItem> attendanceItems = null;

    @Override
    public int getLayoutId() {
        return R.layout.layout_teacher_attendance;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void initViews() {

        setupToolbar("Teacher attendance", null, true);

        attendanceItems = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        attendanceAdapter = new StaffAttAdapter(attendanceItems, getActivityContext());
        mlistView.setAdapter(attendanceAdapter);

        // This must come after the adapter is created, because loadSampleData calls
        // notifyDataSetChanged on attendanceAdapter and would hit a null field otherwise.
        loadSampleData();

    }

    private void loadSampleData() {
        attendanceItems.add(new StaffAttItem("1", "Demo Teacher", "10:30 PM", "05:30 PM"));
        attendanceItems.add(new StaffAttItem("2", "Demo Teacher", "10:30 PM", "05:30 PM"));
        attendanceItems.add(new StaffAttItem("3", "Demo Teacher", "10:30 PM", "05:33 PM"));
        attendanceItems.add(new StaffAttItem("4", "Demo Teacher", "10:30 PM", "05:32 PM"));
        attendanceItems.add(new StaffAttItem("5", "Demo Teacher", "10:30 PM", "05:31 PM"));

        // The rows were added straight into the list, so the RecyclerView only redraws after this
        // notification.
        attendanceAdapter.notifyDataSetChanged();

    }

}
