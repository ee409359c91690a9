/*
 * Shows the lesson topics of one chapter topic, taken from the ForumQuestion in the arguments, in
 * a swipe-to-refresh list backed by LessonAdapter. The list object is created once and shared with
 * the adapter, so every load clears and refills it in place before notifying the adapter. When
 * online, topics come from the server and are filtered to the chapter topic id; offline, they come
 * from the local DataSyncManager store. The fragment also owns the storage permission helper and
 * forwards permission results to it, so the adapter's download requests can go ahead.
 */
package com.soldedor.forum.detail.lesson;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.master.permissionhelper.PermissionHelper;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends BaseFragment {

    String topicTitle;
    /**
     * Chapter topic id that filters both server and offline topics.
     */
    String parentId;
    String courseId;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    /**
     * Shared by reference with the adapter, so reassigning it after setupViews would cut the
     * adapter off from later changes.
     */
    ArrayList<Topic> lessons = null;
    LessonAdapter adapter;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    PermissionHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

        // The "fobject" argument must be set. courseId selects the server query and parentId
        // filters the topics.
        ForumQuestion fobject = getArguments().getParcelable("fobject");
        courseId = fobject.getChapterId();
        parentId = fobject.getChapterTopicId();
        topicTitle = fobject.getQuestionsOfStudentsId();

        lessons = new ArrayList<Topic>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        updateFooterVisibility();
        // The helper is created before the adapter, which asks it for storage permission before
        // any download.
        permissionHelper = new PermissionHelper(requireHostActivity(),new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },100);
        adapter = new LessonAdapter(permissionHelper,requireHostActivity(),lessons);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
                    loadTopics();
                } else {
                    reload.setRefreshing(false);
                }
            }
        });

        // Queued on the view, so the first load and its refresh spinner start after setupViews
        // returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
                    loadTopics();
                } else {
                    // offline: show the topics stored locally
                    DataSyncManager manager = new DataSyncManager();
                    List<Topic> offlinetopics = manager.getTopicsByChapterTopicId(parentId);
                    for (Topic offl : offlinetopics) {
                        offl.setTopicName(offl.getTopicName());
                        lessons.add(offl);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void updateFooterVisibility(){
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);

        // Both footers start hidden. One shows only for class id "56" in offline mode or "47" in
        // lite mode, with surrounding spaces trimmed from the stored id.
        if(getStringPref("tempclassId").trim().equals("56")) {
            if (AppConfig.isOfflineMode())
                ifcfooter.setVisibility(View.VISIBLE);
            else
                ifcfooter.setVisibility(View.GONE);
        }else if(getStringPref("tempclassId").trim().equals("47")){
            if(AppConfig.isLiteMode())
                footer.setVisibility(View.VISIBLE);
            else
                footer.setVisibility(View.GONE);
        }
    }

    private void loadTopics() {
        reload.setRefreshing(true);
        // Requests the chapter's topics for the stored "tempSel" value and courseId.
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .eclassTopics(getStringPref("tempSel"),courseId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // getActivity() is null once the fragment is detached, so a late response
                        // skips all view work.
                        if (requireHostActivity() != null)
                            showTopics(json.toString());
                    }

                    @Override
                    public void onError(String error, String type, int retrys) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });

    }

    private void showTopics(String resp) {
        DownloadTopicActivity.TopicListResponse topicListResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(resp, DownloadTopicActivity.TopicListResponse.class);
        reload.setRefreshing(false);
        // The status matches case-insensitively, so "Success" and "SUCCESS" pass. The list is
        // cleared in place and refilled with only the topics whose chapterTopicId equals parentId.
        if (topicListResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            lessons.removeAll(lessons);
            for (Topic t : topicListResponse.getResult()){
                if (t.getChapterTopicId().equals(parentId)) {
                    t.setTopicName(t.getTopicName());
                    lessons.add(t);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            lessons.removeAll(lessons);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(topicListResponse.getMessage());
        }

    }

    /**
     * The message appears only while the list is empty, so a failed refresh keeps the topics
     * already shown and displays no error.
     */
    private void showError(String err) {
        if (lessons.isEmpty()) {
            error_msg.setError(err);
            error_msg.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionHelper!=null)permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @OnClick(R.id.purchase_btn)
    public void purchase_btn() {
        // Logs the tracking event, opens the purchase screen and closes the host activity.
        Intent myIntent = new Intent(requireHostActivity(), ActivityRouter.getPurchaseActivityClass());
        TrackingHelper.trackEvent(requireHostActivity(),"downloadtopic","purchasenow");
        startActivity(myIntent);
        requireHostActivity().finish();
    }

}
