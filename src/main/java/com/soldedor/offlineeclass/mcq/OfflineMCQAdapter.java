/*
 * Binds the options of one multiple-choice question into rows and reacts to taps according to the
 * adapter's mode. In "practice" mode a tap reveals whether the option is correct, records "Y" or
 * "N" on the owning OfflineMCQFragment and plays feedback. On the host activity's last question it
 * also opens the results after a delay. In "test" mode a tap highlights the option number and
 * hands the position to a SaveFragDataListener. setTestData switches the rows into review, where
 * the correct option is marked and a wrong chosen option is marked "n".
 */
package com.soldedor.offlineeclass.mcq;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;

import java.util.List;

public class OfflineMCQAdapter extends BaseListAdapter<Question.Option> {
  private final int startPosition = 0;
  OfflineMCQFragment fragment;
  String mode;
  OfflineMCQAdapter.SaveFragDataListener saveListener;
  /**
   * "noattempt" means no review; otherwise setTestData stores the chosen option's index as a
   * string, which onBindViewHolder parses back with Integer.parseInt.
   */
  String attemptStatus = "noattempt";
  /**
   * Keeps this adapter instance from posting more than one delayed finish when options on the last
   * question are tapped repeatedly.
   */
  private boolean finishScheduled = false;
  TestResultAnswerListObject testPaper;

  public OfflineMCQAdapter(List<Question.Option> items, OfflineMCQFragment fragment, String mode) {
    this.fragment = fragment;
    this.items = items;
    this.mode = mode;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // getItemViewType always returns 0, so every row takes the only case; any other type would
    // yield null.
    switch (viewType) {
      case 0:
        View viewQuiz = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_mcq_new, parent, false);
        return new OfflineMCQView(viewQuiz);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof OfflineMCQView) {
        final OfflineMCQView mcqView = (OfflineMCQView) holder;
        // The label is taken from a letter table indexed by row position, so the chosen table
        // needs at least as many entries as there are options.
        if (QuizesActivity.hasNonLatinTitle) {
          mcqView.setNumber(ApiUrls.devanagariConsonants[position]);
        } else {
          mcqView.setNumber(ApiUrls.englishLetters[position]);
        }

        // The last argument tells the row whether it closes the option list.
        mcqView.bindOption(fragment, items.get(position).getOption(), position == items.size() - 1);
        mcqView.setResult(items.get(position).getValue());

        // In review, with attemptStatus "2" and the first correct option at index 0, row 0 is
        // marked "y" and row 2 "n"; a correct attempt marks only the correct row.
        if (!attemptStatus.equals("noattempt")) {

          if (!mcqView.getCheckVisibility().trim().equals("0")) {
            if (items.get(position).getIsCorrect().toLowerCase().equals("y")) {
              mcqView.setResult("y");
            }
          }
          // isCorrectAttempt parses the question JSON again for every row that is bound.
          if (!isCorrectAttempt(attemptStatus, testPaper, fragment)) {
            if (Integer.parseInt(attemptStatus) == position) {
              mcqView.setResult("n");
            }
          }

        }

        mcqView.itemView.setOnClickListener(v -> handleAnswerClick(mcqView, position, v));
    }
  }

  private void handleAnswerClick(OfflineMCQView mcqView, int position, View v) {
    // Modes other than "practice" and "test" leave a tap with no effect.
    if (mode.equals("practice")) {
      if (!mcqView.getCheckVisibility().trim().equals("0")) {
        mcqView.setResult(items.get(position).getIsCorrect());
        if (items.get(position).getIsCorrect().toLowerCase().equals("y")) {
          fragment.recordAnswer("Y");
          showFeedback(position, mcqView, true);
        } else {
          Animation shake = AnimationUtils.loadAnimation(mcqView.itemView.getContext(), R.anim.shake);
          mcqView.itemView.startAnimation(shake);
          showFeedback(position, mcqView, false);
          fragment.recordAnswer("N");
        }
      }
      // Runs even when the check is hidden, so a tap on the last question still schedules the
      // results.
      autoFinishOnLast();
    } else if (mode.equals("test")) {
      mcqView.number.setBackgroundColor(mcqView.itemView.getResources().getColor(R.color.colorPrimary));
      if (saveListener != null) {
        saveListener.saveFragData(position);
      }
    }
  }

  /**
   * Options with their own audio play that file, located through the offline folder prefix; other
   * options fall back to the generic correct or wrong sound.
   */
  private void showFeedback(int position, OfflineMCQView mcqView, boolean isCorrect) {
    if (items.get(position).getOptionAudio() == null) {
      if (isCorrect) {
        AppUtils.playCorrectSound(mcqView.itemView.getContext());
      } else {
        AppUtils.playWrongSound(mcqView.itemView.getContext());
      }
    } else {
      AppUtils.playMp3File(mcqView.itemView.getContext(), AppUtils.rewriteUploadUrls(fragment.getActivity(),
              items.get(position).getOptionAudio(), OfflineMCQActivity.folderPrefix));
    }
  }

  /**
   * The pager index is zero-based, so one is added to compare page numbers: with 10 questions the
   * finish is scheduled only when the current item is 9.
   */
  private void autoFinishOnLast() {
    if (fragment.requireHostActivity() == null) {
      return;
    }
    int totalSize = ((OfflineMCQActivity) fragment.requireHostActivity()).questions.size();
    int currentItem = ((OfflineMCQActivity) fragment.requireHostActivity()).slider.viewPager.getCurrentItem() + 1;
    Logger.log(totalSize + "::::" + currentItem);
    if (totalSize != currentItem) {
      return;
    }
    if (fragment == null) {
      return;
    }
    if (finishScheduled) {
      return;
    }
    finishScheduled = true;
    // On the last question, open the results after five seconds
    new Handler().postDelayed(this::finishQuiz, 5000);
  }

  /**
   * Runs after the delay, so the host is looked up again in case the fragment has left it by then.
   */
  private void finishQuiz() {
    if (fragment.requireHostActivity() == null) {
      return;
    }
    ((OfflineMCQActivity) fragment.requireHostActivity()).openResults();
  }


  public void setSaveListener(OfflineMCQAdapter.SaveFragDataListener listener) {
    this.saveListener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  /**
   * notifyDataSetChanged rebinds every row so the review marks appear at once.
   */
  public void setTestData(String status, TestResultAnswerListObject testPaper) {
    this.testPaper = testPaper;
    attemptStatus = status;
    notifyDataSetChanged();
  }

  /**
   * Returns true when testPaper's answer equals the decimal index of the first option whose
   * isCorrect is "y" in any case; with no correct option the target stays "", which matches only
   * an empty answer.
   */
  public Boolean isCorrectAttempt(String attemptStatus, TestResultAnswerListObject testPaper, OfflineMCQFragment fragment) {

    Question question = AppController.fromActivity(fragment.getActivity()).getGson().fromJson(testPaper.getQuestion(),
            Question.class);
    String correctAns = "";
    // Index of the first correct option
    for (int i = 0; i < question.getAnswers().size(); i++) {
      if (question.getAnswers().get(i).getIsCorrect().toLowerCase().equals("y")) {
        correctAns = "" + i;
        break;
      }
    }
    if (testPaper.getAnswer().equals(correctAns)) {
      return true;
    }
    return false;
  }

  /**
   * Receives the tapped option's position in test mode; it is set through setSaveListener, and
   * with no listener a tap only changes the highlight.
   */
  public interface SaveFragDataListener {


    void saveFragData(int pos);
  }
}
