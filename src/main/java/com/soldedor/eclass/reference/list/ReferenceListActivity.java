/*
 * Hosts a single ReferencesFragment, handing it two fragment arguments: the chapter id from the
 * intent and the subject id from a stored preference.
 */
package com.soldedor.eclass.reference.list;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.allinone.reference.ReferencesFragment;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

/**
 * References of one chapter (extra "chapterid") outside the chapter hub: hosts ReferencesFragment
 * for that chapter and the current subject (pref "tempSubject").
 */
public class ReferenceListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // This layout is used for its content_frame container, where the fragment goes.
        return R.layout.activity_sign_up;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("References", null, true);
        Bundle args = new Bundle();
        // The incoming extra key is lowercase chapterid while the argument keys are capitalised;
        // the fragment's keys must match Chapterid and Subjectid exactly.
        args.putString("Chapterid", getIntent().getStringExtra("chapterid"));
        args.putString("Subjectid", getStringPref("tempSubject"));
        ReferencesFragment fragment = new ReferencesFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
