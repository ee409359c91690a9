/*
 * Page shown inside the key point slider. It reads its key point id from the "id" argument and the
 * chapter and subject from the tempChapter and tempSubject preferences, requests that key point's
 * content, and lists each returned HTML string in a RecyclerView of KeypointView rows. Three
 * helpers switch between the loading, list and error states, and each one sets all three views.
 * setupViews runs before loadData because the reply writes into the list and adapter it creates.
 * onDestroy frees the WebViews of rows that are still attached.
 */
package com.soldedor.eclass.keypoint;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import retrofit2.Call;

public class KeyPointsFragment extends BaseFragment {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    KeyPointAdapter adapter;
    ArrayList<String> keyPoints = null;
    Call<JsonObject> call;
    KeyPointResponse response;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keypoints;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // The adapter keeps this same list, so later clear and addAll calls reach it without a new
        // adapter.
        keyPoints = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));

        adapter = new KeyPointAdapter(keyPoints, this);
        mlistView.setAdapter(adapter);

        loadData();
    }

    @OnClick
    public void loadData() {
        showLoadingState();
        // getArguments must be non-null; a fragment created without an argument bundle throws
        // here.
        final String type = getArguments().getString("id");
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).
                        getKeyPoint(type,getStringPref("tempChapter"),getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseObject) {
                        // Skips view updates once the fragment has no activity, as when the reply
                        // arrives after it has detached.
                        if (requireHostActivity() != null) {
                            showKeyPoints(responseObject.toString());
                        }
                    }

                    @Override
                    public void onError(String errorTitle, String errorMessage, int errorCode) {
                        if (requireHostActivity() != null) {
                            showListState();
                            showError(errorTitle);
                        }
                    }
                });
    }

    private void showKeyPoints(String response_str) {
        showListState();
        // Stored in a field, so the last parsed reply stays reachable.
        response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response_str, KeyPointResponse.class);
        // The status test ignores case; any other status shows the server's message instead.
        if (response.getStatus().toLowerCase().equals( "success")) {
            error_msg.setVisibility(View.GONE);
            keyPoints.clear();
            keyPoints.addAll(response.getData());
            adapter.notifyDataSetChanged();
        } else
            showError(response.getMessage());
    }

    /**
     * Fixes the type parameter to String, so Gson reads the data entries as strings when given
     * this class.
     */
    public class KeyPointResponse extends ForumResponse<String> {

    }

    private void showLoadingState() {
        loading_spinner.setVisibility(View.VISIBLE);
        mlistView.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showListState() {
        loading_spinner.setVisibility(View.GONE);
        mlistView.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only rows currently attached to the list are reached; each one's WebView is destroyed
        // and nulled, so those holders cannot show content again.
        for (int i = 0; i < mlistView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = mlistView.getChildViewHolder(mlistView.getChildAt(i));
            if (holder instanceof KeypointView) {
                ((KeypointView) holder).destroyWebView();
            }
        }
    }
}
