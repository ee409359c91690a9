/*
 * A four-digit masked numeric field: the constructor limits length to 4 and shows input as
 * password dots, and the field listens to its own text so the registered FieldCompleteListener
 * fires when four characters are present. getPin returns the raw text.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

class SCTPin extends NumericInputField implements TextWatcher {

	private final int maxLength = 4;

	private FieldCompleteListener pinListener;

	public SCTPin(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.setMaxLength(4);
		this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		addTextChangedListener(this);
	}


	public void setOnPinEnteredListener(FieldCompleteListener listener) {
		this.pinListener = listener;
	}

	public SCTPin(Context context) {
		this(context, null);
	}

	public SCTPin(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.editTextStyle);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Fires on every change that leaves exactly four characters, so the listener must be set
		// first and may be called again after an edit.
		if (charSequence.length() == 4) {
			pinListener.onFieldComplete(this);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	public String getPin() {
		return this.getText().toString();
	}
}
