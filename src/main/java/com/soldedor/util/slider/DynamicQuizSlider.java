/*
 * Hosts a swipeable set of quiz pages with a progress bar, a "page/total" title, arrow buttons and
 * an elapsed-time clock. setUp must run before any paging: it copies the items into the static
 * list shared by every instance, builds the adapter from the caller's fragment list and attaches
 * the page listener that refreshes arrows, progress and title. The clock starts only when
 * resumeTimer is called. pauseTimer, which the pause dialog calls, folds the current run into
 * accumulatedTime, and the handler stops re-posting timerRunnable until the next resume.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DynamicQuizSlider extends RelativeLayout {
    DynamicQuizSliderAdapter pagerAdapter;
    View rootView;
    int slidePosition;

    private int pageCount = 0;
    public ViewPager viewPager;
    public ImageView resetButton;
    public TextView titleView;
    public TextView timerView;

    public TabLayout tabLayout;
    ImageView rightArrow;
    ImageView leftArrow;
    private boolean dragging;
    private boolean settling;
    RelativeLayout footerLayout;
    /**
     * Static, so every slider instance reads and writes this one list; each construction appends a
     * placeholder, and each setUp clears it and refills it with the caller's items.
     */
    public static ArrayList<SliderItem> items = new ArrayList<>();
    Context context;
    Activity activity;
    /**
     * The adapter swaps each entry for its clone when a page is built, so the caller's list ends
     * up holding the fragments actually shown.
     */
    List<Fragment> fragments = null;
    Boolean ready = false;
    int lastPosition;
    /**
     * SystemClock.uptimeMillis at the latest resume; sessionTime is measured from it.
     */
    private long resumeTime = 0;
    private Handler handler = new Handler();
    /**
     * The clock's parts in milliseconds: sessionTime covers the current run, accumulatedTime the
     * finished runs, and totalTime is their sum as last computed by timerRunnable.
     */
    long sessionTime = 0;
    long accumulatedTime = 0;
    long totalTime = 0;
    public boolean running = true;
    ProgressBar progressBar;

    public DynamicQuizSlider(Context context) {
        super(context);
        initViews(context);
    }

    public DynamicQuizSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.dynamic_slider, this);

        tabLayout = rootView.findViewById(R.id.notab);
        progressBar = rootView.findViewById(R.id.progress_bar);
        titleView = rootView.findViewById(R.id.slider_title);
        timerView = rootView.findViewById(R.id.slider_timer);


        rightArrow = rootView.findViewById(R.id.right_arrow);
        leftArrow = rootView.findViewById(R.id.left_arrow);
        resetButton = rootView.findViewById(R.id.resetall);
        viewPager = rootView.findViewById(R.id.slider_viewpager);

        footerLayout = rootView.findViewById(R.id.footer);

        // The context is cast to Activity, so this view can only be built from an Activity
        // context.
        titleView.setTypeface(FontHelper.getBoldTypeface((Activity) context));
        timerView.setTypeface(FontHelper.getBoldTypeface((Activity) context));
        items.add(new SliderItem());

        resetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showPauseDialog(v.getContext());
            }
        });

    }

    public boolean isRunning() {
        return running;
    }

    public void showPauseDialog(Context context) {

        // The timer is paused before the dialog opens, and the dialog cannot be cancelled, so only
        // RESUME restarts the clock.
        this.pauseTimer();
        new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(context)
                .setTitle("PAUSED")
                .setIcon(R.mipmap.ic_midas)
                .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setDescription("Lets take a break :)")
                .setCancelable(false)
                .setPositiveText("RESUME")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        DynamicQuizSlider.this.resumeTimer();
                        dialog.dismiss();
                    }
                })
                .build().show();

    }

    public void setUp(Activity activity, Context ctx, ArrayList<SliderItem> mItems, List<Fragment> fragments) {
        this.activity = activity;
        this.context = ctx;
        this.fragments = fragments;
        items.clear();
        items.addAll(mItems);
        ready = true;
        setupPager();
    }


    private void setupArrows() {
        // Relies on pagerAdapter already being set for the title, which is why setupPager calls
        // this only after setAdapter.
        updatePageState(0);

        rightArrow.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        leftArrow.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
    }

    // Update page state based on position
    private void updatePageState(int position) {
        // Progress is 1-based against a maximum of pageCount, and the title uses the same maximum:
        // position 2 of 5 pages shows progress 3 and the title "3/5".
        progressBar.setProgress(position + 1);
        lastPosition = pageCount - 1;

        // A single page hides both arrows; otherwise the first page hides only the left arrow and
        // the last page hides only the right one.
        if (pageCount != 1) {
            if (position == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
            } else if (position == lastPosition) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }


        titleView.setText(pagerAdapter.getPageTitle(position) + "/" + progressBar.getMax());
    }

    public int getSlidePostion() {
        return slidePosition;
    }


    private void setupPager() {
        pageCount = items.size();
        pagerAdapter = new DynamicQuizSliderAdapter
                (((FragmentActivity) activity).getSupportFragmentManager());
        // An offscreen limit equal to the page count keeps every page alive once created, so
        // answers on pages that scroll away are not rebuilt.
        viewPager.setOffscreenPageLimit(pageCount);
        progressBar.setMax(pageCount);
        viewPager.setAdapter(pagerAdapter);
        progressBar.setProgress(1);
        tabLayout.setupWithViewPager(viewPager);
        setupArrows();


        // Each setupPager call adds another listener, and earlier ones stay attached.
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
                updatePageState(position);
                Logger.log("time---> " + gettotaltime());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first drag event sets both flags; settling is cleared again by the next
                // onPageScrolled call, and any other state change clears dragging.
                if (!dragging && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    settling = true;
                } else {
                    dragging = false;
                }
            }
        });

    }


    public void goToFirstPage() {
        viewPager.setCurrentItem(0, true);
    }

    public void setflag(Context ctx) {

    }

    /**
     * Returns the value timerRunnable last stored, not a fresh reading, so it stays fixed while
     * the clock is paused.
     */
    public long gettotaltime() {
        return totalTime;
    }

    public void resumeTimer() {
        running = true;
        resumeTime = SystemClock.uptimeMillis();
        // A zero delay runs the runnable on the handler's next pass, and the runnable keeps
        // re-posting itself until pauseTimer removes it.
        handler.postDelayed(timerRunnable, 0);


    }

    public void pauseTimer() {
        running = false;
        accumulatedTime += sessionTime;
        handler.removeCallbacks(timerRunnable);

    }

    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Worked example: 65 s accumulated before a pause, 60 s since the resume, gives
            // totalTime 125000 ms, which is 125 s and is shown as "2:05".
            sessionTime = SystemClock.uptimeMillis() - resumeTime;
            totalTime = accumulatedTime + sessionTime;

            int seconds = (int) (totalTime / 1000);

            int minutes = seconds / 60;
            seconds = seconds % 60;
            timerView.setText(minutes + ":" + String.format("%02d", seconds));

            handler.postDelayed(this, 0);
        }

    };

    private class DynamicQuizSliderAdapter extends FragmentStatePagerAdapter {


        public DynamicQuizSliderAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {

            Logger.log("Frag-->" + fragments.get(position));
            // Each call clones whatever the list holds at this position and stores the clone back,
            // so a rebuilt page is a copy of the previous copy.
            Fragment clone = FragmentCloner.cloneFragment(fragments.get(position));

            fragments.set(position, clone);
            Bundle bundle = new Bundle();
            // Keys as written here ("postion", "title", "id") are the ones the page fragments
            // receive.
            bundle.putInt("postion", position);
            bundle.putString("title", items.get(position).getTitle());
            bundle.putString("id", items.get(position).getId());

            fragments.get(position).setArguments(bundle);
            clone.setArguments(bundle);
            return clone;


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + (position + 1);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }
    }
}
