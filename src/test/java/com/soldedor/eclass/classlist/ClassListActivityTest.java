package com.soldedor.eclass.classlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.subject.EclassSubjectList;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F-11: the class list (as the old landing's "Update Class" opens it) and picking a class. */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {

    /**
     * Asha's old landing: the tile of that label (it keeps its feature as "tempSel"; her subjects
     * there are Class 6's), then "Update Class": the class list, laid out.
     */
    public static ClassListActivity openClassList(Function<Activity, String> tile) throws Exception {
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        LandingTilesTest.tile(landing, tile.apply(landing)).performClick();
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        landing.findViewById(R.id.tv_who).performClick();
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = classes.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return classes;
    }

    /** The same, then the class in that row (1: Class 5): its subject list, for that feature. */
    public static EclassSubjectList classSubjects(Function<Activity, String> tile, int row) throws Exception {
        ClassListActivity classes = openClassList(tile);
        ((RecyclerView) classes.findViewById(R.id.mlistView)).getChildAt(row).performClick();
        return Robolectric.buildActivity(EclassSubjectList.class, shadowOf(classes).getNextStartedActivity()).setup().get();
    }

    @Test
    public void classesAreGroupedUnderTheirTypeAndAPickOpensItsSubjects() throws Exception {
        ClassListActivity classes = openClassList(LandingLabels::getQuizzesLabel);
        RecyclerView list = classes.findViewById(R.id.mlistView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Class 5", ((TextView) list.getChildAt(1).findViewById(R.id.mname)).getText().toString());

        list.getChildAt(2).performClick();
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(EclassSubjectList.class.getName(), next.getComponent().getClassName());
        assertEquals("622668", SharedPrefs.getString2(classes, "coursetempclassid", ""));
    }
}
