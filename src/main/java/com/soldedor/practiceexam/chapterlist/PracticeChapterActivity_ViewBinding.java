/*
 * Fills PracticeChapterActivity's view fields from its layout and routes taps on the next and
 * all-chapters buttons to the matching activity methods.
 */
package com.soldedor.practiceexam.chapterlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class PracticeChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PracticeChapterActivity target;

    private View nextBtnView;

    private View allChapterView;

    public PracticeChapterActivity_ViewBinding(final PracticeChapterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view is of
        // another type.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        // Each button is looked up once, cast into the activity field, kept in a private field
        // here and given its click listener.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
        nextBtnView = view;
        // The debouncing listener drops a quick second tap, so one tap can't open
        // AddPracticeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_chapter, "field 'all_chapter' and method 'all_chapter'");
        target.all_chapter = Utils.castView(view, R.id.all_chapter, "field 'all_chapter'", Button.class);
        allChapterView = view;
        // Same wiring for all_chapter(), which sends every type "0" chapter regardless of ticks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_chapter();
            }
        });
    }
}
