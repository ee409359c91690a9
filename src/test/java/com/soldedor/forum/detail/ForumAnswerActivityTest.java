package com.soldedor.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.master.permissionhelper.PermissionHelper;
import com.soldedor.TestSupport;
import com.soldedor.creation.CreationActivityTest;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumActivityTest;
import com.soldedor.forum.detail.lesson.LessonAdapter;
import com.soldedor.forum.detail.views.ForumDetilaView;
import com.soldedor.forum.detail.views.ForumStudentView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * K-07, K-08, K-09: open a listed question, read its answer, post one and like it; both are
 * stored. Rate the question; delete my answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumAnswerActivityTest {

    @Test
    public void readsAnswersAndPostsOne() throws Exception {
        ForumAnswerActivity detail = open(3);
        RecyclerView answers = detail.findViewById(R.id.viewpager).findViewById(R.id.attListView);
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        ((TextView) detail.findViewById(R.id.anstext)).setText("Leaves use sunlight to make sugar.");
        detail.findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 3);

        assertEquals("Answer posted successfully", ShadowToast.getTextOfLatestToast());
        String mine = StubServer.start().store()
                .find("forum_answers", "answertext", "Leaves use sunlight to make sugar.").get("answerstoquestionsid").getAsString();

        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 4000);
        ((ForumStudentView) answers.findViewHolderForAdapterPosition(0)).like.performClick();
        TestSupport.waitFor(() -> StubServer.start().store().find("forum_answer_likes", "answerstoquestionsid", mine) != null);
        answers.layout(0, 0, 1080, 4000);
        assertEquals("1", ((TextView) answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_txt)).getText().toString());
    }

    /** K-09: four stars for the question are stored as sent ("4.0") and shown as its average. */
    @Test
    public void ratesTheQuestion() throws Exception {
        ForumAnswerActivity detail = open(2);
        RecyclerView answers = laidOutAnswers(detail);
        ((ForumDetilaView) answers.findViewHolderForAdapterPosition(1)).ratethis.performClick();
        ((RatingBar) detail.getWindow().getDecorView().findViewById(R.id.ratingBar)).setRating(4);
        detail.getWindow().getDecorView().findViewById(R.id.rating_yes).performClick();
        TestSupport.waitFor(() -> {
            answers.layout(0, 0, 1080, 4000);
            return "4.0".equals(((TextView) answers.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.star_text)).getText().toString());
        });

        assertEquals("4.0", StubServer.start().store().find("forum_ratings", "questionsofstudentsid", "7102").get("rating").getAsString());
    }

    /** K-09: my pending answer, deleted from its menu, leaves the store, the list and the question's answer count. */
    @Test
    public void deletesMyAnswer() throws Exception {
        RecyclerView answers = openMyAnswerMenu();
        CreationActivityTest.pick(ShadowDialog.getLatestDialog(), R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 1);

        assertNull(StubServer.start().store().find("forum_answers", "answerstoquestionsid", "7202"));
        answers.layout(0, 0, 1080, 4000);
        assertEquals("0 Answer", ((TextView) answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answertxt)).getText().toString());
    }

    /** K-09: my answer, edited from its menu, is sent once: the store gets one answer with the new text. */
    @Test
    public void editsMyAnswerOnce() throws Exception {
        openMyAnswerMenu();
        CreationActivityTest.pick(ShadowDialog.getLatestDialog(), R.id.edit);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ans_area)).setText("Cells, the smallest living units.");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        TestSupport.waitFor(() -> StubServer.start().store().find("forum_answers", "answertext", "Cells, the smallest living units.") != null);

        assertEquals(1, StubServer.start().store().where("forum_answers", "answertext", "Cells, the smallest living units.").size());
    }

    /**
     * Pulled to refresh while the question is taken down, back, and down again: the second failed refresh shows no
     * answer row it no longer lists (a tap on one read past the emptied list and crashed). The screen is tall, so the
     * answers tab has room for its rows.
     */
    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    public void aFailedRefreshLeavesNoStaleAnswerRow() throws Exception {
        ForumAnswerActivity detail = open(2);
        RecyclerView answers = detail.findViewById(R.id.viewpager).findViewById(R.id.attListView);
        SwipeRefreshLayout reload = detail.findViewById(R.id.viewpager).findViewById(R.id.reload);
        JsonArray questions = StubServer.start().store().table("forum_questions");
        JsonObject question = StubServer.start().store().find("forum_questions", "questionsofstudentsid", "7102");
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        questions.remove(question);
        refresh(reload, answers, 0);
        questions.add(question);
        refresh(reload, answers, 2);
        questions.remove(question);
        refresh(reload, answers, 0);

        assertEquals(0, answers.getChildCount());
    }

    /**
     * K-07 lessons (the stand-in gives no question a lesson tab, so the tab's list is built here): a lesson whose
     * video is stored plays when tapped (its record is saved), though one not downloaded was listed after it.
     */
    @Test
    public void aStoredLessonPlaysAfterOthersAreListed() throws Exception {
        RecyclerView list = storedLessonList();
        list.getChildAt(0).performClick();

        assertTrue(new File(AppUtils.getAppStorageDir(), "madata/t_mdata.dat").exists());
    }

    /**
     * K-07 lessons (built here as above): with the card's storage chosen once the list is up, a stored lesson tapped
     * shows 'Preparing video ...' while its folder is copied to the phone, and the copy's answer closes it (no card
     * is reachable here, so it asks to try again). The copy ran on the main thread, so the dialog was gone before it
     * could draw.
     */
    @Test
    public void aLessonOnTheCardShowsItsPreparingDialogWhileItIsCopied() throws Exception {
        RecyclerView list = storedLessonList();
        SharedPrefs.putString(list.getContext(), "isSdCard", "y");
        list.getChildAt(0).performClick();
        Dialog preparing = ShadowDialog.getLatestDialog();

        assertTrue(preparing.isShowing());
        TestSupport.waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preparing.isShowing());
    }

    /**
     * K-07 lessons (built here as above): the other row rebound while a tapped lesson's video list loads, the list's
     * failure (the stand-in lists no videos for it) closes the tapped row's dialog (it went to the rebound row's missing
     * dialog and crashed).
     */
    @Test
    public void aLessonsFailedVideoListClosesItsDialogThoughAnotherRowIsBound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ForumAnswerActivity detail = open(2);
        RecyclerView list = lessonList(detail);
        list.getChildAt(1).performClick();
        list.getAdapter().notifyItemChanged(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TestSupport.waitFor(() -> "Could not start download.".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Question 2's lesson list, whose first lesson's video is stored on the phone. */
    private static RecyclerView storedLessonList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ForumAnswerActivity detail = open(2);
        new File(StorageUtils.getRootPath(detail), "Acme Learning/Data S301/T4011").mkdirs();
        new File(StorageUtils.getRootPath(detail), "Acme Learning/Data S301/T4011/plants.bpl").createNewFile();
        return lessonList(detail);
    }

    /** A lesson tab's list (the stand-in gives no question one) of two lessons of S301, laid out. */
    private static RecyclerView lessonList(ForumAnswerActivity detail) {
        List<Topic> lessons = new ArrayList<>();
        for (String code : new String[]{"T4011", "T4012"}) {
            lessons.add(new Gson().fromJson("{chaptertopiccode:" + code + ",subjectcode:S301,videocount:1,flasharr:[]}", Topic.class));
        }
        RecyclerView list = new RecyclerView(detail);
        list.setLayoutManager(new LinearLayoutManager(detail));
        list.setAdapter(new LessonAdapter(new PermissionHelper(detail, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100), detail, lessons));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** The free chapter's question list (newest first below the "ask" row and the chapter's header), the question at row tapped. */
    public static ForumAnswerActivity open(int row) throws Exception {
        ForumActivity forum = ForumActivityTest.openChapterForum();
        ((RecyclerView) forum.findViewById(R.id.mlistView)).findViewHolderForAdapterPosition(row).itemView.performClick();

        ForumAnswerActivity detail = Robolectric.buildActivity(ForumAnswerActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> detail.forum.getAnswerCount() != null
                && detail.getSupportFragmentManager().getFragments().size() > 0);
        return detail;
    }

    /** The question's two answers, once listed and laid out. */
    private static RecyclerView laidOutAnswers(ForumAnswerActivity detail) {
        RecyclerView answers = detail.findViewById(R.id.viewpager).findViewById(R.id.attListView);
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 4000);
        return answers;
    }

    /** Pulls the answers to refresh, until the list holds count items. */
    private static void refresh(SwipeRefreshLayout reload, RecyclerView answers, int count) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(reload, "mListener")).onRefresh();
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == count);
    }

    /** The answers of the question at row 2, the menu of my answer (the first) opened. */
    private static RecyclerView openMyAnswerMenu() throws Exception {
        ForumAnswerActivity detail = open(2);
        RecyclerView answers = laidOutAnswers(detail);
        ((ForumStudentView) answers.findViewHolderForAdapterPosition(0)).hide_btn.performClick();
        return answers;
    }
}
