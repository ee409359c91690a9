// Stands in for ExoPlayer 2.8's upstream.DefaultDataSourceFactory; playback is
// a stand-in, so nothing reads through it.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Both constructors drop their arguments, and no createDataSource is offered.
     */
    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
            DataSource.Factory baseDataSourceFactory) {
    }

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    }
}
