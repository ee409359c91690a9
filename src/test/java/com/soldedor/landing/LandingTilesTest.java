package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F-08: the old tile landing; a student's tile opens the subjects of that feature. */
@RunWith(RobolectricTestRunner.class)
public class LandingTilesTest {

    @Test
    public void theQuizzesTileOpensTheSubjectsForQuizzes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        Robolectric.buildActivity(SplashActivity.class).setup();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        RecyclerView tiles = landing.findViewById(R.id.rv_new_listings);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1000, 5000);

        View quizzes = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(LandingLabels.getQuizzesLabel(landing))) {
                quizzes = tiles.getChildAt(i);
            }
        }
        assertNotNull(quizzes);
        quizzes.performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActiveSubjceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QE", SharedPrefs.getString2(landing, "tempSel", ""));
    }
}
