package com.soldedor.eclass.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G-13: the summary of a chapter. */
@RunWith(RobolectricTestRunner.class)
public class SummeryActivityTest {

    @Test
    public void theChaptersSummaryIsShown() throws Exception {
        SummeryActivity summary = open("401");
        WebView text = summary.findViewById(R.id.summery_txt);
        TestSupport.waitFor(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Living things grow, breathe"));
    }

    @Test
    public void aChapterWithoutSummarySaysSo() throws Exception {
        SummeryActivity summary = open("402");
        View error = summary.findViewById(R.id.error_msg);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(summary.getString(R.string.tap_to_reload),
                ((TextView) error.findViewById(R.id.errtxt)).getText().toString());
    }

    private SummeryActivity open(String chapterId) throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummeryActivity.class)
                .putExtra("chapterid", chapterId).putExtra("title", "Living Things");
        return Robolectric.buildActivity(SummeryActivity.class, intent).setup().get();
    }
}
