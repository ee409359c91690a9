/*
 * Checks the student tile landing: the helper `tile` lays out the landing's tile list and finds
 * the tile whose name text matches a label. The test clicks the quizzes tile and reads what that
 * click leaves behind. It expects the next started screen to be `ActiveSubjceActivity` and the
 * `tempSel` preference to hold "QE".
 */
package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F-08: the old tile landing; a student's tile opens the subjects of that feature. */
@RunWith(RobolectricTestRunner.class)
public class LandingTilesTest {

    @Test
    public void theQuizzesTileOpensTheSubjectsForQuizzes() throws Exception {
        // The landing is opened through `LandingActivityTest.open` with these credentials and a
        // null third argument.
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        tile(landing, LandingLabels.getQuizzesLabel(landing)).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActiveSubjceActivity.class.getName(), next.getComponent().getClassName());
        // The tile click records its feature code in shared preferences, and `getString2` returns
        // "" when the key is absent, so a missing write fails here rather than throwing.
        assertEquals("QE", SharedPrefs.getString2(landing, "tempSel", ""));
    }

    /** The landing's tile of that name. */
    public static View tile(LandingActivity landing, String label) {
        RecyclerView tiles = landing.findViewById(R.id.rv_new_listings);
        // The RecyclerView creates no child views until it is measured and laid out, so
        // `getChildCount` would be 0 without this. The 1000x5000 box is tall enough to hold every
        // tile.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1000, 5000);
        View found = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.name);
            // There is no break, so if two tiles carry the same label the last one wins.
            if (name.getText().toString().equals(label)) {
                found = tiles.getChildAt(i);
            }
        }
        // The test fails here when no tile's name equals the label, instead of failing later on a
        // null click.
        assertNotNull(found);
        return found;
    }
}
