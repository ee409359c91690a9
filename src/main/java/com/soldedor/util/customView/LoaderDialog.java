/*
 * Wraps a title-less Dialog that shows a message with either an indeterminate spinner or a
 * download progress bar. The constructor picks the mode once. setProgress, setMessage, show and
 * dismiss return the same instance, so calls can be chained. setCancelListener ties the cancel
 * icon and the stop text to one callback and turns off back-press and outside-touch cancelling,
 * leaving those controls or dismiss() as the only way to close it.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

public class LoaderDialog {

    Dialog dialog;
    ProgressBar spinner;
    ProgressBar downloadProgress;
    TextView messageView;
    TextView stopButton;

    /**
     * Selects download mode; the constructor and setCancelListener unbox it, so it must not be
     * null.
     */
    Boolean downloading = false;
    ImageView cancelButton;

    public LoaderDialog(Activity context, String message, Boolean downloading) {

        this.downloading = downloading;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loader);

        downloadProgress = (ProgressBar) dialog.findViewById(R.id.downloadprg);
        spinner = (ProgressBar) dialog.findViewById(R.id.progressBar1);
        messageView = (TextView) dialog.findViewById(butterknife.R.id.text);
        stopButton = (TextView) dialog.findViewById(R.id.stopd);
        cancelButton = (ImageView) dialog.findViewById(R.id.cancel);


        messageView.setText(message);
        // Download mode shows the determinate bar with the stop text; spinner mode shows the
        // spinner with the cancel icon.
        if (downloading) {
            spinner.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only the download bar takes the value, and that bar stays hidden in spinner mode.
     */
    public void setProgress(int i) {
        downloadProgress.setProgress(i);
    }

    public LoaderDialog show() {
        dialog.show();
        return this;
    }

    public LoaderDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public LoaderDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoaderDialog setCancelListener(final CancelListener listener) {
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        if (!downloading)
            cancelButton.setVisibility(View.VISIBLE);
        // The listener runs before dismiss; until this method is called, neither button has a
        // click handler.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });
        return this;
    }
}
