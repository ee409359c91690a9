/*
 * Loads one student's marksheet report and shows it as a three-column grid of class headers and
 * subject cells. setupViews reads the "id" argument, builds the grid and adapter, and starts a
 * load. Pull-to-refresh and onResume load again. Each load hides the list and the error view and
 * calls the reports service. On success, buildRows flattens the classes into displayRows; on
 * error, the message goes to the error view. displayRows is the adapter's own list and
 * scrollTargets goes into each header row, so both are cleared and refilled in place.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.homeworkdetail.model.HomeworkClass;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeaderDecoration;
import com.soldedor.teacherlanding.homeworklanding.HomeworkItem;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.scrollto.MonthItem;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class NewMarkSheetFragment extends BaseFragment {
    String studentId;
    @BindView(R.id.rv_homework_landing)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView error_view;
    /**
     * Holds the parsed classes from the last successful response and is the only input to
     * buildRows.
     */
    List<HomeworkClass> reportItems = new ArrayList<>();
    List<HomeworkItem> displayRows = new ArrayList<>();
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;
    List<MonthItem> scrollTargets = new ArrayList<>();
    MarksheetAdapter adapter;

    GridLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_marksheet;
    }

    @Override
    public void setupViews() {

        // The fragment needs arguments that hold an "id" string. getArguments() returns null when
        // no arguments were set.
        studentId = getArguments().getString("id");

        // The grid and adapter are built before the first load, because buildRows calls
        // adapter.notifyDataSetChanged and the span lookup reads adapter.
        setupRecyclerView();


        loadReports();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadReports();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the swipe layout runs the refresh on its message queue and not during
        // onResume itself.
        swiper.post(new Runnable() {
            @Override
            public void run() {
                swiper.setRefreshing(true);
                loadReports();
            }
        });
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }


    private void loadReports() {
        // After a pull-to-refresh the swipe indicator already shows progress, so the centre
        // spinner is shown only for other loads.
        if (!swiper.isRefreshing()) {
            progress.setVisibility(View.VISIBLE);
        }

        recyclerView.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);

        // Only the "marksheet" type and the student id are filled in; the other parameters are
        // null or empty strings.
        new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.getInstance(getActivity()).getApiService().getReports("marksheet", null, null, studentId, null, "", "","","")).enqueueWithStatus(new JsonStatusCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // A null host activity means the fragment is detached; the response is then
                // ignored.
                if (requireHostActivity() != null) {
                    swiper.setRefreshing(false);
                    progress.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    RetrofitCallbacks.HomeworkDetailCallback responseData = AppController.getInstance(requireHostActivity()).getGson().fromJson(response, RetrofitCallbacks.HomeworkDetailCallback.class);

                    reportItems.clear();
                    reportItems.addAll(responseData.getData());
                    buildRows();
                }
            }

            @Override
            public void onError(String message, String requestEndpoint, int code, JsonObject response) {
                swiper.setRefreshing(false);
                progress.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
                error_view.setError(message);
                error_view.setType(requestEndpoint);
            }
        });

    }

    /**
     * Each class becomes one header row, then an "empty" row or one row per subject. Classes 7A
     * (Math, Science) and 8B (no subjects) give rows [7A header, Math, Science, 8B header, empty],
     * and scrollTargets holds (0,"7A") and (3,"8B").
     */
    private void buildRows() {
        displayRows.clear();
        scrollTargets.clear();
        for (int i = 0; i < reportItems.size(); i++) {
            // The index is taken before the header is added, so each scroll target points at its
            // own header row.
            scrollTargets.add(new MonthItem(displayRows.size(), reportItems.get(i).getClassName()));
            //header row as first item of every class block
            displayRows.add(new HomeworkItem(scrollTargets, "true", reportItems.get(i).getClassName(), "","", reportItems.get(i).getSections()));


            //if empty subject
            if (reportItems.get(i).getSubjects().size() == 0) {
                displayRows.add(new HomeworkItem("empty", "No Subjects Available", "","", reportItems.get(i).getSections()));
            }

            for (int j = 0; j < reportItems.get(i).getSubjects().size(); j++) {
                HomeworkItem item=new HomeworkItem("false", reportItems.get(i).getClassName(), reportItems.get(i).getSubjects().get(j).getPassed(),reportItems.get(i).getSubjects().get(j).getFailed(), reportItems.get(i).getSubjects().get(j).getSubjectName(), reportItems.get(i).getSections());

                // The subject id goes into the item through setSubmittedCount, and on the next
                // line the class id goes in through setRowType.
                item.setSubmittedCount(reportItems.get(i).getSubjects().get(j).getSubjectId());

                item.setRowType(reportItems.get(i).getClassId());

                displayRows.add(item);
            }
        }
        // The whole list is rebuilt, so one full change notice follows instead of range updates.
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(requireHostActivity(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, returning 3 makes a row full width. Any other type takes
                // one column, so up to three subject cells sit side by side.
                int viewType = adapter.getItemViewType(position);
                // view types 1 and 3 take the full row
                switch (viewType) {
                    case 1:
                    case 3:
                        return 3;

                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MarksheetAdapter(this, displayRows, getActivity());

        recyclerView.setAdapter(adapter);

        // The header decoration is given the same adapter that feeds the grid.
        recyclerView.addItemDecoration(new HomeworkHeaderDecoration(adapter));
    }


    public void scrollToPosition(int position) {
        // The position is an index in displayRows, such as a header index from scrollTargets. That
        // row ends up 10 pixels below the top edge of the grid.
        layoutManager.scrollToPositionWithOffset(position, 10);
    }



}
