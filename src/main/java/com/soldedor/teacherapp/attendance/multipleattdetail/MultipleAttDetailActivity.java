/*
 * Shows a two-column grid of per-student attendance summaries, filtered by values read once from
 * the launching intent. initViews copies the intent extras into fields, builds the grid and its
 * adapter over the shared students list, and then calls loadDetails. The swipe-to-refresh listener
 * and both sort options call loadDetails again. Each load hides the error view and the grid, and
 * shows the centre spinner unless a pull refresh is already showing. On success it refills the
 * students list in place, so the adapter, which holds that same list, only needs a notify.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MultipleAttDetailActivity extends BaseActivity {

    @BindView(R.id.rv_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    @BindView(R.id.error_view)
    ErrorView error_view;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.filter)
    ImageView filter;

    /**
     * Created in setupRecyclerView over the same list object as students, so both see the same
     * rows.
     */
    MultipleAttDetailAdapter adapter;

    /**
     * This instance is shared with the adapter, so it must be cleared and refilled, never
     * reassigned; a new list would leave the adapter drawing the old one.
     */
    List<StudentAttendance2> students = new ArrayList<>();

    /**
     * Each is set from an intent extra in initViews; a missing extra stays null and is passed to
     * the request as null.
     */
    String classId,duration,startDate,endDate,schoolYear,schoolMonth;
    String sectionId,dateType;
    /**
     * Null until a sort option is picked, then "studentname" or "rollno"; the value is kept, so
     * later pull refreshes use the same order.
     */
    String sortBy;


    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"),null,true);
        // Must run before loadDetails, because the success callback notifies the adapter created
        // here.
        setupRecyclerView();

        classId = getIntent().getStringExtra("classid");
        duration = getIntent().getStringExtra("duration");
        startDate = getIntent().getStringExtra("startdat");
        endDate = getIntent().getStringExtra("enddate");
        schoolYear = getIntent().getStringExtra("syear");
        schoolMonth = getIntent().getStringExtra("smonth");
        sectionId = getIntent().getStringExtra("section_id");
        dateType = getIntent().getStringExtra("datetype");

        // without a start date, fall back to the single "date" extra
        if(startDate == null){
            startDate = getIntent().getStringExtra("date");
        }

        // First load uses the intent filters; a pull refresh repeats it with the same filters and
        // the current sortBy.
        loadDetails();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the pull indicator on, so loadDetails sees isRefreshing and skips the
                // centre spinner.
                swiper.setRefreshing(true);
                loadDetails();
            }
        });
    }

    private void loadDetails() {
        error_view.setVisibility(View.GONE);
        // Only one indicator shows at a time: the centre spinner for the first load and for sort
        // changes, the pull indicator for a swipe.
        if(!swiper.isRefreshing()){
            progress.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getAttendanceDetail(sectionId,startDate,endDate,duration, schoolYear, schoolMonth,classId,sortBy,dateType))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(getActivityContext() != null){
                            swiper.setRefreshing(false);
                            progress.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Clearing before addAll makes each response replace the previous rows
                            // instead of appending to them.
                            students.clear();
                            // Parses the whole response with the app-wide Gson into
                            // MultipleAttendanceCallback, whose student list becomes the new rows.
                            RetrofitCallbacks.MultipleAttendanceCallback result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.MultipleAttendanceCallback.class);
                            students.addAll(result.getStudents());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code, JsonObject response) {
                        // Both indicators are reset. The grid stays hidden because loadDetails hid
                        // it before the call, so only the error view shows the message and type.
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setError(message);
                        error_view.setType(type);
                    }
                });
    }

    private void setupRecyclerView() {
        // Two cells per row.
        GridLayoutManager manager = new GridLayoutManager(getActivityContext(), 2);
        recyclerView.setLayoutManager(manager);

        adapter = new MultipleAttDetailAdapter(students,getActivityContext());
        recyclerView.setAdapter(adapter);
    }

    @OnClick
    public void openFilter(){
        // Opens a sort sheet built from menu_sort. Picking either entry sets sortBy and reloads;
        // any other item id falls through the switch and does nothing.
        new BottomSheet.Builder(getActivityContext())
                .title("Sort in")
                .sheet(R.menu.menu_sort)
                .listener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.menu_alphabetical:
                                sortBy = "studentname";
                                loadDetails();
                                break;
                            case R.id.menu_roll:
                                sortBy = "rollno";
                                loadDetails();
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_att_detail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
