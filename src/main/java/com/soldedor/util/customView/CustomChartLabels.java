/*
 * A chart legend row: inflates custom_chart_labels into this RelativeLayout at construction and
 * keeps references to its colour swatch, label and percent text. Callers then tint the swatch with
 * setImage, fill both texts with setTexts, or remove the swatch with hideIndicator; all three rely
 * on the views looked up in initViews.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

public class CustomChartLabels extends RelativeLayout {

    View root;
    public CustomChartLabels(Context context) {
        super(context);
        initViews(context);
    }

    public CustomChartLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    ImageView colorIndicator;
    TextView label,percentLabel;

    private void initViews(Context context){

        root= inflate(context, R.layout.custom_chart_labels,this);

        colorIndicator = (ImageView)root.findViewById(R.id.color_indicator);
        label=(TextView)root.findViewById(R.id.tv_label);
        percentLabel = (TextView)root.findViewById(R.id.tv_percent);
    }

    public void setImage(int color){
        colorIndicator.setColorFilter(color);
    }
    public void setTexts(String label,String percent){
        this.label.setText(label);
        this.percentLabel.setText(percent);
    }

    /**
     * GONE rather than INVISIBLE, so the swatch also stops taking layout space.
     */
    public void hideIndicator(){
     colorIndicator.setVisibility(GONE);
    }
}
