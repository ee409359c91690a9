/*
 * Checks SendScreenshotActivity as the video player's feedback action opens it. A question with
 * text is posted to the StubServer's forum_questions table with the chapter it came from. A
 * question of spaces only gets a field error and nothing is stored.
 */
package com.soldedor.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** G-08: a question about a video frame, sent with the frame; not sent without its text. */
@RunWith(RobolectricTestRunner.class)
public class SendScreenshotActivityTest {

    @Test
    public void aQuestionAboutAFrameIsPosted() throws Exception {
        SendScreenshotActivity send = openFromThePlayer();
        ((EditText) send.findViewById(R.id.et_ques)).setText("Why are the leaves green?");
        send.findViewById(R.id.next_menu).performClick();
        // Posting finishes asynchronously, and the appcompat AlertDialog appearing marks it done.
        // After that the stored row carries chapterid 401.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        JsonObject question = StubServer.start().store().find("forum_questions", "questiontext", "Why are the leaves green?");
        assertEquals("401", question.get("chapterid").getAsString());
    }

    @Test
    public void aScreenshotWithoutAQuestionAsksForOne() throws Exception {
        SendScreenshotActivity send = openFromThePlayer();
        ((EditText) send.findViewById(R.id.et_ques)).setText("   ");
        send.findViewById(R.id.next_menu).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("Enter question", ((EditText) send.findViewById(R.id.et_ques)).getError().toString());
        // Nothing with that text reaches the server's store.
        assertNull(StubServer.start().store().find("forum_questions", "questiontext", "   "));
    }

    /** The player's feedback action: the frame on screen, sent with a question. */
    private static SendScreenshotActivity openFromThePlayer() throws Exception {
        // Opens a tutorial class's player, taps its feedback action, and builds the activity from
        // the intent that action started, using EclassChapterActivityTest.open.
        VideoPlayerActivity player = VideoPlayerActivityTest.openPlayer();
        shadowOf(player).clickMenuItem(R.id.action_feedback);
        return EclassChapterActivityTest.open(SendScreenshotActivity.class, shadowOf(player).getNextStartedActivity());
    }
}
