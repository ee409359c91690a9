/*
 * Plays one or more videos passed in as comma-separated intent extras, back to back in one
 * ExoPlayer playlist, and reports watch data when the screen is destroyed. initViews reads the
 * extras, builds a media source per URL and prepares the player. The player's event listener keeps
 * the loading indicator, toolbar title and a per-track history of ids, positions and durations up
 * to date. Lifecycle callbacks start and pause playback and drive two one-second handler tasks
 * that add up watch time. The menu offers playback speed, a screenshot-based feedback screen and a
 * download of the current video through a download service.
 */
package com.soldedor.videoplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * player is created only in initViews, and onStart, onResume, onPause and onStop all use it
 * without a null check, so initViews must run before them.
 */
public class VideoPlayerActivity extends BaseActivity implements VideoRendererEventListener {

    //Video Player views
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.playerExo)
    PlayerView playerExo;

    //data variable
    String videoId;
    String videoType;


    /**
     * Path of the last screenshot file, set by takeScreenshot and passed to the feedback screen.
     */
    String screenshotPath;
    /**
     * videoIds, durationList and watchTimes are comma-joined lists built up in onTracksChanged and
     * finished in onDestroy; they start empty so the first append adds no leading comma.
     */
    String videoIds = "";
    String durationList = "";
    /**
     * URLs from the "url" extra; index i is playlist window i, so the current window index picks
     * the current URL.
     */
    String[] urls;
    String watchTimes = "";

    DownloadAction downloadRequest;
    SimpleExoPlayer player;

    /**
     * totalDurationMs and currentPositionMs hold the player's duration and position as strings;
     * both stay null until the player reports them, and string concatenation appends a null as the
     * text "null".
     */
    String totalDurationMs;

    /**
     * Both factories are set in initViews; the cache factory wraps the default one, so reads go
     * through the application's download cache before the network.
     */
    com.google.android.exoplayer2.upstream.DataSource.Factory cacheDataSourceFactory;
    com.google.android.exoplayer2.upstream.DataSource.Factory defaultDataSourceFactory;
    String currentPositionMs;

    @Override
    public int getLayoutId() {
        return R.layout.exo_players_view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is kept on only between onStart and onStop, where the flag is cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.setPlayWhenReady(true);
        startWatchTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.setPlayWhenReady(false);
        // stopWatchTimer banks the session and starts position polling, so polling must be stopped
        // after it; otherwise the poll task would restart the watch timer within a second while
        // the activity is stopped.
        stopWatchTimer();
        stopPositionPolling();
    }

    /**
     * Shared by all instances; handed on only when buildCacheDataSourceFactory is passed true.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    @Override
    public void initViews() {
        setupToolbar("", null, true);
        setScreenTitle("");
        setMenuTitle("Speed");
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        styleToolbar();
        // Reads the first id and the type before any source is built, so onTracksChanged has a
        // starting videoId to record.
        readIntentExtras();

        loading.setVisibility(View.VISIBLE);

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        // Adaptive selection lets the player switch between renditions of a stream according to
        // the measured bandwidth.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(getActivityContext(), trackSelector);

        playerExo.setUseController(true);
        playerExo.requestFocus();
        playerExo.setPlayer(player);
        // Controller show and hide events are forwarded so the toolbar follows the playback
        // controls.
        playerExo.setControllerVisibilityListener(new PlaybackControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                onControllerVisibilityChanged(visibility);
            }
        });
        Uri mediaUri = Uri.parse(getIntent().getStringExtra("url"));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDataSourceFactory = new DefaultDataSourceFactory(getActivityContext(), Util.getUserAgent(getActivityContext(),
                "StudyApp"), bandwidthMeter);
        cacheDataSourceFactory =
                new CacheDataSourceFactory(
                        AppController.fromActivity(this).getDownloadCache(), defaultDataSourceFactory);
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.source.BaseMediaSource videoSource = null;
        ArrayList<com.google.android.exoplayer2.source.BaseMediaSource> mediaList = new ArrayList<>();
        // The "url" and "vtype" extras are parallel comma-separated lists, and both must be
        // present for split to succeed.
        urls = getIntent().getStringExtra("url").split(",");
        String[] source = getIntent().getStringExtra("vtype").split(",");

        for (int i = 0; i < urls.length; i++) {
            Logger.log("url--->" + Uri.parse(urls[i]));
            try {
                Logger.log("source--->" + source[i]);
                // A "data" type in any letter case gets an HLS source whose playlist is filtered
                // to the stored stream keys; other types, and any failure such as a vtype list
                // shorter than the URL list, fall back to a progressive extractor source.
                if (source[i].toLowerCase().equals("data")) {
                    videoSource =
                            new HlsMediaSource.Factory(cacheDataSourceFactory)
                                    .setPlaylistParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new HlsPlaylistParser(), getStreamKeys(Uri.parse(urls[i]))))
                                    .createMediaSource(Uri.parse(urls[i]));
                } else {
                    videoSource =
                            new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(urls[i]))
                    ;
                }
            } catch (Exception e) {
                videoSource =
                        new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(urls[i]))
                ;
            }
            mediaList.add(videoSource);
        }

        // The array keeps one slot per URL, and each slot is filled by buildMediaSource, which
        // infers the format from the URL itself rather than from the vtype list.
        MediaSource[] mediaSource = new MediaSource[mediaList.size()];
        for (int i = 0; i < mediaList.size(); i++) {
            mediaSource[i] = buildMediaSource(Uri.parse(urls[i]));
        }
        Logger.log("no. of videos " + String.valueOf(mediaSource.length));

        // Concatenation turns the URLs into consecutive windows of one timeline, so window i plays
        // urls[i].
        final com.google.android.exoplayer2.source.ConcatenatingMediaSource videoSource1 =
                new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSource);
        final com.google.android.exoplayer2.source.LoopingMediaSource wrapped;
        // The looping wrapper is prepared only on retry after an error, so from then on the whole
        // playlist repeats.
        wrapped = new com.google.android.exoplayer2.source.LoopingMediaSource(videoSource1);
        player.prepare(videoSource1);
        player.seekToDefaultPosition();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A playback error shows a two-choice dialog: onStudentSelected stops the player
                // and re-prepares it with the looping source, onParentSelected closes the screen.
                new ConfirmDialog(getActivityContext(), "Could not play video.", new SignupSelectListener() {
                    @Override
                    public void onStudentSelected() {
                        player.stop();
                        player.prepare(wrapped);
                        player.setPlayWhenReady(true);
                    }

                    @Override
                    public void onParentSelected() {
                        finish();
                    }
                }).setOkText("Retry").setCancelText("Cancel").show();
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // Each track change first appends the values that were current until now, then
                // reloads them for the new window; the first call therefore appends the initial id
                // with null position and duration, which onDestroy later drops. Example: ids
                // "a,b", a change into window 0 then one into window 1 leave videoIds "a,a" and
                // videoId "b"; onDestroy appends "b" and drops the first entry, giving "a,b".
                videoIds = videoIds + ((videoIds.length() < 1) ? "" : ",") + videoId;
                watchTimes = watchTimes + ((watchTimes.length() < 1) ? "" : ",") + currentPositionMs;
                durationList = durationList + ((durationList.length() < 1) ? "" : ",") + totalDurationMs;
                // player.getCurrentWindowIndex() indexes the "id" list, so that list needs at least as
                // many entries as there are URLs.
                videoId = getIntent().getStringExtra("id").split(",")[player.getCurrentWindowIndex()];
                currentPositionMs = String.valueOf(player.getCurrentPosition());
                totalDurationMs = String.valueOf(player.getDuration());
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // The indicator is hidden only when loading has stopped and playWhenReady is set. In
                // every other case it is shown.
                if (!isLoading && player.getPlayWhenReady()) {
                    loading.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Any state change with playWhenReady set hides the indicator, even while
                // buffering; a later onLoadingChanged may show it again.
                if (playWhenReady) {
                    loading.setVisibility(View.GONE);
                }
                // The position is refreshed on every state change, so the feedback screen gets a
                // recent value.
                currentPositionMs = String.valueOf(player.getCurrentPosition());
                onPlaybackStateChanged(playbackState);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // A move to another window or a seek clears the title.
                setScreenTitle("");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }
        });

        player.setPlayWhenReady(true);
    }


    public void onControllerVisibilityChanged(int visibility) {
        setToolbarVisibility(visibility);
    }

    /**
     * Styles the toolbar once it is set up; here it is made transparent over the video.
     */
    public void styleToolbar() {
        setTransparentToolbar();
    }

    /**
     * Called on every change of the player's state; subclasses react to it.
     */
    public void onPlaybackStateChanged(int state) {
    }

    /**
     * Asks the application's action tracker for the stream keys stored for this URI; the manifest
     * parsers use them to keep only those streams.
     */
    private List<?> getStreamKeys(Uri uri) {
        return ((AppController) getApplication()).getActionsTracker().getStreamKeys(uri);
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        DialogInterface.OnClickListener speedListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.faster:
                        // Every item keeps the current pitch as the second argument and changes only
                        // the first: 2, 1.5, 1, 0.75 or 0.5.
                        player.setPlaybackParameters(new PlaybackParameters(2f, player.getPlaybackParameters().pitch));
                        break;
                    case R.id.fast:
                        player.setPlaybackParameters(new PlaybackParameters(1.5f, player.getPlaybackParameters().pitch));
                        break;
                    case R.id.normal:
                        player.setPlaybackParameters(new PlaybackParameters(1f, player.getPlaybackParameters().pitch));
                        break;
                    case R.id.slow:
                        player.setPlaybackParameters(new PlaybackParameters(.75f, player.getPlaybackParameters().pitch));
                        break;
                    case R.id.slower:
                        player.setPlaybackParameters(new PlaybackParameters(.5f, player.getPlaybackParameters().pitch));
                        break;
                }
            }
        };
        // The sheet's items come from R.menu.speed_menu; which receives the chosen item's id, and
        // an id matched by no case leaves the speed unchanged.
        new com.cocosw.bottomsheet.BottomSheet.Builder(this).title(null).sheet(R.menu.speed_menu).listener(speedListener).show();
    }

    /**
     * Requires an "id" extra; only its first comma-separated entry is taken, matching the first
     * playlist window.
     */
    private void readIntentExtras() {
        videoId = getIntent().getStringExtra("id").split(",")[0];
        videoType = getIntent().getStringExtra("type");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without releasing, so onResume can continue from the same position.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timer and polling tasks are dropped first, so neither task runs after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        player.release();
        player = null;
        // Appends the values for the window playing at exit, since onTracksChanged records a
        // window only when the next one starts.
        videoIds = videoIds + (videoIds.length() < 1 ? "" : ",") + (videoId);
        durationList = durationList + (durationList.length() < 1 ? "" : ",") + totalDurationMs;
        // Drops everything up to the first comma, which is the placeholder entry from the first
        // track change; with no comma indexOf gives -1, so the whole string is kept. Example:
        // "null,9000" becomes "9000".
        durationList = durationList.substring(durationList.indexOf(",") + 1, durationList.length());
        videoIds = videoIds.substring(videoIds.indexOf(",") + 1, videoIds.length());
        // The per-track positions are replaced: every entry but the last gets 0 and the last gets
        // the total watch time. Example: videoIds "a,b,c" and 12000 ms watched give "0,0,12000".
        watchTimes = "";
        for (int i = 1; i < videoIds.split(",").length; i++) {
            watchTimes = watchTimes + "0,";
        }
        watchTimes = watchTimes + totalWatchMillis;
        // Reports ids, type, watch times and durations as four comma-joined strings.
        TrackingHelper.trackVideoDuration2(this, videoIds, videoType, watchTimes, durationList);
    }

    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        Logger.log("Enable-->" + String.valueOf(player.getCurrentPosition()));
    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        Logger.log("Disable-->" + String.valueOf(player.getCurrentPosition()));
    }

    /**
     * isPlaying says whether the watch timer is running; accumulatedMillis sums the finished
     * sessions.
     */
    boolean isPlaying = false;
    long accumulatedMillis = 0;

    @Override
    public void onResumeHook() {

    }

    private long sessionStartMillis = 0;
    /**
     * Created with the activity, so both tasks run on the thread that constructed it, and
     * onDestroy removes all of its callbacks.
     */
    private Handler handler = new Handler();
    long sessionMillis = 0;
    long totalWatchMillis = 0;
    /**
     * While the watch timer is off, this restarts it within a second. It re-posts itself after
     * startWatchTimer has removed pending callbacks, so it keeps ticking every second, doing
     * nothing while isPlaying is true, until stopPositionPolling removes it.
     */
    private Runnable positionPollTask = new Runnable() {
        @Override
        public void run() {
            if(!isPlaying) startWatchTimer();
            handler.postDelayed(this, 1000);
        }
    };
    private Runnable watchTimeTask = new Runnable() {
        @Override
        public void run() {
            if(isPlaying){
                // uptimeMillis does not advance in deep sleep; the total is the finished sessions
                // plus this one. Example: 5000 ms banked, a session started at 20000 and now 23000
                // give 3000 and 8000.
                sessionMillis = SystemClock.uptimeMillis() - sessionStartMillis;
                totalWatchMillis = accumulatedMillis + sessionMillis;
                // Re-posts only while playing, so clearing isPlaying ends the loop after the
                // current tick.
                handler.postDelayed(this, 1000);
            }
        }
    };
    public void startWatchTimer(){
        isPlaying = true;
        sessionStartMillis = SystemClock.uptimeMillis();
        stopPositionPolling();
        // Zero delay runs the first tick on the next pass of the handler's queue.
        handler.postDelayed(watchTimeTask, 0);
    }
    public void stopWatchTimer(){
        isPlaying = false;
        // Banks the session length as of the last tick, not as of the exact stop time.
        accumulatedMillis += sessionMillis;
        handler.removeCallbacks(watchTimeTask);
        startPositionPolling();
    }
    public void startPositionPolling(){
        handler.postDelayed(positionPollTask, 0);
    }
    public void stopPositionPolling(){
        handler.removeCallbacks(positionPollTask);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public Activity
            getActivityContext() {
        // The activity itself serves as the Context for the player, data sources and dialogs.
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The feedback menu is inflated unless type is "help"; if the extra is absent, the
            // null dereference is caught and the menu is inflated anyway.
            if (!getIntent().getStringExtra("type").equals("help"))
                getMenuInflater().inflate(R.menu.video_feecback, menu);
        } catch (Exception e) {
            getMenuInflater().inflate(R.menu.video_feecback, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_feedback:
                // The screenshot is written before the intent is built, so screenshotPath holds
                // this capture's path.
                takeScreenshot();
                Intent intent = new Intent(getActivityContext(), SendScreenshotActivity.class);
                intent.putExtra("screenshot", screenshotPath);
                intent.putExtra("durations", currentPositionMs);
                // The "videoid" extra carries the current window's URL, not its id.
                intent.putExtra("videoid", urls[player.getCurrentWindowIndex()]);
                startActivity(intent);
                break;
            case R.id.action_cache:
                new ConfirmDialog(getActivityContext(), "Are you sure you want to download this video?", new SignupSelectListener() {
                    @Override
                    public void onStudentSelected() {
                        try {
                            // Downloads the URL of the window playing when the dialog is
                            // confirmed.
                            downloadVideo(Uri.parse(urls[player.getCurrentWindowIndex()]));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onParentSelected() {

                    }
                }).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void takeScreenshot() {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            // The file name is the Date's toString text plus .jpg, in the external storage root.
            screenshotPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";
            // Any failure, such as a video surface that is not a TextureView, lands in the catch
            // below; screenshotPath is already set by then, so it names the file even if none was
            // written.
            TextureView textureView = (TextureView) playerExo.getVideoSurfaceView();
            Bitmap bm = textureView.getBitmap();
            File imageFile = new File(screenshotPath);
            FileOutputStream fout = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // No extension override: the type is inferred from the URI alone.
        return buildMediaSource(uri, null);
    }

    @SuppressWarnings("unchecked")
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {

        // Example: a path ending in .m3u8 gives 2 (HLS), one ending in .mpd gives 0 (DASH), and an
        // unknown extension such as .mp4 gives 3.
        int type = Util.inferContentType(uri, overrideExtension);

        // content types: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
        switch (type) {
            case 1:
                Logger.log("TYPE_SS===>");
                // Chunks load through the cache factory, while the manifest loads through the
                // application's factory built without a bandwidth meter; the manifest is filtered
                // to the stored stream keys.
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(cacheDataSourceFactory),
                        buildCacheDataSourceFactory(false))
                        .setManifestParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser(), getStreamKeys(uri)))
                        .createMediaSource(uri);

            case 0:
                Logger.log("TYPE_DASH===>");
                // Same split as SmoothStreaming: cached chunks, and a manifest through the
                // application's factory, filtered to the stored keys.
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(cacheDataSourceFactory), buildCacheDataSourceFactory(false))
                        .setManifestParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new com.google.android.exoplayer2.source.dash.manifest.DashManifestParser(), getStreamKeys(uri)))
                        .createMediaSource(uri);
            case 2:
                Logger.log("TYPE_HLS===>");
                return new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .setPlaylistParser(new com.google.android.exoplayer2.offline.FilteringManifestParser(new HlsPlaylistParser(), getStreamKeys(uri)))
                        .createMediaSource(uri);
            case 3:
                Logger.log("TYPE_OTHER===>");
                return new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
            default: {
                // Reached only if inferContentType returns a value outside 0 to 3.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private com.google.android.exoplayer2.upstream.DataSource.Factory buildCacheDataSourceFactory(boolean useBandwidthMeter) {
        // The shared meter is handed on only when useBandwidthMeter is true; otherwise null is
        // passed.
        return ((AppController) getApplication())
                .createDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    public void downloadVideo(Uri uri) throws IOException, InterruptedException {
        // false marks the action as a download, not a removal; the request is kept in
        // downloadRequest.
        downloadRequest =
                new ProgressiveDownloadAction(uri, false, null, null);
        // The last argument starts the service in the foreground.
        DownloadService.startWithAction(
                this.getApplicationContext(), ExoDownloadService.class, downloadRequest, true);
    }
}
