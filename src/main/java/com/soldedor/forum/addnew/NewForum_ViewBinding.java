/*
 * Connects NewForum's annotated fields and click handlers to views in its layout. Each field is
 * looked up by resource id as a required view, and the lookup fails if the view is missing or of
 * another type. The photo, camera, post and delete views also get debounced click listeners that
 * call gallery, camera, postquestion and deleteImage on the target, so the handlers run only after
 * binding has finished.
 */
package com.soldedor.forum.addnew;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewForum_ViewBinding extends BaseActivity_ViewBinding {
    private NewForum target;

    private View photoIconView;

    private View camIconView;

    private View postbtnView;

    private View delImageView;

    /**
     * The base binding runs first, then this one assigns NewForum's own fields. Each clickable
     * view is also kept in a field of this binding.
     */
    public NewForum_ViewBinding(NewForum target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method, so a missing view points to both in
        // the error.
        view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'gallery'");
        target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
        photoIconView = view;
        // The debouncing listener drops quick repeat taps, so one tap opens the gallery only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gallery();
            }
        });
        target.photo_conatiner = Utils.findRequiredViewAsType(source, R.id.photo_conatiner, "field 'photo_conatiner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cam_icon, "field 'cam_icon' and method 'camera'");
        target.cam_icon = Utils.castView(view, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
        camIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.camera();
            }
        });
        target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", AutoCompleteTextView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.confirmationmsg = Utils.findRequiredViewAsType(source, R.id.confirmationmsg, "field 'confirmationmsg'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.postbtn, "field 'postbtn' and method 'postquestion'");
        target.postbtn = Utils.castView(view, R.id.postbtn, "field 'postbtn'", Button.class);
        postbtnView = view;
        // The post button calls postquestion, the same path as the post menu item, so both
        // transliterate pending text before submitting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postquestion();
            }
        });
        target.post_image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'post_image'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.del_image, "field 'del_image' and method 'deleteImage'");
        target.del_image = Utils.castView(view, R.id.del_image, "field 'del_image'", ImageView.class);
        delImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteImage();
            }
        });
    }
}
