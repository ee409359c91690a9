/*
 * Connects SelectLanguageActivity to its layout: it finds each view by id in the source view,
 * casts it to the declared type and stores it in the matching field of the target. Three buttons
 * also get debouncing click listeners that call the target method of the same name. It keeps the
 * clickable views and the target in its own fields, and the base binding is set up first through
 * the super call.
 */
package com.soldedor.util.slider;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SelectLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectLanguageActivity target;

    private View englishButtonView;

    private View nepaliButtonView;

    private View nxtbtnView;

    public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.nepali_button, "field 'nepali_button' and method 'nepali_button'");
        target.nepali_button = Utils.castView(view, R.id.nepali_button, "field 'nepali_button'", Button.class);
        nepaliButtonView = view;
        // The debouncing listener filters rapid repeat clicks before calling the target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nepali_button();
            }
        });
        view = Utils.findRequiredView(source, R.id.english_button, "field 'english_button' and method 'english_button'");
        target.english_button = Utils.castView(view, R.id.english_button, "field 'english_button'", Button.class);
        englishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.english_button();
            }
        });
        // The tick images are bound as plain fields with no listener, since the activity only
        // toggles their visibility.
        target.english_tick = Utils.findRequiredViewAsType(source, R.id.english_tick, "field 'english_tick'", ImageView.class);
        target.nepali_tick = Utils.findRequiredViewAsType(source, R.id.nepali_tick, "field 'nepali_tick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.nxtbtn, "field 'nxtbtn' and method 'nxtbtn'");
        target.nxtbtn = Utils.castView(view, R.id.nxtbtn, "field 'nxtbtn'", Button.class);
        nxtbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nxtbtn();
            }
        });
    }
}
