/*
 * Connects AddPracticeActivity to its inflated layout. It looks up each annotated view by id,
 * casts it to the field's type and stores it on the activity, and wires the next button so a tap
 * calls the activity's next_btn().
 */
package com.soldedor.practiceexam.addnew;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddPracticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddPracticeActivity target;

    private View nextBtnView;

    public AddPracticeActivity_ViewBinding(final AddPracticeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing from the layout or
        // the view has another type. Layout ids and these fields must change together.
        target.marks = Utils.findRequiredViewAsType(source, R.id.marks, "field 'marks'", RadioGroup.class);
        target.fifty = Utils.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", RadioButton.class);
        target.seventyfive = Utils.findRequiredViewAsType(source, R.id.seventyfive, "field 'seventyfive'", RadioButton.class);
        target.hundred = Utils.findRequiredViewAsType(source, R.id.hundred, "field 'hundred'", RadioButton.class);
        // The button is looked up once and serves as both the field value and the click source;
        // the description names both uses for that error message.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
        nextBtnView = view;
        // The debouncing listener drops a rapid second tap, so one double tap can't start the exam
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_btn();
            }
        });
        target.chapno = Utils.findRequiredViewAsType(source, R.id.chapno, "field 'chapno'", TextView.class);
        target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    }
}
