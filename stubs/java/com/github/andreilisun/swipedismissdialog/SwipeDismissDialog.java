// Stands in for andreilisun SwipeDismissDialog 0.1 (the library is not served), under its real
// and its scrambled member names: the view shown over the activity on a dimmed background,
// closed by dismiss or by flinging it up or down.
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

    /** show */
    public SwipeDismissDialog a() {
        return show();
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** dismiss */
    public void c() {
        dismiss();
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

        /** setView */
        public Builder a(View view) {
            return setView(view);
        }

        public SwipeDismissDialog build() {
            return new SwipeDismissDialog(context, view);
        }

        /** build */
        public SwipeDismissDialog a() {
            return build();
        }
    }

    /** Builder under its scrambled name */
    public static class a_2 extends Builder {

        public a_2(Context context) {
            super(context);
        }
    }
}
