/*
 * Presents one post in a RecyclerView row: header text, like, star and comment counts, an approval
 * dot, an avatar, an optional media image, and an HTML body that collapses to five lines. The
 * constructor binds the views and sets fonts. The public setters, bindMediaType, setBodyText and
 * the two Glide loaders each fill one part of the row. The highlight and reset pairs tint the same
 * views, and a tint stays on a view until one of them changes it. The body toggle and
 * setBodyText's post-layout check both work through mtext's maxLines and the more label.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;

public class NewsView extends RecyclerView.ViewHolder {


    public View rootView;

    /**
     * Last parsed body, replaced on each setBodyText call.
     */
    Spanned spannedText;

    @BindView(R.id.mclass)
    TextView mclass;

    @BindView(R.id.msubname)
    TextView msubname;

    @BindView(R.id.mtext)
    TextView mtext;

    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.mdate)
    TextView mdate;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.msg_image)
    ImageView msg_image;

    @BindView(R.id.mimage)
    ImageView mimage;

    @BindView(R.id.comment)
    LinearLayout comment;

    @BindView(R.id.star)
    LinearLayout star;

    @BindView(R.id.textcontainer)
    LinearLayout textcontainer;

    @BindView(R.id.star_icon)
    ImageView star_icon;

    @BindView(R.id.like)
    LinearLayout like;

    @BindView(R.id.like_icon)
    ImageView like_icon;

    @BindView(R.id.hide_btn)
    ImageView hide_btn;

    @BindView(R.id.approval)
    ImageView approval;

    @BindView(R.id.playicon)
    ImageView playicon;

    @BindView(R.id.speaker)
    ImageView speaker;

    @BindView(R.id.like_txt)
    TextView like_txt;

    @BindView(R.id.star_txt)
    TextView star_txt;

    @BindView(R.id.mlikecount)
    TextView mlikecount;

    @BindView(R.id.comment_txt)
    TextView comment_txt;

    @BindView(R.id.more)
    TextView more;

    public void bindMediaType(String mediaType, String mtext){
        // The body is hidden when it is only whitespace; for example "  " trims to length 0.
        if(mtext.trim().length() < 1){
            this.mtext.setVisibility(View.GONE);
        }else{
            this.mtext.setVisibility(View.VISIBLE);
        }
        // The media type is lower-cased, so "Image" and "IMAGE" both match. Each case sets only
        // the views it names and leaves the rest as they were, such as playicon outside the video
        // case.
        switch (mediaType.toLowerCase()){
            case "image":
                // The spinner stays up until loadMessageImage's listener hides it on success or
                // failure.
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                break;
            case "audio":
                speaker.setVisibility(View.VISIBLE);
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                break;
            case "video":
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                playicon.setVisibility(View.VISIBLE);
                break;
            default:
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                speaker.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * SRC_IN replaces the icon's colors with colorPrimary while keeping its shape from the alpha
     * channel; the count text takes the same color.
     */
    public void highlightStar(){
        star_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        star_txt.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void highlightLike(){
        like_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Undoes highlightStar by tinting both the icon and the text darker_gray; resetLike does the
     * same for the like pair.
     */
    public void resetStar(){
        star_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        star_txt.setTextColor(rootView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void resetLike(){
        like_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(rootView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void setBodyText(String bodyText){
        // Above API 23 the flagged fromHtml is used; older versions use the form with a null image
        // getter and a null tag handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            spannedText = Html.fromHtml(bodyText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedText = Html.fromHtml(bodyText, null, null);
        }
        mtext.setText(spannedText);

        // The body and the more label both toggle expansion through one shared listener.
        mtext.setOnClickListener(textToggleListener);
        more.setOnClickListener(textToggleListener);

        // Posted so the check runs after layout, when mtext has a line count. It only reveals
        // more; hiding it is left to toggleExpanded.
        mtext.post(() -> {
            if (AppUtils.isMoreThanFourLines(mtext)) {
                more.setVisibility(View.VISIBLE);
            }
        });
    }

    private View.OnClickListener textToggleListener = v -> {
        toggleExpanded();
    };

    private void toggleExpanded() {
        // Any maxLines other than 5, including the 1000 set when expanding, counts as expanded. A
        // tap then collapses to five lines and shows more only when the text exceeds four lines.
        // At 5, a tap hides more and raises the limit to 1000.
        if (mtext.getMaxLines() != 5) {
            mtext.setMaxLines(5);
            if (AppUtils.isMoreThanFourLines(mtext))
                more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
            mtext.setMaxLines(1000);
        }
    }

    public void setLikeCount(String count){
        mlikecount.setText(count);
    }

    public void setLikeText(String count){
        like_txt.setText(count);
    }

    public void setStarText(String count){
        star_txt.setText(count);
    }

    public void setCommentText(String count){
        comment_txt.setText(count);
    }

    public void setName(String name){
        mname.setText(name);
    }

    public void setClassName(String className){
        // Prefixes the class, so "7" shows as "Grade: 7".
        mclass.setText("Grade: " + className);
    }

    public void setSubjectName(String className){
        msubname.setText(className);
    }

    public void setDate(String date){
        mdate.setText(date);
    }

    public void loadMessageImage(String url){
        // The listener hides the spinner whether loading fails or succeeds. Returning false lets
        // Glide go on with its own handling of the result.
        Glide.with(rootView.getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }
        }).into(msg_image);
    }

    public void loadImage(String url){
        // The avatar is circle-cropped with no animation and shows default_user until loaded. A
        // thumbnail at half the size is requested alongside the full image.
        Glide.with(rootView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .thumbnail(0.5f)
                .into(mimage);
    }

    public NewsView(View view) {
        super(view);
        // Binding must come before the typeface calls, since the fields are null until
        // ButterKnife.bind fills them. The casts require the row's context to be an Activity.
        ButterKnife.bind(this, view);
        this.rootView = view;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        mclass.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        mtext.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        msubname.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        mdate.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        like_txt.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        star_txt.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        comment_txt.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
    }

    /**
     * Maps "Y", "N" and "P" (case-sensitive) to the online, offline and primary circles. Any other
     * value hides the dot with INVISIBLE, so its space stays reserved. A null postType makes the
     * String switch throw NullPointerException, which the catch turns into the same hidden state.
     */
    public void setApproval(String postType){
        try{
            switch (postType){
                case "Y":
                    approval.setImageDrawable(rootView.getResources().getDrawable(R.drawable.online_circle));
                    break;
                case "N":
                    approval.setImageDrawable(rootView.getResources().getDrawable(R.drawable.offline_circle));
                    break;
                case "P":
                    approval.setImageDrawable(rootView.getResources().getDrawable(R.drawable.primary_circle));
                    break;
                default:
                    approval.setVisibility(View.INVISIBLE);
                    break;
            }
        }catch(NullPointerException e){
            approval.setVisibility(View.INVISIBLE);
        }
    }

}
