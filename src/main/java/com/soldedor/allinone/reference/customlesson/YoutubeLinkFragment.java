/*
 * Loads the reference list from the server and shows it in a refreshable list. The chapter,
 * subject and user ids are read from shared prefs, where ReferencesFragment stores the chapter.
 * The first load is posted after layout, and each pull-to-refresh calls the same loadLinks. A
 * success status replaces the shown items; any other status clears them and shows the server
 * message. A request error keeps the current items and shows the error only when the list is
 * empty.
 */
package com.soldedor.allinone.reference.customlesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.databinding.RecyclerRefreshBinding;
import com.soldedor.eclass.reference.list.ReferenceAdapter;
import com.soldedor.eclass.reference.list.ReferenceItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.Responses.ReferenceListResponse;

import java.util.ArrayList;
import java.util.List;

public class YoutubeLinkFragment extends Fragment {
    private RecyclerRefreshBinding binding;
    private List<ReferenceItem> links;
    private ReferenceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_youtube_link, container, false);
        // The adapter holds this list object; it is only emptied and refilled, never reassigned.
        links = new ArrayList<>();

        adapter = new ReferenceAdapter(getActivity(), links);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(this::loadLinks);
        // Posting the first load lets setRefreshing(true) show the spinner on a laid-out view.
        binding.refreshLayout.post(this::loadLinks);

        return binding.getRoot();
    }

    private void loadLinks() {
        // Nothing is requested once the fragment has lost its activity.
        if (getActivity() == null) {
            return;
        }

        binding.refreshLayout.setRefreshing(true);

        String userId = SharedPrefs.getString(getActivity(), "referenceTrack", "");
        String subjectId = SharedPrefs.getString(getActivity(), "tempSubject", "");
        String chapterId = SharedPrefs.getString(getActivity(), "tempChapter", "");

        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).getReferenceList(chapterId, userId, subjectId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The response can arrive after the fragment is detached, so it is dropped
                        // then.
                        if (getActivity() != null) {
                            onLinksLoaded(json.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String detailedError, int statusCode) {
                        if (getActivity() != null) {
                            binding.refreshLayout.setRefreshing(false);
                            showEmptyMessage(error);
                        }
                    }
                });
    }

    private void onLinksLoaded(String response) {
        // The JSON is turned back into text and parsed into the typed response with the app's
        // Gson.
        ReferenceListResponse callback = AppController.fromActivity(getActivity()).getGson().fromJson(response, ReferenceListResponse.class);
        binding.refreshLayout.setRefreshing(false);
        // The status is lowercased before comparing, so "SUCCESS" and "Success" also count as
        // success.
        if (callback.getStatus().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            // Removing the list's own elements empties it before the new items are added.
            links.removeAll(links);
            links.addAll(callback.getItems());

            adapter.notifyDataSetChanged();
        } else {
            links.removeAll(links);
            adapter.notifyDataSetChanged();
            // The list was just emptied, so the server message is always shown here.
            showEmptyMessage(callback.getMessage());
        }
    }

    /**
     * The message appears only when no links are shown. When the device is offline, an extra line
     * says YouTube needs an internet connection.
     */
    private void showEmptyMessage(String message) {
        if (links.isEmpty()) {
            binding.errorView.setError(message);
            binding.errorView.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isOnline(getContext())) {
                binding.errorView.setInterNeededMsg("You need to have Internet Connection to watch YouTube Videos.");
            }
        }
    }
}
