/*
 * Shows the tournament layout as a bare screen. initViews sets a back-enabled toolbar titled
 * "Tournament" and then hides it at once.
 */
package com.soldedor.myhomework.tournament;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class TournamentActivity extends BaseActivity {


    @Override
    public void initViews() {
        setupToolbar("Tournament", null, true);
        // Runs right after setup, so the title and back button are not seen.
        hideToolbar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tournament;
    }

    @Override
    public Activity getActivityContext() {
        return TournamentActivity.this;
    }
}
