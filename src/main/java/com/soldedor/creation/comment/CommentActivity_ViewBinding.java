/*
 * Connects CommentActivity's annotated fields and click handlers to the views of its layout, and
 * clears those fields on unbind. The constructor looks up each view by id and casts it to the
 * field's type. A missing view or a wrong type fails with a message naming the field. like_ic,
 * next_ic and like_txt call openLike, comment_btn calls postcomments, and error_msg calls
 * getcomments. Each of these uses a DebouncingOnClickListener, so rapid repeated taps do not fire
 * the handler more than once at a time.
 */
package com.soldedor.creation.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class CommentActivity_ViewBinding implements Unbinder
{
    /**
     * Held only so that unbind can reach the activity, and set to null there to mark the bindings
     * as cleared.
     */
    private CommentActivity target;
    private View likeIcView;
    private View nextIcView;
    private View commentBtnView;
    private View likeTxtView;
    private View errorMsgView;

    /**
     * Must run after the layout is set, because every lookup searches source for a required id.
     */
    public CommentActivity_ViewBinding(final CommentActivity target, View source)
    {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);

        View view;

        // Each clickable view is looked up once, then both stored in the field and given the click
        // listener. The description string names both the field and the method, so a failure
        // points at either one.
        view = Utils.findRequiredView(source, R.id.like_ic, "field 'like_ic' and method 'openLike'");
        target.like_ic = Utils.castView(view, R.id.like_ic, "field 'like_ic'", ImageView.class);
        likeIcView = view;
        likeIcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openLike();
            }
        });

        view = Utils.findRequiredView(source, R.id.next_ic, "field 'next_ic' and method 'openLike'");
        target.next_ic = Utils.castView(view, R.id.next_ic, "field 'next_ic'", ImageView.class);
        nextIcView = view;
        nextIcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openLike();
            }
        });

        view = Utils.findRequiredView(source, R.id.comment_btn, "field 'comment_btn' and method 'postcomments'");
        target.comment_btn = Utils.castView(view, R.id.comment_btn, "field 'comment_btn'", ImageView.class);
        commentBtnView = view;
        commentBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.postcomments();
            }
        });

        view = Utils.findRequiredView(source, R.id.like_txt, "field 'like_txt' and method 'openLike'");
        target.like_txt = Utils.castView(view, R.id.like_txt, "field 'like_txt'", TextView.class);
        likeTxtView = view;
        likeTxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openLike();
            }
        });

        // Tapping the error view calls getcomments, which is how a failed fetch gets retried.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'getcomments'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        errorMsgView = view;
        errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getcomments();
            }
        });

        target.etcomment = Utils.findRequiredViewAsType(source, R.id.etcomment, "field 'etcomment'", EditText.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);

    }

    /**
     * Nulls every field this constructor set. The stored click-view references are left as they
     * are.
     */
    @Override
    public void unbind()
    {
        CommentActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.swipeBackLayout = null;
        target.like_ic = null;
        target.etcomment = null;
        target.next_ic = null;
        target.comment_btn = null;
        target.like_txt = null;
        target.error_msg = null;
        target.loading_spinner = null;
    }
}
