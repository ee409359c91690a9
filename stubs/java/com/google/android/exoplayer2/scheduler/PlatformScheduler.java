// Stands in for ExoPlayer 2.8's scheduler.PlatformScheduler (served 2.14 one implements another
// Scheduler): the download service here needs no rescheduling, so it keeps only its job id.
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

public final class PlatformScheduler implements Scheduler {

    /**
     * Keeps neither argument and schedules nothing.
     */
    public PlatformScheduler(Context context, int jobId) {
    }
}
