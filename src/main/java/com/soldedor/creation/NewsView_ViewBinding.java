/*
 * Connects each @BindView field of NewsView to its view in a row and clears them again.
 * ButterKnife.bind in the NewsView constructor finds this class by name, so these fields are set
 * before the constructor's typeface calls. All 23 lookups must succeed for construction to finish,
 * which ties NewsView's layout to these ids and view types. unbind nulls the same 23 fields and
 * may run only once.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NewsView_ViewBinding implements Unbinder {
    private NewsView target;

    /**
     * Each lookup throws IllegalStateException naming the field given as the third argument when
     * the id is absent from source. It also fails when the view found is not of the given class;
     * for example, a layout whose mlikecount were an ImageView would stop the bind at that line.
     */
    public NewsView_ViewBinding(NewsView target, View source) {
        this.target = target;

        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mtext = Utils.findRequiredViewAsType(source, R.id.mtext, "field 'mtext'", TextView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", LinearLayout.class);
        target.textcontainer = Utils.findRequiredViewAsType(source, R.id.textcontainer, "field 'textcontainer'", LinearLayout.class);
        target.star_icon = Utils.findRequiredViewAsType(source, R.id.star_icon, "field 'star_icon'", ImageView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
        target.hide_btn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
        target.approval = Utils.findRequiredViewAsType(source, R.id.approval, "field 'approval'", ImageView.class);
        target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
        target.speaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'speaker'", ImageView.class);
        target.like_txt = Utils.findRequiredViewAsType(source, R.id.like_txt, "field 'like_txt'", TextView.class);
        target.star_txt = Utils.findRequiredViewAsType(source, R.id.star_txt, "field 'star_txt'", TextView.class);
        target.mlikecount = Utils.findRequiredViewAsType(source, R.id.mlikecount, "field 'mlikecount'", TextView.class);
        target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsView target = this.target;
        // Reading target once and nulling the field right after makes a second unbind hit this
        // check and throw, instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once every field is null, the views are no longer held through the NewsView object. Any
        // NewsView setter called after this would throw NullPointerException.
        target.mclass = null;
        target.msubname = null;
        target.mtext = null;
        target.mname = null;
        target.mdate = null;
        target.loading_spinner = null;
        target.msg_image = null;
        target.mimage = null;
        target.comment = null;
        target.star = null;
        target.textcontainer = null;
        target.star_icon = null;
        target.like = null;
        target.like_icon = null;
        target.hide_btn = null;
        target.approval = null;
        target.playicon = null;
        target.speaker = null;
        target.like_txt = null;
        target.star_txt = null;
        target.mlikecount = null;
        target.comment_txt = null;
        target.more = null;
    }
}
