/*
 * Logs in as a teacher, opens the class select dialog, and waits for the school's sections to load
 * into its list. It then lays the list out so rows exist and checks the first section's label.
 * Clicking that section must start `ActiveSubjceActivity` and store the section's class id under
 * `childtempclassid`.
 */
package com.soldedor.landing.classdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F-12: a teacher picks one of the school's class sections and its subjects open. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassSelectDialogTest {

    @Test
    public void theTeachersSectionsAreListedAndAPickOpensTheSubjects() throws Exception {
        // The dialog loads sections for the logged-in account, so the login has to come before the
        // activity is built.
        TeacherLogin.logIn();

        TeacherClassSelectDialog dialog = Robolectric.buildActivity(TeacherClassSelectDialog.class, new Intent()).setup().get();
        RecyclerView list = dialog.findViewById(R.id.classlist);
        // Sections arrive asynchronously. Checking the item count before the adapter is filled
        // would see 0.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without measure and layout there would be no child views for `getChildAt(0)`.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView sectionA = list.getChildAt(0).findViewById(R.id.button_child);
        assertEquals("Class 6 A", sectionA.getText().toString());

        sectionA.performClick();
        assertEquals(ActiveSubjceActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // Picking "Class 6 A" stores its class id "622668" for the subjects screen that opens
        // next.
        assertEquals("622668", SharedPrefs.getString2(dialog, "childtempclassid", ""));
    }
}
