/*
 * Opens the teacher's class and subject screen from the landing tile and checks both tabs. The
 * class list must show class 6 with its sections joined as A, B, and the subject list of class 6
 * must have one entry. Both tabs are fragments in one fragment manager, so the helpers pick the
 * right fragment by type or by its class_id argument and read the list inside its view.
 */
package com.soldedor.teacherapp.classSubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.classSubject.fragment.ClassFragment;
import com.soldedor.teacherapp.classSubject.fragment.subject.SubjectListing;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** U-07: the teacher's classes with their sections, and the subjects of class 6. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClassSubjectActivityTest {

    @Test
    public void listsClassesAndTheirSubjects() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.class_sub));
        // The landing only starts an intent, so it is checked and then built into the activity by
        // hand.
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(ClassSubjectActivity.class.getName(), intent.getComponent().getClassName());

        ClassSubjectActivity activity = Robolectric.buildActivity(ClassSubjectActivity.class, intent).setup().get();
        // The class fragment loads from the stub server, and two rows must be laid out before the
        // first is read.
        TestSupport.waitFor(() -> list(activity, ClassFragment.class) != null && list(activity, ClassFragment.class).getChildCount() == 2);
        View first = list(activity, ClassFragment.class).getChildAt(0);
        assertEquals("Class 6", ((TextView) first.findViewById(R.id.searchName)).getText().toString());
        // All of a class's sections are shown in one text, separated by commas.
        assertEquals("A, B", ((TextView) first.findViewById(R.id.section)).getText().toString());

        // The subject page loads separately from the class list, so it gets its own wait.
        TestSupport.waitFor(() -> subjects(activity) != null && subjects(activity).getChildCount() == 1);
    }

    private static RecyclerView list(ClassSubjectActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the asked type that has a created view is used. A fragment
            // without a view has no list to read yet.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.attListView);
            }
        }
        return null;
    }

    /** The subject list of class 6 in the Subject tab (its pages share the activity's fragments). */
    private static RecyclerView subjects(ClassSubjectActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Several SubjectListing pages can exist at once, so only the one whose class_id
            // argument is 622668 is used.
            if (page instanceof SubjectListing && page.getView() != null
                    && "622668".equals(page.getArguments().getString("class_id"))) {
                return page.getView().findViewById(R.id.attListView);
            }
        }
        return null;
    }
}
