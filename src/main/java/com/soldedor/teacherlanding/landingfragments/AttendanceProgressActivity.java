/*
 * Shows an "Attendance Progress" screen with the back-enabled toolbar and a vertical list.
 * initViews sets the toolbar and a LinearLayoutManager, then attaches the adapter field to the
 * bound RecyclerView.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class AttendanceProgressActivity extends BaseActivity {
    @BindView(R.id.rv_attendance)
    RecyclerView rv_attendance;

    AttendanceAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_progress;
    }

    @Override
    public void initViews() {
        setupToolbar("Attendance Progress",null,true);
        rv_attendance.setLayoutManager(new LinearLayoutManager(this));
        // Whatever the adapter field holds at this point is what the list gets.
        rv_attendance.setAdapter(adapter);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
