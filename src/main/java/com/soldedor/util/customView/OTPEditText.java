/*
 * An EditText for a single OTP digit that tells its owner when text arrives and when delete is
 * pressed. A text watcher fires the input listener on non-empty text, and onKeyDown hands
 * KEYCODE_DEL to the delete listener and consumes it. The input-connection wrapper turns a soft
 * keyboard's one-character backspace into that same key event. Both paths therefore reach one
 * listener, even in an empty box where there is nothing to delete.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of an OTP field. It reports a typed character (onInput) so focus can move on, and the
 * delete key (onDeleteKey), from a hardware key or a soft keyboard, even when the box is empty.
 * While a delete listener is set, the delete key is left to it.
 */
public class OTPEditText extends AppCompatEditText {

    public interface OnDeleteKeyListener {
        void onDeleteKey(boolean del);
    }

    public interface OnInputListener {
        void onInput();
    }

    private OnDeleteKeyListener deleteKeyListener;
    private OnInputListener inputListener;

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text counts as input, so clearing the box does not move focus on.
                if (s.length() > 0 && inputListener != null) {
                    inputListener.onInput();
                }
            }
        });
    }

    public void setOnDeleteKeyClick(OnDeleteKeyListener listener) {
        this.deleteKeyListener = listener;
    }

    public void setOnInput(OnInputListener listener) {
        this.inputListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteKeyListener != null) {
            deleteKeyListener.onDeleteKey(true);
            // Returning true skips the default handling, so the box does not delete its own text;
            // any clearing is up to the listener.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Soft keyboards often send a deletion instead of a key event; it is turned into the delete
     * key so the listener hears it too.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single character before the cursor is treated as backspace; other
                // deletions, such as removing a selection, go through unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    // Both down and up are sent, and true is returned only if both were delivered.
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
