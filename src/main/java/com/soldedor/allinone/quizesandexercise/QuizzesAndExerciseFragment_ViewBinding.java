package com.soldedor.allinone.quizesandexercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Sets the fragment's three view fields by id. The quoted names match the field names in
 * QuizzesAndExerciseFragment.
 */
public class QuizzesAndExerciseFragment_ViewBinding implements Unbinder {
    private QuizzesAndExerciseFragment target;

    public QuizzesAndExerciseFragment_ViewBinding(QuizzesAndExerciseFragment target, View source) {
        this.target = target;

        target.mlistView = Utils.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
