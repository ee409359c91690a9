package com.soldedor.myhomework.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.childlist.ParentSteps;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.homeworklanding.TeacherMyHwActivity;
import com.soldedor.myhomework.teacher.questionselection.QuestionSelectionActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L-02: for a new homework the teacher picks a class, then a subject, then a chapter. */
@RunWith(RobolectricTestRunner.class)
public class MHWSubjectActivityTest {

    @Test
    public void classSubjectAndChapterLeadToTheQuestionBank() throws Exception {
        TeacherMyHwActivity home = HomeworkSteps.asTeacher(TeacherMyHwActivity.class, new Intent(), "Nouns and verbs");
        SharedPrefs.putString(home, "tempSel", "MHW");
        home.findViewById(R.id.createbtn).performClick();
        TeacherClassSelectDialog classes = next(home, TeacherClassSelectDialog.class, "Class 6");
        firstRow(classes, R.id.classlist).findViewById(R.id.button_child).performClick();
        MHWSubjectActivity subjects = next(classes, MHWSubjectActivity.class, "English");
        firstRow(subjects, R.id.mlistView).performClick();
        MHWChapterActivity chapters = next(subjects, MHWChapterActivity.class, "1. ");
        firstRow(chapters, R.id.mlistView).performClick();

        Intent bank = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QuestionSelectionActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("622668", bank.getStringExtra("classid"));
        assertEquals("303", bank.getStringExtra("Subjectid"));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen, String text) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return ParentSteps.open(screen, started, text);
    }

    private static android.view.View firstRow(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getChildAt(0);
    }
}
