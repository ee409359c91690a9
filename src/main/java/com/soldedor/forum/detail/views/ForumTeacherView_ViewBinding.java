/*
 * Looks up every view that ForumTeacherView declares with @BindView and assigns it to the holder's
 * field; this is the binding class ButterKnife.bind uses for that holder. Each lookup goes through
 * Utils.findRequiredViewAsType. If the id is missing from the row layout, or the view has a
 * different type, that call fails and names the field. The layout must therefore contain all
 * eighteen views. rootView is not among them; the holder's constructor sets it itself.
 */
package com.soldedor.forum.detail.views;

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

public class ForumTeacherView_ViewBinding implements Unbinder {
    private ForumTeacherView target;

    /**
     * source is the row's item view, and every id is searched inside it.
     */
    public ForumTeacherView_ViewBinding(ForumTeacherView target, View source) {
        this.target = target;

        // The quoted text is used only in the failure message, so a broken layout reports which
        // field could not be bound.
        target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", WebView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.people_text = Utils.findRequiredViewAsType(source, R.id.people_text, "field 'people_text'", TextView.class);
        target.star_text = Utils.findRequiredViewAsType(source, R.id.star_text, "field 'star_text'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.mdate = Utils.findRequiredViewAsType(source, R.id.mdate, "field 'mdate'", TextView.class);
        target.topics = Utils.findRequiredViewAsType(source, R.id.topics, "field 'topics'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.like_txt = Utils.findRequiredViewAsType(source, R.id.like_txt, "field 'like_txt'", TextView.class);
        target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        target.eclasscontent = Utils.findRequiredViewAsType(source, R.id.eclasscontent, "field 'eclasscontent'", RelativeLayout.class);
        target.userdetailc = Utils.findRequiredViewAsType(source, R.id.userdetailc, "field 'userdetailc'", RelativeLayout.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
        target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
        target.speaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'speaker'", ImageView.class);
        target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
