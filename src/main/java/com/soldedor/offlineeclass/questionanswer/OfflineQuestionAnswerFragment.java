/*
 * Shows one question-and-answer page of the offline slider. loadData takes the question JSON from
 * the "id" argument and parses it into a QuestionAnswerModel. The question, prefixed with its
 * number from the "postion" argument, and the answer are written into two WebViews styled by the
 * math stylesheets. The answer stays hidden until showAnswer animates it in and records the
 * reveal, both in the "questionAnswerTrack" preference and as an offline track entry. A
 * TextToSpeech engine is created in onStart, stopped in onStop and onUserHidden and shut down in
 * onDestroy, while the speaker flags decide whether a speaker tap starts or stops speech.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.html.HtmlImageGetter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OfflineQuestionAnswerFragment extends BaseFragment {

  @BindView(R.id.loading_spinner)
  ProgressBar loading_spinner;

  @BindView(R.id.error_msg)
  TextView error_msg;


  @BindView(R.id.questio_text)
  WebView questio_text;

  @BindView(R.id.answer_text)
  WebView answer_text;

  @BindView(R.id.answer_content)
  View answer_content;

  @BindView(R.id.questioncontent)
  ScrollView questioncontent;

  @BindView(R.id.speak)
  ImageView speak;

  @BindView(R.id.aspeak)
  ImageView aspeak;

  /**
   * Loaded once in setupViews and reused for every show or hide of the answer.
   */
  Animation enterAnimation;
  Animation exitAnimation;
  TextToSpeech tts;
  /**
   * Turned on the first time the page becomes visible; from then on, loading the question also
   * starts reading it aloud.
   */
  Boolean autoPlayQuestion = false;
  Boolean questionSpeaking = false;
  Boolean answerSpeaking = false;
  QuestionAnswerModel questionAnswer;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_questionanswer;
  }

  @Override
  public Activity requireHostActivity() {
    return getActivity();
  }

  @Override
  public void setupViews() {
    enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
    exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
    loadData();
  }

  /**
   * Both flags are cleared but only the question icon is grayed, so the answer icon keeps whatever
   * color it had.
   */
  public void resetQuestionSpeaker() {
    answerSpeaking = questionSpeaking = false;
    speak.setColorFilter(
            ContextCompat.getColor(getActivity(),
                    android.R.color.darker_gray),
            PorterDuff.Mode.SRC_IN);
  }

  public void resetAnswerSpeaker() {
    answerSpeaking = questionSpeaking = false;
    aspeak.setColorFilter(
            ContextCompat.getColor(getActivity(), android.R.color.darker_gray),
            PorterDuff.Mode.SRC_IN);
  }

  @OnClick
  public void questionSpeaker() {
    // A tap while speaking stops the engine and resets the flags; otherwise the plain question
    // text is spoken, and before the model is loaded the tap does nothing.
    if (questionSpeaking) {
      try {
        tts.stop();
      } catch (Exception ignored) {
      }
      resetQuestionSpeaker();
    } else if (questionAnswer != null) {
      speakText(questionAnswer.getPlainQuestion(), true, questionAnswer.getHasAudio());
    }

  }

  @OnClick
  public void answerSpeaker() {
    // Same toggle as questionSpeaker, applied to the plain answer text.
    if (answerSpeaking) {
      try {
        tts.stop();
      } catch (Exception e) {
      }
      resetAnswerSpeaker();
    } else if (questionAnswer != null) {
      speakText(questionAnswer.getPlainAnswer(), false, questionAnswer.getHasAudio());
    }
  }

  public void showAnswer() {
    // Acting only while the answer is hidden keeps repeated hint taps from recording one reveal
    // twice; hiding and revealing again stores another track entry.
    if (answer_content.getVisibility() == View.GONE) {
      answer_content.startAnimation(enterAnimation);
      answer_content.setVisibility(View.VISIBLE);
      String questionID = questionAnswer.getQuestionId();
      setStringPref("questionAnswerTrack", AppUtils.addUniqueItem(questionID, getStringPref("questionAnswerTrack")));
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
      String date = format.format(Calendar.getInstance().getTime());
      DataSyncManager dataSyncManager = new DataSyncManager();
      // Milliseconds since the activity's last onStart: a reveal 42000 ms after returning to the
      // screen counts as 42 seconds.
      long timeTaken = Calendar.getInstance().getTimeInMillis() - OfflineQuestionAnswerActivity.startTimeMillis;
      // Records the reveal as "y" with type "QA", together with the timestamp in the pattern above
      // and the chapter and subject ids from the activity's template arguments.
      dataSyncManager.storeOfflineQuizTrack(date, timeTaken, questionID, "y", false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "QA");
    }
  }

  public void hideAnswer() {
    answer_content.startAnimation(exitAnimation);
    answer_content.setVisibility(View.GONE);
  }

  @OnClick
  public void loadData() {
    Bundle arguments = getArguments();
    // Despite its key, this value is the whole question JSON, which loadQuestion parses.
    String mimeType = arguments.getString("id");
    Logger.log("loadData: " + mimeType);
    loadQuestion(mimeType);
  }

  private void loadQuestion(String jsonResponse) {
    showContent();

    questionAnswer =
            AppController
                    .fromActivity(requireHostActivity())
                    .getGson()
                    .fromJson(jsonResponse,
                            QuestionAnswerModel.class);
    error_msg.setVisibility(View.GONE);


    HtmlImageGetter questionImageGetter = new HtmlImageGetter(questio_text, getContext());
    HtmlImageGetter answerImageGetter = new HtmlImageGetter(answer_text, getContext());

    Html.fromHtml(questionAnswer.getQuestion().trim(), questionImageGetter, null);
    Html.fromHtml(questionAnswer.getAnswer().trim(), answerImageGetter, null);

    StringBuilder questionHtml = new StringBuilder();
    questionHtml.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
            "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD>" +
            "<body>");
    questionHtml.append("<style>img{ max-width:90% !important; height:auto !important; }</style>");
    String position;
    Bundle arguments = getArguments();
    // The page number is zero-based in the arguments, so 0 is shown as "1."; non-Latin titles take
    // the same index plus one from the numeral table.
    if (QuizesActivity.hasNonLatinTitle) {
      position = ApiUrls.devanagariNumerals[arguments.getInt("postion") + 1];
    } else {
      position = (arguments.getInt("postion") + 1) + "";
    }
    questionHtml.append("<span style=\"float:left !important;\">" + position + ".&nbsp;</span><div style=\"margin-left:25px\">"
            + AppUtils.rewriteUploadUrls(requireHostActivity(), questionAnswer.getQuestion().trim(), OfflineQuestionAnswerActivity.mediaPrefix) + "</div>");
    questionHtml.append("</body></HTML>");
    questio_text.getSettings().setJavaScriptEnabled(true);
    // The asset base URL lets the relative math.css and mathmml.css links load from the app's
    // assets.
    questio_text.loadDataWithBaseURL("file:///android_asset/", questionHtml.toString(), "text/html", "UTF-8", "");

    // Set only after the page has become visible once, so a page loaded before it is first shown
    // stays silent.
    if (autoPlayQuestion) {
      speakText(questionAnswer.getPlainQuestion(), true, questionAnswer.getHasAudio());
    }


    String answerHtml = "<div style=\"margin-left:25px\">"
            + AppUtils.rewriteUploadUrls(requireHostActivity(), questionAnswer.getAnswer().trim(), OfflineQuestionAnswerActivity.mediaPrefix) + "</div>";
    answer_text.getSettings().setJavaScriptEnabled(true);
    answer_text.loadDataWithBaseURL("", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
            "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" +
            "<style>img{ max-width:90% !important; height:auto !important; }</style>" + answerHtml + "</body></HTML>", "text/html", "UTF-8", "");


  }

  @Override
  public void onUserVisible() {
    // Reads the question at once if it has already loaded; otherwise loadQuestion reads it when it
    // finishes, because autoplay is now on.
    autoPlayQuestion = true;
    if (questionAnswer != null) {
      speakText(questionAnswer.getPlainQuestion(), autoPlayQuestion, questionAnswer.getHasAudio());
    }

  }

  private void showContent() {
    loading_spinner.setVisibility(View.GONE);
    questioncontent.setVisibility(View.VISIBLE);
    error_msg.setVisibility(View.GONE);
  }


  @Override
  public void onStop() {
    super.onStop();
    // Clearing both flags means the next speaker tap starts speech instead of trying to stop it.
    answerSpeaking = questionSpeaking = false;
    try {
      tts.stop();
    } catch (Exception e) {
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Stop comes before shutdown so that speech in progress ends first; failures are ignored, for
    // example when the engine was never created.
    try {
      tts.stop();
      tts.shutdown();
    } catch (Exception e) {
    }
  }

  @Override
  public void onUserHidden() {
    super.onUserHidden();

    answerSpeaking = questionSpeaking = false;
    try {
      tts.stop();
    } catch (Exception e) {
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // A new engine is built on each onStart; once initialization succeeds, its language is set to
    // Locale.ROOT.
    tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
          tts.setLanguage(Locale.ROOT);
        }
      }
    });
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Each WebView is cleared and destroyed on detach and its field set to null, so the fragment
    // no longer holds it.
    questio_text.clearHistory();
    questio_text.clearCache(true);
    questio_text.clearView();
    questio_text.destroy();
    questio_text = null;

    answer_text.clearHistory();
    answer_text.clearCache(true);
    answer_text.clearView();
    answer_text.destroy();
    answer_text = null;
  }

  private void speakText(String text, Boolean isQuestion, String hasAudio) {
  }

}
