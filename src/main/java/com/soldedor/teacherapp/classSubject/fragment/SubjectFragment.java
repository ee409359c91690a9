/*
 * Builds one SubjectListing page per class, with arrow buttons and a title for moving between
 * pages. It calls the same class-list endpoint and shares the same cache key as the class tab.
 * setupViews parses any cached JSON first and then requests fresh data. Rows are grouped by
 * consecutive class into the static subjects list. The pager and navigation are rebuilt only when
 * the response's "date" differs from the stored one or nothing has been built yet. Once a success
 * response is parsed, loaded2 stays true, and showLoading and showError stop hiding the pages.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.classSubject.fragment.subject.SubjectListing;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectFragment extends BaseFragment {
  ApiCallHandler request;
  @BindView(R.id.error_msg) TextView error_msg;
  @BindView(R.id.title_book) TextView page_title;
  @BindView(R.id.book_display) LinearLayout book_display;
  @BindView(R.id.right_arrow) ImageView right;
  @BindView(R.id.left_arrow) ImageView left;
  ViewPager viewPager;
  SubjectPagerAdapter pagerAdapter;
  /**
   * Static and shared with the pager adapter. It is reset to a fresh list in setupViews.
   */
  public static ArrayList<ListItemModel> subjects;
  /**
   * Set only in setupPager. getCount and updateArrows both read it, so new subjects show only
   * after setupPager runs again.
   */
  private int pageCount = 0;
  private int lastIndex;
  @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
  Fragment currentFragment = null;

  @Override
  public Activity requireHostActivity() {
    return getActivity();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_subject;
  }

  @Override
  public void setupViews() {
    // This must come before fetchJson, because parseSubjects checks subjects.isEmpty().
    subjects = new ArrayList<>();
    fetchJson();
    loadSubjects();
  }

  private void fetchJson() {
    cachedJson =
        SharedPrefs.getString2(getActivity(), PrefKeys.teacherClassListKey, "");
    if (!cachedJson.equals("")) parseSubjects(cachedJson);
  }

  /**
   * This must run after setupPager: updateArrows reads pagerAdapter, and the arrow listeners move
   * viewPager.
   */
  private void setupNavigation() {
    int arrowColor = ContextCompat.getColor(requireHostActivity(), R.color.colorPrimaryDark);
    right.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
    left.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
    page_title.setTypeface(FontHelper.getBoldTypeface(requireHostActivity()));
    updateArrows(0);

    right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
      }
    });

    left.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
      }
    });
  }

  Boolean loaded2 = false;

  /**
   * With three pages, position 0 shows only the right arrow, position 2 only the left, and
   * position 1 both. With one page, neither arrow shows.
   */
  private void updateArrows(int position) {
    lastIndex = pageCount - 1;

    if (pageCount != 1) {
      if (position == 0) {
        right.setVisibility(View.VISIBLE);
        left.setVisibility(View.INVISIBLE);
      } else if (position == lastIndex) {
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);
      } else {
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
      }
    } else {
      left.setVisibility(View.INVISIBLE);
      right.setVisibility(View.INVISIBLE);
    }

    // The title comes from the adapter, which gives the id of the class at that position.
    page_title.setText(pagerAdapter.getPageTitle(position));
  }

  private void loadSubjects() {
    // Before any success has been parsed, the spinner is shown and the pages are hidden. After
    // that, this has no effect.
    showLoading();
    requestSubjects();
  }

  private void requestSubjects() {
    request = new ApiCallHandler().setActivity(requireHostActivity())
        .setJsonCall(
            AppController.apiServiceFor(requireHostActivity())
                .getClassListForTeacher())
        .enqueueTyped(new JsonCallback() {
          @Override public void onSuccess(JsonObject body) {
            // The callback can arrive after the fragment has left its activity, so it returns
            // early.
            if (requireHostActivity() == null) return;

            showContent();
            parseSubjects(body.toString());
          }

          @Override public void onError(String msg, String body, int errorType) {
            if (requireHostActivity() == null) return;

            // showContent hides the spinner first. showError only replaces the content if nothing
            // has loaded yet.
            showContent();
            showError(msg);
          }
        });
  }

  @Override public void onStop() {
    super.onStop();
    if (request != null) request.cancel();
  }

  String cachedJson;

  private void parseSubjects(String str) {
    // This writes the same preference key as ClassFragment, so a response from either tab becomes
    // the cache for both.
    SharedPrefs.putString(getActivity(), PrefKeys.teacherClassListKey, str);
    try {
      ArrayList<ListItemModel> tempdata = new ArrayList<>();
      JSONObject jsonObject = new JSONObject(str);
      if (jsonObject.getString("type").toLowerCase().equals("success")) {
        showContent();
        // This flag is set before the date check, so a success response marks content as loaded
        // even when no rebuild happens.
        loaded2 = true;

        JSONArray maind = jsonObject.getJSONArray("response");

        // Rebuild the pages only when the server date changed or nothing is shown yet
        if (!SharedPrefs.getString2(getActivity(), PrefKeys.classUpdateDateKey, "")
            .equals(jsonObject.getString("date"))
            || subjects.isEmpty()) {

          if (maind.length() > 1) {
            // Consecutive rows of the same class are merged into one entry with comma-separated sections
            String section = maind.getJSONObject(0).getString("section");
            String classes = maind.getJSONObject(0).getString("classname");
            String sectionid = maind.getJSONObject(0).getString("sectionid");
            String classesid = maind.getJSONObject(0).getString("classid");

            for (int i = 1; i < maind.length(); i++) {
              JSONObject j = maind.getJSONObject(i);
              sectionid = maind.getJSONObject(i - 1).getString("sectionid");
              classesid = maind.getJSONObject(i - 1).getString("classid");
              if (maind.getJSONObject(i)
                  .getString("classid")
                  .equals(maind.getJSONObject(i - 1).getString("classid"))) {
                // Sections are joined with "," and no space, unlike the ", " used on the class
                // tab.
                section += "," + maind.getJSONObject(i).getString("section");
              } else {

                tempdata.add(
                    new ListItemModel(classesid, classes, sectionid, section));

                section = maind.getJSONObject(i).getString("section");
                classes = maind.getJSONObject(i).getString("classname");
              }
            }
            // The last group takes its ids from the last row
            JSONObject last = maind.getJSONObject(maind.length() - 1);
            sectionid = last.optString("sectionid", sectionid);
            classesid = last.optString("classid", classesid);
            tempdata.add(
                new ListItemModel(classesid, classes, sectionid, section));
          } else if (maind.length() == 1) {
            JSONObject jsonobject = maind.getJSONObject(0);
            tempdata.add(new ListItemModel(
                jsonobject.getString("classid"),
                jsonobject.getString("classname"),
                jsonobject.getString("sectionid"),
                jsonobject.getString("section")));
          }

          // Removing the list from itself empties the shared static list before it is refilled.
          subjects.removeAll(subjects);
          subjects.addAll(tempdata);

          showContent();
          // The pager must exist before setupNavigation calls updateArrows.
          setupPager();
          setupNavigation();

          // The date is stored only after a rebuild, so a later response with the same date skips
          // rebuilding.
          SharedPrefs.putString(getActivity(), PrefKeys.classUpdateDateKey,
              jsonObject.getString("date"));
        }
      } else {
        showError(jsonObject.getString("message"));
      }
    } catch (JSONException e) {
      // A malformed response leaves the current pages as they are.
      e.printStackTrace();
    }
  }

  private void setupPager() {
    // This snapshot of the size becomes the adapter's count.
    pageCount = subjects.size();

    viewPager = (ViewPager) rootView.findViewById(R.id.booking_viewpager);
    // The adapter uses getFragmentManager(), the manager this fragment is attached to.
    pagerAdapter = new SubjectPagerAdapter(getFragmentManager());
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);
    // Each page change moves the arrows and title to match the new position.
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        updateArrows(position);
      }
    });
  }

  private class SubjectPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public SubjectPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    // Returns the subject listing page for the class at the given position
    @Override public Fragment getItem(int i) {

      currentFragment =
          new SubjectListing();
      Bundle bundle = new Bundle();
      // Each page receives its position and two values from its class entry: getName as "class_id"
      // and getTitle as "section_id".
      bundle.putInt("title", i);
      bundle.putString("class_id", subjects.get(i).getName());
      bundle.putString("section_id", subjects.get(i).getTitle());

      currentFragment.setArguments(bundle);
      return currentFragment;
    }

    @Override public CharSequence getPageTitle(int position) {
      if (subjects.isEmpty()) return "";
      // An empty list gives an empty title. The modulo keeps any position within range.
      return subjects.get(position % subjects.size()).getItemId();
    }

    @Override public int getCount() {
      // The count is pageCount, not subjects.size(), so it stays fixed until setupPager runs
      // again.
      return pageCount;
    }
  }

  void showLoading() {
    if (!loaded2) {
      book_display.setVisibility(View.GONE);
      error_msg.setVisibility(View.GONE);
      loading_spinner.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unlike showLoading and showError, this always shows the pages, whatever loaded2 holds.
   */
  void showContent() {
    book_display.setVisibility(View.VISIBLE);
    error_msg.setVisibility(View.GONE);
    loading_spinner.setVisibility(View.GONE);
  }

  void showError(String msg) {
    if (!loaded2) {
      book_display.setVisibility(View.GONE);
      error_msg.setText(msg);
      error_msg.setVisibility(View.VISIBLE);
      loading_spinner.setVisibility(View.GONE);
    }
  }
}
