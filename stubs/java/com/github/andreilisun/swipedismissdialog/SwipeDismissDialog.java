// Stands in for andreilisun SwipeDismissDialog 0.1 (the library is not served): the view shown
// over the activity on a dimmed background, closed by dismiss or by flinging it up or down.
package com.github.andreilisun.swipedismissdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeDismissDialog extends FrameLayout {

    private float downY;

    private SwipeDismissDialog(Context context, View view) {
        super(context);
        setBackgroundColor(0x80000000);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public SwipeDismissDialog show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) > getHeight() / 4f) {
            dismiss();
        }
        return true;
    }

    public static class Builder {

        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SwipeDismissDialog build() {
            return new SwipeDismissDialog(context, view);
        }
    }
}
