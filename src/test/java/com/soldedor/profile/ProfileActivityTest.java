package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.ProfileStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** O-01: a student's profile, opened from the landing's drawer, and an edit of the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private final Store store = StubServer.start().store();

    @Test
    public void aValidEmailIsSavedOnTheServerAndShownAndABadOneIsRefused() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        // The profiles the offline profile download stores (ProfileDownloadWorker).
        JsonObject me = store.find("users", "userid", "5001");
        ProfileStorage.saveProfilesJson(RuntimeEnvironment.getApplication(), "[" + stubserver.ProfileHandler.child(me) + "]");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        TestSupport.waitFor(() -> profile.findViewById(R.id.user_name) != null);
        assertEquals("Asha Gurung", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());

        View email = profile.findViewById(R.id.email);
        email.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_Email);
        field.setText("asha.at.home");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertNotNull(field.getError());
        assertEquals("asha@example.com", me.get("email").getAsString());

        field.setText("asha.g@example.com");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        TestSupport.waitFor(() -> "asha.g@example.com".equals(me.get("email").getAsString())
                && "asha.g@example.com".equals(((TextView) email.findViewById(R.id.sub_titles)).getText().toString()));
        me.addProperty("email", "asha@example.com");
    }
}
