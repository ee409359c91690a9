/*
 * Pages through students' marks screens in a ViewPager, showing one student per page, with a title
 * for the current roll number and arrows for next and previous. setupPager reads the roll and
 * student id lists from the intent, sets the page count from the roll list and opens on the "pos"
 * page. setupArrows tints and wires the arrows, and updatePage sets the arrow visibility and title
 * for a position. setupPager must run before the other two, because updatePage reads pageCount and
 * pagerAdapter. Each page is a MarksFragment built from the student id at that index plus the
 * class, section, subject and exam ids from the intent.
 */
package com.soldedor.teacherapp.marks.slider;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.marks.MarksFragment;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;

import java.util.ArrayList;

public class MarksSliderActivity extends BaseActivity{

    /**
     * Static and index-aligned: position i uses rollNumbers[i] for its title and studentIds[i] for
     * its fragment. Both lists therefore need the same length and order.
     */
    public static ArrayList<String> rollNumbers,studentIds;
    //Views:
    @BindView(R.id.exam)
    Button exam;
    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;
    private int pageCount=0;
    MarksPagerAdapter pagerAdapter;
    //Layouts:
    @BindView(R.id.book_display)
    LinearLayout book_display; @BindView(R.id.error_msg) TextView error_msg;
    @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
    @BindView(R.id.title_book)
    TextView page_title;
    @BindView(R.id.right_arrow)
    ImageView right; @BindView(R.id.left_arrow) ImageView left;
    int selectedIndex;
    /**
     * Overwritten by every getItem call, so it holds the most recently created fragment. With an
     * offscreen limit of 2, that need not be the visible page.
     */
    Fragment currentFragment=null;
    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null,true);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupPager();
        setupArrows();
        // Runs after setupArrows, so the title and arrows for the starting position replace the
        // page-0 state that setupArrows set.
        updatePage(getIntent().getIntExtra("pos",0));



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this screen; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.finish();

        }
        return super.onOptionsItemSelected(item);
    }
    private void setupArrows() {
        right.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        left.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        page_title.setTypeface(FontHelper.getBoldTypeface(getActivityContext()));
        updatePage(0);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the target to the valid page range, so pressing an arrow past
                // either end leaves the page unchanged. The page-change listener then updates the
                // title and arrows.
                booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);
            }
        });
    }
    private void updatePage(int pos){

        // selectedIndex is the last valid position. For example, with 5 pages, pos 0 shows only
        // the right arrow, pos 4 shows only the left arrow, and pos 2 shows both.
        selectedIndex=pageCount-1;
        if(pos==0){
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.INVISIBLE);

        }else
        {
            if(pos==selectedIndex || pos-selectedIndex==0){
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.INVISIBLE);
            }
            else {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
            }
        }
        // The title comes from the adapter, so it always matches the roll number of that position.
        page_title.setText(pagerAdapter.getPageTitle(pos));
    }
    private void setupPager() {
        rollNumbers=getIntent().getStringArrayListExtra("roll_list");
        studentIds=getIntent().getStringArrayListExtra("student_id");

        pageCount=rollNumbers.size();

        pagerAdapter = new MarksPagerAdapter(getSupportFragmentManager());
        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        // Starts on the page given by the intent's "pos" extra, or page 0 if it is absent.
        booking_page.setCurrentItem(getIntent().getIntExtra("pos",0),true);

        // Every page change, whether by swipe or by arrow, goes through updatePage.
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(position);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume so the exam button shows the current value of the exam name
        // preference.
        exam.setText(getStringPref(PrefKeys.examNameKey));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marks_slider;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
    private class MarksPagerAdapter extends FragmentStatePagerAdapter {

        public MarksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            currentFragment=new MarksFragment();
            Bundle args = new Bundle();
            // "title" carries the page position as an int, not as display text.
            args.putInt("title", position);
            args.putString("student_id", studentIds.get(position));
            args.putString("sectionid",getIntent().getStringExtra("sectionid"));
            args.putString("classid",getIntent().getStringExtra("classid"));
            args.putString("subjectid",getIntent().getStringExtra("subjectid"));
            args.putString("examid",getIntent().getStringExtra("examid"));
            currentFragment.setArguments(args);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For positions inside the list, the modulo leaves the index unchanged; for example,
            // position 3 with 10 rolls shows "Roll No.: " followed by the fourth roll number.
            return "Roll No.: "+ rollNumbers.get(position % rollNumbers.size());
        }

        @Override
        public int getCount() {
            // The page count is fixed from the roll list size in setupPager.
            return pageCount;
        }
    }
}
