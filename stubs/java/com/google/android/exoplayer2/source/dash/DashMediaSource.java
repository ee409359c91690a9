// Stands in for ExoPlayer 2.8's source.dash.DashMediaSource and its Factory (the served 2.14 API differs).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.BaseMediaSource;

public class DashMediaSource extends BaseMediaSource {

    public static class Factory {

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory,
                com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory) {
        }

        public Factory setManifestParser(FilteringManifestParser manifestParser) {
            return this;
        }

        /**
         * The URI, both factories and the manifest parser are all ignored.
         */
        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource();
        }
    }
}
