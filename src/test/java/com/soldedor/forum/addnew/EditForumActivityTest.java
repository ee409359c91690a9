package com.soldedor.forum.addnew;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** K-05: my own question, edited from its row's menu, is saved with the new text. */
@RunWith(RobolectricTestRunner.class)
public class EditForumActivityTest {

    @Test
    public void editedQuestionIsSaved() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "402");
        Intent intent = new Intent(login, EditForumActivity.class).putExtra("position", 1)
                .putExtra("textpost", "Is ice a solid").putExtra("photo", "").putExtra("displayto", " ").putExtra("id", "7104");
        EditForumActivity edit = Robolectric.buildActivity(EditForumActivity.class, intent).setup().get();
        ((TextView) edit.findViewById(R.id.post_text)).setText("Is ice a solid or a liquid?");
        edit.findViewById(R.id.postbtn).performClick();
        TestSupport.waitFor(edit::isFinishing);

        assertEquals("Is ice a solid or a liquid?", StubServer.start().store()
                .find("forum_questions", "questionsofstudentsid", "7104").get("questiontext").getAsString());
    }
}
