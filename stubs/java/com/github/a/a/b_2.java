// Stands in for MaterialStyledDialogs' MaterialStyledDialog and its Builder (b_2.a_2)
// (scrambled names; the library is not served): a dialog with a header icon, title,
// description and up to two buttons.
package com.github.a.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class b_2 extends MaterialDialog {

    private b_2(a_2 builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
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
                callback.onClick(this, action);
            }
        });
        content.addView(button);
    }

    /** MaterialStyledDialog.Builder */
    public static class a_2 {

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

        public a_2(Context context) {
            this.context = context;
        }

        /** setTitle */
        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        /** setIcon */
        public a_2 a(Integer icon) {
            this.icon = icon;
            return this;
        }

        /** setScaleType */
        public a_2 a(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /** setDescription */
        public a_2 b(String description) {
            this.description = description;
            return this;
        }

        /** setCancelable */
        public a_2 a(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setPositiveText */
        public a_2 c(String text) {
            positiveText = text;
            return this;
        }

        /** onPositive */
        public a_2 a(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /** setNegativeText */
        public a_2 d(String text) {
            negativeText = text;
            return this;
        }

        /** onNegative */
        public a_2 b(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
