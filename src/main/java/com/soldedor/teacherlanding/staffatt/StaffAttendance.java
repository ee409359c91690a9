/*
 * Screen that lists staff attendance rows, with a date selector, a filter sheet and a save action
 * that opens TeacherAttandance. initViews builds the list, hands it to StaffAttAdapter and fills
 * it with sample rows. The adapter then edits those StaffAttItem objects in place as times are
 * tapped. Choosing a filter only changes the labels shown on this screen.
 */
package com.soldedor.teacherlanding.staffatt;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.staffatt.teacheratt.TeacherAttandance;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;

import java.util.ArrayList;

public class StaffAttendance  extends BaseActivity {
    StaffAttAdapter adapter;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.period_selector)
    TextView tv_period;
    @BindView(R.id.filter_title)
    TextView filter_title;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.filtercnt)
    LinearLayout filtercnt;

    /**
     * Stays null until initViews. populateSample needs both this list and the adapter to exist
     * first.
     */
    ArrayList<StaffAttItem> items=null;

    @Override
    public void initViews() {
        setupToolbar("Staff Attendance", "ALL", true);

        // Created before the adapter, because the adapter keeps this same list.
        items = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        adapter = new StaffAttAdapter(items, getActivityContext());

        mlistView.setAdapter(adapter);

        // Must come after the adapter is created: populateSample calls
        // adapter.notifyDataSetChanged, which would throw NullPointerException while adapter is
        // null.
        populateSample();
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();

        // The toolbar menu action opens the same filter sheet as tapping the filter layout.
        showApFilter();
    }

    // Fills the list with sample staff rows.
    private void populateSample(){
        items.add(new StaffAttItem("1", "Sample Staff","",""));
        items.add(new StaffAttItem("1", "Sample Staff","",""));
        items.add(new StaffAttItem("1", "Sample Staff","",""));
        items.add(new StaffAttItem("1", "Sample Staff","",""));
        items.add(new StaffAttItem("1", "Sample Staff","",""));


        // One full refresh is sent after all five adds, not one per insert.
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staffatt;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @OnClick
    public void openDatePicker() {
        new DatePickerHelper(getSupportFragmentManager(), this, "day",
                null, "ad", new OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date, String dateInAd) {
                // If formatting throws any exception, the raw date string is shown instead.
                try {
                    tv_period.setText(DatePickerHelper.formatDateLong(date));
                } catch (Exception ignored) {
                    tv_period.setText(date);
                }
            }
        }).self();
    }

    @OnClick
    public void showApFilter(){
        new BottomSheet.Builder(getActivityContext())
                .title("Filter staff by")
                .sheet(R.menu.ap_filter_menu)
                .listener((_dialog, which) -> {
                    // which is the id of the chosen item in ap_filter_menu. Any id not listed here
                    // leaves both titles unchanged.
                    switch (which) {
                        case R.id.ap_all:
                            filter_title.setText("All");
                            setMenuTitle("All");
                            break;
                        case R.id.ap_absent:
                            filter_title.setText("Absent");
                            setMenuTitle("Absent");
                            break;

                        case R.id.ap_present:
                            filter_title.setText("Present");
                            setMenuTitle("Present");
                            break;
                    }

                })
                .show();
    }

    @OnClick
    public void saveProcess() {
        // The Intent has no extras.
        startActivity(new Intent(getActivityContext(), TeacherAttandance.class));
    }

}
