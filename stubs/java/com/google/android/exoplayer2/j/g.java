// Stands in for ExoPlayer 2.8's trackselection.TrackSelectionArray (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.j;

public class g {
}
