/*
 * Lists the worksheets generated for a chapter and opens the generator screen on request.
 * loadWorksheets requests the list and handleResponse parses it into items, which a
 * PracticeListAdapter shows in "WS" mode. showError displays a message only while the list is
 * empty. Loading happens after setup, on swipe refresh and on every onResume, so returning from
 * the generator reloads the list.
 */
package com.soldedor.allinone.worksheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.allinone.worksheetactivity.WorkSheetOptionActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.practiceexam.list.PracticeListAdapter;
import com.soldedor.practiceexam.list.PracticeListItem;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetListFragment extends BaseFragment {
    List<PracticeListItem> items = new ArrayList<>();
    PracticeListAdapter adapter;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Saved in setupViews; loadWorksheets and onGenerate read it, so they depend on setupViews
     * having run.
     */
    Bundle arguments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_sheet_first;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        arguments = getArguments();
        setupRecyclerView();
        // Queues the first load to run after the current UI pass, so that setRefreshing can show
        // the spinner on the attached layout.
        swiper.post(this::loadWorksheets);
        swiper.setOnRefreshListener(this::loadWorksheets);
    }

    private void setupRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new PracticeListAdapter(items, "WS");
        recyclerview.setAdapter(adapter);
    }

    public void loadWorksheets() {
        swiper.setRefreshing(true);
        // The chapter id comes from the fragment arguments, while the subject id below comes from
        // the host activity's intent.
        String chapterid = arguments.getString("Chapterid");
        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity())
                        .workSheetList(null, null, getActivity().getIntent().getStringExtra("Subjectid"),
                                "ws", chapterid))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // A response that arrives after the fragment has detached is ignored.
                        if (getActivity() != null) handleResponse(json.toString());

                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivity() != null) {
                            swiper.setRefreshing(false);
                            error_view.setType(type);
                            // Every error type gets the same message; type "N" also sets the
                            // internet-needed text.
                            showError("Please generate new set of Worksheet.");
                            if (type.equals("N"))
                                error_view.setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                        }
                    }
                });

    }

    private void handleResponse(String jsonData) {
        PracticeListActivity.PracticeListResponse response = AppController.fromActivity(getActivity())
                .getGson()
                .fromJson(jsonData, PracticeListActivity.PracticeListResponse.class);
        // The spinner stops before the status check, so both outcomes end it.
        swiper.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            error_view.setVisibility(View.GONE);
            // The list is cleared and then refilled, so the whole list is replaced rather than
            // appended to.
            items.clear();
            items.addAll(response.getData());
            adapter.notifyDataSetChanged();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
            error_view.setType("S");
            showError("You have not generated any Worksheet yet.");
        }

    }

    private void showError(String message) {
        if (items.isEmpty()) {
            error_view.setError(message);
            error_view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The click is wired to btn_generate by the binding class. The seven arguments are forwarded
     * unchanged to WorkSheetOptionActivity.
     */
    @OnClick
    public void onGenerate() {
        Intent i = new Intent(requireHostActivity(), WorkSheetOptionActivity.class);
        i.putExtra("title", arguments.getString("title"));
        i.putExtra("subject", arguments.getString("subject"));
        i.putExtra("Chapterid", arguments.getString("Chapterid"));
        i.putExtra("chaptername", arguments.getString("chaptername"));
        i.putExtra("Subjectid", arguments.getString("Subjectid"));
        i.putExtra("subjectname", arguments.getString("subjectname"));
        i.putExtra("classid", arguments.getString("classid"));
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after setupViews, so returning from the
        // generator shows newly created worksheets.
        loadWorksheets();
    }
}
