/*
 * Gives callers final fields for a question screen: a next Button, three RadioButtons in a
 * RadioGroup, three TextViews, and the binding of an included toolbar layout. A concrete subclass
 * supplies all of them.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuestionBaseBinding extends ViewDataBinding {

    public final Button btnNext;
    public final RadioButton optA;
    public final RadioButton optB;
    public final RadioButton optC;
    public final RadioGroup questions;
    public final ToolbarBaseBinding toolbar;
    public final TextView tvChapterName;
    public final TextView tvClassName;
    public final TextView tvSubjectName;

    protected QuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button btnNext, RadioButton optA, RadioButton optB, RadioButton optC,
                                  RadioGroup questions, ToolbarBaseBinding toolbar, TextView tvChapterName,
                                  TextView tvClassName, TextView tvSubjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.questions = questions;
        this.toolbar = toolbar;
        // Registers this binding as the toolbar's container, so the toolbar's rebind requests go
        // through this parent. It needs toolbar already assigned, hence its place right after the
        // assignment.
        setContainedBinding(this.toolbar);
        this.tvChapterName = tvChapterName;
        this.tvClassName = tvClassName;
        this.tvSubjectName = tvSubjectName;
    }

}
