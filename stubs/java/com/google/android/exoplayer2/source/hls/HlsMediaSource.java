// Stands in for ExoPlayer 2.8's source.hls.HlsMediaSource and its Factory (the served 2.14 API differs).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.BaseMediaSource;

public class HlsMediaSource extends BaseMediaSource {

    public static class Factory {

        public Factory(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }

        public Factory setPlaylistParser(FilteringManifestParser playlistParser) {
            return this;
        }

        /**
         * The URI, the factory and the playlist parser are all ignored.
         */
        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource();
        }
    }
}
