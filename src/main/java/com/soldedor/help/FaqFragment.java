/*
 * Shows the help FAQ list in a pull-to-refresh RecyclerView and caches the last server reply in a
 * string preference. On setup it parses any cached JSON at once, then posts a refresh that fetches
 * the help list from the API. Every successful reply goes through parseHelp, which stores it,
 * rebuilds the shared items list in place and notifies the adapter. The error card appears when a
 * finished refresh or a successful parse leaves the list empty. A failed request keeps the earlier
 * items on screen.
 */
package com.soldedor.help;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FaqFragment extends BaseFragment {
    @BindView(R.id.error_card)
    LinearLayout error_card;
    @BindView(R.id.oquestion)
    TextView oquestion;
    @BindView(R.id.aquestion)
    TextView aquestion;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.attListView)
    RecyclerView attListView;
    /**
     * Shared with the adapter; it must be changed in place and never reassigned, or the adapter
     * keeps showing the old list.
     */
    ArrayList<FaqItem> items;
    FaqAdapter adapter;
    Call<JsonObject> call;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_faq;
    }


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        items = new ArrayList<>();
        error_card.setVisibility(View.VISIBLE);
        attListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new FaqAdapter(items);
        attListView.setAdapter(adapter);

        oquestion.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));
        aquestion.setTypeface(FontHelper.getLightTypeface(requireHostActivity()));
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadHelp();
            }
        });


        // Show the cached help first, then refresh it from the server
        String res = getStringPref("app_help_teacher");
        if (!res.equals("")) {
            parseHelp(res);
        }

        // Posting to the refresh layout runs the first refresh only once the layout is attached,
        // so the spinner started by setRefreshing is visible.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reloadHelp();
            }
        });
    }

    /**
     * Hides the error card and starts the spinner before the request; parseHelp or finishRefresh
     * stops the spinner again.
     */
    private void reloadHelp() {
        error_card.setVisibility(View.GONE);
        reload.setRefreshing(true);
        requestHelp();
    }

    private void requestHelp() {
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getHelpList())
                .enqueueTyped(new JsonCallback() {

                    @Override
                    public void onSuccess(JsonObject json) {
                        // Skips the update if the fragment has lost its activity before the reply
                        // arrives.
                        if (requireHostActivity() != null) {
                            parseHelp(json.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String typeError, int code) {
                        if (requireHostActivity() != null) {
                            finishRefresh();
                            // Only error code 1 shows its message as a toast; other failures just
                            // stop the spinner.
                            if (code == 1)
                                Toast.makeText(requireHostActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops the spinner and shows the error card only when there is nothing to display, so old
     * items stay visible after a failed refresh.
     */
    private void finishRefresh() {
        reload.setRefreshing(false);
        if (items.isEmpty()) {
            error_card.setVisibility(View.VISIBLE);
        }
    }

    private void parseHelp(String helpStr) {
        // Stores the raw text before checking it, so a reply that is not a success is still
        // cached.
        setStringPref("app_help_teacher", helpStr);
        reload.setRefreshing(false);
        error_card.setVisibility(View.GONE);
        try {
            // Builds a temporary list so that a malformed entry, which throws before the swap,
            // leaves the shown items unchanged.
            ArrayList<FaqItem> _items = new ArrayList<>();
            JSONObject js = new JSONObject(helpStr);
            // Expects an object whose "type" is "success" in any letter case and whose "response"
            // array holds objects with "title" and "content" strings.
            if (js.getString("type").toLowerCase().equals("success")) {
                JSONArray ja = js.getJSONArray("response");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = ja.getJSONObject(i);
                    FaqItem i_ = new FaqItem(o.getString("title"), o.getString("content"));
                    _items.add(i_);
                }
                items.removeAll(items);
                items.addAll(_items);
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    error_card.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-success reply keeps the current items and shows the error card only if
                // there are none.
                if (items.isEmpty()) {
                    error_card.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException g) {
            g.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

}
