/*
 * Loads the uris from actionFile once, at construction, then updates the in-memory set on each
 * finished download task and rewrites the whole file after every change. onTaskStateChanged is
 * synchronized, so changes from the download manager are applied one at a time. A read or write
 * error is only logged and leaves the set as it was.
 */
package com.soldedor.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the set of videos whose download has completed, listening to the download manager, so
 * the player can play them from the cache. The set survives restarts in actionFile (one uri a
 * line).
 */
public class DownloadTracker implements DownloadManager.Listener {

    private static final String TAG = "DownloadTracker";
    /** Task states of the download manager as ExoDownloadService reads them. */
    private static final int STATE_COMPLETED = 2;

    private final File actionFile;
    /**
     * The set keeps insertion order, so the file lists uris in the order their downloads finished,
     * and each uri appears at most once.
     */
    private final Set<String> downloaded = new LinkedHashSet<>();

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, File actionFile,
                           DownloadAction.Deserializer[] deserializers) {
        this.actionFile = actionFile;
        // Loading comes before any listener call, so the first save writes the old entries along
        // with the new one.
        load();
    }

    /**
     * Stream keys to play a downloaded video from the cache: progressive downloads have none, so
     * the list is always empty (the whole stream is played).
     */
    public List<?> getStreamKeys(Uri uri) {
        return Collections.emptyList();
    }

    /**
     * Task state change (onTaskStateChanged): a completed download is tracked, a completed removal
     * is dropped.
     */
    @Override
    public synchronized void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
        // Only the completed state is handled; any other state changes nothing.
        if (taskState.state != STATE_COMPLETED) {
            return;
        }
        String uri = taskState.action.uri.toString();
        // add and remove return false when nothing changes. For example, a second completed
        // download of the same uri, or removing a uri that was never tracked, gives false.
        boolean changed = taskState.action.isRemoveAction ? downloaded.remove(uri) : downloaded.add(uri);
        // The file is rewritten only when the set actually changed.
        if (changed) {
            save();
        }
    }

    private void load() {
        // With no file there is nothing to load and the set starts empty; the first save creates
        // the file.
        if (!actionFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(actionFile.toPath(), StandardCharsets.UTF_8)) {
                // Blank lines are skipped and each line is trimmed, so spaces around a uri cannot
                // create a second entry.
                if (!line.trim().isEmpty()) {
                    downloaded.add(line.trim());
                }
            }
        } catch (IOException e) {
            // readAllLines throws before anything is added, so a failed read leaves the set empty,
            // and the next save overwrites the file.
            Log.e(TAG, "Failed to load tracked downloads", e);
        }
    }

    private void save() {
        try {
            // Writes a copy of the set in iteration order, one uri per line, replacing the whole
            // file.
            Files.write(actionFile.toPath(), new ArrayList<>(downloaded), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed write keeps the set in memory, so the next change writes the full set
            // again.
            Log.e(TAG, "Failed to store tracked downloads", e);
        }
    }
}
