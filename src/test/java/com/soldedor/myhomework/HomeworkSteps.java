/*
 * Drives the teacher and student e-homework screens the way a user would, for the tests of this
 * package. Each step builds or opens a screen under Robolectric and taps its views. It then hands
 * back the intent that the tap started, without launching it. Teacher flows begin at the landing
 * tile and go through My Homework, the class dialog, subject and chapter. The student flow begins
 * on a logged-in homework list. The order of steps matters: each later step reads the next started
 * activity of the screen before it, so every started intent is taken once.
 */
package com.soldedor.myhomework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.LandingAdapter;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.landing.VideoItem;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.MHWChapterActivity;
import com.soldedor.myhomework.teacher.MHWSubjectActivity;
import com.soldedor.myhomework.teacher.homeworklanding.TeacherMyHwActivity;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Steps of the e-homework jobs: the seed teacher Sita (7001) from her landing, student Asha from her list. */
public final class HomeworkSteps {

    /**
     * Only static steps, so no instance is ever made.
     */
    private HomeworkSteps() {
    }

    /**
     * Sita's My Homework once it lists her sets: the "MHW" tile of the landing grid (LandingAdapter),
     * which no landing of this build lists (LandingActivity.addMenuItems has no "MHW"), tapped on her landing.
     */
    public static TeacherMyHwActivity myHomework() throws Exception {
        // Logging in comes before the landing is built, so the landing is set up as the teacher.
        TeacherLogin.logInManagement();
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        // One hand-made tile with the id MHW, so the adapter's own click handling decides where
        // the tile leads.
        LandingAdapter tiles = new LandingAdapter(landing, Collections.singletonList(new VideoItem("MHW", "My Homework", null, "")));
        // A plain FrameLayout serves as the parent, and the holder is bound to position 0, the
        // only tile.
        RecyclerView.ViewHolder tile = tiles.onCreateViewHolder(new FrameLayout(landing), tiles.TYPE_ITEM);
        tiles.onBindViewHolder(tile, 0);
        // The click starts an activity from the landing. shadowOf reads that intent back, and
        // ParentSteps.open builds it, returning once the list shows a known set title.
        tile.itemView.performClick();
        return ParentSteps.open(TeacherMyHwActivity.class, shadowOf(landing).getNextStartedActivity(), "Nouns and verbs");
    }

    /** A new homework from My Homework: class 6 A, English, chapter 2 (Verbs); returns what the chapter starts. */
    public static Intent newHomework() throws Exception {
        TeacherMyHwActivity home = myHomework();
        // Create opens the class dialog as a started activity, which next reads back and opens.
        home.findViewById(R.id.createbtn).performClick();
        TeacherClassSelectDialog classes = next(home, TeacherClassSelectDialog.class, "Class 6");
        // The first class row is taken, so the class chosen depends on the order in which the
        // server lists them.
        firstRow(classes, R.id.classlist).findViewById(R.id.button_child).performClick();
        MHWSubjectActivity subjects = next(classes, MHWSubjectActivity.class, "English");
        // The first subject row is clicked. Then the chapter screen is opened, and its second row
        // (index 1) is clicked.
        firstRow(subjects, R.id.mlistView).performClick();
        MHWChapterActivity chapters = next(subjects, MHWChapterActivity.class, "Verbs");
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(1).performClick();
        // The intent that the chapter tap started is returned without being launched.
        return shadowOf(chapters).getNextStartedActivity();
    }

    /** The seed student's homework list once it shows the title (nothing in the app opens it). */
    public static HomeworkListActivity homeworkList(String title) throws Exception {
        // The controller is built but not yet set up, so logIn can act on the activity before
        // onCreate runs.
        ActivityController<HomeworkListActivity> controller = Robolectric.buildActivity(HomeworkListActivity.class);
        TestSupport.logIn(controller.get());
        HomeworkListActivity list = controller.setup().get();
        // Returns only once the list's recycler shows the title, meaning the server's rows have
        // been bound.
        TestSupport.waitFor(() -> ParentSteps.shows(list.findViewById(R.id.recyclerview), title));
        return list;
    }

    /** Taps the view of the row that shows the title on the screen's list; returns the screen it starts. */
    public static Intent tap(Activity screen, String title, int view) {
        // Only rows that are laid out (getChildCount) are searched, so an off-screen row is never
        // tapped. Callers scroll first when the row may be below the fold.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row showing the title gets its view clicked, not only the first.
            if (ParentSteps.shows(list.getChildAt(i), title)) {
                list.getChildAt(i).findViewById(view).performClick();
            }
        }
        // Null when no row showed the title or the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads the intent the previous screen started and asserts it targets the expected class. It
     * then opens that screen, returning once the text shows on it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen, String text) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return ParentSteps.open(screen, started, text);
    }

    /**
     * Returns the child at index 0 of the list with that id, or null if no child is laid out yet.
     */
    private static android.view.View firstRow(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getChildAt(0);
    }
}
