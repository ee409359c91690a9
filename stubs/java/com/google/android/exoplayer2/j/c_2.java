// Stands in for ExoPlayer 2.8's trackselection.DefaultTrackSelector (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.j;

public class c_2 {

    public c_2(a_2.a_3 adaptiveTrackSelectionFactory) {
    }
}
