/*
 * Shows the teacher's classes in a RecyclerView, one row per class with its sections joined into
 * one string. setupViews first shows any JSON cached in shared preferences, then starts a network
 * refresh. That refresh also runs when the user pulls down from the top. Every parsed response
 * replaces the cached JSON and refills the list that the adapter shares. Errors are only shown
 * while the list is empty, so stale rows stay visible when a refresh fails. A pending request is
 * cancelled when the fragment stops.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassFragment extends BaseFragment {

  ApiCallHandler request;
  @BindView(R.id.attListView)
  RecyclerView mListView;
  ClassListAdapter adapter;
  @BindView(R.id.error_msg) ErrorView error_msg;

  @Override
  public Activity requireHostActivity() {
    return getActivity();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_recycler_view;
  }

  @BindView(R.id.reload)
  SwipyRefreshLayout reload;
  /**
   * This is the same list object handed to the adapter, so parseClasses must change it in place
   * rather than replace it.
   */
  ArrayList<ListItemModel> classes = null;

  @Override public void setupViews() {
    classes = new ArrayList<>();
    mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new ClassListAdapter(classes);
    mListView.setAdapter(adapter);

    reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads. A pull from the bottom just stops the spinner.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
          refreshClasses();
        } else {
          reload.setRefreshing(false);
        }
      }
    });

    String cachedJson =
        SharedPrefs.getString2(getActivity(), PrefKeys.teacherClassListKey, "");
    // The cached response fills the list at once, so rows appear before the network answers.
    if (!cachedJson.equals("")) parseClasses(cachedJson);
    // Posting defers the refresh until the view's message queue runs it, after setupViews has
    // returned.
    reload.post(new Runnable() {
      @Override public void run() {
        refreshClasses();
      }
    });
  }

  private void refreshClasses() {
    reload.setRefreshing(true);
    loadClasses();
  }

  private void showError(String msg) {
    // While any rows are shown, errors are not shown over them.
    if (classes.isEmpty()) {
      error_msg.setError(msg);
      error_msg.setVisibility(View.VISIBLE);
    }
  }

  private void loadClasses() {
    request = new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall( AppController.apiServiceFor(requireHostActivity()).getClassListForTeacher())
        .enqueueTyped(new JsonCallback() {
            @Override public void onSuccess(JsonObject body) {
                // The callback can arrive after the fragment has left its activity; returning
                // early avoids touching views with no host.
                if (requireHostActivity() == null) return;

                reload.setRefreshing(false);
                parseClasses(body.toString());

            }

            @Override public void onError(String msg, String body, int errorType) {
                if (requireHostActivity() == null) return;

                reload.setRefreshing(false);

                // Error type 1 gets a no-connection snackbar before the error text. Any exception
                // thrown while showing them is ignored.
                if (errorType == 1) {
                    try {
                        SnackbarHelper.showErrorSnackbar(getActivity(),
                                rootView.findViewById(R.id.att_parent),
                                getString(R.string.no_connection));
                        showError(msg);
                    } catch (Exception e) {
                    }
                } else if (classes.isEmpty()) {
                    showError(msg);
                }
            }
        });
  }

  @Override public void onStop() {
    super.onStop();
    if (request != null) request.cancel();
  }

  private void parseClasses(String str) {
    // Every string passed in is cached before it is parsed, including error responses and the
    // cached string itself.
    SharedPrefs.putString(getActivity(), PrefKeys.teacherClassListKey, str);
    reload.setRefreshing(false);
    error_msg.setVisibility(View.GONE);
    try {
      ArrayList<ListItemModel> tempclass = new ArrayList<>();

      JSONObject json = new JSONObject(str);
      // The type check ignores case, so "SUCCESS" and "Success" both count as success.
      if (json.getString("type").toLowerCase().equals("success")) {
        // An empty array adds no rows, so the list is cleared.
        JSONArray maind = json.getJSONArray("response");

        // Only consecutive rows are grouped. For rows (c1,"A"), (c1,"B"), (c2,"A"), this yields c1
        // with "A, B" and c2 with "A". If c1 appeared again after c2, it would become a separate
        // entry.
        if (maind.length() > 1) {
          // Consecutive rows of the same class are merged into one entry with comma-separated sections
          String section = maind.getJSONObject(0).getString("section");
          String classes = maind.getJSONObject(0).getString("classname");
          String sectionid = "";
          String classesid = "";
          for (int i = 1; i < maind.length(); i++) {
            JSONObject j = maind.getJSONObject(i);

            // The ids are taken from the previous row before the comparison, so a group closed
            // here carries the ids of its own last row.
            sectionid = maind.getJSONObject(i - 1).getString("sectionid");
            classesid = maind.getJSONObject(i - 1).getString("classid");
            if (maind.getJSONObject(i)
                .getString("classid")
                .equals(maind.getJSONObject(i - 1).getString("classid"))) {

              section += ", " + maind.getJSONObject(i).getString("section");
            } else {
              tempclass.add(new ListItemModel(classesid, classes, sectionid, AppUtils.nonNullString(section)));

              section = maind.getJSONObject(i).getString("section");
              classes = maind.getJSONObject(i).getString("classname");
            }
          }
          // The last group takes its ids from the last row
          JSONObject last = maind.getJSONObject(maind.length() - 1);
          // optString keeps the ids from the second-to-last row if the last row lacks these keys.
          sectionid = last.optString("sectionid", sectionid);
          classesid = last.optString("classid", classesid);
          tempclass.add(new ListItemModel(classesid, classes, sectionid, AppUtils.nonNullString(section)));
        } else if (maind.length() == 1) {

          JSONObject jsonobject = maind.getJSONObject(0);
          tempclass.add(new ListItemModel(
              jsonobject.getString("classid"),
              jsonobject.getString("classname"),
              jsonobject.getString("sectionid"),
                  AppUtils.nonNullString(jsonobject.getString("section"))));
        }

        // Removing the list from itself empties it, and the same instance is then refilled for the
        // adapter.
        this.classes.removeAll(this.classes);
        this.classes.addAll(tempclass);
        adapter.notifyDataSetChanged();
      } else {
        showError(json.getString("message"));
      }
    } catch (JSONException e) {
      // A malformed response leaves the displayed list unchanged, but the cache already holds the
      // malformed string.
      e.printStackTrace();
    }
  }
}
