/*
 * Shows a teacher's homework overview for one day as a grouped grid. A load fetches the report for
 * selectedDate, parses it with Gson into HomeworkClass objects, flattens each class into a header
 * row, an optional "no subjects" row and one row per subject, and tells the adapter to redraw. The
 * classes, items and scrollTargets lists are owned here and handed by reference to the adapter and
 * rows, so they are cleared and refilled in place rather than replaced. Date arrows, the date
 * picker, pull-to-refresh and resume each change or keep the date and then reload.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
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
import com.soldedor.util.DateHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.scrollto.MonthItem;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class HomeworkLandingFragment extends BaseFragment {

    @BindView(R.id.select_date)
    TextView select_date;

    @BindView(R.id.date_increase)
    ImageView date_increase;

    @BindView(R.id.date_decrease)
    ImageView date_decrease;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;

    @BindView(R.id.error_view)
    ErrorView error_view;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.rv_homework_landing)
    RecyclerView recyclerView;

    HomeworkLandingAdapter adapter;

    List<HomeworkClass> classes = new ArrayList<>();
    List<HomeworkItem> items = new ArrayList<>();
    List<MonthItem> scrollTargets = new ArrayList<>();

    /**
     * Static, so the chosen date outlives this fragment instance; setupRecycler resets it to today
     * on every view setup, and the date arithmetic and the request both read it.
     */
    public static String selectedDate;

    GridLayoutManager layoutManager;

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
        select_date.setTypeface(FontHelper.getBoldTypeface(requireHostActivity()));

        setupRecycler();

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

        // Posted so it runs after the layout is attached; setting refreshing first makes
        // loadHomework skip the separate progress bar.
        swiper.post(new Runnable() {
            @Override
            public void run() {
                // Signal SwipeRefreshLayout to start the progress indicator
                swiper.setRefreshing(true);
                loadHomework();
            }
        });

    }

    private void loadHomework() {

        // Only one loading indicator shows: the progress bar appears only when the swipe spinner
        // is not already running.
        if (!swiper.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);

        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getApiService1().getReports("homeworkall", "day",
                        selectedDate, null, null, null, "", "", ""))

                .enqueueWithStatus(new JsonStatusCallback() {

                    @Override
                    public void onSuccess(JsonObject jsonResponse) {

                        // The response can arrive after the fragment has left its activity; then
                        // nothing is touched.
                        if (requireHostActivity() != null) {


                            swiper.setRefreshing(false);

                            RetrofitCallbacks.HomeworkDetailCallback homeworkResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonResponse, RetrofitCallbacks.HomeworkDetailCallback.class);

                            // On any other status the spinner stops, but the progress bar and the
                            // hidden list stay as loadHomework left them.
                            if (homeworkResponse.getStatus().equals("success")) {

                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                classes.clear();
                                classes.addAll(homeworkResponse.getClassList());

                                buildItems();
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String messageType, int responseCode, JsonObject orig) {

                        swiper.setRefreshing(false);

                        progressBar.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setError(message);
                        error_view.setType(messageType);
                    }
                });
    }

    private void buildItems() {
        // items and scrollTargets are cleared in place, not reassigned, since the adapter and
        // header rows hold these exact list objects.
        items.clear();

        scrollTargets.clear();

        for (int j = 0; j < classes.size(); j++) {
            Logger.log("poss-->" + items.size());
            // Records the position the header is about to take. Example: class A with two subjects
            // and class B with none gives A header at 0, subjects at 1 and 2, B header at 3, B
            // placeholder at 4, and targets (0, A) and (3, B).
            scrollTargets.add(new MonthItem(items.size(), classes.get(j).getClassName()));

            items.add(new HomeworkItem("true", classes.get(j).getClassName(), "", "", classes.get(j).getSections(), "", scrollTargets));

            if (classes.get(j).getSubjects().size() == 0) {
                items.add(new HomeworkItem("empty", "No Subjects Available", "", "", classes.get(j).getSections(), ""));
            }

            for (int k = 0; k < classes.get(j).getSubjects().size(); k++) {
                // Arguments fill title, subtitle, status, date, sections, extra, rowType and three
                // counts in that order, so the row holds "false", class name, isassigned, subject
                // name, sections, ismanual, class id, subject id, all and notsubmitted.
                HomeworkItem homeworkItem = new HomeworkItem("false", classes.get(j).getClassName(), classes.get(j).getSubjects().get(k).getIsAssigned(),
                        classes.get(j).getSubjects().get(k).getSubjectName(), classes.get(j).getSections(), classes.get(j).getSubjects().get(k).getIsManual(), classes.get(j).getClassId(), classes.get(j).getSubjects().get(k).getSubjectId(), classes.get(j).getSubjects().get(k).getAll(), classes.get(j).getSubjects().get(k).getNotSubmitted());

                // These two setters write the same class id and subject id the constructor already
                // stored.
                homeworkItem.setRowType(classes.get(j).getClassId());
                homeworkItem.setSubmittedCount(classes.get(j).getSubjects().get(k).getSubjectId());
                items.add(homeworkItem);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {

        selectedDate = DatePickerHelper.getTodayDate();

        select_date.setText(selectedDate + " / " + DatePickerHelper.getTodayNepaliDate());

        // Four columns; the lookup below makes view types 1 and 3 fill a whole line and gives
        // every other type one column, so those rows sit four to a line.
        layoutManager = new GridLayoutManager(requireHostActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at layout time, after it has been set further down.
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 1;
                    case 1:
                    case 3:
                        return 4;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeworkLandingAdapter(items, getActivity(),
                this
        );


        recyclerView.setAdapter(adapter);

        // The decoration receives the same adapter, which therefore serves both the list and its
        // sticky headers.
        HomeworkHeaderDecoration decoration = new HomeworkHeaderDecoration(adapter);
        recyclerView.addItemDecoration(decoration);

        // Hidden at start because the date begins at today.
        date_increase.setVisibility(View.GONE);
    }

    @OnClick
    public void select_date() {
        new DatePickerHelper(getFragmentManager(), requireHostActivity(), "day", null, "ad", new OnDateSelectedListener() {
            @Override
            public void onDateSelected(String adDate, String bsDate) {
                select_date.setText(adDate + " / " + bsDate);
                selectedDate = adDate;
                loadHomework();
            }
        }).self();
    }

    @OnClick()
    public void increaseDate() {
        // Moving the date updates the label with the converted date, reloads, then shows the
        // forward arrow only when the new date is not today.
        selectedDate = DateHelper.nextDay(selectedDate);
        select_date.setText(selectedDate + " / " + DateHelper.toConvertedDate(selectedDate));

        loadHomework();
        updateDateButtons();
    }

    @OnClick()
    public void decreaseDate() {
        selectedDate = DateHelper.previousDay(selectedDate);
        select_date.setText(selectedDate + " / " + DateHelper.toConvertedDate(selectedDate));

        loadHomework();
        updateDateButtons();
    }

    /**
     * Compares the date strings exactly; after one step back from today the forward arrow becomes
     * visible, and one step forward hides it again.
     */
    public void updateDateButtons() {

        String todayDate = DatePickerHelper.getTodayDate();
        if (selectedDate.equals(todayDate)) {
            date_increase.setVisibility(View.GONE);
        } else {
            date_increase.setVisibility(View.VISIBLE);
        }

    }

    public void scrollToPosition(int pos) {
             // Scrolls so the item sits 10 pixels below the top of the list.
             layoutManager.scrollToPositionWithOffset(pos, 10);
    }
}
