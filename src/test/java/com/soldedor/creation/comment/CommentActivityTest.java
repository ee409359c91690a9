/*
 * Robolectric tests cover the comments screen of the shared post 701, reached from the feed's
 * comment button, and the list of who liked it. A comment is posted and read back from both the
 * stub store and the screen's data. It is then deleted through the same options sheet and
 * confirmation dialog the feed uses. The like test seeds a like record before the screen opens so
 * the like title is there to tap.
 */
package com.soldedor.creation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.CreationActivityTest;
import com.soldedor.creation.like.LikeActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** N-05, N-06: comments on a creation (post, delete my own) and who liked it. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Each test instance takes the store from StubServer.start(). The tests read it directly to
     * confirm what the screen sent.
     */
    private final Store store = StubServer.start().store();

    @Test
    public void myCommentIsPostedListedAndCanBeDeleted() throws Exception {
        CommentActivity comments = open();
        // Waits until the first comment load has hidden the spinner before typing and posting.
        TestSupport.waitFor(() -> comments.findViewById(R.id.loading_spinner).getVisibility() == View.GONE);
        ((EditText) comments.findViewById(R.id.etcomment)).setText("Lovely lines");
        comments.findViewById(R.id.comment_btn).performClick();
        // comments is the screen's list data. One entry means the posted comment came back into
        // the list.
        TestSupport.waitFor(() -> comments.comments.size() == 1);
        JsonObject saved = store.find("creation_comments", "comment", "Lovely lines");
        // The comment is stored under the logged-in student's user id.
        assertEquals("5001", saved.get("commentedbyuserid").getAsString());

        RecyclerView list = comments.findViewById(R.id.mlistView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.hide_btn).performClick();
        // Deletion uses the feed's sheet helper, then OK in the confirmation dialog.
        CreationActivityTest.pick(ShadowDialog.getLatestDialog(), R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        TestSupport.waitFor(() -> comments.comments.isEmpty());
        assertNull(store.find("creation_comments", "comment", "Lovely lines"));
    }

    @Test
    public void theLikeTitleOpensTheListOfWhoLikedIt() throws Exception {
        // Seeded before the screen opens so the like count and title are loaded with it.
        JsonObject like = new JsonObject();
        like.addProperty("mycreationsid", "701");
        like.addProperty("userid", "5001");
        like.addProperty("likeddatetime", "2026-12-03 10:00:00");
        store.add("creation_likes", like);
        CommentActivity comments = open();
        comments.findViewById(R.id.like_txt).performClick();
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), next.getComponent().getClassName());

        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, next).setup().get();
        // The list is read only once the loading spinner is gone.
        TestSupport.waitFor(() -> likes.findViewById(R.id.loading_spinner).getVisibility() == View.GONE);
        RecyclerView list = likes.findViewById(R.id.mlistView);
        assertEquals(1, list.getAdapter().getItemCount());
        // When the only liker is the logged-in student, the title reads "You " with the trailing
        // space kept.
        assertEquals("You ", ((TextView) likes.findViewById(R.id.like_txt)).getText().toString());
    }

    /** Asha's feed, the comment button of the shared poem (701). */
    private static CommentActivity open() throws Exception {
        CreationActivity feed = CreationActivityTest.openFeed();
        CreationActivityTest.row(feed, "The river sings at dawn").findViewById(R.id.comment).performClick();
        return Robolectric.buildActivity(CommentActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }
}
