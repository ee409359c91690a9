/*
 * A three-choice attendance selector. The constructors inflate a layout of three buttons into this
 * LinearLayout, and each button's click calls setSelected with a one-letter code: "y", "n" or "l".
 * setSelected stores the code and repaints every button, so at most one shows a colored highlight
 * at a time. getStatus returns the last code, whether it came from a click or from a direct
 * setSelected call by the host screen.
 */
package com.soldedor.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soldedor.midasstudent.R;

public class AttendanceButton extends LinearLayout {

    /**
     * Last code passed to setSelected, kept exactly as given; it is "" until the first selection.
     */
    String status = "";
    View root;
    public Button positiveButton, negativeButton, lateButton;
    Typeface lightFont, boldFont, regularFont;


    public AttendanceButton(Context context) {
        super(context);

        initViews(context);

    }



    public AttendanceButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        initViews(context);
    }

    private void initViews(Context context)
    {

        // The layout is attached to this view, so root is this view itself and the lookups below
        // search its children.
        root = inflate(context, R.layout.attendance_btn, this);

        positiveButton = (Button) root.findViewById(R.id.pbtn);
        negativeButton = (Button) root.findViewById(R.id.abtn);
        lateButton = (Button) root.findViewById(R.id.lbtn);

        // Each instance loads its own Typeface objects from the app's assets, though only the
        // light one is applied below.
        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        positiveButton.setTypeface(lightFont);
        negativeButton.setTypeface(lightFont);
        lateButton.setTypeface(lightFont);

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("y");

            }
        });

        lateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("l");


            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("n");


            }
        });




    }

    /**
     * Precondition: status must not be null, because it is stored and then lowercased below.
     */
    public void setSelected(String status){

        this.status = status;

        // Every button is reset to white with black text first, so a previous highlight is cleared
        // before the new one is drawn.
        positiveButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));
        lateButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));
        negativeButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));


        positiveButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));
        lateButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));
        negativeButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));



        // Matching ignores case, so setSelected("Y") highlights the positive button in dark green
        // while getStatus still returns "Y". A code that matches none of the three leaves all
        // buttons plain.
        if(status.toLowerCase().equals("y"))
        {
            positiveButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_green_dark));
            positiveButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }
        else if(status.toLowerCase().equals("n"))
        {
            negativeButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_red_dark));
            negativeButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }
        else if(status.toLowerCase().equals("l"))
        {
            lateButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_blue_dark));
            lateButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }



    }


    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);

    }

    public String getStatus() {

        return status;
    }
}
