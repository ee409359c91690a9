/*
 * Shows the marks list for one exam in a pull-to-refresh list, with a cached response keyed per
 * user and per exam replayed before the network one. setupViews binds the adapter to a list this
 * fragment owns, replays the cache, and then queues a fetch. Each response goes through
 * processMarks, which caches it and swaps the list contents. A swipe calls the same fetch, and
 * errors appear only while the list is empty.
 */
package com.soldedor.marks;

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
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class MarksFragment extends BaseFragment {

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    MarksAdapter adapter;
    ArrayList<MarkItem> items = null;
    ApiCallHandler call;
    /**
     * The exam id is read from the fragment's "id" argument and is used in both the cache key and
     * the request.
     */
    String examId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_marks;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        items = new ArrayList<>();
        // getArguments() must be non-null here; a missing "id" entry leaves examId null.
        examId = getArguments().getString("id");
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new MarksAdapter(items);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMarks();
            }
        });
        String resp = getStringPref(buildCacheKey());
        if (!resp.equals("")) {
            try {
                processMarks(resp);
            } catch (Exception e) {

            }
        }
        // Posting runs the first fetch from the view's message queue after setup returns, so the
        // cached list is bound first.
        reload.post(new Runnable() {
            @Override
            public void run() {
                fetchMarks();
            }
        });
    }

    private String buildCacheKey() {
        // For example, user 42 and exam 7 give marks_list-studentid-42-examsix-7.
        return "marks_list-studentid-" + getStringPref("tempuserid") + "-examsix-" + examId;
    }

    private void fetchMarks() {
        reload.setRefreshing(true);
        if (requireHostActivity() != null) {
            // The returned handler is kept so that onStop can cancel it.
            call = new ApiCallHandler()
              .setActivity(requireHostActivity())
              .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getExamMarks(getStringPref("schoolclassid"), examId, getStringPref("temsectionid"), getStringPref("temporgid"), getStringPref("tempuserid")))
              .enqueueTyped(new JsonCallback() {
                  @Override
                  public void onSuccess(JsonObject result) {
                      if (requireHostActivity() != null) {
                          try {
                              // Exceptions such as a parse failure are swallowed, so a bad
                              // response leaves the shown list unchanged.
                              reload.setRefreshing(false);
                              processMarks(result.toString());
                          } catch (Exception e) {

                          }
                      }
                  }

                  @Override
                  public void onError(String code, String type, int status_code) {
                      if (requireHostActivity() != null) {
                          try {
                              reload.setRefreshing(false);
                              showError(code);
                          } catch (Exception e) {

                          }
                      }

                  }
              });
        }
    }

    private void processMarks(String response) {
        // The raw text is cached before its status is checked.
        setStringPref(buildCacheKey(), response);
        MarksResponse marksResp = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response, MarksResponse.class);
        if (marksResp.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Contents are replaced in place because the adapter was built with this same list.
            items.removeAll(items);
            items.addAll(marksResp.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            showError(marksResp.getMessage());
        }
    }

    private void showError(String message) {
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A concrete subclass lets Gson read the generic response with MarkItem entries from a plain
     * class literal.
     */
    public class MarksResponse extends ForumResponse<MarkItem> {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
    }
}
