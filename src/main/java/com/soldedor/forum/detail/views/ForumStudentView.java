/*
 * Holds the views of one student post in a RecyclerView and exposes setters for its name, subject,
 * grade, date, message, like state and avatar. The constructor binds the fields with ButterKnife
 * and applies regular or light fonts. Most setters pass their argument straight to the view. The
 * like and speak icons switch between a colorPrimary tint and a grey tint.
 */
package com.soldedor.forum.detail.views;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ForumStudentView extends RecyclerView.ViewHolder {
    @BindView(R.id.mmsg)
    public TextView mmsg;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.speak)
    public ImageView speak;

    /**
     * Same view as the base class's itemView; the setters and colour lookups read their context
     * from it.
     */
    public View itemView;
    @BindView(R.id.like)
    public LinearLayout like;
    @BindView(R.id.hide_btn)
    public ImageView hide_btn;

    public ForumStudentView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // Casts the context to Activity, so the item view must be inflated with an Activity
        // context or construction throws ClassCastException.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        msubname.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        mclass.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        mdate.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        mmsg.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
    }

    /**
     * Unlike ForumDetilaView.setMessage, no blank placeholder replaces null here; the API-level
     * branch is the same, with the flag overload only above M.
     */
    public void setMessage(String text) {
        Spanned body;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            body = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // noinspection deprecation
            body = Html.fromHtml(text,null,null);
        }
        mmsg.setText(body);
    }

    public void setSpeakInactive() {
        speak.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    public void setSpeakActive() {
        speak.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void setName(String username) {
        mname.setText(username);
    }

    public void setSubjectName(String subject) {
        msubname.setText(subject);
    }

    public void setGrade(String grade) {
        // A null grade hides the label; a non-null grade sets "Grade: <grade>" and shows the
        // label.
        if(grade==null){
            mclass.setVisibility(View.GONE);
        }
        else{
            mclass.setVisibility(View.VISIBLE);
            mclass.setText("Grade: " + grade);
        }
    }

    public void setDate(String date) {
        mdate.setText(date);
    }

    public void setLikeText(String message) {
        like_txt.setText(message);
    }

    public void setLikeActive() {
        // Tints both the icon and the label; the tint stays until setLikeInactive sets
        // darker_gray, which matters when the holder is reused for another row.
        like_icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void setLikeInactive() {
        like_icon.setColorFilter(itemView.getContext().getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void hideHideButton() {
        hide_btn.setVisibility(View.GONE);
    }

    public void loadAvatar(String url) {
        // Loads the avatar cropped to a circle with no fade-in, showing default_user while the
        // request is pending.
        Glide.with(itemView.getContext()).load(url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(mimage);
    }
}
