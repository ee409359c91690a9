/*
 * Holds the views of one comment row, binds them with ButterKnife, sets their fonts, and exposes
 * the setters that CommentAdapter calls on each bind. setMediaType decides which of the image,
 * play icon, speaker and spinner views are shown for the comment's media type. loadMessageImage
 * then hides the spinner once Glide finishes loading or fails. The constructor casts the item
 * view's context to Activity, so rows must be inflated with an Activity context.
 */
package com.soldedor.creation.comment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class CommentView extends RecyclerView.ViewHolder {
    /**
     * Kept so the adapter can attach the row click listener and reach a Context for starting
     * activities.
     */
    public View view;

    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mtext)
    TextView mtext;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.mschool)
    TextView mschool;
    @BindView(R.id.mimage)
    ImageView mimage;

    @BindView(R.id.speaker)
    ImageView speaker;
    @BindView(R.id.playicon)
    ImageView playicon;
    @BindView(R.id.msg_image)
    ImageView msg_image;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.hide_btn)
    ImageView hide_btn;

    /**
     * Binding must happen before the typeface calls, which would otherwise find the fields still
     * null.
     */
    public CommentView(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view = itemView;

        mname.setTypeface(FontHelper.getRegularTypeface((Activity)view.getContext()));
        mclass.setTypeface(FontHelper.getLightTypeface((Activity)view.getContext()));
        msubname.setTypeface(FontHelper.getRegularTypeface((Activity)view.getContext()));
        mschool.setTypeface(FontHelper.getLightTypeface((Activity)view.getContext()));
        mtext.setTypeface(FontHelper.getLightTypeface((Activity)view.getContext()));
    }

    public void setName(String name)
    {
        mname.setText(name);
    }

    public void setSubname(String subname)
    {
        msubname.setText(subname);
    }

    public void setBodyText(String bodytext)
    {
        mtext.setText(bodytext);
    }

    /**
     * A null or empty value hides the class label. "teacher" and "parent", in any case, are shown
     * unchanged, and anything else is prefixed. For example, "5" becomes "Grade: 5". A hidden
     * label is never made visible again in this method.
     */
    public void setClassInfo(String classinfo)
    {
        try
        {
            if (classinfo.length() < 1)
            {
                mclass.setVisibility(View.GONE);
            }
            else
            {
                if (classinfo.toLowerCase().equals("teacher") || classinfo.toLowerCase().equals("parent"))
                {
                    mclass.setText(classinfo);
                }
                else
                {
                    mclass.setText("Grade: " + classinfo);
                }
            }
        }
        catch (NullPointerException e)
        {
            mclass.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty school hides its label, and any other value is shown as given.
     */
    public void setSchool(String school)
    {
        try
        {
            if (school.length() < 1)
            {
                mschool.setVisibility(View.GONE);
            }
            else
            {
                mschool.setText(school);
            }
        }
        catch (NullPointerException e)
        {
            mschool.setVisibility(View.GONE);
        }

    }

    /**
     * Crops the avatar to a circle and shows the default user image until loading finishes.
     * thumbnail(0.5f) first loads a version at half size.
     */
    public void loadImage(String mimageurl)
    {
        Glide
                .with(view.getContext())
                .load(mimageurl)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .thumbnail(0.5f)
                .into(mimage);

    }


    /**
     * mtext is hidden when the comment text is blank after trimming. Image and video show
     * msg_image and the spinner, and video also shows the play icon. Audio shows only the speaker.
     * Any other type hides all four media views. type and comment are dereferenced without a null
     * check.
     */
    public void setMediaType(String type, String comment)
    {

        if (comment.trim().length()<1)
        {
            mtext.setVisibility(View.GONE);
        }
        else
        {
            mtext.setVisibility(View.VISIBLE);
        }

        switch (type.toLowerCase())
        {
            case "image":

                playicon.setVisibility(View.GONE);
                speaker.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                break;

            case "video":
                speaker.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                playicon.setVisibility(View.VISIBLE);
                break;

            case "audio":
                speaker.setVisibility(View.VISIBLE);
                playicon.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                break;

            default:
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                speaker.setVisibility(View.GONE);
                playicon.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Both callbacks return false, so Glide still shows the loaded image or the error drawable
     * itself. Both callbacks hide the spinner, so it disappears whether the load succeeds or
     * fails.
     */
    public void loadMessageImage(String messageimageurl)
    {
        Glide.with(view.getContext()).load(messageimageurl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }
        }).into(msg_image);

    }



}
