/*
 * Inflates the viewlike layout into itself at construction and exposes nothing else; both
 * constructors do the same inflation, so XML attributes only reach the LinearLayout superclass.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.soldedor.midasstudent.R;

public class LikeView extends LinearLayout{

    View root;
    public LikeView(Context context) {
        super(context);
        initView(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        root= inflate(context, R.layout.viewlike,this);
    }

}
