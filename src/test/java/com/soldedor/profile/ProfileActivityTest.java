/*
 * Tests a student's profile, opened from the landing's drawer: editing the e-mail through a
 * dialog, uploading a gallery photo, and changing the school by first picking a district and then
 * a school. openMyProfile is shared with other tests. It logs in, runs the profile download the
 * landing queues by calling the worker directly, and then opens the profile through the drawer.
 * Each test edits asha's stored record through the store field and puts the old values back, so
 * later tests start from the same data.
 */
package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Application;

import androidx.work.impl.model.WorkSpec;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.bgmusic.BgMusicWorkerTest;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** O-01, O-02, O-04: a student's profile, opened from the landing's drawer: e-mail, photo, school. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * The stub server's store. Tests read asha's record (userid 5001) from it and restore it
     * afterwards.
     */
    private final Store store = StubServer.start().store();

    /**
     * Logs that user in, lets the profile download the landing queues run (WorkManager's network
     * and battery constraints never hold under Robolectric, so as WorkManager runs it) and opens
     * Profile from the landing's drawer.
     */
    public static ProfileActivity openMyProfile(String user, String password) throws Exception {
        // The application context is needed both to find the queued work and to construct the
        // worker.
        Application app = RuntimeEnvironment.getApplication();
        // Taken before the landing opens and passed to queued, together with the worker's class
        // name, to find the profile download this landing queues.
        long since = System.currentTimeMillis();
        LandingTabActivity landing = LandingTabActivityTest.openLanding(user, password);
        LandingTabActivityTest.subjects(landing);
        WorkSpec spec = BgMusicWorkerTest.queued(app, ProfileDownloadWorker.class.getName(), since);
        // Calls doWork directly on the test thread instead of waiting for WorkManager to run it.
        new ProfileDownloadWorker(app, BgMusicWorkerTest.parameters(spec)).doWork();
        // once the profiles are stored, the worker hands the help videos on
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The drawer item only records the started activity, so the test checks its class and
        // builds it.
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    }

    @Test
    public void aValidEmailIsSavedOnTheServerAndShownAndABadOneIsRefused() throws Exception {
        JsonObject me = store.find("users", "userid", "5001");
        // Logs in with the phone number, the same user as record 5001.
        ProfileActivity profile = openMyProfile("9812345678", "asha123");
        // The name view appears only once the profile has loaded.
        TestSupport.waitFor(() -> profile.findViewById(R.id.user_name) != null);
        assertEquals("Asha Gurung", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());

        View email = profile.findViewById(R.id.email);
        // Tapping edit on the e-mail row opens a dialog, which is fetched as the latest dialog.
        email.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_Email);
        // Text with no @ is refused on the dialog itself. The field gets an error and the stored
        // e-mail stays as it was.
        field.setText("asha.at.home");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertNotNull(field.getError());
        assertEquals("asha@example.com", me.get("email").getAsString());

        field.setText("asha.g@example.com");
        // The same dialog is reused for a valid address.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // Both the server's record and the row's subtitle must show the new address. Only then has
        // the round trip finished.
        TestSupport.waitFor(() -> "asha.g@example.com".equals(me.get("email").getAsString())
                && "asha.g@example.com".equals(((TextView) email.findViewById(R.id.sub_titles)).getText().toString()));
        // Restores the original e-mail.
        me.addProperty("email", "asha@example.com");
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedAsTheStudentsImage() throws Exception {
        JsonObject me = store.find("users", "userid", "5001");
        ProfileActivity profile = openMyProfile("9812345678", "asha123");
        TestSupport.waitFor(() -> profile.findViewById(R.id.edit_image) != null);
        profile.findViewById(R.id.edit_image).performClick();
        // The edit-image tap starts a gallery pick for a result.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // An 8x8 bitmap is written as a real JPEG file, so the picked Uri points at something the
        // upload can read.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric does not return results between activities, so the pick's result is
        // delivered by hand with the file's Uri as data.
        shadowOf(profile).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload is finished once the server has set studentimage on the record. The name it
        // stores ends in .jpg.
        TestSupport.waitFor(() -> me.has("studentimage"));
        assertTrue(me.get("studentimage").getAsString().endsWith(".jpg"));
        // Removes the image field so other tests see the record without it.
        me.remove("studentimage");
    }

    @Test
    public void anotherSchoolOfTheDistrictIsSearchedPickedAndSaved() throws Exception {
        JsonObject me = store.find("users", "userid", "5001");
        ProfileActivity profile = openMyProfile("9812345678", "asha123");
        TestSupport.waitFor(() -> profile.findViewById(R.id.schoolname) != null);
        // The school row's edit starts the school search for a result.
        profile.findViewById(R.id.schoolname).findViewById(R.id.edit).performClick();
        Intent search = shadowOf(profile).getNextStartedActivityForResult().intent;
        com.soldedor.profile.addchild.AddSchoolListActivity schools =
                Robolectric.buildActivity(com.soldedor.profile.addchild.AddSchoolListActivity.class, search).setup().get();
        // no district of the student's school is known yet: the student picks it first
        schools.findViewById(R.id.select_district).performClick();
        // Picking a district is a further for-result start from the school list.
        Intent districts = shadowOf(schools).getNextStartedActivityForResult().intent;
        DistrictforProfileActivity pick = Robolectric.buildActivity(DistrictforProfileActivity.class, districts).setup().get();
        android.widget.ListView rows = pick.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // The first row is clicked, and the next line expects its district id, "27", in the result
        // intent.
        rows.performItemClick(null, 0, 0);
        assertEquals("27", shadowOf(pick).getResultIntent().getStringExtra("childOrgDistrictId"));
        // The district pick's result is handed back to the school list by hand. The list then
        // loads that district's schools.
        shadowOf(schools).receiveResult(districts, android.app.Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        androidx.recyclerview.widget.RecyclerView list = schools.findViewById(R.id.mlistView);
        // The stub server has two schools for this district.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Clicking the second school finishes the list with that school as its result.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(schools.isFinishing());
        // The school list's result is delivered to the profile, which sends the new school to the
        // server.
        shadowOf(profile).receiveResult(search, android.app.Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        // orgid changes from 101 to 102 once the server has the choice. Both fields are restored
        // after the check.
        TestSupport.waitFor(() -> "102".equals(me.get("orgid").getAsString()));
        assertEquals("Himalaya Academy", me.get("orgname").getAsString());
        me.addProperty("orgid", "101");
        me.addProperty("orgname", "Sunrise Secondary School");
    }
}
