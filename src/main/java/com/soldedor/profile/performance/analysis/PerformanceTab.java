/*
 * Loads the performance summaries for the class id stored under "childclassid", then builds one
 * pager page per summary and links the tab strip to the pager. setupViews finds the views, fills
 * the profile card from stored preferences and starts the request. While the request runs only the
 * spinner shows; when it ends, either the pager container or the error view replaces the spinner.
 * The summaries live in the subjects list: the callback refills it, and the pager adapter reads it
 * for its count, titles and page arguments. The static tabLayout, profileCard and showProfile are
 * rewritten each time setupViews runs, so readers see the views of the most recently set-up
 * instance.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of ProgressActivity: one PerformanceFragment per subject of the current class,
 * each given its summary as JSON under "data". The tab strip and the profile card are static so
 * that the pages' tutorial can point at them.
 */
public class PerformanceTab extends BaseFragment {

    /**
     * Static, so it keeps a reference to the strip after this fragment's view goes, until the next
     * setupViews replaces it.
     */
    public static TabLayout tabLayout;
    public static View profileCard;
    /**
     * Starts false and is set from the "isparent" preference in setupViews; it keeps its last
     * value after this fragment is gone.
     */
    public static boolean showProfile = false;

    /**
     * Extending the generic ForumResponse with a fixed type argument tells Gson the element type
     * of the list it fills.
     */
    private class SummaryListResponse extends ForumResponse<PerformanceSummary> {}

    /**
     * The callback clears and refills this list, and SubjectPagerAdapter reads it by position;
     * final, so the adapter always reads this same list.
     */
    private final List<PerformanceSummary> subjects = new ArrayList<>();
    private ViewPager viewPager;
    private ProgressBar loading;
    private ErrorView errorView;
    private View mainView;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barchart_tab;
    }

    @Override
    public void setupViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsb);
        profileCard = rootView.findViewById(R.id.profile_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerb);
        loading = (ProgressBar) rootView.findViewById(R.id.loading_spinnerb);
        errorView = (ErrorView) rootView.findViewById(R.id.error_msgb);
        mainView = rootView.findViewById(R.id.main_barchart);
        // Parents pick a child from the card, so only they get the profile step of the tutorial.
        showProfile = getBooleanPref("isparent");
        ((TextView) rootView.findViewById(R.id.child_name)).setText(getStringPref("childname"));
        ((TextView) rootView.findViewById(R.id.child_classname)).setText(getStringPref("childtempclassName"));
        // Runs last, after every view field is assigned, because the callbacks touch loading,
        // mainView, errorView, viewPager and tabLayout.
        loadPerformance();
    }

    private void loadPerformance() {
        // Both result views are hidden before the spinner shows, so old pages or an old error
        // never sit beside the spinner.
        errorView.setVisibility(View.GONE);
        mainView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getPerformance(getStringPref("childclassid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The answer can arrive after the fragment has left its activity;
                        // returning then keeps the callback from touching a detached fragment's
                        // views.
                        if (getActivity() == null) return;
                        loading.setVisibility(View.GONE);
                        // The JSON is turned back into text and parsed again, so that Gson maps it
                        // onto the typed SummaryListResponse.
                        SummaryListResponse response = new Gson().fromJson(result.toString(), SummaryListResponse.class);
                        subjects.clear();
                        // A null list in the answer leaves subjects empty, so the pager gets zero
                        // pages and no tabs instead of failing.
                        if (response.getResponse() != null) subjects.addAll(response.getResponse());
                        mainView.setVisibility(View.VISIBLE);
                        // A new adapter makes the pager rebuild its pages from the refilled list;
                        // setupWithViewPager then creates one tab per page title.
                        viewPager.setAdapter(new SubjectPagerAdapter());
                        tabLayout.setupWithViewPager(viewPager);
                    }

                    @Override
                    public void onError(String error, String type, int errorCode) {
                        if (getActivity() == null) return;
                        loading.setVisibility(View.GONE);
                        // Code 1 means there is no network connection.
                        errorView.setType(errorCode == 1 ? "N" : type);
                        // For code 1, both the type "N" and the app's no-connection text replace
                        // the reported values; any other code shows the given type and error
                        // unchanged.
                        errorView.setError(errorCode == 1 ? getString(R.string.no_connection) : error);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Pages are built on demand from subjects; a state pager adapter can destroy pages that are
     * out of view and rebuild them later through getItem.
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter {

        SubjectPagerAdapter() {
            // The child fragment manager ties the pages to this fragment's lifecycle;
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("title", subjects.get(position).getTitle());
            // The summary is serialized to a JSON string so that the plain object fits into the
            // Bundle as a String.
            bundle.putString("data", new Gson().toJson(subjects.get(position)));
            Fragment fragment = new PerformanceFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Follows subjects, so the count is 0 before the answer arrives and when the answer
            // had no list.
            return subjects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subjects.get(position).getTitle();
        }
    }
}
