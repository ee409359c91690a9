/*
 * Shows quiz pages one at a time in a pager that can be locked against swiping, with debounced
 * arrows, a title and an optional Next button. setUp or setUpWithLimit copies the items, builds
 * the adapter and binds the arrows. Each time the adapter builds a page it reads the arguments of
 * the last fragment it handled: with no "typeList" it runs practice mode and clones that fragment.
 * With a "typeList" it runs test mode, picks a fragment class per position and starts the
 * chronometer. The chosen mode is stored in playType, which the arrow logic reads on each page
 * change.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseFragment;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.NonSwipeableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class QuizSlider extends RelativeLayout {
    QuizSliderAdapter pagerAdapter;
    View rootView;
    int slidePosition;
    private int pageCount = 0;
    public NonSwipeableViewPager viewPager;
    public ImageView resetButton;
    public ImageView hintButton;

    public TextView titleView;
    public Chronometer timer;
    public CirclePageIndicator pageIndicator;

    ImageView rightArrow;
    ImageView leftArrow;
    private boolean dragging;
    private boolean settling;
    RelativeLayout footerLayout;
    RelativeLayout cidLayout;
    /**
     * This slider's own items. Each setUp call clears it and refills it with that caller's items.
     */
    public ArrayList<SliderItem> items = new ArrayList<>();
    Context context;
    Activity activity;
    /**
     * The caller's template fragment at first; after each getItem call it holds the page just
     * built, and the next call reads its arguments.
     */
    Fragment fragment = null;
    Boolean ready = false;
    LinearLayout footerButtons;
    public Button nextButton;
    int lastPosition;
    /**
     * Set by the adapter, so the arrow rules follow the mode of the most recently built page.
     */
    String playType = "";
    /**
     * Shared by both arrows, so one accepted click on either arrow blocks the other as well for
     * the next second.
     */
    private long lastClickTime = 0;

    public QuizSlider(Context context) {
        super(context);
        initViews(context);
    }

    public QuizSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.custom_quiz_slider, this);

        titleView = rootView.findViewById(R.id.slider_title);

        rightArrow = rootView.findViewById(R.id.right_arrow);
        leftArrow = rootView.findViewById(R.id.left_arrow);
        hintButton = rootView.findViewById(R.id.hint);
        resetButton = rootView.findViewById(R.id.resetall);
        timer = rootView.findViewById(R.id.chronometer);
        viewPager = rootView.findViewById(R.id.slider_viewpager);
        footerButtons = rootView.findViewById(R.id.footerbtns);
        footerLayout = rootView.findViewById(R.id.footer);
        cidLayout = rootView.findViewById(R.id.cid);
        nextButton = rootView.findViewById(R.id.next);
        // The context must be an Activity because of this cast.
        titleView.setTypeface(FontHelper.getBoldTypeface((Activity) context));
        items.add(new SliderItem());
        pageIndicator = rootView.findViewById(R.id.indicator);
    }

    public void setUp(Activity activity, Context ctx, ArrayList<SliderItem> mItems, Fragment fragment) {
        this.activity = activity;
        this.context = ctx;
        this.fragment = fragment;
        items.clear();
        items.addAll(mItems);
        ready = true;
        setupPager();
        // Listeners are bound after setupPager because updateNavigation needs the adapter for the
        // title.
        bindListeners();
    }

    public void setUpWithLimit(Activity activity, Context ctx, ArrayList<SliderItem> mItems, Fragment fragment, int pageLimit) {
        this.activity = activity;
        this.context = ctx;
        this.fragment = fragment;
        items.clear();
        items.addAll(mItems);
        ready = true;
        viewPager.setOffscreenPageLimit(pageLimit);
        setupPager();
        bindListeners();
    }

    public void hideHints() {
        hintButton.setVisibility(GONE);
        resetButton.setVisibility(GONE);
    }

    public void hideFooter() {
        footerButtons.setVisibility(INVISIBLE);
        cidLayout.setVisibility(GONE);
        // Paints the footer with the primary color once the buttons and the cid strip are hidden.
        footerLayout.setBackgroundColor(ContextCompat.getColor(footerLayout.getContext(), R.color.colorPrimary));
    }

    public void enablePaging() {
        // setOnPageChangeListener sets the pager's single legacy listener, separate from the one
        // added in setupPager.
        viewPager.setOnPageChangeListener(pageIndicator);
        pageIndicator.setVisibility(VISIBLE);
        cidLayout.setVisibility(VISIBLE);
    }

    private void bindListeners() {
        updateNavigation(0);

        rightArrow.setOnClickListener(view -> goToNextPage(view));

        leftArrow.setOnClickListener(view -> goToPreviousPage(view));
    }

    private void goToNextPage(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // Worked example: an accepted click at 5000 ms means a click at 5600 ms is ignored and one
        // at 6100 ms goes through.
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void goToPreviousPage(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * Moves forward without the one-second debounce that applies to the arrows.
     */
    public void advancePage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void updateNavigation(int position) {
        lastPosition = pageCount - 1;

        if (pageCount != 1) {
            if (position == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);

            } else if (position == lastPosition) {

                // In test mode the left arrow stays hidden past the first page, so the user cannot
                // go back.
                if (!playType.equals("test")) {
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.INVISIBLE);
                }
                rightArrow.setVisibility(View.INVISIBLE);


            } else {
                if (!playType.equals("test")) {
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.INVISIBLE);
                }
                rightArrow.setVisibility(View.VISIBLE);
            }

        } else {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);

        }

        titleView.setText(pagerAdapter.getPageTitle(position));
    }

    public int getSlidePostion() {
        return slidePosition;
    }

    public Object instantiatePage(int position) {
        // Goes through the adapter's instantiateItem, so a page that is already attached is
        // returned and any other page is created through getItem.
        return viewPager.getAdapter().instantiateItem(viewPager, position);
    }

    private void setupPager() {
        pageCount = items.size();

        pagerAdapter = new QuizSliderAdapter(((FragmentActivity) activity).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        pageIndicator.setViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (settling) {
                    boolean goingRight = 0.5f > positionOffset;
                    settling = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                slidePosition = position;
                updateNavigation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!dragging && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    settling = true;
                } else {
                    dragging = false;
                }
            }
        });

    }


    public void showFirstPage() {
        viewPager.setCurrentItem(0, true);
    }

    public void disablePaging() {
        viewPager.setPagingEnabled(false);
    }

    /**
     * Takes a color resource id, not a color value, and applies it to both the footer and the cid
     * strip.
     */
    public void setFooterBackground(int color) {
        footerLayout.setBackgroundColor(getResources().getColor(color));
        cidLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setNewDesign() {
        footerLayout.setVisibility(View.GONE);
        nextButton.setVisibility(VISIBLE);
        // The Next button replaces the whole footer and moves forward without the arrow debounce.
        nextButton.setOnClickListener((View) -> onNextButtonClick(View));
    }

    private void onNextButtonClick(View v) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private class QuizSliderAdapter extends FragmentStatePagerAdapter {


        public QuizSliderAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments of the last fragment handled; on the first call these are the caller's,
            // and later they are the bundle this method built for the previous page.
            Bundle bundle1 = fragment.getArguments();
            if (bundle1 != null) {
                if (!bundle1.containsKey("typeList") || bundle1.getStringArrayList("typeList") == null) {
                    applyPlayMode("practice");
                    playType = "practice";
                    fragment = FragmentCloner.cloneFragment(fragment);
                } else {
                    ArrayList<String> typeList = bundle1.getStringArrayList("typeList");
                    applyPlayMode("test");

                    // playType comes from the arguments, so "review" keeps test-mode fragments but
                    // hides the chronometer just below.
                    playType = bundle1.getString("playType");

                    // The page type comes from typeList at this position, and a list shorter than
                    // the page count throws. A code other than "tf", "mcq" or "fitb" gets a fresh
                    // copy of the fragment from the previous call.
                    if (typeList.get(position).equals("tf")) {
                        fragment = new OfflineTrueFalseFragment();
                    } else if (typeList.get(position).equals("mcq")) {
                        fragment = new OfflineMCQFragment();
                    } else if (typeList.get(position).equals("fitb")) {
                        fragment = new OfflineFillBlankFragment();
                    } else {
                        fragment = FragmentCloner.cloneFragment(fragment);
                    }
                    if (playType.equals("review")) {
                        timer.setVisibility(GONE);
                    }

                    // The chronometer is started again on each test-mode page build.
                    timer.start();
                    fragment.setArguments(bundle1);
                }
            } else {
                applyPlayMode("practice");
                playType = "practice";
                fragment = FragmentCloner.cloneFragment(fragment);
            }

            Bundle bundle = new Bundle();
            if (bundle1 != null) {
                // Copying typeList forward keeps the next call in test mode, since that call reads
                // this bundle from the fragment returned here.
                bundle.putStringArrayList("typeList", bundle1.getStringArrayList("typeList"));
            }

            bundle.putInt("postion", position);
            bundle.putString("title", items.get(position).getTitle());
            bundle.putString("id", items.get(position).getId());
            // testId is added only when the item's duration is nonzero, so pages with duration 0
            // get no such key.
            if (items.get(position).duration != 0) {
                bundle.putLong("testId", items.get(position).getDuration());
            }
            // playType is carried forward for the same reason as typeList, so the mode stays the
            // same from page to page.
            bundle.putString("playType", playType);
            if (bundle1 != null) {
                bundle.putString("chapterid", bundle1.getString("chapterid"));
                bundle.putString("supjectid", bundle1.getString("supjectid"));
            }


            // This bundle replaces any arguments set above, so it is the only one the returned
            // fragment receives.
            fragment.setArguments(bundle);
            return fragment;
        }

        private void applyPlayMode(String practice) {
            // Only "practice" and "test" change the controls; any other string leaves them as they
            // are.
            switch (practice) {
                case "practice":
                    timer.setVisibility(GONE);
                    resetButton.setVisibility(VISIBLE);
                    hintButton.setVisibility(VISIBLE);
                    break;
                case "test":
                    timer.setVisibility(VISIBLE);
                    resetButton.setVisibility(GONE);
                    hintButton.setVisibility(GONE);
                    // Test mode hides the left arrow from the first page built, before
                    // updateNavigation runs.
                    leftArrow.setVisibility(GONE);
                    break;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within items; an empty list has no title.
            if (items.isEmpty()) {
                return "";
            }
            return items.get(position % items.size()).getTitle();
        }

        @Override
        public int getCount() {
            return pageCount;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on a data change, and each rebuild
            // passes through getItem's mode logic again.
            return POSITION_NONE;
        }
    }
}
