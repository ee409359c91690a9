// Stands in for ExoPlayer 2.8's source.MediaSource (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h;

public interface q {
}
