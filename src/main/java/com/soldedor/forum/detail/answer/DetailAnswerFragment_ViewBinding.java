package com.soldedor.forum.detail.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class DetailAnswerFragment_ViewBinding implements Unbinder {

    private DetailAnswerFragment target;

    private View view;

    public DetailAnswerFragment_ViewBinding(DetailAnswerFragment target, View source) {
        this.target = target;

        target.mListView = b_2.a(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = b_2.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // The send button view is looked up once so it can be both bound to the field and given
        // the click listener.
        view = b_2.a(source, R.id.send_btn, "field 'send_btn' and method 'as'");
        target.send_btn = b_2.b(view, R.id.send_btn, "field 'send_btn'", ImageView.class);
        // Clicks are forwarded to onSendClick, which hides the keyboard before posting.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onSendClick();
            }
        });
        target.anstext = b_2.a(source, R.id.anstext, "field 'anstext'", EditText.class);
        target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DetailAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
        target.send_btn = null;
        target.anstext = null;
        target.reload = null;

        view.setOnClickListener(null);
        view = null;
    }
}
