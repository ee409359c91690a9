/*
 * Binding class for TestReviewActivity. After the base binding runs, it looks up the slider, error
 * view, loading spinner and background image by id in source and assigns each one to the matching
 * activity field. A missing view, or one of the wrong type, makes the required lookup fail with
 * the quoted field name.
 */
package com.soldedor.allinone.testreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class TestReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TestReviewActivity target;

    public TestReviewActivity_ViewBinding(TestReviewActivity target, View source) {
        super(target, source);
        this.target = target;
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    }
}
