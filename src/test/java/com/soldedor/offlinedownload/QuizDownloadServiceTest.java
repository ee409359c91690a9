package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiverTest;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.io.File;

/**
 * the true/false step of the chain stores each chapter's questions of every subject of the
 * class, fetches their media and marks them complete, then hands on to the next quiz type; a
 * stored quiz plays offline with its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDownloadServiceTest {

    @Test
    public void theTrueFalseStepStoresEachChaptersQuestionsAndTheirMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, AlarmReceiverTest.chainUpTo("tf"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(QuizDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(QuizDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !QuizDownloadService.isRunning);

        assertEquals(2, new DataSyncManager().countDownloadedQuizzes("622668", "303", "tf"));
        assertTrue(new File(StorageUtils.resolveOfflineRoot(app) + "/MaOff/nouns-tf.zip").exists());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("mcq", next.getStringExtra("downloadType"));

        // the chapter's quiz, opened from the Practice tab of the chapter, plays offline with its
        // question (with no music stored, the player starts a new MediaPlayer, which a device
        // ignores; Robolectric's does so when it emulates one)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        ChapterTabActivity chapters = ChapterTabActivityTest.openEnglish();
        ChapterTabActivityTest.chapters(chapters).getChildAt(0).performClick();
        AllinOneActivity hub = Robolectric.buildActivity(AllinOneActivity.class,
                PaymentPartnersActivityTest.started(chapters, AllinOneActivity.class)).setup().get();
        RecyclerView practice = TestMainActivityTest.select(hub, "Practice", QuizzesAndExerciseFragment.class).getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> practice.getAdapter().getItemCount() > 0);
        practice.measure(0, 0);
        practice.layout(0, 0, 1080, 1920);
        practice.findViewHolderForAdapterPosition(0).itemView.performClick();
        OfflineTrueFalseActivity player = Robolectric.buildActivity(OfflineTrueFalseActivity.class,
                PaymentPartnersActivityTest.started(hub, OfflineTrueFalseActivity.class)).setup().get();
        TestSupport.waitFor(() -> player.findViewById(R.id.tvQuestion) != null);
        assertEquals("Q1. A proper noun names one particular thing.",
                ((TextView) player.findViewById(R.id.tvQuestion)).getText().toString());
    }
}
