/*
 * A Material text field set up in code for digit-only entry, with fixed hint, text and underline
 * colours and a medium text style. Every constructor funnels into the three-argument one, so
 * layouts and code get the same setup. setMaxLength caps how many characters can be typed.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

class NumericInputField extends TextInputEditText {

	private final Context context;

    public NumericInputField(final Context context) {
        this(context, null);
    }

    public NumericInputField(final Context context, final AttributeSet attrs) {
        // Passes the editTextStyle attribute as the default style so an inflated field matches a
        // standard edit text before the overrides below.
        this(context, attrs, R.attr.editTextStyle);
    }

    public NumericInputField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setTextIsSelectable(false);
        setHintTextColor(Color.parseColor("#727272"));
        setTextColor(Color.parseColor("#111111"));
        setTextAppearance(context, android.R.style.TextAppearance_Medium);
	    setInputType(InputType.TYPE_CLASS_NUMBER);

	    getBackground().setColorFilter(Color.parseColor("#c3c9c9"), PorterDuff.Mode.SRC_ATOP);
    }

    public void setMaxLength(final int length) {
        // Replaces every existing input filter with a single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
