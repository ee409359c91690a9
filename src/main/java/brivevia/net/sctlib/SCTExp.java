/*
 * Expiry input of at most five characters that notifies an optional listener after each change
 * where the text matches MM/YY.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Card expiry field in the form MM/YY; valid (and complete) with a month 01-12 and a two-digit
 * year.
 */
public class SCTExp extends NumericInputField implements TextWatcher {

	private FieldCompleteListener listener;

	public SCTExp(Context context) {
		this(context, null);
	}

	public SCTExp(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Five characters fit exactly two month digits, the slash and two year digits.
		setMaxLength(5);
		setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		addTextChangedListener(this);
	}

	public void setOnFieldCompleteListener(FieldCompleteListener listener) {
		this.listener = listener;
	}

	public String getExpiry() {
		return getText() == null ? "" : getText().toString();
	}

	public boolean isValid() {
		// The whole text must match: month 00 or 13 fails, as does a month without its leading
		// zero or a missing slash. The year's value is not checked.
		return getExpiry().matches("(0[1-9]|1[0-2])/\\d{2}");
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		if (listener != null && isValid()) {
			listener.onFieldComplete(this);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
