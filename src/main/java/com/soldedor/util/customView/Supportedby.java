/*
 * A supported-by banner with a subtitle and two logo icons whose visibility follows the "teletype"
 * value in SharedPrefs, upper-cased and trimmed. initView applies it once at construction;
 * hideForTeletype can be called later with a narrower set of accepted values, and both hide
 * everything for app code "K". Both paths only hide views and never make one visible again.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.SharedPrefs;

public class Supportedby extends LinearLayout{
    View root;
    ImageView  ntcIcon,nclIcon;
    LinearLayout container;
    TextView subTitleView;
    Context context;
    public Supportedby(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }
    public Supportedby(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        root= inflate(context, R.layout.view_supportedby,this);

        ntcIcon = (ImageView)root.findViewById(R.id.ntcicn);
        subTitleView = (TextView)root.findViewById(R.id.sby);
        nclIcon = (ImageView)root.findViewById(R.id.nclicn);
        container = root.findViewById(R.id.scntn);

        String teletype =SharedPrefs.getString2(context, "teletype","").toUpperCase().trim();

        // NCELL and SNCELL hide ntcIcon, NTC and SNTC hide nclIcon, BOTH and SBOTH keep both; any
        // other value, including the empty default, hides the subtitle and both icons but leaves
        // the view itself shown.
        switch (teletype){
            case "NCELL": ntcIcon.setVisibility(GONE);break;
            case "NTC": nclIcon.setVisibility(GONE);break;
            case "SNCELL": ntcIcon.setVisibility(GONE);break;
            case "SNTC": nclIcon.setVisibility(GONE);break;
            case "SBOTH": break;
            case "BOTH": break;
            default:
                subTitleView.setVisibility(GONE);
                ntcIcon.setVisibility(GONE);
                nclIcon.setVisibility(GONE);
        }

        if (AppConfig.getAppCode().equals("K")){
            subTitleView.setVisibility(GONE);
            ntcIcon.setVisibility(GONE);
            nclIcon.setVisibility(GONE);
        }

    }
    public  void  hideForTeletype(Context context){
        String teletype =SharedPrefs.getString2(context, "teletype","").toUpperCase().trim();
        // Unlike initView, only NCELL, NTC and BOTH are accepted here; anything else, such as
        // "SNCELL", hides the whole root.
        switch (teletype){
            case "NCELL": ntcIcon.setVisibility(GONE);break;
            case "NTC": nclIcon.setVisibility(GONE);break;
            case "BOTH": break;
            default:
                root.setVisibility(GONE);
        }

        if (AppConfig.getAppCode().equals("K")){
            subTitleView.setVisibility(GONE);
            ntcIcon.setVisibility(GONE);
            nclIcon.setVisibility(GONE);
        }

    }

    /**
     * Makes the scntn container's background transparent.
     */
    public void setTransparent(Context context){
        container.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));

    }


}
