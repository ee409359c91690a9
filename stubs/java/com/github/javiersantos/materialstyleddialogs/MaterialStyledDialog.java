// Stands in for MaterialStyledDialogs' MaterialStyledDialog and its Builder
// (com.github.javiersantos.materialstyleddialogs; the library is not served): a dialog with a header icon, title,
// description and up to two buttons.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog extends MaterialDialog {

    private MaterialStyledDialog(Builder builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Here the icon sits on a plain background. The library shows it inside a header filled
        // with the header colour.
        if (builder.icon != null) {
            ImageView icon = new ImageView(builder.context);
            icon.setImageResource(builder.icon);
            icon.setScaleType(builder.scaleType);
            content.addView(icon);
        }
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        content.addView(title);
        TextView description = new TextView(builder.context);
        description.setText(builder.description);
        content.addView(description);
        addButton(content, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        addButton(content, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
        setContentView(content);
        setCancelable(builder.cancelable);
    }

    private void addButton(LinearLayout content, String text, SingleButtonCallback callback, DialogAction action) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener((View v) -> {
            if (callback != null) {
                // Only the callback runs, and the dialog stays open. In material-dialogs, which
                // the library builds on, a button tap also dismisses the dialog unless
                // auto-dismiss has been turned off.
                callback.onClick(this, action);
            }
        });
        content.addView(button);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String description;
        private Integer icon;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            return new MaterialStyledDialog(this);
        }
    }
}
