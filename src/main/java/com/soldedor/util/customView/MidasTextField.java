/*
 * A text field that, in Nepali mode, rewrites its text through DevanagariTransliterator each time
 * a space is typed. A tappable label toggles between NP and EN; setNepaliMode updates the label
 * and updateWatcher attaches or detaches one shared TextWatcher. The watcher records the cursor
 * and word count before each change, transliterates the whole text after a space, and then uses
 * getcursorposition to put the cursor after the word just finished.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.DevanagariTransliterator;

import java.util.ArrayList;

public class MidasTextField extends RelativeLayout {

    View root;
    TextView langLabel;
    EditText input;
    /**
     * Starts true, so a new field transliterates from the outset; initView applies this through
     * updateWatcher, and the watcher field initializer has already run by then.
     */
    Boolean nepaliMode = true;

    public MidasTextField(Context context) {
        super(context);
        initView(context);
    }

    public MidasTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Editable getText() {
        return this.input.getText();
    }

    public void setError(String s) {
        this.input.setError(s);
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    public void setHint(String hit) {
        this.input.setHint(hit);
    }

    public void setFontSize(float size) {
        this.input.setTextSize(size);
    }

    public void setStyle() {
        this.input.setTextAppearance(this.root.getContext(), android.R.style.TextAppearance_Small);
    }

    private void initView(Context context) {
        root = inflate(context, R.layout.textfield, this);

        langLabel = root.findViewById(R.id.lang);
        input = root.findViewById(R.id.typefield);

        updateWatcher();

        langLabel.setOnClickListener(MidasTextField.this::onLangClick);
    }

    private void onLangClick(View v) {
        setNepaliMode(!this.nepaliMode);
    }

    public void setNepaliMode(Boolean devanagari) {
        this.nepaliMode = devanagari;

        if (this.nepaliMode) {
            this.langLabel.setText("NP");
        } else {
            this.langLabel.setText("EN");
        }

        updateWatcher();
    }

    /**
     * Removing before adding keeps a single copy of the watcher when Nepali mode is set again.
     * Leaving Nepali mode only detaches it; the input type set here stays.
     */
    private void updateWatcher() {
        if (this.nepaliMode) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    | InputType.TYPE_TEXT_VARIATION_FILTER);
            input.removeTextChangedListener(watcher);
            input.addTextChangedListener(watcher);
        } else {
            input.removeTextChangedListener(watcher);
        }
    }

    public void setBackground(int c) {
        input.setBackgroundColor(c);
    }

    public void setTextColor(int c) {
        input.setTextColor(c);
    }

    String textBeforeCursor;
    int wordCount;
    int previousLength=0;
    int cursorPosition =0;
    /**
     * Set when a space triggered transliteration so afterTextChanged moves the cursor; any other
     * change clears it.
     */
    Boolean spaceTyped =false;
    // Transliterates the text whenever a space is typed and keeps the cursor after the current word
    private final TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            try {
            if(spaceTyped)
               input.setSelection(getcursorposition() + 1);
            } catch (Exception e) {

            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            try {
                previousLength=s.length();
                captureCursorState();
            } catch (Exception e) {


            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try
            {

                // Looks at the character just before the cursor. With the cursor at 0 the index is
                // -1 and charAt throws; the empty catch leaves the text as typed. setText replaces
                // the whole text and fires this watcher again.
                if (s.charAt(input.getSelectionEnd()-1)==' '&&spaceTyped==false){
                    spaceTyped=true;
                    input.setText(DevanagariTransliterator.transliterate(input.getText().toString()) );
                }else {
                    spaceTyped=false;
                }

            }catch (Exception e)
            {}


        }
    };

    /**
     * Runs before each change, so wordCount counts words up to the old cursor. Example: text "ab
     * cd" with cursor 5 gives "ab cd", which splits into 2 words.
     */
    private void captureCursorState() {
        cursorPosition = input.getSelectionEnd();
        textBeforeCursor = input.getText().toString().substring(0, cursorPosition);
        wordCount = textBeforeCursor.split(" ").length;
    }

    /**
     * Joins the first wordCount words with single spaces and returns that length. Example: if the
     * first two words are 3 and 4 characters long, the join is 8 and afterTextChanged places the
     * cursor at 9, just past the space. With fewer words than wordCount, subList throws and the
     * full text length is returned.
     */
    public int getcursorposition()
    {
        try {
            ArrayList<String> wordList = new ArrayList<>();
            String[] words = input.getText().toString().split(" ");
            for (int i =0; i<words.length; i++){
                wordList.add(words[i]);
            }
            return TextUtils.join(" ", wordList.subList(0, wordCount)).length();
        }catch (Exception e)
        {
            return input.getText().toString().length() ;
        }
    }
}
