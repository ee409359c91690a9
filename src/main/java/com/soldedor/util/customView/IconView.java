/*
 * A row showing an icon, a title, a subtitle and an edit icon, inflated from icon_view. Each
 * instance loads three OpenSans typefaces from assets once in initView, starting the title in
 * regular and the subtitle in light; setTitleBold and setSubTitleBold switch to the bold face,
 * while the other setters only change text, image or visibility.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

public class IconView extends RelativeLayout {
    View root;
    Typeface lightFont,boldFont,regularFont;
    TextView title,subTitle;
    ImageView icon;
    /**
     * Public so callers can attach their own click handling; hideEdit and showEdit only toggle its
     * visibility.
     */
    public ImageView editIcon;

    public IconView(Context context) {
        super(context);
        initView(context);
    }
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context){
        root= inflate(context, R.layout.icon_view,this);

        title =(TextView)root.findViewById(R.id.titles);
        subTitle = (TextView)root.findViewById(R.id.sub_titles);
        icon = (ImageView)root.findViewById(R.id.iconz);
        editIcon = (ImageView) root.findViewById(R.id.edit);

        lightFont = Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        title.setTypeface(regularFont);
        subTitle.setTypeface(lightFont);

    }

    public void setTitle(String titles){
        title.setText(titles);
    }

    public void setTitleBold(){
        title.setTypeface(boldFont);
    }

    public void setSubTitleBold(){
        subTitle.setTypeface(boldFont);
    }

    /**
     * Null and empty input are both normalised to "" before display.
     */
    public void setSubTitle(String subtitles){
        if (subtitles == null || TextUtils.isEmpty(subtitles)){
            subtitles="";
        }
        subTitle.setText(subtitles);
    }

    public void setIcon(Drawable resID){
        icon.setImageDrawable(resID);
    }

    /**
     * GONE, so the edit icon also gives up its layout space until showEdit restores it.
     */
    public void hideEdit(){
        editIcon.setVisibility(GONE);
    }

    public void showEdit(){
        editIcon.setVisibility(VISIBLE);
    }
}
