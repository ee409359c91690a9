/*
 * An image with a count badge over it. initViews inflates the layout, finds the image, the badge
 * text and the container, and loads an animation that setCount attaches when the badge is shown.
 * The XML constructor then applies attribute 0 as the image and attribute 1 as the count; the
 * count defaults to 0, which hides the badge.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.attrs.AppStyleables;
import com.soldedor.midasstudent.R;

public class ImageBadgeView extends RelativeLayout {

    View root;
    TextView countView;
    ImageView imageView;
    RelativeLayout container;
    Animation pulseAnimation;

    private void applyAttributes(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, AppStyleables.MyCustomView);
        setImage(styledAttributes.getDrawable(0));
        setCount(styledAttributes.getInteger(1, 0));
        styledAttributes.recycle();
    }


    public ImageBadgeView(Context context) {
        super(context);

        initViews(context);
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);


        initViews(context);
        applyAttributes(attrs);
    }

    private void initViews(Context context)
    {

        root = inflate(context, R.layout.badge_imageview, this);

        imageView = (ImageView) root.findViewById(R.id.image_btn);
        countView = (TextView) root.findViewById(R.id.badge);
        container = (RelativeLayout) root.findViewById(R.id.container_layer);
        pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.plus);

        // Any context works here, including themed wrapper contexts.
        countView.setTypeface(FontHelper.getLightTypeface(context));

    }

    /**
     * Counts below 1 hide the badge; from 1 up, the animation is attached before the view is made
     * visible. The text is set in both cases, so setCount(0) leaves a hidden "0".
     */
    public void setCount(int count)
    {
        if (count<1)
        {
            countView.setVisibility(GONE);
        }
        else
        {
            countView.setAnimation(pulseAnimation);
            countView.setVisibility(VISIBLE);
        }
        countView.setText("" + count);
    }


    public void setImage(Drawable drawable)
    {
        imageView.setImageDrawable(drawable);

    }

    /**
     * Colors only the inner container and leaves this view's own background unchanged. The int
     * parameter makes this an overload beside View.setBackground(Drawable).
     */
    public void setBackground(int color)
    {
        container.setBackgroundColor(color);
    }


}
