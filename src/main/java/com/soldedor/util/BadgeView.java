/*
 * A labelled badge: a text label with an icon drawn above it, plus a separate count view shown
 * only for positive counts. initViews must run before applyAttributes, because every setter writes
 * to the child views it looks up. The XML constructor reads styled attributes and routes them
 * through the same public setters that host code calls later.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.attrs.AppStyleables;
import com.soldedor.midasstudent.R;

public class BadgeView extends RelativeLayout {

    View root;
    TextView countView;
    TextView label;
    RelativeLayout container;

    private void applyAttributes(AttributeSet attrs) {
        // Indices into MyCustomView: 0 is the background color (white by default), 1 the count
        // (default 0), 2 the icon, 3 the label text, 4 the text color (black by default) and 5 the
        // text size name.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, AppStyleables.MyCustomView);
        Drawable drawable = styledAttributes.getDrawable(2);
        int backgroundColor = styledAttributes.getColor(0, Color.WHITE);
        int textColor = styledAttributes.getColor(4, Color.BLACK);


        setIcon(drawable);
        if (styledAttributes.getString(3) != null) setText(styledAttributes.getString(3));
        setCount(styledAttributes.getInteger(1, 0));
        // This is View.setBackgroundColor on the whole badge, not the setBackground(int) overload
        // below, which colors only the inner container.
        setBackgroundColor(backgroundColor);

        // Attribute 5 must be set in XML because its value is lowercased directly. Any value other
        // than "medium", compared ignoring case, keeps the default appearance.
        if(styledAttributes.getString(5).toLowerCase().equals("medium"))
        {
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
            {
                label.setTextAppearance(root.getContext(), android.R.style.TextAppearance_Medium);
            }
            else
            {
                label.setTextAppearance(android.R.style.TextAppearance_Medium);
            }

        }

       // The color is applied after setTextAppearance because a text appearance style can set its
       // own text color, which would otherwise replace the one from attribute 4.
       setTextColor(textColor);
        styledAttributes.recycle();
    }


    public BadgeView(Context context) {
        super(context);

        initViews(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);


        initViews(context);
        applyAttributes(attrs);
    }

    private void initViews(Context context)
    {

        root = inflate(context, R.layout.badge_textview, this);

        label = (TextView) root.findViewById(R.id.txt_btn);
        countView = (TextView) root.findViewById(R.id.badge);
        container = (RelativeLayout) root.findViewById(R.id.container_layer);

        // Any context works here, including themed wrapper contexts.
        countView.setTypeface(FontHelper.getLightTypeface(context));

    }

    public void setText(String txt)
    {
        // An empty string shrinks the label text to size 0 and keeps any earlier text. Null must
        // not be passed.
        if(txt.equals(""))
        {
            label.setTextSize(0);
        }
        else
        {
            label.setText(txt);
        }

    }

    public void setCount(int count)
    {
        // Counts below 1 hide the badge, but the text is still updated: setCount(0) stores a
        // hidden "0", while setCount(3) shows "3".
        if (count<1)
        {
            countView.setVisibility(GONE);
        }
        else
        {
            countView.setVisibility(VISIBLE);
        }

        countView.setText(""+count);
    }

    public void setIcon(Drawable drawable)
    {
        // The icon goes in the top compound slot, above the label text; passing null removes it.
        label.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null ,null );

    }

    public void setTintColor(int color)
    {

        label.setTextColor(color);

        // Tints every compound drawable that is present with SRC_IN, so the icon takes the same
        // color as the text; empty slots are null and skipped.
        Drawable[] drawables = label.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {

                drawables[i].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

    }

    public void setBackground(int color)
    {
        container.setBackgroundColor(color);
    }

    public void setTextColor(int color)
    {
        label.setTextColor(color);
    }



}
