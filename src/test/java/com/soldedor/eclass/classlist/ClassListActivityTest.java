/*
 * Checks the class list that groups classes under their type, and that picking one stores its id
 * and opens the subject list. The landing is opened first so its session is in place. The class
 * list is then built directly with the "from" extra set to "subject".
 */
package com.soldedor.eclass.classlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.subject.EclassSubjectList;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * F-11: the class list and picking a class. Only the subject list's next button opens it, shown for
 * a subject status the stand-in never answers ("-1" or "7"), so it is started here; the old
 * landing's "Update Class" opens the profile's class picker (auth.classlist) instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {

    @Test
    public void classesAreGroupedUnderTheirTypeAndAPickOpensItsSubjects() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        Intent intent = new Intent(landing, ClassListActivity.class).putExtra("from", "subject");
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class, intent).setup().get();
        RecyclerView list = classes.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out by itself, so measuring and laying out the
        // RecyclerView gives it children for getChildAt to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // There are three adapter items, with "Class 5" at position 1 below the group row at
        // position 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Class 5", ((TextView) list.getChildAt(1).findViewById(R.id.mname)).getText().toString());

        // Picking the class at position 2 must both start EclassSubjectList and save that class's
        // id in shared preferences under "coursetempclassid".
        list.getChildAt(2).performClick();
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(EclassSubjectList.class.getName(), next.getComponent().getClassName());
        assertEquals("622668", SharedPrefs.getString2(classes, "coursetempclassid", ""));
    }
}
