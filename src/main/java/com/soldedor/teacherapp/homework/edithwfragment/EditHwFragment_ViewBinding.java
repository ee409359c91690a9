/*
 * Binds EditHwFragment's views by id into its fields and connects seven clickable views to its
 * handler methods. The constructor looks up each view, casts it to the field's type and, for
 * clickable ones, attaches a debouncing listener that calls the matching method on the fragment.
 * unbind later clears every field and detaches every listener. The view fields keep the clickable
 * views only so that their listeners can be removed.
 */
package com.soldedor.teacherapp.homework.edithwfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasstudent.R;

public class EditHwFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which makes a second
     * unbind throw.
     */
    private EditHwFragment target;
    /**
     * Clickable views kept so that unbind can detach their listeners.
     */
    private View view7f0902de;
    private View view7f090029;
    private View view7f09006d;
    private View view7f090200;
    private View view7f090269;
    private View view7f09026a;
    private View view7f09018f;

    public EditHwFragment_ViewBinding(final EditHwFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the layout lacks the id, and the error message names the
        // field.
        target.et_sd = Utils.findRequiredViewAsType(source, R.id.et_sd, "field 'et_sd'", EditText.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
        target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", EditText.class);
        target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", EditText.class);
        // For clickable views, the lookup and the cast are separate steps, so the raw view can be
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.sd_picker, "field 'sd_picker' and method 'sd_picker'");
        target.sd_picker = Utils.castView(view, R.id.sd_picker, "field 'sd_picker'", ImageView.class);
        view7f0902de = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap runs sd_picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sd_picker();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
        target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
        view7f090200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.monitor_btn, "field 'monitor_btn' and method 'monitor_btn'");
        target.monitor_btn = Utils.castView(view, R.id.monitor_btn, "field 'monitor_btn'", FloatingActionButton.class);
        view7f09006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.monitor_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'upload_btn'");
        target.upload_btn = Utils.castView(view, R.id.upload_btn, "field 'upload_btn'", ImageView.class);
        view7f09026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upload_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'take_photo'");
        target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", ImageView.class);
        view7f090269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.take_photo();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn' and method 'upload_img_btn'");
        target.upload_img_btn = Utils.castView(view, R.id.upload_img_btn, "field 'upload_img_btn'", ImageView.class);
        view7f090029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upload_img_btn();
            }
        });
        target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
        target.hw_container = Utils.findRequiredViewAsType(source, R.id.hw_container, "field 'hw_container'", LinearLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // The layout id cancle_btn fills the field cancel_btn and triggers setCancel_btn.
        view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancel_btn' and method 'setCancel_btn'");
        target.cancel_btn = Utils.castView(view, R.id.cancle_btn, "field 'cancel_btn'", ImageView.class);
        view7f09018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCancel_btn();
            }
        });
    }

    @Override
    public void unbind() {
        EditHwFragment target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reads any bound view field gets null.
        target.et_sd = null;
        target.question = null;
        target.chapter = null;
        target.page = null;
        target.sd_picker = null;
        target.save_btn = null;
        target.monitor_btn = null;
        target.upload_btn = null;
        target.take_photo = null;
        target.upload_img_btn = null;
        target.file_name = null;
        target.hw_container = null;
        target.error_msg = null;
        target.loading_spinner = null;
        target.cancel_btn = null;

        // Listeners are removed so the views no longer call back into the fragment.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f090200.setOnClickListener(null);
        view7f090200 = null;
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f09026a.setOnClickListener(null);
        view7f09026a = null;
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
    }
}
