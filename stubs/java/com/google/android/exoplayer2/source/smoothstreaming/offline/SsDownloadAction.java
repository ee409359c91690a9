// Stands in for ExoPlayer 2.8's source.smoothstreaming.offline.SsDownloadAction (only its DESERIALIZER is used; gone from the served 2.14).
package com.google.android.exoplayer2.source.smoothstreaming.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

/**
 * Not a DownloadAction subclass here.
 */
public class SsDownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("ss");
}
