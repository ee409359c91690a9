/*
 * Pages the teacher's classes inside a fragment, one ExamListingFragment per class, using the
 * child fragment manager. setupViews seeds a placeholder item, builds pager and arrows, replays
 * the cached class list from shared preferences and requests a fresh one; parseClassList handles
 * both, re-caching the text, refilling the static classItems list, resyncing classCount and
 * redrawing pages, title and arrows. Tapping the title opens ClassSearchActivity for result code
 * 100 and the returned "pos" selects a page. Tapping the exam label opens SearchTerminalActivity,
 * and onResume reloads once the stored exam name changes.
 */
package com.soldedor.teacherapp.examRoutine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.examRoutine.examlisting.ExamListingFragment;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamRoutineFragment extends BaseFragment {
    @BindView(R.id.exam)
    TextView exam;

    @BindView(R.id.title_book)
    TextView page_title;

    @BindView(R.id.right_arrow)
    ImageView right;

    @BindView(R.id.left_arrow)
    ImageView left;

    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;

    @BindView(R.id.book_display)
    RelativeLayout book_display;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    String cachedResponse;

    ApiCallHandler classListRequest;

    /**
     * Static and separate from ExamRoutineActivity.classItems; setupViews assigns a new list and
     * parseClassList refills that object in place.
     */
    public static ArrayList<ListItemModel> classItems;

    ClassPagerAdapter pagerAdapter;

    /**
     * Turns true on the first successful parse and stays true, after which showLoading and
     * showError do nothing.
     */
    Boolean hasLoaded = false;

    Fragment currentFragment = null;

    int lastPageIndex;

    /**
     * Adapter page count; kept equal to classItems.size() and changed only right before
     * notifyDataSetChanged.
     */
    private int classCount = 0;

    /**
     * Exam name used for the last class list request; compared in onResume.
     */
    String lastExamLabel;


    @Override
    public Activity requireHostActivity() {
        // Host activity used as the Context for preferences, intents, fonts and the API call;
        // getActivity returns null while the fragment is detached.
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_examroutine;
    }

    @Override
    public void setupViews() {


        classItems = new ArrayList<>();

        // One empty placeholder item gives a single page, so the arrows start hidden and
        // getPageTitle can read index 0.
        classItems.add(new ListItemModel());

        exam.setText(getStringPref(PrefKeys.examNameKey));
        // setupPager comes first because updateArrows, reached from setupNavigation, uses
        // pagerAdapter.
        setupPager();
        setupNavigation();

        // Load from cache
        cachedResponse = SharedPrefs.getString2(requireHostActivity(), PrefKeys.teacherClassListKey, "");

        // The cached list is shown at once; a successful parse sets hasLoaded, so the refresh
        // below shows no spinner.
        if (!cachedResponse.equals(""))
            parseClassList(cachedResponse);

        refreshClasses();

        lastExamLabel = getStringPref(PrefKeys.examNameKey);
    }

    @OnClick(R.id.exam)
    public void exam() {
        startActivity(new Intent(requireHostActivity(), SearchTerminalActivity.class)
                .putExtra("from", "examroutine"));
    }

    private void setupNavigation() {
        right.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        left.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);

        page_title.setTypeface(FontHelper.getBoldTypeface(requireHostActivity()));

        updateArrows(0);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrow taps move one page; ViewPager clamps the index and the page listener
                // updates arrows and title.
                booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Arrow visibility by position: page 0 shows only right, the last page only left, any other
     * both, and a single page neither. With 3 classes, i 1 shows both arrows.
     */
    private void updateArrows(int i)
    {
        lastPageIndex = classCount - 1;

        if (classCount != 1) {
            if (i == 0) {
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.INVISIBLE);
            } else if (i == lastPageIndex) {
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

        page_title.setText(pagerAdapter.getPageTitle(i));
    }

    private void setupPager() {
        classCount = classItems.size();
        // Child fragment manager, since the listing pages are nested inside this fragment.
        pagerAdapter = new ClassPagerAdapter(getChildFragmentManager());
        // Up to two pages on each side of the current one stay built.
        booking_page.setOffscreenPageLimit(2);

        booking_page.setAdapter(pagerAdapter);
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                updateArrows(i);
            }
        });
    }

    void showLoading() {
        if (!hasLoaded) {
            book_display.setVisibility(View.GONE);
            booking_page.setVisibility(View.GONE);
            error_msg.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.VISIBLE);
        }
    }

    void showContent() {
        book_display.setVisibility(View.VISIBLE);
        booking_page.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Ignored once hasLoaded is true, so a failed refresh does not hide a list already shown.
     */
    void showError(String error) {
        if (!hasLoaded) {
            book_display.setVisibility(View.GONE);
            booking_page.setVisibility(View.GONE);
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
            loading_spinner.setVisibility(View.GONE);
        }
    }

    private void refreshClasses() {
        showLoading();
        requestClassList();
    }

    private void requestClassList() {
        // Fetches the class list; the success text goes through parseClassList like the cache
        // does.
        classListRequest = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getClassListForTeacher())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (requireHostActivity() != null) {
                            showContent();
                            parseClassList(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int errorCode) {
                        if (requireHostActivity() != null) {
                            // Before the first load the following showError hides the pages again
                            // and shows the server error text; later, the content stays.
                            showContent();
                            error_msg.setType(type);
                            showError(getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Stores the raw text first, then on a "success" type turns each "response" entry into an item
     * labelled "classname (section) ", or just the class name when section is "null" in any case,
     * and swaps the new items into classItems.
     */
    private void parseClassList(String classlistResponse) {
        SharedPrefs.putString(requireHostActivity(), PrefKeys.teacherClassListKey, classlistResponse);
        try {
            ArrayList<ListItemModel> listicon_item = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(classlistResponse);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONArray response = jsonObject.getJSONArray("response");
                showContent();
                hasLoaded = true;

                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject1 = response.getJSONObject(i);
                    String classname = jsonObject1.getString("classname")
                            + " (" + jsonObject1.getString("section") + ") ";
                    if (jsonObject1.getString("section").equals(null) || jsonObject1.getString("section").toLowerCase().equals("null"))
                        classname = jsonObject1.getString("classname");

                    listicon_item.add(new ListItemModel(
                            jsonObject1.getString("classid"), classname,
                            jsonObject1.getString("sectionid"), jsonObject1.getString("section")));
                }

                // Cleared and refilled in place so classItems keeps the same list object.
                classItems.removeAll(classItems);
                classItems.addAll(listicon_item);
                showContent();
                // The new size is set before notifyDataSetChanged so getCount agrees when the
                // pager re-reads it.
                classCount = classItems.size();
                pagerAdapter.notifyDataSetChanged();
                // Title and arrows follow the current page of the rebuilt list.
                updateArrows(booking_page.getCurrentItem());

            } else {
                // Server-side failure: its message is shown with error type "S", only if nothing
                // has loaded yet.
                error_msg.setType("S");
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // Parse errors are only logged.
            e.printStackTrace();
        }
    }

    private class ClassPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ClassPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh listing fragment per position, with "title", "class_id" and "section_id"
            // arguments taken from the list item at that position.
            currentFragment = new ExamListingFragment();

            Bundle args = new Bundle();
            args.putInt("title", position);
            args.putString("class_id",classItems.get(position).getName());
            args.putString("section_id",classItems.get(position).getTitle());

            currentFragment.setArguments(args);

            return currentFragment;
        }

        @Override
        public int getCount() {
            return classCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (classItems.isEmpty())
                return "";
            // The modulo keeps the index inside the list, e.g. position 4 with 3 items reads item
            // 1; an empty list gives an empty title.
            return  classItems.get(position % classItems.size()).getItemId();
        }
    }

    /**
     * Animates to the given page; ViewPager clamps indices outside 0 to count minus 1.
     */
    public void selectPage(int pos)
    {
        booking_page.setCurrentItem(pos, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume resets the stored routine counter to "0".
        setStringPref(PrefKeys.routineCountKey, "0");

        // Reloads only when the stored exam name differs from the one last requested.
        if (!lastExamLabel.equals(getStringPref(PrefKeys.examNameKey))) {
            exam.setText(getStringPref(PrefKeys.examNameKey));
            refreshClasses();
            lastExamLabel = getStringPref(PrefKeys.examNameKey);
        }
    }

    @OnClick(R.id.title_book)
    public void openFilter() {
        // Request code 100 is matched in onActivityResult; the extra tells ClassSearchActivity
        // which screen asked.
        startActivityForResult(new Intent(requireHostActivity(), ClassSearchActivity.class).
                putExtra("activityresult", "examroutine"), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 100 moves the pager, to the "pos" extra or to page 0 when
        // it is absent.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                selectPage(data.getIntExtra("pos",0));
            }
        }
    }
}
