/*
 * Opens the key points reached from entry 3 of the practice list. It checks the page counter and
 * the HTML of the second point, and that building another SliderActivity leaves the key-point
 * counter alone. firstPage finds the fragment for the first page by its "id" argument.
 */
package com.soldedor.eclass.keypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.SliderActivity;
import com.soldedor.TestSupport;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragmentTest;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G-12: the key points of a chapter, one page of points at a time. */
@RunWith(RobolectricTestRunner.class)
public class KeyPointActivityTest {

    @Test
    public void theFirstPageOfKeyPointsIsShown() throws Exception {
        KeyPointActivity keyPoints = EclassChapterActivityTest.open(KeyPointActivity.class,
                QuizzesAndExerciseFragmentTest.tap(QuizzesAndExerciseFragmentTest.openPractice(), 3));
        TextView page = keyPoints.findViewById(R.id.slider_title);
        // The counter is filled only after the pages load. "1/2" means page one of two.
        TestSupport.waitFor(() -> page.getText().length() > 0);
        assertEquals("1/2", page.getText().toString());
        RecyclerView points = firstPage(keyPoints).getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> points.getAdapter().getItemCount() == 2);
        // A holder for position 1 is created and bound through the adapter directly, so no layout
        // pass is needed.
        RecyclerView.ViewHolder row = points.getAdapter().createViewHolder(points, points.getAdapter().getItemViewType(1));
        points.getAdapter().bindViewHolder(row, 1);
        WebView second = row.itemView.findViewById(R.id.questio_text);
        // The point is loaded into a WebView as HTML with a base URL, and the shadow records the
        // last data loaded.
        assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains("Living things need food."));
    }

    /** The walkthrough's slider, opened over the key points, leaves their pages their own titles. */
    @Test
    public void anotherSliderLeavesTheKeyPointsTheirTitles() throws Exception {
        KeyPointActivity keyPoints = EclassChapterActivityTest.open(KeyPointActivity.class,
                QuizzesAndExerciseFragmentTest.tap(QuizzesAndExerciseFragmentTest.openPractice(), 3));
        TextView page = keyPoints.findViewById(R.id.slider_title);
        TestSupport.waitFor(() -> page.getText().length() > 0);
        // A second slider activity is built while the key points are open.
        Robolectric.buildActivity(SliderActivity.class).setup();
        keyPoints.slider.advancePage();
        // After one advance, the key points' own counter must read "2/2".
        assertEquals("2/2", page.getText().toString());
    }

    private static Fragment firstPage(KeyPointActivity keyPoints) {
        for (Fragment page : keyPoints.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "id" argument, and "7001" marks the first one. A fragment
            // without arguments would throw here.
            if ("7001".equals(page.getArguments().getString("id"))) {
                return page;
            }
        }
        throw new AssertionError("no first page");
    }
}
