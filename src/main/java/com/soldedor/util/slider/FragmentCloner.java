/*
 * Maps a fragment to a new, argument-less instance of the same concrete type, so a single template
 * fragment can yield a separate fragment for each page. The instanceof checks run top to bottom
 * and the first match wins; if one listed class extends another, the subclass's branch must come
 * before its parent's, or the parent type would be built instead. A type that matches no branch,
 * or a null argument (instanceof is false for null), falls through to a plain Fragment. Nothing
 * from the input is carried over: arguments, state and views are all left behind, so callers must
 * set arguments on the returned instance themselves.
 */
package com.soldedor.util.slider;

import androidx.fragment.app.Fragment;

import com.soldedor.SliderFragment;
import com.soldedor.eclass.fillintheblank.FillBlankFragment;
import com.soldedor.eclass.keypoint.KeyPointsFragment;
import com.soldedor.eclass.multiplechoice.MultipleChoiceFragment;
import com.soldedor.eclass.questionandanswer.QuestionAnswerFragment;
import com.soldedor.eclass.truefalse.TrueFalseFragment;
import com.soldedor.exam.ExamSubjetListFragment;
import com.soldedor.homework.HomeworkFragment;
import com.soldedor.marks.MarksFragment;
import com.soldedor.marks.NewSingleMarksFragment;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerFragment;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseFragment;
import com.soldedor.teacherlanding.marksheetlanding.NewMarkSheetFragment;
import com.soldedor.teacherlanding.teacherbilling.NewTBillingFragment;
import com.soldedor.teacherlanding.troutine.NewRoutineFragment;

public class FragmentCloner {
    public static Fragment cloneFragment(Fragment fragment) {
        // Each branch calls the no-argument constructor, so every fragment type listed here must
        // keep a public no-argument constructor.
        if (fragment instanceof SignupDetailFragment) {
            return new SignupDetailFragment();
        } else if (fragment instanceof MarksFragment) {
            return new MarksFragment();
        } else if (fragment instanceof ExamSubjetListFragment) {
            return new ExamSubjetListFragment();
        } else if (fragment instanceof HomeworkFragment) {
            return new HomeworkFragment();
        } else if (fragment instanceof FillBlankFragment) {
            return new FillBlankFragment();
        } else if (fragment instanceof QuestionAnswerFragment) {
            return new QuestionAnswerFragment();
        } else if (fragment instanceof MultipleChoiceFragment) {
            return new MultipleChoiceFragment();
        } else if (fragment instanceof TrueFalseFragment) {
            return new TrueFalseFragment();
        }
        //for homwework
        else if (fragment instanceof com.soldedor.myhomework.play.tf.TrueFalseFragment) {
            return new com.soldedor.myhomework.play.tf.TrueFalseFragment();
        } else if (fragment instanceof com.soldedor.myhomework.play.mcq.MultipleChoiceFragment) {
            return new com.soldedor.myhomework.play.mcq.MultipleChoiceFragment();
        }
        //keypoints fragment
        else if (fragment instanceof KeyPointsFragment) {
            return new KeyPointsFragment();
        }
        //slider fragment
        else if (fragment instanceof SliderFragment) {
            return new SliderFragment();
        }
        //for offline eclass**
        else if (fragment instanceof OfflineMCQFragment) {
            return new OfflineMCQFragment();
        } else if (fragment instanceof OfflineTrueFalseFragment) {
            return new OfflineTrueFalseFragment();
        } else if (fragment instanceof OfflineFillBlankFragment) {
            return new OfflineFillBlankFragment();
        } else if (fragment instanceof OfflineQuestionAnswerFragment) {
            return new OfflineQuestionAnswerFragment();
        } else if (fragment instanceof NewSingleMarksFragment) {
            return new NewSingleMarksFragment();
        } else if (fragment instanceof NewMarkSheetFragment) {
            return new NewMarkSheetFragment();
        } else if (fragment instanceof NewRoutineFragment) {
            return new NewRoutineFragment();
        } else if (fragment instanceof NewTBillingFragment) {
            return new NewTBillingFragment();
        } else {
            // Fallback for unlisted types and null input: an empty Fragment. Any page type the
            // slider hosts has to be added above to get its own class back.
            return new Fragment();
        }
    }
}
