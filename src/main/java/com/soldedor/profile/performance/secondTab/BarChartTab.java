/*
 * Shows a child's or student's subject progress for a chosen period as one tab per subject, each
 * page a BarChartFragment. setupViews reads the profile from preferences, fills the header and
 * starts loadAnalysis for the week. The period menu, both activity results and the refresh item
 * call loadAnalysis again with the current class id and interval. A successful reply is parsed
 * into subjects: populateTabs turns it into adapter pages, and styleTabs into custom tab views
 * with icon and title. The tab listeners keep one tab highlighted and store its position in
 * selectedTab.
 */
package com.soldedor.profile.performance.secondTab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivity;
import com.soldedor.profile.performance.secondTab.chart.ProgressReport;
import com.soldedor.util.AppConfig;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class BarChartTab extends BaseFragment implements TabLayout.OnTabSelectedListener {
  /**
   * Static, so every instance shares it and each setupViews assigns it again; the same holds for
   * profileLayout and isStudent below.
   */
  public static TabLayout tabLayout;

  @BindView(R.id.child_image)
  ImageView child_image;

  @BindView(R.id.child_name)
  TextView child_name;

  @BindView(R.id.loading_spinnerb)
  ProgressBar loading_spinner;
  @BindView(R.id.main_barchart)
  RelativeLayout main_view;

  @BindView(R.id.viewpagerb)
  ViewPager viewPager;

  @BindView(R.id.error_msgb)
  ErrorView error_msg;

  @BindView(R.id.child_classname)
  TextView child_classname;

  /**
   * interval is "week", "today" or "month" as set in this class; ChartPagerAdapter reads the field
   * whenever it builds a page, so the field must be updated before a reload.
   */
  private String childName, className, classId, imageUrl, interval;
  private ChartPagerAdapter pagerAdapter;
  /**
   * Kept across reloads, so the same tab position is highlighted again after a period or child
   * change. styleTabs resets it to 0 when it is past the rebuilt tabs.
   */
  private int selectedTab = 0;

  /**
   * Reports from the last successful reply, in tab order; loadAnalysis empties it before each
   * request and onSuccess refills it.
   */
  private ArrayList<ProgressReport> subjects = new ArrayList<>();
  static CardView profileLayout;
  /**
   * Set by setupProfileHeader: true when the isparent preference is false.
   */
  static Boolean isStudent = false;

  @Override
  public Activity requireHostActivity() {
    return getActivity();
  }

  @Override
  public void setupViews() {

    setHasOptionsMenu(true);

    tabLayout = (TabLayout) rootView.findViewById(R.id.tabsb);
    profileLayout = (CardView) rootView.findViewById(R.id.profile_layout);
    childName = getStringPref("childname");

    className = getStringPref("childtempclassName");
    classId = getStringPref("childclassid");

    // Chooses imageUrl and the card's click target, so it must run before bindChildHeader loads
    // the image.
    setupProfileHeader();

    Log.d("childImage", "activityCreated: " + imageUrl);
    bindChildHeader();
    interval = "week";
    ProgressActivity.appBarMenu.setText("This Week");
    ProgressActivity.appBarMenu.setTextSize(18);
    // The first load is the weekly report for the class id read above, matching the "This Week"
    // label just set.
    loadAnalysis(interval);

    // The period label and the arrow icon in the host's app bar open the same period menu.
    ProgressActivity.appBarMenu.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                showPeriodMenu();
              }
            });

    ProgressActivity.downFillIcon.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                showPeriodMenu();
              }
            });

    // populateTabs calls methods on pagerAdapter, so the adapter must exist before the success
    // callback of the load above runs.
    pagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
  }

  /**
   * which is the id of the chosen menu item; an id not matched below leaves the period and the
   * report unchanged.
   */
  private void showPeriodMenu() {
    new com.cocosw.bottomsheet.BottomSheet.Builder(requireHostActivity())
        .title("Show graph of")
        .sheet(R.menu.menu_period)
        .listener(
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case R.id.menu_weekly:
                    // The field is set before setPeriod so that pages the adapter builds later
                    // carry the new interval.
                    interval = "week";
                    setPeriod("This Week", interval);
                    break;
                  case R.id.menu_today:
                    interval = "today";
                    setPeriod("Today", interval);
                    break;
                  case R.id.menu_monthly:
                    interval = "month";
                    setPeriod("This Month", interval);
                    break;
                }
              }
            })
        .show();
  }

  /**
   * Updates the label, removes the old subject tabs so they do not stay visible during the
   * request, then fetches the report for interval.
   */
  public void setPeriod(String period, String interval) {
    ProgressActivity.appBarMenu.setText(period);
    if (tabLayout != null) {
        tabLayout.removeAllTabs();
        tabLayout.invalidate();
    }

    loadAnalysis(interval);
  }

  /**
   * A student's card opens class selection (request 200), but only if AppConfig.isNotTypeCodeT()
   * is true at click time, and the image comes from userImage. A parent's card opens the child
   * list with OPT=back (request 100), and the image comes from childimage. The card is shown in
   * both cases.
   */
  private void setupProfileHeader() {
    if (!getBooleanPref("isparent")) {
      profileLayout.setVisibility(View.VISIBLE);
      isStudent = true;
      imageUrl = getStringPref("userImage");
      profileLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (AppConfig.isNotTypeCodeT()) {
                startActivityForResult(
                    new Intent(requireHostActivity(), ChildActiveClassActivity.class), 200);
              }
            }
          });
    } else {
      imageUrl = getStringPref("childimage");
      profileLayout.setVisibility(View.VISIBLE);
      profileLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivityForResult(
                  new Intent(requireHostActivity(), ChildList.class).putExtra("OPT", "back"), 100);
            }
          });
      isStudent = false;
    }
  }

  /**
   * Glide loads imageUrl cropped to a circle, with default_user as placeholder; name and class
   * come from the fields, so callers update those first.
   */
  public void bindChildHeader() {
    com.bumptech.glide.Glide.with(requireHostActivity())
        .load(imageUrl)
        .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
        .into(child_image);
    child_name.setText(childName);
    child_classname.setText(className);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled; any other result leaves the header and the report as they were.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // From the child list: image and name come from the result intent, class name and id from
        // preferences, then the report reloads for the current period.
        case 100:
          imageUrl = data.getStringExtra("image");
          childName = data.getStringExtra("child");
          className = getStringPref("temporaryclassName");
          classId = getStringPref("childtempclassid");
          bindChildHeader();
          loadAnalysis(interval);
          break;
        // From class selection: only the class changes, so the image and name stay and the report
        // reloads for the new class id.
        case 200:
          className = getStringPref("temporaryclassName");
          classId = getStringPref("childtempclassid");
          bindChildHeader();
          loadAnalysis(interval);
          break;
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_barchart_tab;
  }

  /**
   * Puts the screen into its loading state and drops the old reports before the request.
   */
  private void loadAnalysis(String interval) {

    error_msg.setVisibility(View.GONE);
    loading_spinner.setVisibility(View.VISIBLE);
    main_view.setVisibility(View.GONE);
    subjects.clear();

    new ApiCallHandler()
        .setActivity(requireHostActivity())
        .setJsonCall(
            AppController.apiServiceFor(requireHostActivity()).getAnalysis(classId, interval))
        .execute(
            new JsonCallback() {
              @Override
              public void onSuccess(JsonObject response) {

                // The host may be gone by the time the reply arrives; then no view is touched.
                if (requireHostActivity() == null) return;

                error_msg.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);

                // The reply is parsed again with the app's Gson into a SecondTabCallback, whose
                // reports replace any subjects left from before.
                RetrofitCallbacks.SecondTabCallback callback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response.toString(), RetrofitCallbacks.SecondTabCallback.class);

                main_view.setVisibility(View.VISIBLE);

                subjects.clear();
                subjects.addAll(callback.getReports());
                populateTabs(viewPager);
              }

              @Override
              public void onError(String msg, String errorType, int errorCode) {

                if (requireHostActivity() == null) return;

                // Code 1 means there is no network connection
                if (errorCode == 1) {

                  error_msg.setType("N");
                  showError(getString(R.string.no_connection));

                } else {
                  error_msg.setType(errorType);
                  showError(msg);
                }
              }
            });
  }

  /**
   * Makes one BarChartFragment per report, in the same order as subjects, which getItem relies on.
   * For example, three reports give pages 0 to 2, and page 1 gets subjects.get(1).
   * setupWithViewPager rebuilds the tabs from the adapter, so styleTabs has to run after it.
   */
  private void populateTabs(ViewPager viewPager) {
    pagerAdapter.clearFragments();
    for (int i = 0; i < subjects.size(); i++) {
      pagerAdapter.addFragment(new BarChartFragment(), subjects.get(i).getTitle());
    }
    viewPager.destroyDrawingCache();
    pagerAdapter.notifyDataSetChanged();
    tabLayout.setupWithViewPager(viewPager);
    styleTabs();
  }

  /**
   * Gives each tab a custom view with the subject's title and image and a black title, then
   * highlights selectedTab. If selectedTab is 3 after a reload with two subjects, it is reset to
   * 0; with no subjects nothing is highlighted.
   */
  private void styleTabs() {
    pagerAdapter.notifyDataSetChanged();
    tabLayout.addOnTabSelectedListener(this);
    for (int i = 0; i < subjects.size(); i++) {
      tabLayout.getTabAt(i).setCustomView(LayoutInflater.from(requireHostActivity()).inflate(R.layout.custom_tab, null));
      TextView childName = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.title);
      ImageView child_image =
              (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab);
      childName.setTextColor(getResources().getColor(android.R.color.black));
      childName.setText(subjects.get(i).getTitle());
      com.bumptech.glide.Glide.with(requireHostActivity()).load(subjects.get(i).getImage())
          .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.subjectimg))
          .into(child_image);
    }
    if (selectedTab >= subjects.size()) selectedTab = 0;
    if (subjects.isEmpty()) return;
    tabLayout.getTabAt(selectedTab).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
    TextView view = (TextView) tabLayout.getTabAt(selectedTab).getCustomView().findViewById(R.id.title);
    view.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
  }

  /**
   * Stores the position for the next styleTabs, resets every tab to a white circle and black
   * title, then marks this tab with the badge circle and a primary-dark title.
   */
  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    try {
      selectedTab = tab.getPosition();
      for (int i = 0; i < subjects.size(); i++) {
        tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        TextView view = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.title);
        view.setTextColor(getResources().getColor(android.R.color.black));
      }
      tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
      TextView view = (TextView) tab.getCustomView().findViewById(R.id.title);
      view.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    } catch (Exception e) {
    }
  }

  /**
   * Gives the tab being left its white circle again; onTabSelected then restyles every tab.
   */
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

    tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
    TextView view = (TextView) tab.getCustomView().findViewById(R.id.title);
    view.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
  }

  /**
   * Same restyling as onTabSelected but without storing the position, so tapping the current tab
   * again restores its highlight.
   */
  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    for (int i = 0; i < subjects.size(); i++) {
      tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
      TextView view = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.title);
      view.setTextColor(getResources().getColor(android.R.color.black));
    }
    tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
    TextView view = (TextView) tab.getCustomView().findViewById(R.id.title);
    view.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
  }

  /**
   * fragments and subjects must have the same length and order, because getItem() reads both at the
   * same position. Arguments are set each time a page is requested. They carry the interval at that
   * moment and the report serialised to JSON.
   */
  private class ChartPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    ChartPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * For position 2, the bundle holds subjects.get(2) serialised to JSON with the app's Gson.
     */
    @Override
    public Fragment getItem(int position) {
      Bundle bundle = new Bundle();
      bundle.putInt("position", position);
      bundle.putString("title", subjects.get(position).getTitle());
      bundle.putString("interval", interval);
      bundle.putString("data", AppController.fromActivity(requireHostActivity()).getGson().toJson(subjects.get(position)));
      fragments.get(position).setArguments(bundle);
      return fragments.get(position);
    }

    /**
     * Only the fragment is kept; the text on each tab is set from subjects in styleTabs.
     */
    void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
    }

    void clearFragments() {
      fragments.clear();
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    /**
     * Returns the base class's title; the visible titles are the custom tab views set in
     * styleTabs.
     */
    @Override
    public CharSequence getPageTitle(int position) {
      return super.getPageTitle(position);
    }

    // Rebuild every page whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }
  }

  /**
   * Shows the message and stops the spinner; main_view is not made visible here.
   */
  private void showError(String error) {
    error_msg.setError(error);
    error_msg.setVisibility(View.VISIBLE);
    loading_spinner.setVisibility(View.GONE);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Refresh repeats the request for the current class and interval; other items go to the base
    // class.
    switch (item.getItemId()) {
      case R.id.action_refresh:
        loading_spinner.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        loadAnalysis(interval);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
