/*
 * Hosts a bottom-navigation screen whose tabs swap fragments into frag_container. initViews sets
 * the toolbar, trims label padding, wires item selection to handleNavigation and shows the chapter
 * list first. showFragment hands each tab fragment a tag plus the subject name and allowmockup
 * flag read from the launching intent. The bookmark item instead goes through replaceFragment with
 * only a subject id. Every switch is added to the back stack, and activity results are passed on
 * to whichever fragment currently fills the container.
 */
package com.soldedor.eclasslanding.chaptertab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.exam.PracticeTabFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.recent.RecentFragment;
import com.soldedor.midasstudent.R;

public class ChapterTabActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_tab;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Filled by ChapterTabActivity_ViewBinding, whose lookup fails if the layout has no
     * BottomNavigationView with this id.
     */
    @BindView(R.id.bot_nav)
    BottomNavigationView bot_nav;

    @Override
    public void initViews() {
        /* Setting the toolbar title */
        setupToolbar("Select a Chapter", null, true);

        // Child 0 of the navigation view is cast to its menu view, a restricted API. Each item's
        // largeLabel view, when it is a TextView, then gets zero padding on all sides.
        @SuppressLint("RestrictedApi") BottomNavigationMenuView menuView = (BottomNavigationMenuView) bot_nav.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.largeLabel);
            if (iconView instanceof TextView) {
                iconView.setPadding(0, 0, 0, 0);
            }
        }

        // The value handleNavigation returns decides whether the tapped item becomes selected;
        // false leaves the current selection as it was.
        bot_nav.setOnNavigationItemSelectedListener(item -> handleNavigation(item));

        /*
         * First fragment is always on chapter fragment
         * */
        showFragment(new ChapterFragment(), "Chapter");
    }

    /**
     * Each tap builds a new fragment instance, so returning to a tab shows a fresh fragment rather
     * than the earlier one. For bookmark, the intent extra "Subjectid" is passed on under the key
     * "subjectid", and the title comes from "subjectname".
     */
    private boolean handleNavigation(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.courses:
                showFragment(new ChapterFragment(), "Chapter");
                setScreenTitle("Select a Chapter");
                return true;
            case R.id.recent:
                showFragment(new RecentFragment(), "Recent");
                setScreenTitle("Recently Learned Chapters");
                return true;
            case R.id.qa:
                showFragment(new PracticeTabFragment(), "QA");
                setScreenTitle("Practice Exam QA");
                return true;
            case R.id.bookmark:
                YouAskWeAnswerFragment fragment = new YouAskWeAnswerFragment();
                Bundle bundle=new Bundle();
                bundle.putString("subjectid",getIntent().getStringExtra("Subjectid"));
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                setScreenTitle(getIntent().getStringExtra("subjectname"));
                return true;

        }
        // Unknown item ids fall through to here, so no fragment changes and the item is not
        // selected.
        return false;
    }

    /**
     * The screenTitle argument is stored as "type" and is not shown as a title; callers pass tags
     * such as "Chapter", "Recent" or "QA". Intent extras that are absent are stored as null values
     * in the bundle.
     */
    public void showFragment(Fragment fragment, String screenTitle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("type", screenTitle);
        bundle.putString("subject", getIntent().getStringExtra("subjectname"));
        bundle.putString("allowmockup", getIntent().getStringExtra("allowmockup"));
        fragment.setArguments(bundle);
        transaction.replace(R.id.frag_container, fragment);
        // One back-stack entry per switch: after Chapter then Recent, pressing back returns to the
        // Chapter fragment before leaving the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Unlike showFragment, it sets no arguments, so the caller must attach any bundle before
     * calling.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frag_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in frag_container receives the result; fragments replaced
        // earlier get nothing.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
