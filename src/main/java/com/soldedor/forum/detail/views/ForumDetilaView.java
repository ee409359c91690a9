/*
 * Holds the views of one question card in a RecyclerView and turns raw strings from the caller
 * into display text, visibility and tint. The constructor binds the fields with ButterKnife and
 * then applies regular or light fonts. Each setter that takes a string handles null, mostly by
 * substituting a placeholder. setDeadline stores a value in answerDeadline that updateTimer reads
 * to compute the countdown, so setDeadline has to run before the timer is updated.
 */
package com.soldedor.forum.detail.views;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ForumDetilaView extends RecyclerView.ViewHolder {
    @BindView(R.id.mmsg)
    public TextView mmsg;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.view_txt)
    TextView view_txt;

    @BindView(R.id.answertxt)
    TextView answertxt;

    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.people_text)
    TextView people_text;

    @BindView(R.id.star_text)
    TextView star_text;
    @BindView(R.id.ratethis)
    public TextView ratethis;
    @BindView(R.id.timmer)
    public TextView timmer;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.msg_image)
    public ImageView msg_image;
    @BindView(R.id.btnimg)
    public ImageView btnimg;
    @BindView(R.id.star_icon)
    public ImageView star_icon;
    @BindView(R.id.speak)
    public ImageView speak;

    @BindView(R.id.questioncontent)
    public LinearLayout questioncontent;

    @BindView(R.id.answercontent)
    public LinearLayout answercontent;

    /**
     * Holds the same view passed to super, hiding the base class's itemView field; the setters
     * read their context from it.
     */
    public View itemView;
    /**
     * Read by updateTimer, which treats the difference from its argument as milliseconds; stays 0
     * until setDeadline parses a value.
     */
    long answerDeadline;

    public ForumDetilaView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // Casts the item view's context to Activity, so the holder must be inflated with an
        // Activity context or construction throws ClassCastException.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        msubname.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        mdate.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        mclass.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        mmsg.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        like_txt.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        view_txt.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        answertxt.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        ratethis.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
        people_text.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
        star_text.setTypeface(FontHelper.getLightTypeface((Activity)this.itemView.getContext()));
    }

    public void hideDateAndButton() {
        mdate.setVisibility(View.GONE);
        btnimg.setVisibility(View.GONE);
    }

    public void showDateAndButton() {
        mdate.setVisibility(View.VISIBLE);
        btnimg.setVisibility(View.VISIBLE);
    }

    public void setSpeakInactive() {
        // SRC_IN tints only the icon's opaque pixels, grey here and colorPrimary in
        // setSpeakActive.
        speak.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    public void setSpeakActive() {
        speak.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void setMessage(String message) {
        if (message == null) {
            message = " ";
        }
        Spanned body;
        // The FROM_HTML_MODE_LEGACY overload needs API 24, so only versions above M take it; older
        // ones use the deprecated form with no image getter or tag handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            body = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // noinspection deprecation
            body = Html.fromHtml(message,null,null);
        }
        mmsg.setText(body);
    }

    public void setPeopleText(String string) {
        // Null becomes a single space rather than empty text, as in setStarText and setViewCount.
        if (string == null) {
            string = " ";
        }
        people_text.setText(string);
    }

    public void setStarText(String string) {
        if (string == null) {
            string = " ";
        }
        star_text.setText(string);
    }

    public void setLikeCount(String string) {
        if(string==null){
            string = "0";
        }

        try{
            // Counts above 1 get the plural: "3" gives "3 Likes", while "1" and "0" give "1 Like"
            // and "0 Like". Text that does not parse, such as "many", reaches the catch and gives
            // "many Like". The untrimmed string is what gets displayed.
            if (Integer.parseInt(string.trim()) > 1) {
                like_txt.setText(string + " Likes");
            } else {
                like_txt.setText(string + " Like");
            }
        }catch(Exception p){
            like_txt.setText(string + " Like");
        }
    }

    public void setAnswerCount(String string) {
        if(string==null){
            string = "0";
        }

        try{
            // Same rule as setLikeCount: "2" gives "2 Answers", while "1" or text that does not
            // parse gives the singular.
            if (Integer.parseInt(string.trim()) > 1) {
                answertxt.setText(string + " Answers");
            } else {
                answertxt.setText(string + " Answer");
            }
        }catch(Exception p){
            answertxt.setText(string + " Answer");
        }
    }

    public void setViewCount(String string) {
        if(string==null){
            string = " ";
        }
        view_txt.setText(string);
    }

    public void setDate(String string) {
        // Null, empty and the literal "null" hide the date with INVISIBLE, so its space is kept; a
        // valid date sets the text without changing visibility.
        if(string!=null&&!string.equals("")&&!string.equals("null")){
            String fullMessage = "Asked on: "+ string;
            mdate.setText(fullMessage);
        }
        else{
            mdate.setVisibility(View.INVISIBLE);
        }

    }

    public void setMediaType(String mime, String message){
        if (message == null) {
            message = " ";
        }
        if (mime == null) {
            mime = " ";
        }
        // A message made only of whitespace hides the text view.
        if (message.trim().length() < 1) {
            mmsg.setVisibility(View.GONE);
        } else {
            mmsg.setVisibility(View.VISIBLE);
        }
        // Only "image", in any letter case, shows the image and its spinner; every other type,
        // including the blank placeholder, hides both.
        switch (mime.toLowerCase()) {
            case "image":
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                break;
            default:
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                break;
        }
    }

    public void loadImage(String url){
        if (url == null) {
            url = " ";
        }
        // Both listener methods hide the spinner and return false, so Glide still places the
        // loaded image or error state into msg_image itself.
        Glide.with(itemView.getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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

    public void setStarHighlight() {
        star_icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        star_text.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void hideRateThis() {
        ratethis.setVisibility(View.GONE);
    }

    // Shows the time left until answerDeadline, or hides the timer once it has passed
    public void updateTimer(long remaining) {
        // Example: answerDeadline 10,000,000 and remaining 6,338,000 give 3,662,000 ms, which
        // shows as 1 hrs 1 mins 2 sec. Hours are not wrapped, so a gap longer than a day shows
        // more than 24 hrs.
        long difference = answerDeadline-remaining;
        if(difference>0){
            int seconds = (int) (difference / 1000) % 60 ;
            int minutes = (int) ((difference / (1000*60)) % 60);
            int hours   = (int) ((difference / (1000*60*60)));
            timmer.setVisibility(View.VISIBLE);
            timmer.setText("You will get answer within "+hours+" hrs "+minutes+" mins "+seconds+" sec");

        } else {
            timmer.setVisibility(View.GONE);
        }

    }

    public void setDeadline(String deadline) {
        // Null, "null" and empty become "0", giving a deadline of 0, so any positive argument to
        // updateTimer yields a negative difference and hides the timer.
        if(deadline==null||deadline.equals("null")||deadline.equals("")){
            deadline = "0";
        }

        try {
            this.answerDeadline = Long.parseLong(deadline);
        }catch (Exception p){
            timmer.setVisibility(View.GONE);
        }
    }
}
