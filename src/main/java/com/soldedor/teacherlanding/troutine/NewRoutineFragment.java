/*
 * Shows one exam routine as a two-column grid grouped by class, with a full-width header for each
 * class. setupViews reads the routine id, sets up the grid and starts a load. buildItems flattens
 * each fetched class group into a header row followed by either one empty row or one row per exam.
 * The adapter and the span lookup both read the same items list. Header taps call back into
 * scrollToRoutine.
 */
package com.soldedor.teacherlanding.troutine;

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
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeaderDecoration;
import com.soldedor.teacherlanding.troutine.model.ClassSchedule;
import com.soldedor.teacherlanding.troutine.model.RoutineData;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.scrollto.MonthItem;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class NewRoutineFragment extends BaseFragment {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.rv_routines)
    RecyclerView recyclerView;

    RoutineAdapter adapter;
    List<RoutineData> items = new ArrayList<>();
    List<ClassSchedule> routineGroups = new ArrayList<>();
    GridLayoutManager layoutManager;
    List<MonthItem> scrollItems = new ArrayList<>();
    String routineId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_routine;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // getArguments() must be non-null here, or this line throws. A missing "id" gives a null
        // routineId, which is sent to the API as it is.
        routineId = getArguments().getString("id");
        setupRecycler();
        loadRoutines();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadRoutines();
            }
        });
    }

    private void setupRecycler() {
        layoutManager = new GridLayoutManager(requireHostActivity(), 2);
        // Headers and empty rows span the full width, routine rows take one column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field only at layout time, which is why the adapter
                // can be assigned after this lookup is set, further down.
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                    case 3:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoutineAdapter(this,items, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HomeworkHeaderDecoration(adapter));
    }

    private void loadRoutines() {
        // During a swipe refresh the swipe spinner already shows progress, so the centre progress
        // bar is shown only for other loads. The list and the error view stay hidden until a
        // callback answers.
        if (!swiper.isRefreshing()) progress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getApiService1().getAllExamRoutine(routineId))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        // Skips the update once the fragment has no host activity, for example
                        // after it was detached while the call was running.
                        if (requireHostActivity() != null) {
                            swiper.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);
                            routineGroups.clear();
                            RetrofitCallbacks.TroutineCallback callback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(element, RetrofitCallbacks.TroutineCallback.class);
                            routineGroups.addAll(callback.getResponse());
                            buildItems();
                        }
                    }
                    @Override
                    public void onError(String message, String type, int code, JsonObject element) {
                        // Stops both spinners and shows the message and type in the error view.
                        // The list stays hidden, as loadRoutines left it.
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setError(message);
                        error_view.setType(type);
                    }
                });
    }

    private void buildItems() {
        items.clear();
        scrollItems.clear();
        for (int i = 0; i < routineGroups.size(); i++) {
            // Each MonthItem stores items.size() from before its header is added, which is that
            // header's index. Example: class A with two exams and class B with none give items [A
            // header, exam, exam, B header, empty] and MonthItems at 0 and 3.
            scrollItems.add(new MonthItem(items.size(), routineGroups.get(i).getClassName()));
            // Header rows carry the marker "true", empty rows "empty" and exam rows "false".
            // RoutineAdapter picks each row's view type from that marker.
            items.add(new RoutineData(scrollItems,"true", routineGroups.get(i).getClassName()));
            if (routineGroups.get(i).getExams().size() == 0)
                items.add(new RoutineData("empty"));
            for (int j = 0; j < routineGroups.get(i).getExams().size(); j++)
                items.add(new RoutineData("false",routineGroups.get(i).getClassName(),routineGroups.get(i).getClassId(),routineGroups.get(i).getExams().get(j).getExamRoutineId(),routineGroups.get(i).getExams().get(j).getSubjectName(),routineGroups.get(i).getExams().get(j).getExamTime(),routineGroups.get(i).getExams().get(j).getExamDate()));
        }
        adapter.notifyDataSetChanged();
    }

    public void scrollToRoutine(int position1) {
        // position1 is an index into items, such as a MonthItem index. The row is placed 10 pixels
        // below the top of the list.
        layoutManager.scrollToPositionWithOffset(position1,10);
    }
}
