/*
 * Lists a chapter's teacher resources in a pull-to-refresh grid that has a bottom-sheet filter.
 * setupViews creates the permission helper, which the adapter and the permission callback share,
 * sets one or two columns by orientation, hides the add and filter controls and posts a first
 * fetch. fetchResources asks the API for the current "tempSel" value and chapter, and its
 * callbacks either replace the shared resources list through parseResources or show an error while
 * the list is empty. The click methods take their view ids from the generated binding class, not
 * from the annotations.
 */
package com.soldedor.allinone.teacherresources;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.master.permissionhelper.PermissionHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.resources.addresources.AddResourcesActivity;
import com.soldedor.util.UiUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class TeacherResourcesFragment extends BaseFragment {
    PermissionHelper permissionHelper;
    ArrayList<Resource> resources = new ArrayList<>();
    BottomSheetBehavior bottomSheet;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.add_new_resources)
    TextView add_new_resources;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.bottom_filter)
    RelativeLayout bottom_filter;
    TeacherResourcesAdapter adapter;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // Request code 100 ties permission results to this helper. onRequestPermissionsResult
        // forwards to it, and the adapter gets the same instance.
        permissionHelper = new PermissionHelper(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        bottomSheet = BottomSheetBehavior.from(bottom_filter);

        // The column count is chosen only here, as 2 in landscape and 1 otherwise, so the grid is
        // not changed again unless setupViews runs again.
        mlistView.setLayoutManager(
                new GridLayoutManager(
                        requireHostActivity(),
                        (UiUtils.isLandscape(getActivity()))?2:1));
        adapter = new TeacherResourcesAdapter(requireHostActivity(), resources, permissionHelper);
        mlistView.setAdapter(adapter);

        // Hidden here, but their click handlers stay wired by the binding.
        add_new_resources.setVisibility(View.GONE);
        filter.setVisibility(View.GONE);

        reload.setOnRefreshListener(() -> fetchResources());
        // Posting defers the first fetch until the refresh layout is attached, so the spinner
        // shown by setRefreshing can appear.
        reload.post(() -> fetchResources());
    }

    private void fetchResources() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(
                        AppController
                                .apiServiceFor(requireHostActivity())
                                .getresource(getStringPref("tempSel"), getArguments().getString("Chapterid"))
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                // getActivity is null after detach, so late callbacks are ignored rather than
                // touching the views.
                if (requireHostActivity() != null) {
                    parseResources(json.toString());
                }
            }
            @Override
            public void onError(String message, String type, int code) {
                if (requireHostActivity() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(type);
                    showEmptyMessage(message);
                }
            }
        });
    }

    private void showEmptyMessage(String message) {
        // Only an empty list shows the message, so rows that are already loaded stay visible when
        // a refresh fails.
        if (resources.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No status field is checked, and the list is replaced in place because the adapter holds this
     * same ArrayList.
     */
    private void parseResources(String jsonString) {
        RetrofitCallbacks.TeacherResourcesCallback response = AppController
                .fromActivity(requireHostActivity()).getGson().fromJson(jsonString, RetrofitCallbacks.TeacherResourcesCallback.class);
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        resources.removeAll(resources);
        resources.addAll(response.getResponse());
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void backdrop() {
        // Collapses the filter sheet when the backdrop is tapped.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void filter() {
        // Keeps the soft keyboard hidden for the window before the filter sheet expands.
        requireHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick
    public void addNewResources() {
        // Passes the same chapter and subject ids this fragment was opened with.
        Intent i = new Intent(requireHostActivity(), AddResourcesActivity.class);
        i.putExtra("Chapterid", getArguments().getString("Chapterid"));
        i.putExtra("Subjectid", getArguments().getString("Subjectid"));
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, posted like the first fetch so it runs after layout.
        reload.post(new Runnable(){
            @Override
            public void run() {
                fetchResources();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionHelper!=null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_resources;
    }
}
