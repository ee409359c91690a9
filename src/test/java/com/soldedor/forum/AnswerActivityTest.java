package com.soldedor.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** K-12: a single question-and-answer card opened by its id; the server counts the view. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void showsTheCardsAnswer() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        AnswerActivity card = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(login, AnswerActivity.class).putExtra("id", "8401")).setup().get();
        TestSupport.waitFor(() -> card.answerResponse != null);

        assertEquals("Growth, breathing and reproduction.", card.answerResponse.getData().getAnswer());
        assertEquals("5001", StubServer.start().store().find("qa_views", "questionid", "8401").get("userid").getAsString());
    }
}
