package com.soldedor.auth.updates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

/** F-10: the renewal page the profile names is called with the account, then the feature opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePageTest {

    @Test
    public void theRenewalPageIsToldWhoSawItAndTheSubjectsOpen() throws Exception {
        Store store = StubServer.start().store();
        JsonObject asha = store.find("users", "userid", "5001");
        asha.addProperty("updateurl", StubServer.start().url() + "renewal");
        try {
            TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        } finally {
            asha.remove("updateurl");
        }
        int seenBefore = store.table("renewal_seen").size();
        UpdatePage page = Robolectric.buildActivity(UpdatePage.class, new Intent().putExtra("cndn", "0")).setup().get();
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ActiveSubjceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        assertEquals(seenBefore + 1, store.table("renewal_seen").size());
        assertEquals("5001", store.table("renewal_seen").get(seenBefore).getAsJsonObject().get("userid").getAsString());
        assertEquals("1", SharedPrefs.getString2(page, "loginvouchercount", ""));
    }
}
