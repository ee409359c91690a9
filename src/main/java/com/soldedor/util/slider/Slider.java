/*
 * A titled horizontal pager, built from the custom_slider layout, that shows one fragment per
 * SliderItem. Left and right arrows step through the pages. The title and arrow visibility follow
 * the selected page. setData must be called first: it stores the activity and a template fragment,
 * copies the items and creates the adapter that setItems and the title updates depend on. Each
 * page is a new instance of the template's type from FragmentCloner, with position, title and id
 * passed as arguments.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

import java.util.ArrayList;

public class Slider extends LinearLayout {

    private int pageCount = 0;
    /**
     * Template for page fragments; getItem replaces it with each new clone, so it always holds the
     * most recently created page.
     */
    Fragment currentFragment = null;
    ViewPager viewPager;
    SliderPagerAdapter pagerAdapter;
    public TextView titleView;
    View rootView;
    ImageView rightArrow, leftArrow;
    /**
     * Index of the last page (pageCount - 1), recomputed on every title update; -1 when there are
     * no items.
     */
    int lastIndex;
    /**
     * Items of this slider; each setData or setItems call replaces the items (and titles).
     */
    public ArrayList<SliderItem> sliderItems = new ArrayList<>();
    Activity activity;
    Context context;
    /**
     * Becomes true once setData has run; it is not reset by setItems.
     */
    Boolean loaded = false;

    public Slider(Context context) {
        super(context);
        initViews(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Boolean isLoaded() {
        return loaded;
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.custom_slider, this);

        titleView = rootView.findViewById(R.id.slider_title);
        rightArrow = rootView.findViewById(R.id.right_arrow);
        leftArrow = rootView.findViewById(R.id.left_arrow);
        viewPager = rootView.findViewById(R.id.slider_viewpager);
        // The cast requires the inflating context to be an Activity; any other Context throws a
        // ClassCastException here.
        titleView.setTypeface(FontHelper.getBoldTypeface((Activity) context));

        // Placeholder entry in the list; setData and setItems clear the list before filling
        // it.
        sliderItems.add(new SliderItem());
    }

    public void setData(Activity activity, Context context, ArrayList<SliderItem> sliderItemArrayList, Fragment fragment) {
        this.activity = activity;
        this.context = context;
        this.currentFragment = fragment;
        this.sliderItems.clear();
        this.sliderItems.addAll(sliderItemArrayList);
        loaded = true;
        // The pager must exist before setupArrows, because updateArrowsAndTitle(0) reads its
        // titles through pagerAdapter.
        setupPager();
        setupArrows();
    }


    private void setupArrows() {
        rightArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        leftArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        updateArrowsAndTitle(0);

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows are hidden on the end pages, so these steps normally stay within
                // 0..pageCount-1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
    }


    /**
     * One page hides both arrows, the first page hides the left one, the last hides the right one.
     * With no items the title is left empty.
     */
    private void updateArrowsAndTitle(int position) {

        // Example: 3 items give lastIndex 2, so position 2 shows only the left arrow. With 0 items
        // lastIndex is -1, and position 0 takes the first-page branch.
        lastIndex = pageCount - 1;

        if (pageCount == 1) {
            leftArrow.setVisibility(INVISIBLE);
            rightArrow.setVisibility(INVISIBLE);
        } else {
            if (position == 0) {
                rightArrow.setVisibility(VISIBLE);
                leftArrow.setVisibility(INVISIBLE);
            } else if (position == lastIndex) {
                leftArrow.setVisibility(VISIBLE);
                rightArrow.setVisibility(INVISIBLE);
            } else {
                leftArrow.setVisibility(VISIBLE);
                rightArrow.setVisibility(VISIBLE);
            }
        }

        // Throws if pagerAdapter is still null, so setData must have run first.
        titleView.setText(pagerAdapter.getPageTitle(position));
    }

    private void setupPager() {
        pageCount = sliderItems.size();

        // The activity passed to setData must be a FragmentActivity, because the pager uses its
        // support fragment manager.
        FragmentActivity f = (FragmentActivity) activity;
        pagerAdapter = new SliderPagerAdapter(f.getSupportFragmentManager());

        // Keeps only one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrowsAndTitle(position);
            }
        });
    }

    /**
     * Needs the adapter built by setData; until then pagerAdapter is null. The title and arrows
     * are reset for page 0, but the pager's own current page is not moved.
     */
    public void setItems(ArrayList<SliderItem> itemArrayList) {
        sliderItems.clear();
        sliderItems.addAll(itemArrayList);
        pageCount = itemArrayList.size();
        // With getItemPosition returning POSITION_NONE, this call makes every existing page
        // fragment get rebuilt from the new list.
        pagerAdapter.notifyDataSetChanged();

        //update first item
        updateArrowsAndTitle(0);
    }

    public void moveToLast() {
        // With an empty list this asks for page -1.
        viewPager.setCurrentItem(sliderItems.size() - 1, true);
    }

    public void moveToFirst() {
        viewPager.setCurrentItem(0, true);
    }

    public void goToPage(int page) {
        viewPager.setCurrentItem(page, true);
    }


    private class SliderPagerAdapter extends FragmentStatePagerAdapter {

        public SliderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // a fresh instance of the template fragment's type for every page
            currentFragment = FragmentCloner.cloneFragment(currentFragment);
            Bundle bundle = new Bundle();
            // Fragments read these argument keys as spelled here, including "postion".
            bundle.putInt("postion", position);
            bundle.putString("title", sliderItems.get(position).getTitle());
            bundle.putString("id", sliderItems.get(position).getId());
            currentFragment.setArguments(bundle);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (sliderItems.isEmpty()) {
                return "";
            }
            // The modulo wraps out-of-range positions: with 3 items, position 5 maps to 5 % 3 = 2.
            position = position % sliderItems.size();
            return sliderItems.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so the adapter drops and recreates fragments whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

    }

}
