/*
 * Shows one performance summary that arrives as JSON in the fragment arguments. showProgress
 * parses it with Gson, writes the total percentage and fills a two-column list through
 * ProgressAdapter. It then scans the progress entries by type to fill four percentages, which are
 * shown both as labels and on the OzChart. When the activity's performanceSelected flag is set, it
 * also queues a showcase tutorial pointing at PerformanceTab's static tab layout and, when
 * enabled, its profile card.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.OzChart;
import com.soldedor.util.ShowcaseHelper;
import com.soldedor.util.ShowcaseItem;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FocusShape;

public class PerformanceFragment extends BaseFragment {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.ozchart)
    OzChart ozchart;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.otp)TextView otp;
    @BindView(R.id.kr)TextView krs;
    @BindView(R.id.vp)TextView vp;
    @BindView(R.id.qp)TextView qp;
    Boolean tutorialShown = false;
    ProgressAdapter adapter;
    /**
     * Holds the last clamped value for each type; a type absent from the data stays 0.
     */
    double qePercent=0;
    double tPercent=0;
    double hhPercent=0;
    double krPercent=0;
    /**
     * Scratch value reused on each loop pass before it is copied into one of the type fields.
     */
    double currentPercent=0;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    public void setupViews() {
        showProgress();
    }


    private void showProgress() {
        Logger.log("20dp="+ AppUtils.dpToPx(requireHostActivity(),20));
        // The arguments must carry "title" and "data", where "data" is the JSON of a
        // PerformanceSummary.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String data = bundle.getString("data");
        PerformanceSummary performance = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data, PerformanceSummary.class);
        Log.d("receiving", "setup: " + title);
        progress_text.setText(performance.getTotal()+"%");
        adapter = new ProgressAdapter(requireHostActivity(), performance.getPerformance());
        // Lays the per-item list out in two columns.
        mlistView.setLayoutManager(new GridLayoutManager(requireHostActivity(), 2));
        mlistView.setNestedScrollingEnabled(true);
        mlistView.setAdapter(adapter);
        for(int i=0;i<performance.getProgress().size();i++){
            // Values are capped at 100: 130 becomes 100, while 45 stays 45.
            if(performance.getProgress().get(i).getProgress()<100){
                currentPercent=performance.getProgress().get(i).getProgress();
            }else{
                currentPercent=100;
            }
            // Types other than these four are ignored; if a type appears twice, the later entry
            // wins.
            switch (performance.getProgress().get(i).getType()) {
                case "QE":
                    qePercent = currentPercent;
                    break;
                case "T":
                    tPercent= currentPercent;
                    break;
                case "HH":
                    hhPercent= currentPercent;
                    break;
                case "KR":
                    krPercent= currentPercent;
                    break;
            }
        }

        // Pairs HH with the question title, KR with the tutorial label, T with the video title and
        // QE with the quizzes label; doubles print with a decimal, for example 45 shows as
        // "45.0%".
        otp.setText(LandingLabels.getQuestionTitle(requireHostActivity())+" "+hhPercent+"%");
        krs.setText(LandingLabels.getTutorialLabel(requireHostActivity())+" "+krPercent+"%");
        vp.setText(LandingLabels.getVideoSectionTitle(requireHostActivity())+" "+tPercent+"%");
        qp.setText(LandingLabels.getQuizzesLabel(requireHostActivity())+" "+qePercent+"%");
        // The chart takes the values in the order HH, T, QE, KR, which differs from the label
        // order above.
        ozchart.setManualValue(hhPercent, tPercent, qePercent, krPercent);
        ozchart.startAnimation();

        // The tutorial runs only while the first tab of ProgressActivity is selected.
        if (ProgressActivity.performanceSelected)
            showTutorial();
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds an ordered list of showcase steps: first the tab strip, then the profile card only
     * when PerformanceTab.showProfile is set.
     */
    private void showTutorial() {

        List<ShowcaseItem> showcaseItems = new ArrayList<>();

        ShowcaseItem performanceTab = new ShowcaseItem(getActivity(), "Select on tabs, swipe left or right to view your subject's progress.", 18, PerformanceTab.tabLayout,
                FocusShape.ROUNDED_RECTANGLE, "check_frag_2", false);
        showcaseItems.add(performanceTab);

        if (PerformanceTab.showProfile) {
            ShowcaseItem profileSelection = new ShowcaseItem(getActivity(), "Select your child to view their respective progress", 18, PerformanceTab.profileCard,
                    FocusShape.CIRCLE, "profile_layout", false);

            showcaseItems.add(profileSelection);
        }
        // The steps are shown in the order they were added to the list.
        ShowcaseHelper.showSequence(showcaseItems);
    }
}
