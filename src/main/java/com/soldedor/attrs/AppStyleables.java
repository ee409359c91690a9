package com.soldedor.attrs;

import com.soldedor.midasstudent.R;

/**
 * The attribute sets of the app's custom views, as their constructors read them with
 * obtainStyledAttributes (the declare-styleable resources of the same names).
 */
public class AppStyleables {

    /** BadgeView and ImageBadgeView: background colour, count, icon, text, text colour, text size. */
    public static final int[] MyCustomView = R.styleable.MyCustomView;

    /** OzChart: ring gap and size. */
    public static final int[] OzChart = R.styleable.OzChart;
}
