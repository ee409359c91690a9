/*
 * Shows one fill-in-the-blank question on a pager page and lets the learner build each blank from
 * letter tiles, in practice, test or review mode as chosen by the playType argument. Setup parses
 * the question JSON, derives the empty slots for each blank, loads blank 0's tiles into the
 * options and answers lists, and lays out the sentence with one tappable TextView per blank.
 * Tapping a tile or a slot edits answers, redraws the selected blank and writes both lists back
 * into the question's answer entry through syncAdapters; that stored copy is what restores a blank
 * when it is selected again. A blank whose slots are all filled triggers checkAnswers, which
 * colors and scores blanks in practice mode or hands the answer to the test host in test mode. The
 * click handlers share selectedIndex with the per-blank arrays blankViews and blankFilled, and use
 * it to index both.
 */
package com.soldedor.offlineeclass.fillintheblank;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.BlankAnswerAdapter;
import com.soldedor.eclass.fillintheblank.OptionAdapter;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StaticGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements OnClickListener so every blank TextView built in buildBlanks sends its taps to
 * onClick, which reads the blank's index from the view id.
 */
public class OfflineFillBlankFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.answerlist)
    StaticGridView answerlist;
    Animation exitAnimation;
    @BindView(R.id.qno)
    TextView qno;
    @BindView(R.id.optionslist)
    StaticGridView optionslist;
    @BindView(R.id.question_coll)
    FlowLayout question_coll;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.question_img)
    ImageView question_img;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.fitb_content)
    RelativeLayout fitb_content;
    @BindView(R.id.hint_text)
    WebView hint_text;
    @BindView(R.id.hint_content)
    LinearLayout hint_content;
    /**
     * Index of the selected blank, used both into blankViews and blankFilled and into the
     * question's answer entries.
     */
    int selectedIndex = 0;
    AlphaAnimation blinkAnimation;
    Animation enterAnimation;
    /**
     * A single space marks an empty tile slot and also pads each blank's displayed text on both
     * sides; checkAnswers strips exactly one character from each end, so it relies on this being
     * one character long.
     */
    String blankPlaceholder = " ";
    /**
     * options holds the selected blank's available tiles, from its hint; answers holds one entry
     * per slot, a placeholder when empty. The adapters are built on these same list objects, so
     * after setupViews they are only cleared and refilled.
     */
    ArrayList<String> options, answers;
    BlankAnswerAdapter answerAdapter;
    OptionAdapter optionAdapter;
    /**
     * One flag per blank, set when every slot of that blank holds a tile; entries stay null until
     * their blank is edited.
     */
    Boolean[] blankFilled;
    Question question;
    Call<JsonObject> answerCall;
    /**
     * Has one entry per text segment, which is one more than the number of blanks, so the last
     * entry stays null and loops stop at length - 1.
     */
    TextView[] blankViews;
    int blankCount;
    Animation shakeAnimation;
    String pendingText = "";
    Bundle arguments;
    /**
     * Set once a test answer is submitted, so onStop does not replace it with a no-attempt record.
     */
    Boolean answerLocked = false;
    Boolean hasHintText = false;

    /**
     * Keeps the correct sound from replaying for later blanks once one blank has been judged
     * correct; cleared whenever a slot is emptied.
     */
    Boolean anyCorrect = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fillblank;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    /**
     * Animations and adapters are set up before loadData, because loadQuestion fills the shared
     * lists and builds the blank views that the click handlers index into.
     */
    @Override
    public void setupViews() {
        arguments = getArguments();
        status.setVisibility(View.GONE);
        enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
        // Fades from opaque to clear; 3 repeats in REVERSE mode give four 300 ms passes in all.
        blinkAnimation = new AlphaAnimation((float) 1, 0);
        blinkAnimation.setDuration(300); //You can manage the blinking time with this parameter
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(3);
        blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        shakeAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.shake);
        options = new ArrayList<>();
        answers = new ArrayList<>();
        answerAdapter = new BlankAnswerAdapter(requireHostActivity(), answers);
        optionAdapter = new OptionAdapter(requireHostActivity(), options);
        answerlist.setAdapter(answerAdapter);
        optionslist.setAdapter(optionAdapter);
        loadData();

        optionslist.setOnItemClickListener((parent, view, position, id) -> {
            // Review mode shows a stored answer read-only, so taps on tiles are ignored.
            if (arguments.getString("playType").equals("review")) {
                return;
            }
            AppUtils.playPopSound(getContext());
            blankViews[selectedIndex].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedIndex].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

            // Cleared first so the flag is worked out again from scratch below.
            blankFilled[selectedIndex] = false;
            // Puts the tapped tile into the first empty slot. The tile stays in options and can be
            // used again; if no slot is empty, the tap only redraws.
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).equals(blankPlaceholder)) {
                    answers.set(i, options.get(position));
                    break;
                }
            }
            String ans = "";
            // The flag ends true only when every slot holds a tile.
            // Example: ["C"," "] and [" ","A"] give false; ["C","A"] gives true.
            blankFilled[selectedIndex] = !answers.isEmpty();
            for (int i = 0; i < answers.size(); i++) {
                ans += answers.get(i);
                if (answers.get(i).equals(blankPlaceholder)) {
                    blankFilled[selectedIndex] = false;
                }
            }


            // Padding the joined slots with placeholders matches the substring(1, length - 1)
            // strip in checkAnswers.
            blankViews[selectedIndex].setText(passThrough(blankPlaceholder + ans + blankPlaceholder));
            // Writes the lists back into the question so loadOptionsFor can restore them when this
            // blank is selected again.
            syncAdapters(answers, options);
            answerAdapter.notifyDataSetChanged();
            optionAdapter.notifyDataSetChanged();

            if (blankFilled[selectedIndex]) {
                checkAnswers(false);
            }
        });

        answerlist.setOnItemClickListener((parent, view, position, id) -> {

            if (arguments.getString("playType").equals("review")) {
                return;
            }
            anyCorrect = false;

            AppUtils.playPopSound(getContext());

            // Any change to a slot hides the hint that a correct answer showed.
            hideHint();
            blankViews[selectedIndex].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedIndex].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

            blankFilled[selectedIndex] = false;
            // Tapping a slot that is already empty only resets the blank's color and fill flag.
            if (answers.get(position).equals(blankPlaceholder)) {
                return;
            }
            // Clearing a slot leaves a gap in place; the next tile tap fills the first such gap,
            // not the end.
            answers.set(position, blankPlaceholder);
            String ans = "";
            for (int i = 0; i < answers.size(); i++) {
                ans += answers.get(i);
            }
            blankViews[selectedIndex].setText(passThrough(blankPlaceholder + ans + blankPlaceholder));
            syncAdapters(answers, options);
            answerAdapter.notifyDataSetChanged();
            optionAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Stores both lists as comma-joined strings on the selected blank's answer entry, with value
     * holding the slot contents and hint holding the tiles. Example: answers [C, " "] become "C,
     * ,".
     */
    private void syncAdapters(ArrayList<String> answers, ArrayList<String> options) {
        question.getAnswers().get(selectedIndex).setValue(joinAnswers(answers));
        question.getAnswers().get(selectedIndex).setHint(joinAnswers(options));
    }

    /**
     * Acts only on the last page: with 5 questions and the pager on item 4, 5 == 4 + 1 opens the
     * finished screen; on earlier pages nothing happens. The host must be an
     * OfflineFillBlankActivity.
     */
    private void advanceIfLastPage() {
        // A detached fragment has no host, and the casts below would fail.
        if (requireHostActivity() == null) return;
        if (((OfflineFillBlankActivity) requireHostActivity()).questions.size() == (((OfflineFillBlankActivity) requireHostActivity()).slider.viewPager.getCurrentItem() + 1)) {
            ((OfflineFillBlankActivity) requireHostActivity()).openFinishedScreen();
        }
    }

    /**
     * Splits the question text at each ::BLANK:: marker. It adds one TextView per space-separated
     * word, and one tappable blank after every segment but the last.
     */
    private void buildBlanks(final String string) {
        // Padding keeps a segment on both sides of a marker at either end, because split drops
        // trailing empty strings. Example: "a ::BLANK::" splits to one segment and so zero blanks,
        // while " a ::BLANK:: " gives two segments and one blank.
        String[] words = (blankPlaceholder + string + blankPlaceholder).split("::BLANK::");
        blankCount = words.length - 1;
        blankFilled = new Boolean[blankCount];
        final TextView[] textViews = new TextView[words.length];
        blankViews = new TextView[words.length];
        synchronized (this) {
            for (int i = 0; i < words.length; i++) {
                String[] given_words = words[i].split(" ");
                for (int j = 0; j < given_words.length; j++) {
                    TextView t = new TextView(requireHostActivity());
                    t.setText(given_words[j] + " ");
                    question_coll.addView(t);
                }
                if (i < textViews.length - 1) {
                    TextView t = new TextView(requireHostActivity());

                    // The width comes from the slot count in answers, which loadQuestion has
                    // filled for blank 0, so every blank is sized from blank 0. Example: 3 slots
                    // give 3 spaces and a width of (3 + 2) * 28 = 140 pixels.
                    String blank = "";
                    for (int q = 0; q < answers.size(); q++) {
                        blank += blankPlaceholder;
                    }


                    t.setText(passThrough(blankPlaceholder + blank + blankPlaceholder));
                    question_coll.addView(t);
                    blankViews[i] = t;
                    // The view id is the blank index; onClick reads it back to set selectedIndex.
                    blankViews[i].setId(i);
                    blankViews[i].setWidth((blank.length() + 2) * 28);
                    blankViews[i].setGravity(Gravity.CENTER);
                    blankViews[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown));
                    blankViews[selectedIndex].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    blankViews[i].setOnClickListener(this);
                    if (i == 0) {
                        blankViews[0].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
            }
        }

    }

    /**
     * Judges the blanks and records the result, and silent suppresses sounds and tracking.
     * Practice mode colors each filled blank green or red. Then, if every blank's inner text has
     * its option's length, practice mode records Y or N and shows the hint when all matched, while
     * test mode locks and submits the answer.
     */
    public void checkAnswers(final Boolean silent) {
        String questionId = question.getQuestionId();


        Boolean correct = true;
        Boolean allAttempted = true;
        Boolean attempted[] = new Boolean[blankViews.length - 1];
        String empty = "";
        try {
            // Only practice mode grades each blank; test mode leaves judging to the host activity.
            if (arguments.getString("playType").equals("practice")) {
                for (int i = 0; i < blankViews.length - 1; i++) {
                    Logger.log("checkAnswer: finish " + i);

                    // An entry that was never set is null, and unboxing it throws the
                    // NullPointerException caught at the end, which ends the whole check.
                    if (blankFilled[i]) {
                        String response = blankViews[i].getText().toString();
                        Logger.log("opt:::" + question.getAnswers().get(i).getOption() + "___" + blankViews.length + "___" + response);
                        // Strips the one-space padding, so " CAT " becomes "CAT" before it is
                        // compared with the option.
                        if (response.substring(1, response.length() - 1).equals(question.getAnswers().get(i).getOption())) {
                            if (!silent) {
                                if (!anyCorrect) {
                                    AppUtils.playCorrectSound(getContext());
                                }
                            }
                            blankViews[i].setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                            blankViews[i].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_green_dark), PorterDuff.Mode.SRC_IN);
                            anyCorrect = true;
                            // Called after each graded blank; it only has an effect on the last
                            // page.
                            advanceIfLastPage();
                        } else {
                            if (!silent) {
                                AppUtils.playWrongSound(getContext());
                            }
                            blankViews[i].setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                            blankViews[i].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_IN);
                            blankViews[i].startAnimation(shakeAnimation);

                            correct = false;
                            advanceIfLastPage();
                        }
                    } else {
                        attempted[i] = false;
                    }
                }
            }

            // Each blank's unpadded length is compared with its own answer's option. Example: "
            // CAT " gives 3, matching "CAT". After the loop, empty holds the text of the last blank.
            for (int i = 0; i < blankViews.length - 1; i++) {
                empty = blankViews[i].getText().toString();
                if (empty.substring(1, empty.length() - 1).length() != question.getAnswers().get(i).getOption().length()) {
                    allAttempted = false;
                }
            }


            if (allAttempted) {


                if (arguments.getString("playType").equals("practice")) {
                    if (correct) {
                        if (!silent) {
                            trackAnswer(questionId, "Y");
                        }
                        showHint();
                    } else {
                        if (!silent) {
                            trackAnswer(questionId, "N");
                        }
                    }
                } else {
                    // empty still holds the last blank's full padded text, for example " CAT ",
                    // and that is what is submitted; answerLocked stops onStop from replacing it
                    // with noattempt.
                    if (arguments.getString("playType").equals("test")) {
                        answerLocked = true;
                        Bundle b = getArguments();
                        TestResultAnswerListObject selectedAnswer = new TestResultAnswerListObject();
                        selectedAnswer.setQuestionId(questionId);
                        selectedAnswer.setQuizType("fitb");
                        selectedAnswer.setQuestion(b.getString("id"));
                        selectedAnswer.setTimeTakenPerQuestion("0");
                        selectedAnswer.setTestId(b.getLong("testId"));
                        selectedAnswer.setAnswer(empty);

                        ((TestMainActivity) requireHostActivity()).updateAnswer(b.getInt("postion", 0), selectedAnswer);
                    }
                }
            }
        } catch (NullPointerException e) {
            // ignored
        }
    }

    /**
     * Fills the selected blank with its correct option. The option is split into characters, then
     * greedily grouped into chunks that exist as tiles, one chunk per slot.
     */
    public void autoFillAnswers() {
        try {
            blankFilled[selectedIndex] = true;
            blankViews[selectedIndex].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            // Example: option "CAT" becomes "C,A,T," and then the list [C, A, T], since split
            // drops the trailing empty string.
            char[] chars = question.getAnswers().get(selectedIndex).getOption().trim().toCharArray();
            Logger.log(joinChars(chars));
            String CharsString = joinChars(chars);
            String param[] = CharsString.split(",");
            ArrayList<String> areCharsGiven = toStringList(param);
            int indx = 0;
            // Each slot takes the shortest run starting at indx that matches an available tile.
            // With tiles [CA, T], slot 0 gets CA (length 1 misses, 2 hits) and slot 1 gets T. A
            // slot with no match gets a placeholder and leaves indx unchanged.
            for (int i = 0; i < answers.size(); i++) {
                String words = "";
                int lastIndex = findMatchingChunk(areCharsGiven, indx, 1);
                for (int j = indx; j < indx + lastIndex; j++) {
                    words += areCharsGiven.get(j);
                }
                answers.set(i, words.length() < 1 ? blankPlaceholder : words);
                indx += lastIndex;
            }
            String ans = "";
            for (int i = 0; i < answers.size(); i++) {
                ans += answers.get(i);
            }

            blankViews[selectedIndex].setText(passThrough(blankPlaceholder + ans + blankPlaceholder));
            syncAdapters(answers, options);
            answerAdapter.notifyDataSetChanged();
            optionAdapter.notifyDataSetChanged();

            // A silent check colors the blank without playing sounds or recording an attempt.
            checkAnswers(true);

            if (arguments.getString("playType").equals("practice")) {
                // After 2 seconds, opens the finished screen if this is the last page.
                new Handler().postDelayed(this::advanceDelayed, 2000);
            }

        } catch (Exception e) {
            // ignored
        }
    }

    private void advanceDelayed() {
        advanceIfLastPage();
    }

    /**
     * Returns the length of the shortest run of chars from position whose joined text is one of
     * the options. It tries lengths 1, 2 and so on through recursion, and returns 0 once a run
     * would pass the end of the list.
     */
    private int findMatchingChunk(ArrayList<String> chars, int position, int length) {
        String word = "";
        if (position + length > chars.size()) return 0;
        for (int i = position; i < position + length; i++) {
            word += chars.get(i);
        }
        if (options.contains(word)) {
            return length;
        } else {
            if (position + length < chars.size() + 1) {
                return findMatchingChunk(chars, position, length + 1);
            } else {
                return 0;
            }
        }
    }

    public void showHint() {
        // Only animates in while hidden and when the question has hint text, so repeated correct
        // checks don't replay the animation.
        if (hint_content.getVisibility() == View.GONE && hasHintText) {
            hint_content.startAnimation(enterAnimation);
            hint_content.setVisibility(View.VISIBLE);
        }
    }

    public void hideHint() {
        hint_content.startAnimation(exitAnimation);
        hint_content.setVisibility(View.GONE);
    }

    /**
     * Appends an attempt record to the JSON array kept in shared preferences under
     * "fillinblankTrack", and passes the same data to DataSyncManager. The duration counts from
     * OfflineFillBlankActivity.startTimeMillis, which is reset at the end so the next answer is
     * timed from now.
     */
    public void trackAnswer(String questionid, String correct) {
        // The "[]" default lets the first call start from an empty array.
        String res = SharedPrefs.getString2(requireHostActivity(), "fillinblankTrack", "[]");
        try {
            JSONArray js = new JSONArray(res);
            JsonObject jo = new JsonObject();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String strDate = sdf.format(cal.getTime());
            jo.addProperty("time", strDate);
            jo.addProperty("duration", Calendar.getInstance().getTimeInMillis() - OfflineFillBlankActivity.startTimeMillis);
            jo.addProperty("questionid", questionid);
            jo.addProperty("iscorrect", correct);
            // Converts the Gson object to an org.json object through its JSON text so that it can
            // be added to the org.json array.
            js.put(new JSONObject(jo.toString()));
            setStringPref("fillinblankTrack", js.toString());

            DataSyncManager dataSyncManager = new DataSyncManager();
            dataSyncManager.storeOfflineQuizTrack(strDate, Calendar.getInstance().getTimeInMillis() - OfflineFillBlankActivity.startTimeMillis, questionid, correct, false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "FITB");

            OfflineFillBlankActivity.startTimeMillis = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every slot of the selected blank, redrawing and syncing after each one. Exceptions
     * are swallowed, so a call before any question has loaded does nothing.
     */
    public void clearCurrentBlank() {


        try {
            blankFilled[selectedIndex] = false;

            hideHint();

            blankViews[selectedIndex].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedIndex].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);


            for (int i = 0; i < answers.size(); i++) {
                if (!answers.get(i).equals(blankPlaceholder)) {
                    Logger.log("--" + answers.get(i) + "---");
                    answers.set(i, blankPlaceholder);
                    String ans = "";
                    for (int j = 0; j < answers.size(); j++) {
                        ans += answers.get(j);
                    }
                    blankViews[selectedIndex].setText(passThrough(blankPlaceholder + ans + blankPlaceholder));
                    syncAdapters(answers, options);
                    answerAdapter.notifyDataSetChanged();
                    optionAdapter.notifyDataSetChanged();

                }

            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Also runs on taps on error_msg, reloading the question from the "id" argument.
     */
    @OnClick
    public void loadData() {
        String id = getArguments().getString("id");
        Logger.log("fibloadData: " + id);
        loadQuestion(id);
    }

    /**
     * Order matters here: computeBlankHints sets every answer's value before loadOptionsFor(0)
     * reads it, and buildBlanks sizes its blanks from the answers list that loadOptionsFor fills.
     */
    private void loadQuestion(String id) {
        if (requireHostActivity() == null) return; // Fragment not attached yet.
        TestResultAnswerListObject selected_answer = new TestResultAnswerListObject();
        // In review mode the "id" argument is a stored test answer whose question field holds the
        // question JSON; in other modes it is the question JSON itself.
        if (arguments.getString("playType").equals("review")) {
            selected_answer = AppController.fromActivity(requireHostActivity()).getGson().fromJson(arguments.getString("id"), TestResultAnswerListObject.class);
            question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(selected_answer.getQuestion(), Question.class);
        } else {
            question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(id, Question.class);
        }

        showContent();

        error_msg.setVisibility(View.GONE);
        computeBlankHints();
        loadOptionsFor(0);

        Bundle b = getArguments();

        // The "postion" argument is zero-based, so page 0 shows 1; when titles are non-Latin, the
        // number is looked up in devanagariNumerals instead.
        String question_number = (QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[b.getInt("postion") + 1] : (b.getInt("postion") + 1) + "");
        qno.setText(question_number + ". ");
        buildBlanks(question.getQuestion());

        try {
            com.bumptech.glide.Glide.with(requireHostActivity())
                    .load(AppUtils.rewriteUploadUrls(requireHostActivity(), question.getImage(), "MaOff/"))
                    .apply(RequestOptions.noTransformation())
                    .into(question_img);
        } catch (NullPointerException e) {
            // An image that cannot be loaded hides the image view.
            question_img.setVisibility(View.GONE);
        }

        // Load the hint text if it exists
        try {
            // A trimmed reason of two characters or fewer counts as no hint.
            if (question.getReason().trim().length() > 2) {
                String hinttext = question.getReason().trim();
                WebSettings webSettings = hint_text.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // The asset base URL lets the relative math.css and mathmml.css links load from
                // the app's assets.
                hint_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style>" + hinttext + "</body></HTML>", "text/html", "UTF-8", "");

                hasHintText = true;
            } else {
                hasHintText = false;
            }
        } catch (NullPointerException e) {
            hasHintText = false;
        }
        String saved_answer = "";
        if (arguments.getString("playType").equals("review")) {
            // A blank or "noattempt" stored answer leaves the slots as loaded; otherwise each
            // character becomes one slot, so "CAT" gives [C, A, T].
            if (selected_answer.getAnswer().trim().length() > 0 && !selected_answer.getAnswer().trim().equals("noattempt")) {
                answers.clear();
                for (int i = 0; i < selected_answer.getAnswer().trim().length(); i++) {
                    answers.add(String.valueOf(selected_answer.getAnswer().trim().charAt(i)));
                    saved_answer += selected_answer.getAnswer().trim().charAt(i);
                }
                Logger.log("ans:::" + AppController.fromActivity(requireHostActivity()).getGson().toJson(answers));
                answerAdapter.notifyDataSetChanged();
            }
        }

        // Shows the padded saved answer in the selected blank, which is blank 0 after loading;
        // outside review mode this shows two placeholders.
        blankViews[selectedIndex].setText(blankPlaceholder + saved_answer + blankPlaceholder);
    }

    /**
     * Sets each answer's value to a comma list of empty slots, choosing the count by comparing the
     * tile letters with the option's length. Equal counts give one slot per tile, so hint "CA,T"
     * with option "CAT" gives 2 slots. More letters give one slot with no trailing comma; fewer
     * give one slot per option character.
     */
    private void computeBlankHints() {
        for (int i = 0; i < question.getAnswers().size(); i++) {
            String emptyHint = "";
            Logger.log(question.getAnswers().get(i).getHint().replace(",", "").length() + "----" + question.getAnswers().get(i).getOption().length());
            if (question.getAnswers().get(i).getHint().replace(",", "").length() == question.getAnswers().get(i).getOption().length()) {
                for (int j = 0; j < question.getAnswers().get(i).getHint().split(",").length; j++) {
                    emptyHint += blankPlaceholder + ",";
                }

            } else {
                if (question.getAnswers().get(i).getHint().replace(",", "").length() > question.getAnswers().get(i).getOption().length()) {
                    emptyHint = blankPlaceholder;

                } else {
                    for (int k = 0; k < question.getAnswers().get(i).getOption().length(); k++) {
                        emptyHint += blankPlaceholder + ",";
                    }
                }
            }
            question.getAnswers().get(i).setValue(emptyHint);
        }
    }

    /**
     * Refills the shared lists in place with blank i's tiles and slots, parsed from its hint and
     * value. An empty string is skipped, because splitting it would give one empty tile.
     */
    private void loadOptionsFor(int i) {
        options.clear();
        answers.clear();
        if (!question.getAnswers().get(i).getHint().equals("")) {
            options.addAll(toStringList(question.getAnswers().get(i).getHint().split(",")));
        }
        if (!question.getAnswers().get(i).getValue().equals("")) {
            answers.addAll(toStringList(question.getAnswers().get(i).getValue().split(",")));
        }

        answerAdapter.notifyDataSetChanged();
        optionAdapter.notifyDataSetChanged();


    }

    /**
     * Every element, the last included, gets a trailing comma, so [C, A] gives "C,A,"; readers
     * split on commas, which drops the trailing empty string.
     */
    public String joinAnswers(ArrayList<String> options) {
        String opt_join = "";
        for (int ii = 0; ii < options.size(); ii++) {
            opt_join += options.get(ii) + ",";
        }
        return opt_join;
    }

    public String joinChars(char[] options) {
        String opt_join = "";
        for (int ii = 0; ii < options.length; ii++) {
            opt_join += options[ii] + ",";
        }
        return opt_join;
    }

    public ArrayList<String> toStringList(String[] options) {
        ArrayList<String> opt = new ArrayList<>();

        for (int ii = 0; ii < options.length; ii++) {
            opt.add(options[ii]);
        }
        return opt;
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        fitb_content.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    public String passThrough(String word) {
        return word;
    }

    /**
     * Unless a test answer was submitted, reports a "noattempt" answer for this question to a
     * TestMainActivity host, so leaving the page marks the question as unanswered. Other hosts get
     * no report.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!answerLocked) {
            String questionId = question.getQuestionId();
            Bundle b = getArguments();
            TestResultAnswerListObject selectedAnswer = new TestResultAnswerListObject();
            selectedAnswer.setQuestionId(questionId);
            selectedAnswer.setQuizType("fitb");
            selectedAnswer.setQuestion(b.getString("id"));
            selectedAnswer.setTimeTakenPerQuestion("0");
            selectedAnswer.setTestId(b.getLong("testId"));
            selectedAnswer.setAnswer("noattempt");

            if (requireHostActivity() instanceof TestMainActivity) {
                ((TestMainActivity) requireHostActivity()).updateAnswer(b.getInt("postion", 0), selectedAnswer);
            }
        }
        if (answerCall != null) {
            answerCall.cancel();
        }
    }

    /**
     * Handles a tap on a blank: it resets colors, selects the tapped blank by its view id and
     * loads that blank's tiles.
     */
    @Override
    public void onClick(View v) {
        // Stays true until the previously selected blank is reached and found filled. If that
        // blank is unfilled, every blank turns black; if it is filled, it and the blanks after it
        // keep their colors.
        Boolean buttondisable = true;
        for (int i = 0; i < blankCount; i++) {
            if (selectedIndex == i) {
                try {
                    if (blankFilled[i]) {
                        buttondisable = false;
                    }
                } catch (NullPointerException e) {
                    // ignored
                }
            }
            if (buttondisable) {
                blankViews[i].setTextColor(getResources().getColor(android.R.color.black));
                blankViews[i].getBackground().setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_IN);
            }
        }
        selectedIndex = v.getId();
        blankViews[selectedIndex].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        blankViews[selectedIndex].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        loadOptionsFor(v.getId());
        // Writes the freshly loaded lists back, which leaves the stored strings in comma-joined
        // form.
        syncAdapters(answers, options);
    }

    /**
     * Releases the hint WebView; after this the field is null, so no later code may use it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        hint_text.clearHistory();
        hint_text.clearCache(true);
        hint_text.clearView();
        hint_text.destroy();
        hint_text = null;
    }

}
