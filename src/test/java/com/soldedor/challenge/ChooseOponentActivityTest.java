/*
 * Logs the default test user in and opens the opponent chooser for subject 301 with its class and
 * name. It taps the first opponent and builds the challenge screen from the intent that tap
 * started. That screen must show the opponent's name and, on start, launch the test screen with
 * the subject id under the key Subjectid and a total of 15 questions.
 */
package com.soldedor.challenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * I-03: pick an opponent for a subject, see the match-up, start the challenge test over 15 of the
 * subject's questions, under the names the test screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseOponentActivityTest {

    @Test
    public void aChosenOpponentIsChallenged() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        Intent intent = new Intent(login, ChooseOponentActivity.class).putExtra("classid", "622667")
                .putExtra("subjectid", "301").putExtra("subjectname", "Science");
        ChooseOponentActivity choose = Robolectric.buildActivity(ChooseOponentActivity.class, intent).setup().get();
        RecyclerView friends = choose.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand to a phone-sized frame so the adapter binds
        // rows; otherwise position 0 has no view holder.
        friends.measure(0, 0);
        friends.layout(0, 0, 1080, 1920);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();

        ChallangeActivity challenge = Robolectric.buildActivity(ChallangeActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        assertEquals("Liam Hemsworth", ((TextView) challenge.findViewById(R.id.tvPlayerName2)).getText().toString());
        challenge.findViewById(R.id.btnStart).performClick();
        Intent test = shadowOf(challenge).getNextStartedActivity();
        assertEquals(TestMainActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("301", test.getStringExtra("Subjectid"));
        assertEquals(15, test.getIntExtra("totalQuestion", 0));
    }
}
