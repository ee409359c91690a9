// Stands in for ExoPlayer 2.8's source.dash.offline.DashDownloadAction (only its DESERIALIZER is used; gone from the served 2.14).
package com.google.android.exoplayer2.source.dash.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

/**
 * Not a DownloadAction subclass here.
 */
public class DashDownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("dash");
}
