/*
 * Screen that lists the users who liked a creation. initViews sets the header from the
 * "likedtitle" extra, gives LikeAdapter an empty list, shows the spinner and then calls loadLikes.
 * loadLikes asks the API for the liked list of the "creationid" extra. On success the JSON is
 * parsed into a LikeResponse, and on a "success" type the likes are appended to the list the
 * adapter shares. On error the spinner is hidden and the error description is shown in a toast.
 */
package com.soldedor.creation.like;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class LikeActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Reads from the same list object as likes, so parseLikes only needs to add to that list and
     * notify the adapter.
     */
    LikeAdapter adapter;
    /**
     * Replacing this list after initViews would disconnect it from the adapter; parseLikes only
     * adds to it.
     */
    ArrayList<LikeItem> likes = null;
    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @Override
    public void initViews() {
        setupToolbar("People who liked",null, Boolean.TRUE);
        like_txt.setText(getIntent().getStringExtra("likedtitle"));

        likes = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new LikeAdapter(likes);
        mlistView.setAdapter(adapter);

        /**
         * Add Loading View
         */

        if(likes.isEmpty()){
            loading_spinner.setVisibility(View.VISIBLE);
        }

        // Called last, so the adapter and the spinner exist before either callback can use them.
        loadLikes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void loadLikes() {
        // Passes the "creationid" extra and the literal "0" to likedList; the callback hides the
        // spinner in both its success and its error branch.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(
                AppController.apiServiceFor(getActivityContext()).likedList(getIntent().getStringExtra("creationid"), "0")
        ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject element) {
                if (getActivityContext() != null) {
                    loading_spinner.setVisibility(View.GONE);
                    // Turns the JsonObject back into text so that the app's Gson instance can
                    // parse it into the typed LikeResponse.
                    parseLikes(element.toString());
                }
            }

            @Override
            public void onError(String description, String requestId, int statusCode) {
                if (getActivityContext() != null) {
                    loading_spinner.setVisibility(View.GONE);
                    Toast.makeText(LikeActivity.this, description, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void parseLikes(String strResponse) {
        LikeResponse likeResponse = AppController.fromActivity(this).getGson().fromJson(strResponse, LikeResponse.class);
        // The type is lowercased first, so "Success" and "SUCCESS" both match; any other type
        // leaves the list unchanged, with the spinner already hidden and no message shown.
        if(likeResponse.getType().toLowerCase().equals("success")){
            likes.addAll(likeResponse.getResponse().getLikes());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fixes the generic payload of ApiResponse to LikeList, so that Gson can parse the "response"
     * part into LikeItem objects.
     */
    public class LikeResponse extends ApiResponse<LikeList>{

    }
}
