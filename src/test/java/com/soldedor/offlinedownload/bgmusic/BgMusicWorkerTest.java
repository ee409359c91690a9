package com.soldedor.offlinedownload.bgmusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * the landing's sync queues the background-music check; it downloads the class's music
 * once and asks for nothing when the files are there.
 */
@RunWith(RobolectricTestRunner.class)
public class BgMusicWorkerTest {

    @Test
    public void theLandingFetchesTheMusicOfTheClassOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long since = System.currentTimeMillis();
        LandingTabActivityTest.subjects(LandingTabActivityTest.openLanding());
        // WorkManager's network and battery constraints never hold under Robolectric: the queued
        // check is run as WorkManager would run it.
        WorkSpec spec = queued(app, BgMusicWorker.class.getName(), since);
        WorkerParameters parameters = parameters(spec);
        assertEquals(ListenableWorker.Result.success(), new BgMusicWorker(app, parameters).doWork());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BgMusicDownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(4, start.getStringArrayListExtra("bgFiles").size());

        Robolectric.buildService(BgMusicDownloadService.class, start).create().startCommand(0, 1);
        File calm = new File(StorageUtils.resolveOfflineRoot(app) + "/MaOff/calm.mp3");
        File quiz = new File(StorageUtils.resolveOfflineRoot(app) + "/MaOff/quiz.mp3");
        TestSupport.waitFor(() -> calm.exists() && quiz.exists() && !BgMusicDownloadService.isRunning);
        assertEquals("calm-music-bytes", new String(Files.readAllBytes(calm.toPath()), "UTF-8"));

        shadowOf(app).clearStartedServices();
        new BgMusicWorker(app, parameters).doWork();
        assertEquals(null, shadowOf(app).peekNextStartedService());
    }

    /** What WorkManager hands the worker of that work. */
    public static WorkerParameters parameters(WorkSpec spec) {
        return new WorkerParameters(UUID.randomUUID(), spec.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
    }

    /** The unfinished work of that worker class queued since then, once WorkManager has stored it (off the main thread, as Room wants). */
    public static WorkSpec queued(Application app, String workerClass, long since) throws Exception {
        WorkSpec[] found = new WorkSpec[1];
        TestSupport.waitFor(() -> {
            Thread reader = new Thread(() -> {
                WorkSpecDao dao = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao();
                for (String id : dao.getAllUnfinishedWork()) {
                    WorkSpec spec = dao.getWorkSpec(id);
                    // The work database outlives a test: only work queued since the step counts.
                    if (spec.workerClassName.equals(workerClass) && spec.lastEnqueueTime >= since) {
                        found[0] = spec;
                    }
                }
            });
            reader.start();
            try {
                reader.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
