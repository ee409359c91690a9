/*
 * Shows a two-column grid with a single tile that opens the recorded chapter videos for the
 * subject named in the launching intent. initViews sets the toolbar from the "title" extra, logs
 * the screen size, builds the one-item list and hands it to LiveSubjectAdapter, which reads the
 * same intent extras when the tile is tapped. The other overrides supply the layout, close the
 * screen on back navigation and return the activity itself as context.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.landing.LandingItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;

import java.util.ArrayList;

public class LiveSubjectActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    /**
     * Passed to the adapter by reference, so rows added here later appear once the adapter is
     * notified.
     */
    ArrayList<LandingItem> items = new ArrayList<>();
    LiveSubjectAdapter adapter;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Logger.log("height --" + displayMetrics.heightPixels+"---width--"+displayMetrics.widthPixels);

        // The id "H" is the value the adapter's click handler matches to start the chapter screen.
        items.add(new LandingItem("H", getIntent().getStringExtra("title"), ContextCompat.getDrawable(this, R.drawable.hvideo), "Watch Previous Video Class"));
        // A span count of 2 places tiles two per row, so the single tile fills the left cell and
        // the right one stays empty.
        GridLayoutManager layoutManager2 = new GridLayoutManager(LiveSubjectActivity.this, 2);
        mlistView.setLayoutManager(layoutManager2);
        adapter = new LiveSubjectAdapter(this, items);
        mlistView.setAdapter(adapter);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_subject;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
