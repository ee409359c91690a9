package com.soldedor.eclass.unlock;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartner;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.subjectpackage.ActivitySubjectPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** banking partners for a bank deposit, after a locked chapter's purchase, a package and its rate. */
@RunWith(RobolectricTestRunner.class)
public class BankingPartnerTest {

    @Test
    public void theBankingPartnersOfTheServerAreListed() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        LandingTabActivityTest.subjects(landing).getChildAt(0).performClick();
        ChapterTabActivity english = EclassChapterActivityTest.open(ChapterTabActivity.class, shadowOf(landing).getNextStartedActivity());
        RecyclerView chapters = english.findViewById(R.id.chapllist);
        TestSupport.waitFor(() -> chapters.getChildCount() == 2);
        chapters.getChildAt(1).performClick(); // Verbs, locked
        english.getWindow().getDecorView().findViewById(R.id.cntn).performClick();
        PaymentPartnersActivity partners = EclassChapterActivityTest.open(PaymentPartnersActivity.class,
                shadowOf(english).getNextStartedActivity());
        partners.findViewById(R.id.banking).performClick();
        ActivitySubjectPackage packages = EclassChapterActivityTest.open(ActivitySubjectPackage.class,
                shadowOf(partners).getNextStartedActivity());
        pickFirst(packages.findViewById(R.id.subject_list));
        packages.findViewById(R.id.btn_next).performClick();
        ActivityPackageRate rates = EclassChapterActivityTest.open(ActivityPackageRate.class,
                shadowOf(packages).getNextStartedActivity());
        pickFirst(rates.findViewById(R.id.months_list));
        rates.findViewById(R.id.btn_next).performClick();
        BankingPartner banks = EclassChapterActivityTest.open(BankingPartner.class, shadowOf(rates).getNextStartedActivity());
        RecyclerView list = banks.findViewById(R.id.subject_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    private static void pickFirst(RecyclerView rows) {
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
    }
}
