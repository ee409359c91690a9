/*
 * Opens Mathematics' terms screen from the practice exams tile and checks both of its buttons. The
 * test taps unlock first and then skip on the same screen, idling the main looper after each tap
 * so that posted work settles before the next tap.
 */
package com.soldedor.eclass.eclassterms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G-03: a subject's terms before starting (practice exams tile): skip on to its practice exams, or unlock it. */
@RunWith(RobolectricTestRunner.class)
public class EclassTermsActivityTest {

    @Test
    public void skippingOpensThePracticeExamsAndUnlockingThePurchase() throws Exception {
        // Row 1 of Class 5's subjects is Mathematics; from the practice exams tile it starts
        // EclassTermsActivity.
        EclassTermsActivity terms = EclassChapterActivityTest.open(EclassTermsActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getPracticeExamsLabel, 1));
        assertEquals("Try two chapters free.", ((TextView) terms.findViewById(R.id.msg)).getText().toString());

        // Unlock starts the purchase but does not finish the terms screen, so skip can still be
        // tapped afterwards.
        terms.findViewById(R.id.unlock_btn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        // Idling runs whatever the tap posted to the main looper before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Skip starts the practice list for subject 302 with "minchap" set to 1, and it finishes
        // the terms screen.
        terms.findViewById(R.id.skip_btn).performClick();
        Intent practice = shadowOf(terms).getNextStartedActivity();
        assertEquals(PracticeListActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("302", practice.getStringExtra("Subjectid"));
        assertEquals(1, practice.getIntExtra("minchap", 0));
        assertTrue(terms.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
