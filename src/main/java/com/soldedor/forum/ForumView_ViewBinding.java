/*
 * Fills every bound view field of a ForumView by looking up its id in the row's view tree, and
 * clears them all again on unbind. ButterKnife.bind(this, v) in ForumView finds this class by its
 * name and calls the constructor. As a result, each field assigned here must exist in ForumView
 * with a matching view type, and the layout must contain every id listed. After unbind, the
 * holder's fields are null and any ForumView method that uses them would throw
 * NullPointerException.
 */
package com.soldedor.forum;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ForumView_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is set to null by unbind, which makes a second unbind detectable.
     */
    private ForumView target;

    public ForumView_ViewBinding(ForumView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception carrying the description string when the
        // id is missing from source or the view has another type. The quoted field name only
        // serves that message.
        target.mtimer = Utils.findRequiredViewAsType(source, R.id.mtimer, "field 'mtimer'", TextView.class);
        target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", TextView.class);
        target.wmsg = Utils.findRequiredViewAsType(source, R.id.wmsg, "field 'wmsg'", WebView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.like_txt = Utils.findRequiredViewAsType(source, R.id.like_txt, "field 'like_txt'", TextView.class);
        target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
        target.view_txt = Utils.findRequiredViewAsType(source, R.id.view_txt, "field 'view_txt'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.mq = Utils.findRequiredViewAsType(source, R.id.mq, "field 'mq'", TextView.class);
        target.answered = Utils.findRequiredViewAsType(source, R.id.answered, "field 'answered'", ImageView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
        target.bookmarked_icon = Utils.findRequiredViewAsType(source, R.id.bookmarked_icon, "field 'bookmarked_icon'", ImageView.class);
        target.view_icon = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'view_icon'", ImageView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        target.likesection = Utils.findRequiredViewAsType(source, R.id.likesection, "field 'likesection'", LinearLayout.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
        target.mview = Utils.findRequiredViewAsType(source, R.id.mview, "field 'mview'", LinearLayout.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.approval = Utils.findRequiredViewAsType(source, R.id.approval, "field 'approval'", ImageView.class);
        target.hide_btn = Utils.findRequiredViewAsType(source, R.id.hide_btn, "field 'hide_btn'", ImageView.class);
        target.btnimg = Utils.findRequiredViewAsType(source, R.id.btnimg, "field 'btnimg'", ImageView.class);
        target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
        target.lockcmnt = Utils.findRequiredViewAsType(source, R.id.lockcmnt, "field 'lockcmnt'", ImageView.class);
        target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", ImageView.class);
        target.explained = Utils.findRequiredViewAsType(source, R.id.explained, "field 'explained'", ImageView.class);
        target.tvAns = Utils.findRequiredViewAsType(source, R.id.tvAns, "field 'tvAns'", TextView.class);
        target.bgcontent = Utils.findRequiredViewAsType(source, R.id.bgcontent, "field 'bgcontent'", LinearLayout.class);
        target.container_like = Utils.findRequiredViewAsType(source, R.id.container_like, "field 'container_like'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        // The field names differ from their ids here: tvSubjectChapter comes from tvSubChap, and
        // dividerSubjectName further down comes from dividerSubName. A rename on either side must
        // keep these pairs in step.
        target.tvSubjectChapter = Utils.findRequiredViewAsType(source, R.id.tvSubChap, "field 'tvSubjectChapter'", TextView.class);
        target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tvTopicName, "field 'tvTopicName'", TextView.class);
        // These two fields are plain View, so the lookup needs no type cast, only the id.
        target.dividerSubjectName = Utils.findRequiredView(source, R.id.dividerSubName, "field 'dividerSubjectName'");
        target.textcontainer = Utils.findRequiredView(source, R.id.textcontainer, "field 'textcontainer'");
    }

    @Override
    public void unbind() {
        ForumView target = this.target;
        // unbind works only once: the first call clears target, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure partway through still counts as
        // unbound.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views so they can be
        // collected with the view tree.
        target.mtimer = null;
        target.mmsg = null;
        target.wmsg = null;
        target.mname = null;
        target.msubname = null;
        target.mclass = null;
        target.like_txt = null;
        target.comment_txt = null;
        target.view_txt = null;
        target.mdate = null;
        target.mq = null;
        target.answered = null;
        target.more = null;
        target.mimage = null;
        target.like_icon = null;
        target.bookmarked_icon = null;
        target.view_icon = null;
        target.like = null;
        target.likesection = null;
        target.comment = null;
        target.mview = null;
        target.loading_spinner = null;
        target.msg_image = null;
        target.approval = null;
        target.hide_btn = null;
        target.btnimg = null;
        target.speak = null;
        target.lockcmnt = null;
        target.answer = null;
        target.explained = null;
        target.tvAns = null;
        target.bgcontent = null;
        target.container_like = null;
        target.header = null;
        target.tvSubjectChapter = null;
        target.tvTopicName = null;
        target.dividerSubjectName = null;
        target.textcontainer = null;
    }
}
