package com.soldedor.eclass.chapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G-02: the chapters of a subject; the free one opens, a locked one offers the purchase. */
@RunWith(RobolectricTestRunner.class)
public class EclassChapterActivityTest {

    @Test
    public void theFreeChapterOpensItsHubAndALockedOneOffersThePurchase() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", "LC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EclassChapterActivity.class)
                .putExtra("Subjectid", "301").putExtra("title", "Science")
                .putExtra("paidsubject", "false").putExtra("subjectmessage", "Buy Science");
        EclassChapterActivity chapters = Robolectric.buildActivity(EclassChapterActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.purchase_btn).getVisibility());
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).performClick();
        Intent hub = shadowOf(chapters).getNextStartedActivity();
        assertEquals(AllinOneActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("401", hub.getStringExtra("Chapterid"));

        rows.getChildAt(1).performClick();
        View decor = chapters.getWindow().getDecorView();
        assertEquals("Purchase the subject to open this chapter.",
                ((TextView) decor.findViewById(R.id.msg)).getText().toString());
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }
}
