/*
 * Lists the homework for one date, taken from the "id" argument, in a pull-to-refresh
 * RecyclerView. setupViews creates the item list and adapter once. The first load is posted, and
 * every swipe calls loadHomework, which asks the server for that date with the stored temporgid
 * and tempuserid preferences. A success replaces the contents of the shared list and notifies the
 * adapter. A failure shows the error text only while the list is empty. The ApiCallHandler is kept
 * so onStop can cancel it.
 */
package com.soldedor.homework;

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
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class HomeworkFragment extends BaseFragment {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    HomeworkAdapter adapter;

    ApiCallHandler request;

    /**
     * The adapter holds this same list, so it must be changed in place rather than replaced.
     */
    ArrayList<HomeworkItem> items = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_subject_list;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        items = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeworkAdapter(items);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload.setRefreshing(true);
                loadHomework();
            }
        });

        // Posting defers the first spinner and load to the view's message queue, so they run after
        // setupViews returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadHomework();
            }
        });
    }

    private void loadHomework(){

        // getActivity returns null once the fragment is detached, and then no request is made.
        if(requireHostActivity()!=null){
            // The fragment needs arguments with an "id" string; without any arguments this line
            // throws.
            String dateString = getArguments().getString("id");
            request = new ApiCallHandler().setActivity(requireHostActivity())
                    .setJsonCall(AppController
                            .apiServiceFor(requireHostActivity())
                            .getHomework(getStringPref("temporgid"), getStringPref("tempuserid"), dateString))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject json) {
                            // Stopping the refresh spinner comes first inside the try, so it stops
                            // even when parsing or a view update throws and the exception is
                            // swallowed.
                            if(requireHostActivity()!=null){
                                try{
                                    reload.setRefreshing(false);

                                    RetrofitCallbacks.HomeworkResultCallback response = AppController
                                            .fromActivity(requireHostActivity())
                                            .getGson()
                                            .fromJson(json.toString(), RetrofitCallbacks.HomeworkResultCallback.class);

                                    error_msg.setVisibility(View.GONE);

                                    // Clearing and then adding keeps the instance the adapter
                                    // holds; notifyDataSetChanged then redraws every row.
                                    items.removeAll(items);
                                    items.addAll(response.getHomeworks());

                                    adapter.notifyDataSetChanged();
                                }
                                catch(Exception e){}
                            }
                        }

                        @Override
                        public void onError(String error, String errorType, int statusCode) {
                            if(requireHostActivity()!=null){
                                try{
                                    reload.setRefreshing(false);

                                    showError(error);
                                }
                                catch(Exception e){}
                            }
                        }
                    });
        }

    }

    private void showError(String error){

        // A failed refresh keeps homework already shown and shows no message.
        if(items.isEmpty()){
            error_msg.setText(error);
            error_msg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStop(){
        super.onStop();
        if(request != null)
            request.cancel();
    }
}
