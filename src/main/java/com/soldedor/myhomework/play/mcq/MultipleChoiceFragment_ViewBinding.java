/*
 * Binds MultipleChoiceFragment's annotated views by id and attaches its three tap actions. Tapping
 * the question web view calls questionSound, tapping error_msg calls loadData, and tapping flag
 * calls flagquestion. Every lookup is required, so a layout missing one of these ids fails at
 * binding time with an exception naming the field. The clickable views are also kept here, so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.soldedor.myhomework.play.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

import im.delight.android.webview.AdvancedWebView;

public class MultipleChoiceFragment_ViewBinding implements Unbinder {

    private MultipleChoiceFragment target;
    /**
     * Kept only so unbind can remove their click listeners; the fragment's own fields are nulled
     * separately.
     */
    private View soundView;
    private View errorView;
    private View flagView;

    /**
     * Creates a new instance of {@link MultipleChoiceFragment_ViewBinding},
     * @param target Target value
     * @param source Source value
     */
    public MultipleChoiceFragment_ViewBinding(MultipleChoiceFragment target, View source) {
        this.target = target;

        // The lookup and the type check are split, so the same view can serve as both the field
        // and the click source. A view of the wrong type fails with the field named in the
        // message.
        View view1 = Utils.findRequiredView(source, R.id.mcqquestion, "field 'mcqquestion' and method 'questionSound'");
        target.mcqquestion = Utils.castView(view1, R.id.mcqquestion, "field 'mcqquestion'", AdvancedWebView.class);
        soundView = view1;
        // DebouncingOnClickListener drops a second tap that arrives before the main thread has run
        // again after the first one.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.questionSound();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view2, R.id.error_msg, "field 'error_msg'", TextView.class);
        errorView = view2;
        // Tapping the message text is the retry path, so whatever showError displays is also the
        // reload button.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadData();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.flag, "field 'flag' and method 'flagquestion'");
        target.flag = Utils.castView(view3, R.id.flag, "field 'flag'", ImageView.class);
        flagView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flagquestion();
            }
        });
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
        target.menucont = Utils.findRequiredViewAsType(source, R.id.menucont, "field 'menucont'", RelativeLayout.class);
        target.hint_text = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", AdvancedWebView.class);

    }

    /**
     * Only the first call does work; the target is cleared first, so a second call throws
     * IllegalStateException. The target's fields are nulled, then each stored view has its
     * listener removed before the view itself is dropped.
     */
    @Override
    public void unbind() {
        MultipleChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mcqquestion = null;
        target.error_msg = null;
        target.flag = null;
        target.timer = null;
        target.loading_spinner = null;
        target.mlistView = null;
        target.hint_content = null;
        target.menucont = null;
        target.hint_text = null;

        soundView.setOnClickListener(null);
        soundView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        flagView.setOnClickListener(null);
        flagView = null;
    }
}
