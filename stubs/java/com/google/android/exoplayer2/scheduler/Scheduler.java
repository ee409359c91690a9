// Stands in for ExoPlayer 2.8's scheduler.Scheduler (the served 2.14 API differs).
package com.google.android.exoplayer2.scheduler;

/**
 * Has no schedule or cancel methods.
 */
public interface Scheduler {
}
