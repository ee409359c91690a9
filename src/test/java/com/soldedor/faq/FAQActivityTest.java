package com.soldedor.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the FAQ pages from the landing drawer ("faq"). */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void opensTheNepaliFaqPage() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Nepali", activity.tabLayout.getTabAt(0).getText().toString());
        WebView page = activity.findViewById(R.id.myWebView);
        assertEquals("http://www.study-portal.example/faq/np", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void ncellUsersGetTheirOwnTab() {
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "teletype", "Ncell");
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("NCELL", activity.tabLayout.getTabAt(2).getText().toString());
    }
}
