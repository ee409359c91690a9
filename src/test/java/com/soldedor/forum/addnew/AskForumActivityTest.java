/*
 * Robolectric tests of asking a new question. openForum opens a chapter's question list and taps
 * its "ask" row, and each test builds AskForumActivity from the intent that tap started. One test
 * posts text, checks the stored record, returns the result, and checks the list. One test checks
 * the suggestions offered for a typed word. One test deletes the camera image's MediaStore row
 * before the camera answers, then checks that an empty post is still refused.
 */
package com.soldedor.forum.addnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** K-04: from a chapter's question list, ask a new question; it is stored and tops the list. */
@RunWith(RobolectricTestRunner.class)
public class AskForumActivityTest {

    @Test
    public void askedQuestionIsStoredAndListed() throws Exception {
        ForumActivity forum = openForum();
        RecyclerView list = forum.findViewById(R.id.mlistView);
        // The intent is kept so receiveResult can return the result against this same request.
        Intent ask = shadowOf(forum).getNextStartedActivity();
        AskForumActivity screen = Robolectric.buildActivity(AskForumActivity.class, ask).setup().get();
        ((TextView) screen.findViewById(R.id.post_text)).setText("How does ice turn into water?");
        screen.findViewById(R.id.postbtn).performClick();
        // The screen finishes once the post has gone through, so the test waits on isFinishing.
        TestSupport.waitFor(screen::isFinishing);

        JsonObject stored = StubServer.start().store().find("forum_questions", "questiontext", "How does ice turn into water?");
        assertEquals("5001", stored.get("postedbyuserid").getAsString());
        // 5001 is the logged-in student, and 404 is the chapter whose list the ask row was tapped
        // in.
        assertEquals("404", stored.get("chapterid").getAsString());
        // Robolectric does not hand a separately built activity's result to its caller, so the
        // result intent is passed to the forum by hand.
        shadowOf(forum).receiveResult(ask, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "ask" row, so the new question is expected at position 1, the top of the
        // questions.
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mmsg);
        assertEquals("How does ice turn into water?", row.getText().toString());
    }

    /** K-02 in K-04: a typed word lists the subject's questions holding it. */
    @Test
    public void typedWordListsMatchingQuestions() throws Exception {
        ForumActivity forum = openForum();
        AskForumActivity screen = Robolectric.buildActivity(AskForumActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        AutoCompleteTextView text = screen.findViewById(R.id.post_text);
        text.setText("sunlight");
        // Suggestions load asynchronously; exactly one of the subject's questions contains
        // "sunlight".
        TestSupport.waitFor(() -> text.getAdapter().getCount() == 1);
        assertEquals("Why do plants need sunlight?", text.getAdapter().getItem(0));
    }

    /** A camera shot whose MediaStore row is gone when the camera answers attaches nothing: a blank question is still refused. */
    @Test
    public void aCameraShotWithoutItsFileAttachesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AskForumActivity screen = Robolectric.buildActivity(AskForumActivity.class,
                shadowOf(openForum()).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.cam_icon).performClick();
        // Confirming the dialog opened by the camera icon starts the camera request, whose intent
        // is answered two lines below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        // The row at NewForum.cameraImageUri is deleted before the result arrives, so the shot has
        // no file behind it.
        screen.getContentResolver().delete(NewForum.cameraImageUri, null, null);
        // The camera's result comes back with no data intent, so the screen can only reach the
        // shot through the URI it handed out.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestSupport.settle();
        screen.findViewById(R.id.postbtn).performClick();
        // Nothing was attached and no text was typed, so posting shows the "Empty Post" toast.
        assertEquals("Empty Post", ShadowToast.getTextOfLatestToast());
    }

    /** The free chapter's question list, its "ask" row tapped. */
    private static ForumActivity openForum() throws Exception {
        ForumActivity forum = ForumActivityTest.openChapterForum();
        ((RecyclerView) forum.findViewById(R.id.mlistView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return forum;
    }
}
