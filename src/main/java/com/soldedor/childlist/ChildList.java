/*
 * Shows the signed-in user's children in a two-column grid and lets the user pick one, while the
 * static option field tells ChildListAdapter which screen the pick leads to. The last server reply
 * is cached in preferences under a per-user key, so a cached list can be drawn at once before the
 * network call finishes. Every reply, from the cache or from the network, goes through
 * handleResponse, which writes the cache, refills the shared children list and refreshes the
 * adapter. The request is made on first layout and on every resume, and a pick made through a
 * further class screen (request 100) closes this screen with RESULT_OK.
 */
package com.soldedor.childlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ChildList extends BaseActivity
{
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Static and set from the "OPT" extra on each initViews; ChildListAdapter reads it on every
     * click to pick the next screen.
     */
    public static String option;

    ArrayList<ChildInfo> children = null;
    ChildListAdapter adapter;

    @Override
    public void initViews()
    {
        setupToolbar("Select Child",null,true);
        option=getIntent().getStringExtra("OPT");

        children = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivityContext(),2));

        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));

        adapter = new ChildListAdapter(this,children);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadChildren();
            }
        });

        // A cached reply for this user is shown first so the grid is filled before the request
        // completes.
        String response = getStringPref(getCacheKey());
        if(!response.equals(""))
        {
            // The result of this parse is thrown away; it only checks that the cached text reads
            // as a ChildListResponse, and if it or handleResponse throws, the cached copy is
            // ignored.
            try {AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChildList.ChildListResponse.class);
                handleResponse(response);
            }
            catch(Exception ex){}
        }

        // Posting the load to the refresh layout lets it start after the view is laid out, so the
        // spinner can show.
        reload.post(new Runnable()
        {
            @Override
            public void run()
            {
                loadChildren();
            }
        });
    }

    private void loadChildren()
    {
        reload.setRefreshing(true);
        // The callbacks check getActivityContext before touching views; on error the spinner stops
        // and the message shows only if no children are already listed.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).getchild())
                .enqueueTyped(new JsonCallback()
                {
                    @Override
                    public void onSuccess(JsonObject jsonelem)
                    {
                        if(getActivityContext()!=null)
                            handleResponse(jsonelem.toString());
                    }

                    @Override
                    public void onError(String errorMsg, String type, int code)
                    {
                        if(getActivityContext()!=null)
                        {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(errorMsg);
                        }
                    }
                });
    }

    private void handleResponse(String response)
    {
        // The raw reply is cached before parsing, so whatever is stored here is what the next
        // initViews tries to show.
        setStringPref(getCacheKey(),response);
        ChildListResponse res =  AppController.fromActivity(getActivityContext()).getGson().fromJson(response,ChildListResponse.class);
        reload.setRefreshing(false);

        // The type2 value is matched ignoring case, so "Success" and "SUCCESS" both count; any
        // other value empties the grid and shows the message.
        if(res.getType2().toLowerCase().equals("success"))
        {
            error_msg.setVisibility(View.GONE);
            // The list is emptied and refilled in place, since the adapter holds this same list
            // object.
            children.removeAll(children);
            children.addAll(res.getResponse());
            adapter.notifyDataSetChanged();
        }
        else
        {
            children.removeAll(children);
            adapter.notifyDataSetChanged();
            showError(res.getMessage());
        }
    }

    /**
     * The key includes the stored user id, e.g. user "42" gives "childlist-42", so each user's
     * cached list is kept apart.
     */
    public String getCacheKey()
    {
        return "childlist-"+getStringPref("userId");
    }

    private void showError(String msg)
    {
        // Errors show only over an empty grid; a failed refresh leaves a list already shown in
        // place.
        if(children.isEmpty())
        {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_childlist;
    }

    @Override
    public Activity getActivityContext()
    {
        return this;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads every time the screen returns to the front, so changes made on other screens
        // show up.
        loadChildren();
    }

    public class ChildListResponse extends ForumResponse<ChildInfo> {}

    @Override
    public void navigateBack()
    {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 100 is the class picker started by ChildListAdapter for a child with
        // several active classes; its result data is passed on and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 100)
        {
            Intent intent=getIntent();
            intent.putExtra("classid",getIntent().getStringExtra("classid"));
            intent.putExtra("classname",getIntent().getStringExtra("classname"));
            intent.putExtra("classimage",getIntent().getStringExtra("classimage"));

            intent.putExtra("child", getIntent().getStringExtra("child"));
            intent.putExtra("childid", getIntent().getStringExtra("childid"));
            intent.putExtra("class", getIntent().getStringExtra("class"));
            intent.putExtra("image", getIntent().getStringExtra("image"));
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
