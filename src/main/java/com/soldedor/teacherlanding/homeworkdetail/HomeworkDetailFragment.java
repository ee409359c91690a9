/*
 * Loads one day's homework report for the teacher and lays it out as a three-column grid of class
 * headers and per-subject progress cells. setupRecyclerView sets today's date and wires the
 * adapter. loadHomework then calls the report API with the static selectedDate, and on success
 * buildRows flattens the returned classes into the row list that the adapter shares. A reload
 * happens on pull-to-refresh, on resume and after a new date is picked. The progress bar, list and
 * error view are toggled so only one state shows at a time.
 */
package com.soldedor.teacherlanding.homeworkdetail;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.homeworkdetail.model.HomeworkClass;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeaderDecoration;
import com.soldedor.teacherlanding.homeworklanding.HomeworkItem;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailFragment extends BaseFragment {
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned.
     */
    List<HomeworkItem> rows = new ArrayList<>();
    List<HomeworkClass> classes = new ArrayList<>();
    HomeworkDetailAdapter adapter;
    /**
     * Static so the adapter can send it with tapped rows. It must be set before loadHomework
     * builds its request.
     */
    static String selectedDate;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;


    @BindView(R.id.rv_homework_landing)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_landing;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
        loadHomework();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadHomework();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the spinner and reload run on the UI thread after the swipe layout has been
        // laid out.
        swiper.post(new Runnable() {
            @Override
            public void run() {
                swiper.setRefreshing(true);
                loadHomework();
            }
        });
    }

    private void loadHomework() {
        // During pull-to-refresh the swipe spinner already shows, so the separate progress bar
        // would duplicate it.
        if (!swiper.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getApiService1()
                        .getReports("homeworkassign",
                                "day",
                                selectedDate,
                                null, null, null, "", "", ""))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // A reply can arrive after the fragment has left its activity, and
                        // touching views then is skipped.
                        if (requireHostActivity()==null)return;
                        swiper.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        RetrofitCallbacks.HomeworkDetailCallback detailCallback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data, RetrofitCallbacks.HomeworkDetailCallback.class);
                        // For any other status the rows keep their previous contents and the list
                        // is shown again unchanged.
                        if (detailCallback.getStatus().equals("success")) {
                            classes.clear();
                            classes.addAll(detailCallback.getClasses());
                            buildRows();
                        }


                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int errorCode, JsonObject errorData) {
                        swiper.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // The list stays hidden, so only the error message is visible.
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setError(errorMsg);
                        error_view.setType(errorType);
                    }
                });
    }

    private void buildRows() {
        rows.clear();
        // Each class adds a "true" header row, then either one "empty" placeholder or one row per
        // subject. For example, class A with two subjects and class B with none give [A header, A
        // cell, A cell, B header, B placeholder].
        for (int i = 0; i < classes.size(); i++) {
            rows.add(new HomeworkItem("true", classes.get(i).getClassName(), "", "", classes.get(i).getSections(),""));
            if (classes.get(i).getSubjects().size() == 0) {
                rows.add(new HomeworkItem("empty", "No Subjects Available", "", "", classes.get(i).getSections(),""));
            }

            for (int j=0;j<classes.get(i).getSubjects().size();j++){
                Logger.log("class id-->"+ classes.get(i).getClassId());
                // The row keeps the class id, subject id, totals and the class's sections, which
                // the adapter's tap handler later sends to the next screen.
                HomeworkItem row = new HomeworkItem(classes.get(i).getClassId(), "false", classes.get(i).getClassName(), classes.get(i).getSubjects().get(j).getSubjectName(), classes.get(i).getSubjects().get(j).getSubjectId(), classes.get(i).getSubjects().get(j).getAll(), classes.get(i).getSubjects().get(j).getNotSubmitted(), classes.get(i).getSections());
                row.setPassedCount(classes.get(i).getSubjects().get(j).getSubmitted());
                rows.add(row);
            }

        }
        // A full refresh is needed because the list was cleared and rebuilt, not edited in place
        // item by item.
        adapter.notifyDataSetChanged();
    }
    @BindView(R.id.select_date)
    TextView select_date;

    private void setupRecyclerView() {
        // Runs before the first loadHomework in setupViews, so the first request uses today's
        // date.
        selectedDate = DatePickerHelper.getTodayDate();
        select_date.setText(selectedDate + " / " + DatePickerHelper.getTodayNepaliDate());
        GridLayoutManager layoutManager = new GridLayoutManager(requireHostActivity(), 3);

        // progress cells take one column, headers and empty rows the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is assigned below, before any layout pass calls this. A grid of
                // three gives three progress cells per line, while headers and placeholders span
                // all columns.
                if (adapter.getItemViewType(position) == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeworkDetailAdapter(rows, getActivity());
        recyclerView.setAdapter(adapter);
        // The decoration uses the adapter's header methods to pin the current class header.
        recyclerView.addItemDecoration(new HomeworkHeaderDecoration(adapter));
    }

    @OnClick({R.id.select_date, R.id.filtericon})
    public void select_date() {
        new DatePickerHelper(getFragmentManager(), requireHostActivity(),
                "day", null, "ad", new OnDateSelectedListener() {
            @Override
            public void onDateSelected(String selectedAd, String selectedBs) {
                // The new date is stored before reloading, since loadHomework reads this field for
                // its request.
                selectedDate = selectedAd;
                select_date.setText(selectedAd + "/" + selectedBs);
                loadHomework();
            }
        }).self();
    }

}
