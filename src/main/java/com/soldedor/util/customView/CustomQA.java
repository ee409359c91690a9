/*
 * A tile with a background container, an image and a label, inflated from custom_qa. Use from XML
 * reads two styled attributes through applyAttributes during construction; use from code sets the
 * same things afterwards through setQABackground, setQAImage and setTexts.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.AppResources.AppStyleables;
import com.soldedor.midasstudent.R;

public class CustomQA extends RelativeLayout {
    View root;
    public CustomQA(Context context) {
        super(context);
        initView(context,null);
    }
    public CustomQA(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    LinearLayout container;
    ImageView  image;
    TextView  label;

    /**
     * Reads index 0 of AppStyleables.CustomQA as the container colour, defaulting to white, and
     * index 1 as the image, which is null when the attribute is absent. The TypedArray is recycled
     * after both reads because it must not be used once returned.
     */
    public void applyAttributes(AttributeSet attrs) {
        TypedArray values = getContext().obtainStyledAttributes(attrs, AppStyleables.CustomQA);

        setQABackground(values.getColor(0, Color.WHITE));
        setQAImage(values.getDrawable(1));
        values.recycle();
    }

    private void initView(Context context,AttributeSet attrs){
        root = inflate(context, R.layout.custom_qa,this);

        container = (LinearLayout) root.findViewById(R.id.container);

        image =  (ImageView) root.findViewById(com.facebook.stetho.R.id.image);
        label = (TextView) root.findViewById(R.id.label);
       // The one-argument constructor passes null here, so a tile built in code keeps the layout's
       // own background and image until the setters are called.
       if (attrs!=null) {
           applyAttributes(attrs);
       }
    }


    public void setQAImage(Drawable drawable) {
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.KITKAT_WATCH) {
            image.setImageDrawable(drawable);
        }else {
            image.setImageDrawable(drawable);
        }
    }

    public void setQABackground(int color){
        container.setBackgroundColor(color);
    }

    public void setTexts(String labelext,int textcolor){
        label.setText(labelext);

       // Zero means keep the current colour, so fully transparent black cannot be set through this
       // method.
       if (textcolor!=0){
           label.setTextColor(textcolor);
       }
    }

}
