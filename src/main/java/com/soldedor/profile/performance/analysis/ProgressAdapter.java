/*
 * Adds no behavior: every cell, binding and count comes from StatisticsBottomAdapter, which gets
 * the same activity and item list.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;

import com.soldedor.profile.performance.analysis.statistics.StatisticsBottomAdapter;

import java.util.List;

/**
 * The per-subject grid of the performance page: the same cells as the statistics grid.
 */
public class ProgressAdapter extends StatisticsBottomAdapter {

    public ProgressAdapter(Activity activity, List<PerformanceItem> items) {
        super(activity, items);
    }
}
