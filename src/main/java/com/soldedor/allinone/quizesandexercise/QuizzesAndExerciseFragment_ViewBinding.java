/*
 * Binds the quiz list fragment's RecyclerView, error view and refresh layout by id and clears them
 * on unbind. A missing id or wrong type fails when the binding is built, and a second unbind
 * throws because target is already null.
 */
package com.soldedor.allinone.quizesandexercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class QuizzesAndExerciseFragment_ViewBinding implements Unbinder {
    private QuizzesAndExerciseFragment target;

    public QuizzesAndExerciseFragment_ViewBinding(QuizzesAndExerciseFragment target, View source) {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuizzesAndExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
    }
}
