/*
 * Gives payment fragments keyboard helpers built on InputMethodManager.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Base of the payment screens: shows and hides the soft keyboard.
 */
public abstract class BaseFragment extends Fragment {

    public void hideKeyboard() {
        // Without an attached activity or a focused view there is no window token, so nothing is
        // hidden.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(EditText field) {
        // The field takes focus first so the keyboard types into it; SHOW_IMPLICIT lets the system
        // decline to show it.
        field.requestFocus();
        ((InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
