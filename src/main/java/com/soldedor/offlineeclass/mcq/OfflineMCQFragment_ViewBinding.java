/*
 * Connects OfflineMCQFragment's four view fields to views in its inflated layout, and nulls them
 * again on unbind. Every lookup is required, so a layout missing one of these ids fails during
 * binding.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineMCQFragment_ViewBinding implements Unbinder {
    private OfflineMCQFragment target;

    public OfflineMCQFragment_ViewBinding(OfflineMCQFragment target, View source) {
        this.target = target;

        target.viewQuestionImage = Utils.findRequiredView(source, R.id.viewQuestionImage, "field 'viewQuestionImage'");
        target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imgQuestion'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OfflineMCQFragment target = this.target;
        // The target reference is dropped on the first unbind, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewQuestionImage = null;
        target.imgQuestion = null;
        target.tvQuestion = null;
        target.mlistView = null;
    }
}
