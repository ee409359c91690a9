/*
 * Runs one fill-in-the-blank question. loadData fetches it over the API, and populateQuestion
 * parses it and lays the question text out in a flow layout with a tappable TextView for each
 * blank, while two grids show the option tiles and the answer slots of the selected blank. Option
 * taps fill the first empty slot and slot taps empty it; each change is written back into the
 * parsed response through saveAnswers, so restoreBlank can reload a blank when the user switches
 * to it. Once every blank is filled, checkAnswers colours the blanks and records a Y or N attempt,
 * which the next load sends to the server. setupViews must run first because it creates the lists
 * and adapters that every handler shares.
 */
package com.soldedor.eclass.fillintheblank;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StaticGridView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FillBlankFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Returns getActivity(), so it is null once the fragment is detached; the API callbacks check
     * for that before touching views.
     */
    @Override
    public Activity requireHostActivity() { return getActivity(); }

   @BindView(R.id.fitb_content)
    RelativeLayout fitb_content;
    @BindView(R.id.qno)
    TextView qno;
   @BindView(R.id.error_msg)
    TextView error_msg;
   @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
   @BindView(R.id.status)
    TextView status;
    @BindView(R.id.hint_text)
    WebView hint_text;
    @BindView(R.id.hint_content)
    LinearLayout hint_content;
   @BindView(R.id.question_img)
    ImageView question_img;
    @BindView(R.id.question_coll)
    FlowLayout question_coll;
    @BindView(R.id.optionslist)
    StaticGridView optionslist;
    @BindView(R.id.answerlist)
    StaticGridView answerlist;
    Call<JsonObject> call;
    Animation enterAnim, exitAnim, shakeAnim;
    /**
     * One TextView per blank, indexed by its view id; the array has one more element than there
     * are blanks, so the last entry stays null and loops stop at length - 1.
     */
    TextView[] blanks;
    FillBlankResponse data;
    /**
     * selectedBlank indexes blanks, blankFilled and the response answers together; blankCount is
     * the number of ::BLANK:: markers in the question.
     */
    int selectedBlank = 0, blankCount;
    /**
     * Entries start as null and are set only by the click handlers and showAnswer; unboxing a null
     * entry throws NullPointerException, which onClick and checkAnswers catch.
     */
    Boolean[] blankFilled;
    BlankAnswerAdapter answerAdapter;
    OptionAdapter optionAdapter;
    /**
     * options holds the tiles of the selected blank and answers holds its slots, where a slot
     * equal to blankMarker is empty; both back the adapters, so every change must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> options, answers;
    /**
     * Marks an empty slot and pads each blank's text on both sides; checkAnswers strips exactly
     * one character from each end, so it relies on this being one character long.
     */
    String blankMarker = " ";
    AlphaAnimation fadeAnim;
    String pendingText = "";
    /**
     * hintEnabled is true only when the response carries a reason longer than two characters;
     * answeredCorrectly keeps the correct sound from replaying until a slot is emptied.
     */
    Boolean hintEnabled = false, answeredCorrectly=false;

    @Override
    public void setupViews() {
        status.setVisibility(View.GONE);

        // Getting Animations
        enterAnim = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnim = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
        // With REVERSE and three repeats this plays four 300 ms passes, alternating fade out and
        // fade in.
        fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setDuration(300);
        fadeAnim.setInterpolator(new LinearInterpolator());
        fadeAnim.setRepeatCount(3);
        fadeAnim.setRepeatMode(Animation.REVERSE);
        shakeAnim = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.shake);

        // Initializing Array Lists
        options = new ArrayList<>();
        answers = new ArrayList<>();
        answerAdapter = new BlankAnswerAdapter(requireHostActivity(), answers);
        optionAdapter = new OptionAdapter(requireHostActivity(), options);
        answerlist.setAdapter(answerAdapter);
        optionslist.setAdapter(optionAdapter);

        // Load Question
        loadData();


        optionslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.playPopSound(getContext());
                // Restoring Current Blank's Properties
                blanks[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                blanks[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                blankFilled[selectedBlank] = false;

                // Add Selected Option to Answers List
                for (int i = 0; i < answers.size(); i++) {
                    if (answers.get(i).equals(blankMarker)) {
                        answers.set(i, options.get(position));
                        break;
                    }
                }

                // Update view
                String a = "";
                // The blank counts as filled only when at least one slot exists and none is empty:
                // slots [c, a, t] give the text " cat " and trigger checkAnswers, while [c, a,
                // blankMarker] stays unfilled.
                blankFilled[selectedBlank] = !answers.isEmpty();
                for (int i = 0; i < answers.size(); i++) {
                    a += answers.get(i);
                    if (answers.get(i).equals(blankMarker)) {
                        blankFilled[selectedBlank] = false;
                    }
                }

                // Save the answer
                blanks[selectedBlank].setText(identity(blankMarker + a + blankMarker));

                saveAnswers(answers, options);

                // Update the list
                answerAdapter.notifyDataSetChanged();
                optionAdapter.notifyDataSetChanged();

                // Check correctness
                if (blankFilled[selectedBlank]) {
                    checkAnswers(false);
                }
            }
        });


        answerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Emptying a slot re-arms the correct sound and hides any hint that was shown for
                // a fully correct answer.
                answeredCorrectly=false;
                AppUtils.playPopSound(getContext());
                hideHint();

                // Restoring Current Blank's Properties
                blanks[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                blanks[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                blankFilled[selectedBlank] = false;

                // Check if position is available
                if (answers.get(position).equals(blankMarker)) {
                    return;
                }

                // Remove from answers list
                answers.set(position, blankMarker);

                // Update view
                String a = "";
                for (int i = 0; i < answers.size(); i++) {
                    a += answers.get(i);
                }

                // Save the answers
                blanks[selectedBlank].setText(identity(blankMarker + a + blankMarker));

                saveAnswers(answers, options);

                // Update the list
                answerAdapter.notifyDataSetChanged();
                optionAdapter.notifyDataSetChanged();
            }
        });
    }


    // Save the answer
    private void saveAnswers(ArrayList<String> answers, ArrayList<String> options) {
        // Value holds the slots and hint holds the tiles, each as comma-joined text with a
        // trailing comma, so [c, a] becomes "c,a,"; restoreBlank splits them back, and split drops
        // the trailing empty piece.
        data.getResponse().getAnswers().get(selectedBlank).setValue(joinWithCommas(answers));
        data.getResponse().getAnswers().get(selectedBlank).setHint(joinWithCommas(options));
    }

    /**
     * Padding with the marker keeps a blank at the very end between two non-empty pieces, so split
     * cannot drop the last piece. For "The ::BLANK:: sat" the pieces are " The " and " sat ",
     * giving blankCount 1.
     */
    private void buildBlanks(String text) {

        // Build Question
        String[] words = (blankMarker + text + blankMarker).split("::BLANK::");
        blankCount = words.length - 1;
        blankFilled = new Boolean[blankCount];
        TextView[] pres = new TextView[words.length];
        blanks = new TextView[words.length];

        synchronized (this) {
            for (int j = 0; j < words.length; j++) {
                // Each word becomes its own TextView with a trailing space, so the flow layout can
                // wrap between words.
                String[] t = words[j].split(" ");
                for (int w = 0; w < t.length; w++) {
                    TextView p = new TextView(requireHostActivity());
                    p.setText(t[w] + " ");
                    question_coll.addView(p);
                }

                // A blank follows every piece except the last. Its text holds one marker per entry
                // of answers plus padding, so this must run after restoreBlank, and every blank is
                // sized from the first blank's slot count: 3 slots give (2 + 3) * 28 = 140 pixels.
                if (j < words.length - 1) {
                    TextView p = new TextView(requireHostActivity());
                    String temp = "";
                    for (int i = 0; i < answers.size(); i++) {
                        temp += blankMarker;
                    }
                    p.setText(identity(blankMarker + temp + blankMarker));
                    question_coll.addView(p);
                    blanks[j] = p;
                    // The view id is the blank's index; onClick reads it back to select the blank.
                    blanks[j].setId(j);
                    blanks[j].setWidth((2 + temp.length()) * 28);
                    blanks[j].setGravity(Gravity.CENTER);
                    blanks[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown));
                    blanks[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    blanks[j].setOnClickListener(this);
                    if (j == 0) {
                        blanks[0].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
            }
        }
    }

    // Check answers
    public void checkAnswers(Boolean preview) {
        // The question id comes from the fragment arguments and is what trackAnswer records.
        String questionId = getArguments().getString("id");
        Boolean allFilled = true, allCorrect = true;
        Boolean[] correct = new Boolean[blanks.length - 1];

        try {
            // Only filled blanks are judged: the blank's text minus its one-character padding must
            // equal the answer's option, so " cat " is compared as "cat".
            for (int b = 0; b < blanks.length - 1; b++) {
                if (blankFilled[b]) {
                    String answer = blanks[b].getText().toString();
                    answer = answer.substring(1, answer.length() - 1);
                    if (answer.equals(data.getResponse().getAnswers().get(b).getOption())) {
                        // preview suppresses sounds and tracking so showAnswer can reuse this
                        // colouring; answeredCorrectly limits the correct sound to one play until
                        // a slot is emptied.
                        if(!preview && !answeredCorrectly)
                            AppUtils.playCorrectSound(getContext());
                        blanks[b].setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                        blanks[b].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_green_dark), PorterDuff.Mode.SRC_IN);
                        answeredCorrectly=true;
                    } else {
                        if(!preview)
                            AppUtils.playWrongSound(getContext());
                        blanks[b].setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        blanks[b].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_IN);
                        blanks[b].startAnimation(shakeAnim);
                        allCorrect = false;
                    }
                } else {
                    allFilled = false;
                }
            }

            // An attempt is recorded only when every blank is filled: Y when all match and N
            // otherwise. The hint appears only for a fully correct answer, in preview as well.
            if (allFilled) {
                if (allCorrect) {
                    if (!preview) {
                        trackAnswer(questionId, "Y");
                    }
                    showHint();
                } else {
                    if (!preview) {
                        trackAnswer(questionId, "N");
                    }
                }
            }
        } catch (NullPointerException e) { }
    }

    /**
     * Fills the selected blank's slots from its correct option, built from the tile texts, and
     * then colours it through checkAnswers in preview mode. The option is trimmed and split into
     * single characters, and matchLength groups consecutive characters into the shortest run that
     * is a tile, so tiles [ca, t] and option cat give slots [ca, t]. Any exception stops the fill
     * silently.
     */
    public void showAnswer() {
        try {
            blankFilled[selectedBlank] = true;
            blanks[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            // Setup answers
            char[] temp = data.getResponse().getAnswers().get(selectedBlank).getOption().trim().toCharArray();
            Logger.log(joinChars(temp));
            // joinChars puts a comma after every character, so split yields one string per
            // character and drops the trailing empty piece.
            ArrayList<String> Button = splitToList(joinChars(temp).split(","));

            int pos = 0;
            for (int j = 0; j < answers.size(); j++) {
                int width = matchLength(Button, pos, 1);
                String jk = "";
                for (int l = pos; l < pos + width; l++) {
                    jk += Button.get(l);
                }
                // A run of width 0 leaves the slot as the marker and pos unchanged.
                answers.set(j, jk.length() < 1 ? blankMarker : jk);
                pos += width;
            }

            String a = "";
            for (int i = 0; i < answers.size(); i++) {
                a += answers.get(i);
            }
            blanks[selectedBlank].setText(identity(blankMarker + a + blankMarker));

            saveAnswers(answers, options);

            answerAdapter.notifyDataSetChanged();
            optionAdapter.notifyDataSetChanged();

            // Check correctness
            checkAnswers(true);

        } catch (Exception e) {
        }
    }

    /**
     * Returns the length i of the shortest run of op starting at pos whose joined text is one of
     * the current options, growing i by one per recursive call, or 0 once the run would pass the
     * end of op. With op [c, a, t], pos 0 and options [ca, t] it tries c, then ca, and returns 2.
     */
    private int matchLength(ArrayList<String> op, int pos, int i) {
        String temp = "";
        if (pos + i > op.size()) return 0;
        for (int x = pos; x < pos + i; x++) {
            temp += op.get(x);
        }
        if (options.contains(temp)) {
            return i;
        } else if (pos + i < op.size() + 1) {
            return matchLength(op, pos, i + 1);
        } else {
            return 0;
        }
    }

    public void showHint() {
        // Acts only while the hint area is hidden, so repeated correct checks do not replay the
        // enter animation.
        if ((hint_content.getVisibility() == View.GONE) && hintEnabled) {
            hint_content.startAnimation(enterAnim);
            hint_content.setVisibility(View.VISIBLE);
        }
    }

    public void hideHint() {
        // Plays the exit animation every time, even when the hint is already hidden.
        hint_content.startAnimation(exitAnim);
        hint_content.setVisibility(View.GONE);
    }

    // Track the answer
    public void trackAnswer(String questionId, String iscorrect) {
        // Each attempt is appended to a JSON array kept in preferences under fillinblankTrack;
        // loadData sends this array with the next question request.
        String savedTracks = SharedPrefs.getString(requireHostActivity(), "fillinblankTrack", "[]");
        try {
            JSONArray jsonArray = new JSONArray(savedTracks);
            JSONObject jsonObject = new JSONObject();

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String time = simpleDateFormat.format(calendar.getTime());

            jsonObject.put("time", time);
            // The duration is the milliseconds since FillBlankActivity.startTimeMillis, which is
            // reset at the end, so each attempt counts only the time since the previous one.
            jsonObject.put("duration", (Calendar.getInstance().getTimeInMillis() - FillBlankActivity.startTimeMillis));
            jsonObject.put("questionid", questionId);
            jsonObject.put("iscorrect", iscorrect);
            jsonArray.put(jsonObject);
            setStringPref("fillinblankTrack",jsonArray.toString());

            Logger.log("Track-->"+AppController.getInstance(getActivity()).getGson().toJson(jsonObject));
            DataSyncManager manager=new DataSyncManager();
            // The same attempt goes to offline storage with chapter and subject from preferences
            // and the type FITB; loadData later calls markQuizTrackUploaded with its question id
            // once a request succeeds.
            manager.storeOfflineQuizTrack(time,Calendar.getInstance().getTimeInMillis() - FillBlankActivity.startTimeMillis,questionId,iscorrect,false,getStringPref("tempChapter"),getStringPref("tempSubject"),"FITB");
            FillBlankActivity.startTimeMillis = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Reset Current Blank
    public void clearBlank() {
        try {
            blankFilled[selectedBlank] = false;

            hideHint();
            blanks[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blanks[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

            // Every filled slot is reset to the marker, and the blank text, saved state and grids
            // are refreshed after each one, so the last pass leaves all slots empty.
            for (int i = 0; i < answers.size(); i++) {
                if (!answers.get(i).equals(blankMarker)) {
                    Logger.log("--" + answers.get(i) + "---");
                    answers.set(i, blankMarker);

                    String a = "";
                    for (int c = 0; c < answers.size(); c++) {
                        a += answers.get(c);
                    }

                    blanks[selectedBlank].setText(identity(blankMarker + a + blankMarker));
                    saveAnswers(answers, options);
                    answerAdapter.notifyDataSetChanged();
                    optionAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    @OnClick
    public void loadData() {
        // The saved attempts travel with the request; after a successful response, each attempt's
        // question id is marked uploaded in offline storage.
        String savedTracks = getStringPref("fillinblankTrack");
        Logger.log("track:::" + savedTracks);
        showLoading();
        String id=getArguments().getString("id");
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getFillInTheBlankQuestion(id, savedTracks, "FITB", getStringPref("tempChapter"), getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The callback can arrive after the fragment has left its activity, in
                        // which case it does nothing.
                        if (requireHostActivity() == null) return;
                        // populateQuestion parses the result and builds the views; the next line
                        // parses it again into data for the success check.
                        populateQuestion(result.toString());
                        data = AppController.getInstance(requireHostActivity()).getGson().fromJson(result.toString(), FillBlankResponse.class);
                        if (data.getType().toLowerCase().equals("success")) {
                            try {
                                JSONArray jsonArray = new JSONArray(savedTracks);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DataSyncManager manager=new DataSyncManager();
                                    manager.markQuizTrackUploaded(jsonArray.getJSONObject(i).getString("questionid"));
                                }
                            } catch (JSONException e) {
                                AppLogger.log("Offline track update ex", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String isLogout, int responseCode) {
                        if (requireHostActivity() == null) return;
                        showContent();
                        // A response code of 1 shows the server's message; any other code shows
                        // the tap-to-reload text.
                        if (responseCode == 1) showError(error);
                        else showError(getString(R.string.tap_to_reload));
                    }
                });
    }

    private void populateQuestion(String result) {
        showContent();
        data = AppController.getInstance(requireHostActivity()).getGson().fromJson(result, FillBlankResponse.class);

        if (data.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText(data.getResponse().getStatus());
            status.setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.white));
            // The banner is green when the status contains correct, red when it contains wrong and
            // the primary colour otherwise; the check ignores case.
            if (data.getResponse().getStatus().toLowerCase().contains("correct"))
                status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_green_dark), PorterDuff.Mode.SRC_ATOP);
            else if (data.getResponse().getStatus().toLowerCase().contains("wrong"))
                status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
            else
                status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            // Order matters: placeholders replace each answer's value with empty slots,
            // restoreBlank(0) then loads the first blank's tiles and slots, and buildBlanks sizes
            // every blank from those slots.
            updateBlankPlaceholders();

            restoreBlank(0);

            Bundle b = getArguments();

            String tempqNo = "";
            // The position argument is zero-based, so the label adds one; with a non-Latin title
            // the label comes from ApiUrls.devanagariNumerals instead of digits.
            if (QuizesActivity.hasNonLatinTitle)
                tempqNo = ApiUrls.devanagariNumerals[b.getInt("postion") + 1];
            else
                tempqNo += (b.getInt("postion") + 1);
            qno.setText(tempqNo + ". ");

            buildBlanks(data.getResponse().getQuestion());

            // Load Image
            try {
                // A NullPointerException while loading the image hides the image view.
                com.bumptech.glide.Glide.with(requireHostActivity()).load(data.getResponse().getImage()).apply(RequestOptions.noTransformation()).into(question_img);
            } catch (NullPointerException e) {
                question_img.setVisibility(View.GONE);
            }

            // Load Hint
            try {

                // A reason of two characters or fewer after trimming counts as no hint; a longer
                // one is shown in the WebView with math stylesheets from the app assets and image
                // widths capped to the view.
                if (data.getResponse().getReason().trim().length() > 2) {
                    String hint = data.getResponse().getReason().trim();
                    hint_text.getSettings().setJavaScriptEnabled(true);
                    hint_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                            "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style>"
                            + hint + "</body></HTML>", "text/html", "UTF-8", "");
                    hintEnabled = true;
                } else {
                    hintEnabled = false;
                }
            } catch (NullPointerException e) {
                hintEnabled = false;
            }

        } else
            showError(data.getMessage());
    }

    /**
     * Resets each answer's value to a row of empty slots whose count depends on how the tile
     * characters compare with the option length. Tiles c,a,t for option cat match in length,
     * giving one slot per tile; tiles ca,t,x exceed it, giving a single slot; otherwise there is
     * one slot per option character.
     */
    private void updateBlankPlaceholders() {
        for (int i = 0; i < data.getResponse().getAnswers().size(); i++) {
            String opt = "";
            Logger.log(data.getResponse().getAnswers().get(i).getHint().replace(",", "").length()+"----"+data.getResponse().getAnswers().get(i).getOption().length());
            if (data.getResponse().getAnswers().get(i).getHint().replace(",", "").length() == data.getResponse().getAnswers().get(i).getOption().length())
                for (int j = 0; j < data.getResponse().getAnswers().get(i).getHint().split(",").length; j++)
                    opt += blankMarker+",";
            else if (data.getResponse().getAnswers().get(i).getHint().replace(",", "").length() > data.getResponse().getAnswers().get(i).getOption().length())
                opt = blankMarker;
            else
                for (int j = 0; j < data.getResponse().getAnswers().get(i).getOption().length(); j++)
                    opt += blankMarker+",";
            data.getResponse().getAnswers().get(i).setValue(opt);
        }
    }

    /**
     * Loads blank pos into the shared lists from its saved hint and value; an empty string is
     * skipped because splitting it would add one empty item.
     */
    private void restoreBlank(int pos) {
        options.clear();
        answers.clear();

        if (!data.getResponse().getAnswers().get(pos).getHint().equals(""))
            options.addAll(splitToList(data.getResponse().getAnswers().get(pos).getHint().split(",")));
        if (!data.getResponse().getAnswers().get(pos).getValue().equals(""))
            answers.addAll(splitToList(data.getResponse().getAnswers().get(pos).getValue().split(",")));

        answerAdapter.notifyDataSetChanged();
        optionAdapter.notifyDataSetChanged();
    }

    public String joinWithCommas(ArrayList<String> list) {
        String t = "";
        for (int i = 0; i < list.size(); i++)
            t += list.get(i) + ",";
        return t;
    }

    /**
     * Appends a comma after every character, so c, a, t becomes "c,a,t,".
     */
    public String joinChars(char[] list) {
        String t = "";
        for (int i = 0; i < list.length; i++)
            t += list[i] + ",";
        return t;
    }

    public ArrayList<String> splitToList(String[] array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++)
            list.add(array[i]);
        return list;
    }

    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        fitb_content.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        fitb_content.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String error) {
        // Shows the message in place of both the spinner and the question content.
        error_msg.setText(error);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        fitb_content.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

    // Restore Blanks
    @Override
    public void onClick(View v) {

        // restore is never set back to true, so blanks before the selected one are reset to black,
        // and once the selected blank is found filled, it and every later blank keep their
        // colours. A null blankFilled entry is treated as unfilled.
        Boolean restore = true;
        for (int i = 0; i < blankCount; i++) {
            if (selectedBlank == i) {
                try {
                    if (blankFilled[i])
                        restore = false;
                } catch (NullPointerException e) { }
            }
            if (restore) {
                blanks[i].setTextColor(getResources().getColor(android.R.color.black));
                blanks[i].getBackground().setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_IN);
            }
        }

        // The tapped view's id is its blank index; its tiles and slots are loaded into the shared
        // lists and written straight back, so the saved state matches the lists.
        selectedBlank = v.getId();
        blanks[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        blanks[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        restoreBlank(v.getId());
        saveAnswers(answers, options);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The WebView is destroyed and the field set to null here, so hint_text must not be used
        // after detach.
        hint_text.clearHistory();
        hint_text.clearCache(true);
        hint_text.clearView();
        hint_text.destroy();
        hint_text = null;
    }

    public String identity(String a) {
        return a;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fillblank;
    }

    /**
     * Gson target type for the API result; ApiResponse supplies the getType, getMessage and
     * getResponse accessors used above.
     */
    public class FillBlankResponse extends ApiResponse<Question> {
    }
}
