/*
 * Lists help videos by fetching them from the server when the device is online, saving them to a
 * local database, and then displaying the rows read back from that database. setupViews creates
 * the list and adapter, then posts a first loadVideos run; pull-to-refresh calls loadVideos again.
 * When offline, loadVideos goes straight to the cached rows. A failed request shows an error only
 * when nothing is already listed.
 */
package com.soldedor.helpvideo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class HelpVideoFragment extends BaseFragment {

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private ArrayList<HelpVideoObject> videoList = null;
    private HelpVideoAdapter adapter;

    // Injected Views
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.help_text)
    TextView help_text;

    private DataSyncManager localStore = new DataSyncManager();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_helpvideo;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        videoList = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new HelpVideoAdapter(getActivity(), videoList);
        mlistView.setAdapter(adapter);

        help_text.setVisibility(View.GONE);

        // Swipe to Refresh
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });
        // Posting to the view queues the first load on the UI thread, after setup has finished.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadVideos();
            }
        });
    }

    private void loadVideos() {
        boolean connected = NetworkUtils.isConnected(requireHostActivity());
       // When offline, no request is made and whatever the local store already holds is shown.
       if ( connected ) {
            reload.setRefreshing(true);
            new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity()).helpvideolist()).enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject json) {
                    // The callback can arrive after the fragment has detached, when getActivity
                    // returns null; returning early keeps the code from touching its views then.
                    if (requireHostActivity() == null) {
                        return;
                    }
                    RetrofitCallbacks.HelpVideoCallback result = AppController.fromActivity(requireHostActivity()).getGson()
                            .fromJson(json.toString(), RetrofitCallbacks.HelpVideoCallback.class);

                    // The response is never shown directly: it is saved first and showCachedVideos
                    // reads it back, so the online and offline paths display the same source.
                    localStore.saveHelpVideos(result.getHelpVideoList());

                    showCachedVideos();
                }

                @Override
                public void onError(String message, String errorType, int errorCode) {
                    if (requireHostActivity() == null) {
                        return;
                    }
                    // On error, the spinner stops and the list keeps whatever it already had.
                    reload.setRefreshing(false);
                    error_msg.setType(errorType);
                    showError(message);
                }
            });
        } else {
            showCachedVideos();
        }
    }

    private void showCachedVideos() {
        List<HelpVideoObject> helpvidlist = new DataSyncManager().getHelpVideos();
        // Any exception during the view updates is caught and ignored, leaving the screen in
        // whatever state it had reached.
        try {

            reload.setRefreshing(false);
            error_msg.setVisibility(View.GONE);


            // Clearing and refilling keeps the adapter's reference valid; assigning a new list
            // would not reach the adapter.
            videoList.clear();

            videoList.addAll(helpvidlist);


            // help_text, hidden in setupViews, becomes visible once at least one video is listed.
            if (!videoList.isEmpty()) {
                help_text.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {

                // An empty cache is shown as a no-connection message asking the user to download,
                // with error type "N".
                error_msg.setError(getString(R.string.no_connection));
                error_msg.setType("N");
                error_msg.setInterNeededMsg("Please download to view content.");
                error_msg.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();

            }

        } catch(Exception r ) {
        }
    }

    /**
     * Skipped when videos are already listed, so a failed refresh leaves the old content on screen
     * without an error message.
     */
    private void showError(String message) {
        if (videoList.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
}
