/*
 * Numeric input capped at 16 characters that notifies an optional listener after each text change
 * that leaves exactly 16 characters once spaces are removed.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Card number field: up to 16 digits; complete once all 16 are entered.
 */
public class SCTCard extends NumericInputField implements TextWatcher {

	private static final int CARD_LENGTH = 16;
	private FieldCompleteListener listener;

	public SCTCard(Context context) {
		this(context, null);
	}

	public SCTCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLength(CARD_LENGTH);
		addTextChangedListener(this);
	}

	public void setOnFieldCompleteListener(FieldCompleteListener listener) {
		this.listener = listener;
	}

	public String getCardNumber() {
		// Spaces are removed, so the length compared with CARD_LENGTH counts only the other
		// characters; a null text gives "".
		return getText() == null ? "" : getText().toString().replace(" ", "");
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Runs on every change, so the listener can be called again when a digit of an already
		// full number is replaced.
		if (listener != null && getCardNumber().length() == CARD_LENGTH) {
			listener.onFieldComplete(this);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
