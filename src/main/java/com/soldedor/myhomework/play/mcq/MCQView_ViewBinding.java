package com.soldedor.myhomework.play.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasstudent.R;

public class MCQView_ViewBinding implements Unbinder {
    private MCQView target;

    public MCQView_ViewBinding(MCQView target, View source) {
        this.target = target;

        target.number = b_2.a(source, R.id.number, "field 'number'", TextView.class);
        target.tvOption = b_2.a(source, R.id.tvOption, "field 'tvOption'", TextView.class);
        target.imgOption = b_2.a(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
        target.ic_check = b_2.a(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
    }

    @Override
    public void unbind() {
        MCQView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.tvOption = null;
        target.imgOption = null;
        target.ic_check = null;
    }
}
