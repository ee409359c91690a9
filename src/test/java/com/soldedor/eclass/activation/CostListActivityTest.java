package com.soldedor.eclass.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.activation.code.CodeSuccessActivity;
import com.soldedor.eclass.activation.code.EnterCodeActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** cost plans, then the activation code screen and its success screen. */
@RunWith(RobolectricTestRunner.class)
public class CostListActivityTest {

    @Test
    public void costPlansAreListedAndNextLeadsToTheCodeAndSuccessScreens() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        CostListActivity plans = Robolectric.buildActivity(CostListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CostListActivity.class).putExtra("title", "Science")).setup().get();
        RecyclerView list = plans.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        plans.findViewById(R.id.next_btn).performClick();
        Intent code = shadowOf(plans).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), code.getComponent().getClassName());
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class, code).setup().get();
        enter.findViewById(R.id.next_btn).performClick();
        assertEquals(CodeSuccessActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
    }
}
