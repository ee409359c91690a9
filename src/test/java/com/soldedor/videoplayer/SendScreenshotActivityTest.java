package com.soldedor.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** G-08: a question about a video frame is not sent without its text. */
@RunWith(RobolectricTestRunner.class)
public class SendScreenshotActivityTest {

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
