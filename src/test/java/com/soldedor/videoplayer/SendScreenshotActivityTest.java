package com.soldedor.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.google.gson.JsonObject;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** G-08: a question about a video frame, sent with the frame; not sent without its text. */
@RunWith(RobolectricTestRunner.class)
public class SendScreenshotActivityTest {

    @Test
    public void aQuestionAboutAFrameIsPosted() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempChapter", "401");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSubject", "301");
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.jpg");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendScreenshotActivity.class)
                .putExtra("screenshot", frame.getAbsolutePath()).putExtra("durations", "65000")
                .putExtra("videoid", "http://127.0.0.1/files/eclass/plants-part1.mp4");
        SendScreenshotActivity send = Robolectric.buildActivity(SendScreenshotActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.et_ques)).setText("Why are the leaves green?");
        send.findViewById(R.id.next_menu).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        JsonObject question = StubServer.start().store().find("forum_questions", "questiontext", "Why are the leaves green?");
        assertEquals("401", question.get("chapterid").getAsString());
    }

    @Test
    public void aScreenshotWithoutAQuestionAsksForOne() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendScreenshotActivity.class)
                .putExtra("screenshot", "/nonexistent/frame.jpg").putExtra("durations", "65000")
                .putExtra("videoid", "http://127.0.0.1/files/eclass/plants-part1.mp4");
        SendScreenshotActivity send = Robolectric.buildActivity(SendScreenshotActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.et_ques)).setText("   ");
        send.findViewById(R.id.next_menu).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("Enter question", ((EditText) send.findViewById(R.id.et_ques)).getError().toString());
        assertNull(StubServer.start().store().find("forum_questions", "questiontext", "   "));
    }
}
