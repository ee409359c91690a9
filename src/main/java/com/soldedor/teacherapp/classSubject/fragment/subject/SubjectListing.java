/*
 * Shows a swipe-refreshable list of subjects for the class whose id arrives in the fragment
 * arguments under "class_id". setupViews connects an empty list to the adapter, first renders any
 * JSON cached in shared preferences for that class, and then posts a network refresh. Both the
 * cached path and the fresh path end in handleResponse, which re-caches the raw JSON, refills the
 * shared subjects list in place and notifies the adapter. Errors appear in the ErrorView only
 * while the list is empty, and onStop cancels the in-flight request.
 */
package com.soldedor.teacherapp.classSubject.fragment.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.classSubject.fragment.ClassListAdapter;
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

public class SubjectListing extends BaseFragment
{
    @BindView(R.id.attListView)
    RecyclerView mListView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    /**
     * The adapter holds this same list object, so it is refilled in place and never reassigned
     * after setupViews; it stays null until then.
     */
    ArrayList<ListItemModel> subjects = null;
    ClassListAdapter adapter;

    /**
     * Keeps only the latest request, so that onStop can cancel it; each refresh overwrites it.
     */
    ApiCallHandler request;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public Activity requireHostActivity()
    {
        return getActivity();
    }

    @Override
    public void setupViews()
    {
        subjects = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClassListAdapter(subjects);
        mListView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                // Only a pull from the top reloads. A pull from the bottom just stops the spinner,
                // because this screen loads no further pages.
                if(direction == SwipyRefreshLayoutDirection.TOP)
                {
                    refresh();
                }else {
                    reload.setRefreshing(false);

                }
            }
        });

        Bundle bundle = getArguments();
        // The key is the class-list key plus the class id, so each class keeps its own last
        // response; the default "" means nothing is stored yet.
        String response = SharedPrefs.getString2(getActivity(), PrefKeys.teacherClassListKey + bundle.getString("class_id"),"");

        if(!response.equals("")){
            handleResponse(response);
        }

        // Posting runs the first refresh after the view is laid out and after any cached data has
        // already been rendered.
        reload.post(new Runnable()
        {
            @Override
            public void run()
            {
                refresh();
            }
        });

    }

    private void refresh()
    {
        reload.setRefreshing(true);
        loadSubjects();
    }

    private void showError(String message)
    {
        // A failed refresh leaves subjects that are already shown in place, because the error view
        // is only used over an empty list.
        if( subjects.isEmpty())
        {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void loadSubjects()
    {
        error_msg.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        String class_id = bundle.getString("class_id");
        String section_id = bundle.getString("section_id");

        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getSubjectList(class_id))
                .enqueueTyped(new JsonCallback()
                {
                    @Override
                    public void onSuccess(JsonObject json)
                    {
                        // The callback can arrive after the fragment has left its activity, when
                        // getActivity returns null; returning early keeps the code away from the
                        // views of a host that is gone.
                        if(requireHostActivity() == null) return;
                        reload.setRefreshing(false);
                        handleResponse(json.toString());
                    }

                    @Override
                    public void onError(String message, String type, int status)
                    {
                        if(requireHostActivity() == null) return;
                        reload.setRefreshing(false);
                        // Status 1 always sets type "S" and also shows a snackbar anchored on
                        // att_parent, and any IllegalStateException from that path is ignored.
                        // Other statuses take their type from the callback.
                        if(status == 1)

                            try {
                                error_msg.setType("S");
                                showError(message);
                                SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent) , message);
                            }catch (IllegalStateException ex){
                            }
                        else
                            {
                                error_msg.setType(type);
                                showError(message);
                            }
                    }
                });
    }

    private void handleResponse(String response) {
        Bundle bundle = getArguments();
        // Every payload, cached or fresh, is written back before parsing, including one whose type
        // is not success.
        SharedPrefs.putString(getActivity(), PrefKeys.teacherClassListKey + bundle.getString("class_id"), response);

        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(false);
        try {
            ArrayList<ListItemModel> teachers = new ArrayList<>();
            JSONObject json_res = new JSONObject(response);
            // The comparison ignores case, so "Success" and "SUCCESS" both pass.
            if (json_res.getString("type").toLowerCase().equals("success"))
            {
                ListItemModel class_model;
                JSONArray jsonArray = json_res.getJSONArray("response");

                for (int i = 0; i< jsonArray.length();i++)
                {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // A missing subjectid or subjectname throws JSONException, which aborts the
                    // whole parse before the shared list is touched, so the previous rows stay.
                    class_model = new ListItemModel(object.getString("subjectid"), object.getString("subjectname"), "","");
                    teachers.add(class_model);
                }

                // removeAll on the list itself empties it; followed by addAll, this swaps the
                // contents while the adapter keeps the same list object.
                this.subjects.removeAll(subjects);
                this.subjects.addAll(teachers);
                adapter.notifyDataSetChanged();
                // A success reply with an empty array is shown as an error, using the server's
                // message.
                if (subjects.isEmpty()) {
                    error_msg.setType("S");
                    showError(json_res.getString("message"));
                }
            }else
                {
                    error_msg.setType("S");
                    showError(json_res.getString("message"));
                }
        }catch (JSONException e) {
            // A parse failure is only logged; the spinner has already been stopped above.
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if( request != null )
            request.cancel();
    }

}
