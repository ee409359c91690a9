/*
 * Modal dialog with a spinner and a message, shown through the host activity's showProgress.
 * setMessage must be called before show, because onCreateDialog copies the message into the
 * layout. The spinner is tinted with the SDK's primary colour, and the user cannot cancel the
 * dialog, so only an explicit dismiss removes it.
 */
package com.velvivan.imepaysdk.presentation.view.progress;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.velvivan.imepaysdk.AppResources;

public class ProgressDialogFragment extends DialogFragment {

    TextView messageView;
    private ProgressBar progressBar;
    private String message = "";

    public ProgressDialogFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogLayout = getActivity().getLayoutInflater().inflate(AppResources.Layout2.dialog_imeprogressbar, null);
        messageView = (TextView) dialogLayout.findViewById(AppResources.Id.imeProgressDialogTextView);
        progressBar = (ProgressBar) dialogLayout.findViewById(AppResources.Id.imePayProgressDialog);

        messageView.setText(message);
        applyProgressColor();

        dialogBuilder.setView(dialogLayout);
        // Set on the fragment, so neither back presses nor touches outside the dialog dismiss it.
        setCancelable(false);
        return dialogBuilder.create();
    }

    /**
     * Below M it uses Resources.getColor without a theme, and from M the overload with a null
     * theme. SRC_IN keeps the drawable's shape and replaces its colour.
     */
    private void applyProgressColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.ime_paycolorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(AppResources.Color2.ime_paycolorPrimary, null), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared on teardown, so a reused instance shows empty text unless setMessage is called
        // again.
        message = "";
    }
}
