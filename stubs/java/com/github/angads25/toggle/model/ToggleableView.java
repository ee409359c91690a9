// Stands in for angads25 Toggle 1.1's ToggleableView (the library is not served): a view that is
// on or off, flipped by a tap, telling its listener.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class ToggleableView extends TextView {

    private boolean on;
    private OnToggledListener listener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOn(false);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) {
                listener.onSwitched(this, on);
            }
        });
    }

    public void setOn(boolean on) {
        this.on = on;
        setText(on ? "ON" : "OFF");
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }
}
