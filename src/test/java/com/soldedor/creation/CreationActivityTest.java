/*
 * Exercises a logged-in student's creations feed against the stub server: reading, liking, posting
 * with a category, rating, editing and deleting their own posts, and the same feed inside the
 * landing's creations tab. Each test logs in through the landing test helper, opens
 * CreationActivity from the creations tile and waits until the feed holds more than one item. Rows
 * are found by post text through row, which scrolls and lays out the RecyclerView so a view holder
 * exists. Bottom-sheet choices go through pick. Posts added to the store before the feed opens
 * appear in it, and reads from the store check what the app sent.
 */
package com.soldedor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.creation.addnew.AddNewCreationActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** N-01..N-04: the creations feed of a logged-in student (screen and landing tab), posting, liking, rating, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    /**
     * The store of the stub server. Tests seed posts into it before opening the feed and read back
     * what the app posted.
     */
    private final Store store = StubServer.start().store();

    @Test
    public void feedShowsSharedPostsButNotAnotherStudentsPrivateOne() throws Exception {
        CreationActivity feed = openFeed();
        assertTrue(texts(feed).contains("The river sings at dawn"));
        // The feed must leave out the private post that belongs to another student.
        assertFalse(texts(feed).contains("A hidden draft"));
    }

    @Test
    public void theLandingsCreationsTabShowsTheSameFeed() throws Exception {
        com.soldedor.eclasslanding.LandingTabActivity landing = com.soldedor.eclasslanding.LandingTabActivityTest.openLanding();
        ((android.view.ViewGroup) landing.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment tab = landing.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(com.soldedor.eclasslanding.landingfragments.CreationFragment.class, tab.getClass());
        RecyclerView list = tab.getView().findViewById(R.id.mlistView);
        // The list fills in the background, so the wait needs more than one item before position 1
        // can be read.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        // A RecyclerView creates no view holders until it is measured and laid out. The 1000 by
        // 10000 box is tall enough for the rows used here.
        list.layout(0, 0, 1000, 10000);
        assertEquals("Bina Thapa", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mname)).getText().toString());
    }

    @Test
    public void aTapOnLikeIsStoredAndASecondTapTakesItBack() throws Exception {
        CreationActivity feed = openFeed();
        View row = row(feed, "The river sings at dawn");
        row.findViewById(R.id.like).performClick();
        // The like is saved asynchronously; likedBy scans the stub's like records for post 701 and
        // user 5001.
        TestSupport.waitFor(() -> likedBy("701", "5001"));
        // After the first tap the row's count label reads "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.like_txt)).getText().toString());
        row.findViewById(R.id.like).performClick();
        // A second tap must remove the stored like again.
        TestSupport.waitFor(() -> !likedBy("701", "5001"));
    }

    @Test
    public void aNewPostIsSentWithItsCategoryAndShownInTheFeed() throws Exception {
        // The landing is kept so the feed can be opened twice from it, and the second opening
        // shows the post.
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        CreationActivity feed = openFeed(landing);
        // Position 0 of the feed is the row that opens the new post screen.
        feed.mlistView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(AddNewCreationActivity.class.getName(), next.getComponent().getClassName());
        AddNewCreationActivity post = Robolectric.buildActivity(AddNewCreationActivity.class, next).setup().get();
        ((EditText) post.findViewById(R.id.post_text)).setText("My kite flies high");
        shadowOf(post).clickMenuItem(R.id.action_post);
        // Posting without a category is refused with this toast before anything is sent.
        assertEquals("Please select category.", ShadowToast.getTextOfLatestToast());
        post.viewMenu();
        pick(ShadowDialog.getLatestDialog(), R.id.poem);
        shadowOf(post).clickMenuItem(R.id.action_post);
        // The post screen finishes only after the server has accepted the post, so the store can
        // be read after this wait.
        TestSupport.waitFor(post::isFinishing);
        JsonObject saved = store.find("creations", "posttext", "My kite flies high");
        // Choosing the poem item stores the category as "POEM", with the logged-in student's user
        // id 5001.
        assertEquals("POEM", saved.get("creationcategory").getAsString());
        assertEquals("5001", saved.get("userid").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Opening the feed again reloads it, now including the new post.
        CreationActivity again = openFeed(landing);
        assertTrue(texts(again).contains("My kite flies high"));
    }

    @Test
    public void anEmptyPickedPhotoLeavesThePostEmpty() throws Exception {
        // The camera and storage permissions are granted up front so that tapping the photo icon
        // starts the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreationActivity feed = openFeed();
        feed.mlistView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddNewCreationActivity post = Robolectric.buildActivity(AddNewCreationActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        post.viewMenu();
        pick(ShadowDialog.getLatestDialog(), R.id.poem);
        post.findViewById(R.id.photo_icon).performClick();
        // The picker result carries a single empty path. With no text typed either, the post
        // counts as empty and is refused with "Empty Post".
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.Collections.singletonList("")));
        // The captured picker request is passed back as the request, so the result is matched to
        // it.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(post).clickMenuItem(R.id.action_post);
        assertEquals("Empty Post", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOwnPostCanBeDeletedAfterConfirming() throws Exception {
        // Seeds a post by user 5001 that only its author sees, so it appears in that student's
        // feed.
        JsonObject mine = store.add("creations", com.google.gson.JsonParser.parseString(
                "{\"mycreationsid\":\"791\",\"userid\":\"5001\",\"posttext\":\"Delete me\",\"type\":\"text\","
                        + "\"displayto\":\"ONLYME\",\"status\":\"Y\",\"approved\":\"P\","
                        + "\"dataposteddatetime\":\"2026-12-14 09:00:00\"}").getAsJsonObject());
        CreationActivity feed = openFeed();
        View row = row(feed, "Delete me");
        // The menu button is visible on the student's own row and invisible on another student's
        // shared post.
        assertEquals(View.VISIBLE, row.findViewById(R.id.hide_btn).getVisibility());
        assertEquals(View.INVISIBLE, row(feed, "The river sings at dawn").findViewById(R.id.hide_btn).getVisibility());
        row.findViewById(R.id.hide_btn).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.delete);
        // Picking delete opens a confirmation dialog. Nothing is removed until its OK button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        // The row leaves the feed first, and the store record must be gone as well.
        TestSupport.waitFor(() -> !texts(feed).contains("Delete me"));
        assertNull(store.find("creations", "mycreationsid", "791"));
    }

    @Test
    public void myOwnPostCanBeEditedAndTheFeedShowsTheNewText() throws Exception {
        // Seeds post 792 with the MYCLASS audience, so the test can check that editing keeps it.
        store.add("creations", com.google.gson.JsonParser.parseString(
                "{\"mycreationsid\":\"792\",\"userid\":\"5001\",\"posttext\":\"Draft poem\",\"type\":\"text\","
                        + "\"creationcategory\":\"POEM\",\"displayto\":\"MYCLASS\",\"status\":\"Y\",\"approved\":\"P\","
                        + "\"dataposteddatetime\":\"2026-12-14 10:00:00\"}").getAsJsonObject());
        CreationActivity feed = openFeed();
        row(feed, "Draft poem").findViewById(R.id.hide_btn).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.edit);
        // The editor is started for a result, and its request intent is reused later to deliver
        // that result.
        Intent edit = shadowOf(feed).getNextStartedActivityForResult().intent;
        com.soldedor.creation.addnew.EditCreationActivity editor =
                Robolectric.buildActivity(com.soldedor.creation.addnew.EditCreationActivity.class, edit).setup().get();
        assertEquals("Draft poem", ((EditText) editor.findViewById(R.id.post_text)).getText().toString());
        ((EditText) editor.findViewById(R.id.post_text)).setText("Final poem");
        shadowOf(editor).clickMenuItem(R.id.action_post);
        TestSupport.waitFor(editor::isFinishing);
        JsonObject saved = store.find("creations", "mycreationsid", "792");
        assertEquals("Final poem", saved.get("posttext").getAsString());
        // Changing the text must not change who the post is shown to.
        assertEquals("MYCLASS", saved.get("displayto").getAsString());
        // The feed takes the new text only once the editor's result intent has been delivered back
        // to it.
        shadowOf(feed).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(texts(feed).contains("Final poem"));
    }

    @Test
    public void aRatingIsStoredAndTheAverageShown() throws Exception {
        CreationActivity feed = openFeed();
        View row = row(feed, "The river sings at dawn");
        row.findViewById(R.id.star_icon).performClick();
        // The rating controls are looked up through the feed window's decor view.
        View sheet = feed.getWindow().getDecorView();
        sheet.findViewById(R.id.rating_yes).performClick();
        // Confirming with no stars set is refused with a toast.
        assertEquals("You cannot rate 0 to any creation.", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(4);
        sheet.findViewById(R.id.rating_yes).performClick();
        // rating reads the average from the loaded items, so the wait ends once the feed has
        // refreshed to "4.0".
        TestSupport.waitFor(() -> "4.0".equals(rating(feed)));
        assertEquals("4.0", store.find("creation_ratings", "userid", "5001").get("rating").getAsString());
    }

    /**
     * Returns the average rating of post 701 from the loaded feed items, or null while that post
     * is absent.
     */
    private static String rating(CreationActivity feed) {
        for (com.soldedor.sugarrecord.FeedObject item : feed.feeds) {
            if ("701".equals(item.getMycreationsid())) {
                return item.getAveragerating();
            }
        }
        return null;
    }

    /** Logs asha in and opens her feed from the old landing's "My creations" tile. */
    public static CreationActivity openFeed() throws Exception {
        return openFeed(LandingActivityTest.open("9812345678", "asha123", null));
    }

    /**
     * Taps the tile whose label comes from LandingLabels, builds the feed from the captured intent
     * and waits for more than one item, since the list loads in the background.
     */
    private static CreationActivity openFeed(LandingActivity landing) {
        LandingTilesTest.tile(landing, LandingLabels.getCreationsLabel(landing)).performClick();
        CreationActivity feed = Robolectric.buildActivity(CreationActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> feed.feeds.size() > 1);
        return feed;
    }

    /**
     * Joins every post text with newlines. Checks use contains on this string, so they also match
     * text that appears inside a longer post.
     */
    private static String texts(CreationActivity feed) {
        StringBuilder all = new StringBuilder();
        for (com.soldedor.sugarrecord.FeedObject item : feed.feeds) {
            all.append(item.getPosttext()).append('\n');
        }
        return all.toString();
    }

    /**
     * Scrolls to the first item whose text equals the given one, then measures and lays out the
     * list so that position has a holder. It throws an AssertionError when no item matches.
     */
    public static View row(CreationActivity feed, String text) {
        for (int i = 0; i < feed.feeds.size(); i++) {
            if (text.equals(feed.feeds.get(i).getPosttext())) {
                RecyclerView list = feed.mlistView;
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 10000);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the item of that menu id in a bottom sheet. */
    public static void pick(Dialog sheet, int itemId) {
        // The grid is looked up by the bottom-sheet library's id. Its items are MenuItem objects
        // carrying the ids of the menu that opened the sheet.
        AbsListView list = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks the first item whose id matches, passing its index as both position and
                // row id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    /**
     * Returns true on the first like record for the post whose user id matches, and false when
     * there is none.
     */
    private boolean likedBy(String post, String user) {
        for (JsonObject like : store.where("creation_likes", "mycreationsid", post)) {
            if (like.get("userid").getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }
}
