/*
 * Tests the homework screens against the stub server with three scenarios. The first walks from
 * the landing through the class and subject pickers to today's page. The second enters a too-short
 * homework that must never reach the server, and the third resaves a stored homework that has a
 * file. Pages are EditHwFragment instances keyed by a "datead" argument with slashes, which page()
 * matches, while store rows hold dashed ISO dates, which given() matches. openToday and page are
 * public so that the homework check test can reuse them.
 */
package com.soldedor.teacherapp.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherapp.homework.edithwfragment.EditHwFragment;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** U-02: from the teacher landing, pick class 6 A and English, and give today's homework. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeworkActivityTest {

    @Test
    public void givesTodaysHomeworkForTheChosenSubject() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.homework_btn));
        Intent pickClass = shadowOf(landing).getNextStartedActivity();
        assertEquals(ClassSearchActivity.class.getName(), pickClass.getComponent().getClassName());

        ClassSearchActivity classes = Robolectric.buildActivity(ClassSearchActivity.class, pickClass).setup().get();
        ListView classList = classes.findViewById(R.id.searchList);
        // The list must show all three classes before the first one is clicked; polling on the
        // count also waits for the list's data to arrive.
        TestSupport.waitFor(() -> classList.getAdapter().getCount() == 3);
        classList.performItemClick(null, 0, 0);
        Intent pickSubject = shadowOf(classes).getNextStartedActivity();
        assertEquals(SubjectSearchActivity.class.getName(), pickSubject.getComponent().getClassName());

        SubjectSearchActivity subjects = Robolectric.buildActivity(SubjectSearchActivity.class, pickSubject).setup().get();
        RecyclerView subjectList = subjects.findViewById(R.id.attListView);
        // Waits for the single subject row before clicking it; clicking an empty list would start
        // no activity.
        TestSupport.waitFor(() -> subjectList.getChildCount() == 1);
        subjectList.getChildAt(0).performClick();
        Intent homework = shadowOf(subjects).getNextStartedActivity();
        assertEquals(HomeworkActivity.class.getName(), homework.getComponent().getClassName());

        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, homework).setup().get();
        // LocalDate's ISO form with its dashes turned into slashes, which is the form page()
        // compares with the fragment's "datead" argument.
        String today = LocalDate.now().toString().replace('-', '/');
        // page() stays null until today's fragment has a view, and the visible hw_container is
        // taken as the sign that the page is ready for input.
        TestSupport.waitFor(() -> page(activity, today) != null
                && page(activity, today).findViewById(R.id.hw_container).getVisibility() == View.VISIBLE);
        View page = page(activity, today);
        ((EditText) page.findViewById(R.id.question)).setText("Learn the poem on page 20.");
        ((EditText) page.findViewById(R.id.et_sd)).setText(LocalDate.now().plusDays(1).toString());
        page.findViewById(R.id.save_btn).performClick();
        // given() looks for today's row in section "1" for subject "303", so this polls until the
        // save has written it.
        TestSupport.waitFor(() -> given(LocalDate.now().toString()) != null);
        assertEquals("Learn the poem on page 20.", given(LocalDate.now().toString()).get("homework").getAsString());

        // The monitor button starts the check screen, and the extras must carry the class and
        // subject ids chosen in the pickers.
        page.findViewById(R.id.monitor_btn).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeWorkStudentActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("622668", check.getStringExtra("classid"));
        assertEquals("303", check.getStringExtra("subjectid"));
    }

    /** A homework of fewer than three letters is refused on the page, before anything is sent. */
    @Test
    public void refusesATooShortHomework() throws Exception {
        HomeworkActivity activity = openToday();
        String today = LocalDate.now().toString().replace('-', '/');
        // The row count is taken before the click, so the equality check at the end shows that the
        // save sent nothing.
        int before = StubServer.start().store().table("teacher_homeworks").size();
        EditText question = page(activity, today).findViewById(R.id.question);
        question.setText("ok");
        page(activity, today).findViewById(R.id.save_btn).performClick();
        // The condition is true at once, so this call only gives waitFor's pass over queued work a
        // chance to run before the error is read.
        TestSupport.waitFor(() -> true);
        // "ok" has two letters, below the three-letter minimum, so the field's error is set and
        // the save goes no further.
        assertEquals("Invalid question", question.getError().toString());
        assertEquals(before, StubServer.start().store().table("teacher_homeworks").size());
    }

    /** Today's homework with a file, saved again without a new upload, keeps its file. */
    @Test
    public void keepsTheFileOfALoadedHomeworkOnSave() throws Exception {
        // The login comes first, and the stored record below is added before the landing is built,
        // so the homework screen finds it when it loads.
        TeacherLogin.logIn();
        JsonObject homework = new JsonObject();
        // The row uses a fresh id from the store so that it does not collide with other homework
        // rows.
        homework.addProperty("masterid", StubServer.start().store().newId());
        homework.addProperty("classid", "622668");
        homework.addProperty("sectionid", "1");
        homework.addProperty("subjectid", "303");
        homework.addProperty("date", LocalDate.now().toString());
        homework.addProperty("homework", "Read the poem.");
        homework.addProperty("chapter", "2");
        homework.addProperty("page", "20");
        homework.addProperty("submitdate", LocalDate.now().plusDays(1).toString());
        // The homework already has a stored file name and url, and the save below must leave them
        // as they are.
        homework.addProperty("homeworkfile", "poem.pdf");
        homework.addProperty("url", "files/poem.pdf");
        StubServer.start().store().add("teacher_homeworks", homework);
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        // pickClassAndSubject walks the pickers from the given tile and returns the Intent for the
        // homework screen.
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class,
                TeacherLogin.pickClassAndSubject(landing, R.id.homework_btn)).setup().get();
        String today = LocalDate.now().toString().replace('-', '/');
        // Waiting until the question shows the stored text proves that the page loaded this record
        // and is not a blank page.
        TestSupport.waitFor(() -> page(activity, today) != null
                && ((EditText) page(activity, today).findViewById(R.id.question)).getText().toString().equals("Read the poem."));
        ((EditText) page(activity, today).findViewById(R.id.question)).setText("Learn the poem on page 20.");
        page(activity, today).findViewById(R.id.save_btn).performClick();
        // given() already finds today's row because it was added above, so get() is safe here; the
        // poll waits for the new text to replace the old.
        TestSupport.waitFor(() -> given(LocalDate.now().toString()).get("homework").getAsString().equals("Learn the poem on page 20."));
        // No file was chosen before saving, yet the stored file name must still be the one the
        // record was loaded with.
        assertEquals("poem.pdf", given(LocalDate.now().toString()).get("homeworkfile").getAsString());
    }

    /** From Ram's landing, the homework tile for class 6 A and English; the screen once today's page shows. */
    public static HomeworkActivity openToday() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class,
                TeacherLogin.pickClassAndSubject(landing, R.id.homework_btn)).setup().get();
        String today = LocalDate.now().toString().replace('-', '/');
        TestSupport.waitFor(() -> page(activity, today) != null
                && page(activity, today).findViewById(R.id.hw_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Returns the view of the EditHwFragment whose "datead" equals date, or null when no fragment
     * has that date or its view is not created yet. The date must use slashes to match.
     */
    public static View page(HomeworkActivity activity, String date) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EditHwFragment && fragment.getView() != null
                    && date.equals(fragment.getArguments().getString("datead"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Returns the first teacher_homeworks row for subject "303" with this dashed date and section
     * "1", or null. Callers therefore poll before dereferencing the result.
     */
    private static JsonObject given(String date) {
        for (JsonObject homework : StubServer.start().store().where("teacher_homeworks", "subjectid", "303")) {
            if (homework.get("date").getAsString().equals(date) && homework.get("sectionid").getAsString().equals("1")) {
                return homework;
            }
        }
        return null;
    }
}
