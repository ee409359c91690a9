package com.soldedor.myhomework;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.teacherlanding.TeacherLogin;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Steps of the e-homework jobs: open a screen as the seed teacher Sita (7001) or student Asha. */
public final class HomeworkSteps {

    private HomeworkSteps() {
    }

    /** Logs the teacher in, starts the screen, runs it until the text is on screen. */
    public static <T extends Activity> T asTeacher(Class<T> screen, Intent intent, String text) throws IOException {
        try {
            TeacherLogin.logInManagement();
        } catch (Exception e) {
            throw new IOException(e);
        }
        return started(Robolectric.buildActivity(screen, intent), text);
    }

    /** The same as the seed student. */
    public static <T extends Activity> T asStudent(Class<T> screen, Intent intent, String text) throws IOException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        TestSupport.logIn(controller.get());
        return started(controller, text);
    }

    private static <T extends Activity> T started(ActivityController<T> controller, String text) {
        T activity = controller.setup().get();
        TestSupport.waitFor(() -> ParentSteps.shows(activity.getWindow().getDecorView(), text));
        return activity;
    }
}
