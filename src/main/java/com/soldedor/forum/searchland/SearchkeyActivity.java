/*
 * Lets the user type a search question and opens ForumSearch with it. When the "isNepali"
 * preference is "y", the text is passed through DevanagariTransliterator each time a space is
 * typed, and the cursor is then put back after the converted word. Otherwise each text change
 * cancels the previous suggestion request, empties the dropdown, and asks the API for question
 * suggestions, which refill it. The Nepali watcher's three callbacks share selectionEnd,
 * textBeforeCursor, wordCount and converting, so beforeTextChanged must run before the other two.
 */
package com.soldedor.forum.searchland;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasstudent.R;
import com.soldedor.util.DevanagariTransliterator;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchkeyActivity extends BaseActivity {

    @BindView(R.id.search_txt)
    AutoCompleteTextView search_txt;
    @BindView(R.id.searchbtn)
    Button searchbtn;
    @BindView(R.id.clicker)
    View clicker;

    /**
     * selectionEnd is the cursor position captured just before an edit.
     */
    int previousLength = 0, selectionEnd = 0;
    /**
     * Becomes true when a space triggers transliteration. It stops the watcher from converting
     * again while the text is being replaced, and it tells afterTextChanged to move the cursor.
     */
    Boolean converting = false;

    ArrayAdapter suggestionAdapter;
    /**
     * Starts empty so an adapter can be built before any suggestions arrive. Each response
     * replaces the whole array.
     */
    String[] suggestionItems = new String[0];

    /**
     * Kept so the next text change can cancel a request still in flight. It is null before the
     * first change, and the try/catch in onTextChanged absorbs that case.
     */
    ApiCallHandler suggestionRequest;
    RetrofitCallbacks.StringStatusCallback suggestions;
    /**
     * Both are captured before each edit. wordCount is the number of space-separated pieces up to
     * the cursor, so "ab cd" gives 2. Because split drops trailing empty strings, "ab " gives 1.
     */
    String textBeforeCursor;
    int wordCount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_searchkey;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void initViews() {
        setupToolbar("Search", null, true);

        // The preference is compared case-insensitively, so "Y" and "y" both select Nepali mode.
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            search_txt.setHint(LandingLabels.getWriteHintAlt(this));
            search_txt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            search_txt.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);

            search_txt.addTextChangedListener(nepaliWatcher);
        } else {
            search_txt.setHint(LandingLabels.getTypeQuestionHint(this));

            search_txt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing and cancelling come first so results for the previous text are not
                    // shown. The catch covers the first change, when suggestionRequest is still
                    // null.
                    try {
                        suggestionItems = new String[0];
                        updateSuggestions();
                        suggestionRequest.cancel();

                    } catch (Exception e) {
                        //do nothing
                    }

                    // Each change sends the childtempclassid preference, the subjectid and
                    // chapterid extras, and the full current text.
                    suggestionRequest = new ApiCallHandler()
                            .setActivity(getActivityContext())
                            .setJsonCall(AppController.apiServiceFor(getActivityContext())
                                    .getQuestionSuggestions(getStringPref("childtempclassid"), getIntent().getStringExtra("subjectid"), getIntent().getStringExtra("chapterid"), s.toString()))
                            .enqueueTyped(new JsonCallback() {
                                @Override
                                public void onSuccess(JsonObject o1) {
                                    // The JSON is parsed with the app's Gson and its data list is
                                    // copied into a new array. For example, three strings give a
                                    // length-3 array, and the adapter is then rebuilt from it.
                                    suggestions = AppController.fromActivity(getActivityContext()).getGson().fromJson(o1.toString(), RetrofitCallbacks.StringStatusCallback.class);
                                    suggestionItems = new String[suggestions.getData().size()];
                                    for (int i = 0; i < suggestions.getData().size(); i++) {
                                        suggestionItems[i] = suggestions.getData().get(i);
                                    }

                                    updateSuggestions();
                                }

                                @Override
                                public void onError(String s, String s1, int i) {

                                }
                            });

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Tapping the clicker view focuses the field and asks for the soft keyboard.
        clicker.setOnClickListener(this::showKeyboard);
    }

    private void showKeyboard(View v) {
        // The field is made focusable in touch mode first so that requestFocus succeeds from a
        // tap. showSoftInput is skipped if the service is null.
        search_txt.setFocusableInTouchMode(true);
        search_txt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(search_txt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void updateSuggestions() {
        // A fresh adapter is built on every update. getView renders each item through
        // Html.fromHtml, so markup in a suggestion is shown styled rather than as raw tags.
        suggestionAdapter = new ArrayAdapter<String>(getActivityContext(), android.R.layout.simple_list_item_1, suggestionItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;

                textView.setText(Html.fromHtml(suggestionItems[position]));

                return view;
            }
        };
        search_txt.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.searchbtn)
    public void search() {
        // At least two characters must remain after trimming: "a " fails and "ab" passes. On
        // failure the error is shown on the field.
        if (getText(search_txt).trim().length() > 1) {
            if (getStringPref("isNepali").toLowerCase().equals("y")) {
                // The whole text is transliterated once more so that the last word, which had no
                // space typed after it, is converted before it is sent.
                search_txt.setText(DevanagariTransliterator.transliterate(search_txt.getText().toString()));
            }
            startActivity(new Intent(getActivityContext(), ForumSearch.class)
                    .putExtra("searchkey", getText(search_txt).trim())
                    .putExtra("searchkeyvisible", "true")
                    .putExtra("allowpost", "false"));
            // Finishing removes this screen, so Back from the results does not return here.
            finish();
        } else {
            search_txt.setError("Invalid question");
        }
    }


    /**
     * Called from beforeTextChanged, so the values describe the text before the edit. A negative
     * selection end makes substring throw, and the caller's catch absorbs that.
     */
    private void updateCursorState() {
        selectionEnd = search_txt.getSelectionEnd();
        textBeforeCursor = search_txt.getText().toString().substring(0, selectionEnd);
        wordCount = textBeforeCursor.split(" ").length;
    }

    /**
     * Rejoins the first wordCount words of the current text with single spaces and returns the
     * length. For example, "abc defg xy" with wordCount 2 gives "abc defg", so 8. If wordCount
     * exceeds the number of words, subList throws and the full text length is used instead.
     */
    public int getCursorWordsLength() {
        int returnLength;
        try {
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, search_txt.getText().toString().split(" "));
            returnLength = TextUtils.join(" ", list.subList(0, wordCount)).length();
        } catch (Exception e) {
            returnLength = search_txt.getText().toString().length();
        }

        return returnLength;
    }

    // Transliterates the typed text whenever a space is entered and keeps the cursor after the current word
    private final TextWatcher nepaliWatcher = new TextWatcher() {
        // This also runs for the setText made inside onTextChanged, so the cursor state is
        // captured again for that nested change.
        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            try {
                previousLength = cs.length();
                updateCursorState();
            } catch (Exception e) {
                //do nothing
            }
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Conversion runs only when the character just before the cursor is a space and
                // the flag is not already set; any other change clears the flag. With the cursor
                // at 0, charAt(-1) throws and the catch skips the step.
                if (s.charAt(search_txt.getSelectionEnd() - 1) == ' ' && !converting) {
                    //only space pressed
                    converting = true;
                    String transliterated = DevanagariTransliterator.transliterate(search_txt.getText().toString());
                    search_txt.setText(transliterated);
                } else {
                    converting = false;
                }
            } catch (Exception e) {
                //do nothing
            }
        }


        @Override
        public void afterTextChanged(Editable ed) {
            try {
                if (converting) {
                    // One past the rejoined words that were before the cursor. For "abc defg" plus
                    // a typed space, wordCount is 2, so the cursor goes to 8 + 1 = 9, just after
                    // the space.
                    int position = getCursorWordsLength() + 1;
                    search_txt.setSelection(position);
                }
            } catch (Exception e) {
                //do nothing
            }

        }
    };

}
