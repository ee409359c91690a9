/*
 * Sets the status code of the school's quizzes permission for the child in the stub server's
 * store, opens the parent's landing, taps the quizzes tile and checks FeaturesInfoActivity.
 * openQuizzes edits the stored record in place, so a second call reuses the entry the first call
 * added and changes only its code. The test opens the page twice, once per code, to check the
 * update button and the continue path.
 */
package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * F-09: a parent opens a feature the school set for the child (the old landing's quizzes tile): the page shows the
 * school's text; code "5" asks for an app update, code "1" lets the child continue.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturesInfoActivityTest {

    /**
     * The school's quizzes permission (added once) set to the code, once the answers of an earlier opening are in
     * (its landing's refresh brings the old code); the landing's own calls read it from then on.
     */
    private static FeaturesInfoActivity openQuizzes(String code) throws Exception {
        // The requests of an earlier opening are let finish first, so that a late refresh of that
        // landing cannot bring the old code back after this edit.
        TestSupport.settle();
        JsonArray permissions = StubServer.start().store().find("parentchildren", "studentid", "5001")
                .getAsJsonArray("menupermissions");
        // The last permission is taken because an entry added here earlier sits at the end of the
        // array; if it is not the quizzes entry, a new one is built and appended.
        JsonObject quizzes = permissions.get(permissions.size() - 1).getAsJsonObject();
        if (!"quizzes".equals(quizzes.get("menuname").getAsString())) {
            quizzes = new JsonObject();
            quizzes.addProperty("menuname", "quizzes");
            quizzes.addProperty("header", "Quizzes");
            quizzes.addProperty("messagetext", "Practise each chapter with quizzes.");
            quizzes.addProperty("footer", "Ask your school for access.");
            permissions.add(quizzes);
        }
        // The status is set on the object the array holds, so the stored record changes and the
        // landing's next calls read the new code.
        quizzes.addProperty("status", code);
        LandingActivity landing = LandingActivityTest.open("ram", "ram123", null);
        // LandingLabels supplies the tile's label, so the lookup follows the text the app itself
        // uses.
        LandingTilesTest.tile(landing, LandingLabels.getQuizzesLabel(landing)).performClick();
        return Robolectric.buildActivity(FeaturesInfoActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSchoolsTextIsShownAndItsCodeDecidesTheButton() throws Exception {
        FeaturesInfoActivity info = openQuizzes("5");
        assertEquals("Practise each chapter with quizzes.", ((TextView) info.findViewById(R.id.body)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.update).getVisibility());
        // Continue is INVISIBLE, not GONE, so it keeps its space while hidden.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.cntu).getVisibility());

        info = openQuizzes("1");
        assertEquals(View.VISIBLE, info.findViewById(R.id.cntu).getVisibility());
        info.findViewById(R.id.cntu).performClick();
        // With code 1, continuing opens the active-subject screen.
        assertEquals(ActiveSubjceActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The click also stores a temporary selection under tempSel in the app's preferences.
        assertEquals("QE", SharedPrefs.getString2(info, "tempSel", ""));
    }
}
