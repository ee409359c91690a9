package com.soldedor.eclass.unlock;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartner;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** banking partners for a bank deposit. */
@RunWith(RobolectricTestRunner.class)
public class BankingPartnerTest {

    @Test
    public void theBankingPartnersOfTheServerAreListed() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        BankingPartner banks = Robolectric.buildActivity(BankingPartner.class,
                new Intent(RuntimeEnvironment.getApplication(), BankingPartner.class)).setup().get();
        RecyclerView list = banks.findViewById(R.id.subject_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
