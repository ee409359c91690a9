// Stands in for FancyShowCaseView 1.x (the library is not served): a dimmed overlay on the
// activity with the title, shown once per id; a tap dismisses it.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS = "PrefShowCaseView";

    private final Activity activity;
    private final Builder builder;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.builder = builder;
        // No hole is cut around the focusOn view and focusShape is unused here; the library clears
        // that view's area in the given shape.
        setBackgroundColor(0xB4000000);
        TextView title = new TextView(activity);
        title.setText(builder.title);
        title.setTextColor(0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void show(Runnable onGone) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, 0);
        if (builder.id != null && prefs.getBoolean(builder.id, false)) {
            if (builder.dismissListener != null) {
                builder.dismissListener.onSkipped(builder.id);
            }
            onGone.run();
            return;
        }
        if (builder.id != null) {
            prefs.edit().putBoolean(builder.id, true).apply();
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap dismisses the overlay even when closeOnTouch is false, a setting that keeps the
        // library's view open.
        setOnClickListener(v -> {
            root.removeView(this);
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss(builder.id);
            }
            onGone.run();
        });
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private View focusView;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private boolean closeOnTouch = true;
        private String id;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder showOnce(String id) {
            this.id = id;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
