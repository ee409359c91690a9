/*
 * Binding class for ResultViewActivity. Its constructor looks up each view by id in source and
 * assigns it to the matching activity field. It also attaches debounced click listeners to
 * btn_view and btn_done, which call onView and onDone. Each required lookup fails with an error
 * naming the quoted field or method if the view is absent or has the wrong type. The instance
 * keeps references to the target and to both buttons.
 */
package com.soldedor.allinone.testresult;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.soldedor.util.customView.ErrorView;

public class ResultViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResultViewActivity target;
    private View viewButton;
    private View doneButton;

    public ResultViewActivity_ViewBinding(ResultViewActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before this class's fields.
        super(target, source);
        this.target = target;
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
        target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
        target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tv_chapter'", TextView.class);
        this.viewButton = Utils.findRequiredView(source, R.id.btn_view, "method 'onView'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not start the review screen twice.
        this.viewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onView();
            }
        });
        this.doneButton = Utils.findRequiredView(source, R.id.btn_done, "method 'onDone'");
        this.doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDone();
            }
        });
    }
}
