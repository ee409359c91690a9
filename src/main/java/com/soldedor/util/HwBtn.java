/*
 * A four-level rating selector. The constructors inflate four buttons into this LinearLayout, and
 * each click calls setSelected with a one-letter code: "e", "g", "a" or "n". setSelected records
 * the code, resets all four buttons to white with black text, then highlights the one matching
 * button, so at most one appears selected. getStatus hands the last recorded code back to the host
 * screen, whether it was set by a click or by code restoring a saved value.
 */
package com.soldedor.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soldedor.midasstudent.R;

public class HwBtn extends LinearLayout {

    /**
     * Last code given to setSelected, stored with its original case; it is "" until a rating is
     * chosen.
     */
    String status = "";
    View root;
    public Button excellentButton, goodButton, averageButton, poorButton;
    Typeface lightFont, boldFont, regularFont;


    public HwBtn(Context context) {
        super(context);

        initViews(context);

    }



    public HwBtn(Context context, AttributeSet attrs) {
        super(context, attrs);


        initViews(context);
    }

    private void initViews(Context context)
    {

        // The layout is attached to this view, so root is this view and the lookups below find the
        // four children.
        root = inflate(context, R.layout.hw_btn, this);

        excellentButton = (Button) root.findViewById(R.id.ebtn);
        goodButton = (Button) root.findViewById(R.id.gbtn);
        averageButton = (Button) root.findViewById(R.id.abtn);
        poorButton = (Button) root.findViewById(R.id.nbtn);


        // Fonts are created from assets for each instance; only the light face is set on the
        // buttons.
        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        poorButton.setTypeface(lightFont);
        averageButton.setTypeface(lightFont);
        goodButton.setTypeface(lightFont);
        excellentButton.setTypeface(lightFont);

        // Click codes are "n" for poor, "a" for average, "e" for excellent and "g" for good;
        // setSelected matches these same letters.
        poorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("n");

            }
        });

        averageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("a");


            }
        });

        excellentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("e");


            }
        });



        goodButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected("g");


            }
        });

    }

    /**
     * Precondition: status must be non-null, because it is lowercased after being stored.
     */
    public void setSelected(String status){

        this.status = status;

        // Clearing all four buttons first removes the earlier highlight; without this step, two
        // buttons could stay colored after a change.
        poorButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));
        goodButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));
        excellentButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));
        averageButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.white));


        poorButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));
        excellentButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));
        goodButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));
        averageButton.setTextColor(root.getContext().getResources().getColor(android.R.color.black));



        // Case is ignored when matching, so "G" highlights the good button in light green while
        // getStatus returns "G". Colors run dark green, light green, dark blue and dark red from
        // excellent to poor, and an unknown code leaves every button plain.
        if(status.toLowerCase().equals("e"))
        {
            excellentButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_green_dark));
            excellentButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }
        else if(status.toLowerCase().equals("g"))
        {
            goodButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_green_light));
            goodButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }
        else if(status.toLowerCase().equals("a"))
        {
            averageButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_blue_dark));
            averageButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }
        else if(status.toLowerCase().equals("n"))
        {
            poorButton.setBackgroundColor(root.getContext().getResources().getColor(android.R.color.holo_red_dark));
            poorButton.setTextColor(root.getContext().getResources().getColor(android.R.color.white));

        }



    }

    public String getStatus() {

        return status;
    }
}
