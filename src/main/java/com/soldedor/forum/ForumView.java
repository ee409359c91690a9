/*
 * Holds one forum post row in a RecyclerView list and fills it from the setters an adapter calls
 * on each bind: text, HTML, counts, images, icon tints and an answer countdown. The constructor
 * binds the child views and sets their fonts once. applyPostType then picks which sections show
 * for the post type. For the "image" type, loadImage fills msg_image and hides the spinner that
 * applyPostType showed. The only state kept apart from the views is deadline, which
 * setCountdown(String) stores and setCountdown(long) reads on each tick. Holders are reused, and
 * every setter changes only what it touches, so the caller must set each visibility and tint it
 * relies on for every post.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.html.HtmlImageGetter;

public class ForumView extends RecyclerView.ViewHolder {

    /**
     * Answer deadline in epoch milliseconds; it is only written by setCountdown(String) and only
     * read by setCountdown(long). It is zero until a value parses, and it keeps its old value when
     * a later string fails to parse.
     */
    long deadline;
    public View rootView;

    @BindView(R.id.mview)
    public LinearLayout mview;

    @BindView(R.id.wmsg)
    public WebView wmsg;

    @BindView(R.id.bgcontent)
    public LinearLayout bgcontent;

    @BindView(R.id.container_like)
    public RelativeLayout container_like;

    @BindView(R.id.header)
    public RelativeLayout header;

    @BindView(R.id.lockcmnt)
    public ImageView lockcmnt;

    @BindView(R.id.speak)
    public ImageView speak;

    @BindView(R.id.textcontainer)
    public View textcontainer;


    @BindView(R.id.btnimg)
    public ImageView btnimg;

    @BindView(R.id.answered)
    public ImageView answered;

    @BindView(R.id.mtimer)
    public TextView mtimer;

    @BindView(R.id.mdate)
    public TextView mdate;

    @BindView(R.id.dividerSubName)
    public View dividerSubjectName;

    @BindView(R.id.tvSubChap)
    public TextView tvSubjectChapter;

    @BindView(R.id.tvTopicName)
    public TextView tvTopicName;

    @BindView(R.id.mname)
    public TextView mname;

    @BindView(R.id.msubname)
    public TextView msubname;

    @BindView(R.id.mclass)
    public TextView mclass;

    @BindView(R.id.hide_btn)
    public ImageView hide_btn;

    @BindView(R.id.answer)
    public ImageView answer;

    @BindView(R.id.explained)
    public ImageView explained;

    @BindView(R.id.tvAns)
    public TextView tvAns;

    @BindView(R.id.more)
    public TextView more;

    @BindView(R.id.mmsg)
    public TextView mmsg;

    @BindView(R.id.mimage)
    public ImageView mimage;

    @BindView(R.id.bookmarked_icon)
    public ImageView bookmarked_icon;

    @BindView(R.id.like_icon)
    public ImageView like_icon;


    @BindView(R.id.view_icon)
    public ImageView view_icon;


    @BindView(R.id.like)
    public LinearLayout like;

    @BindView(R.id.likesection)
    public LinearLayout likesection;

    @BindView(R.id.comment)
    public LinearLayout comment;


    @BindView(R.id.like_txt)
    public TextView like_txt;

    @BindView(R.id.comment_txt)
    public TextView comment_txt;

    @BindView(R.id.view_txt)
    public TextView view_txt;

    @BindView(R.id.mq)
    public TextView mq;

    @BindView(R.id.loading_spinner)
    public ProgressBar loading_spinner;

    @BindView(R.id.msg_image)
    public ImageView msg_image;

    @BindView(R.id.approval)
    public ImageView approval;


    public ForumView(View v) {
        super(v);
        ButterKnife.bind(this, v);
        rootView = v;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        msubname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        mdate.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        mtimer.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        tvAns.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        mmsg.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        like_txt.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        more.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        mq.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        comment_txt.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        view_txt.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        tvTopicName.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
    }

    public void setTimerText(String timer) {
        mtimer.setText(timer);
    }

    public void setMessage(String msg) {
        // Above API level M the overload with flags is used with FROM_HTML_MODE_LEGACY; older
        // levels use the three-argument form with no image getter or tag handler, so inline images
        // are not fetched here.
        Spanned m = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(msg, null, null);
        mmsg.setText(m);
        // Setting a plain-text message always makes the speak icon visible; nothing in this method
        // hides it again.
        speak.setVisibility(View.VISIBLE);
        // The check is posted so it runs after the TextView has laid out the new text, when its
        // line count is known. This path only ever shows more and never hides it.
        mmsg.post(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isMoreThanFourLines(mmsg)) {
                    more.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void setWebMessage(String msg) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(wmsg, rootView.getContext());
        imageGetter = new HtmlImageGetter(wmsg, rootView.getContext());
        // Prepending a left-floated non-breaking space and wrapping the body in a div with a 25px
        // left margin indents the whole message, so "x" becomes the span followed by a div holding
        // x.
        msg = "<span style=\"float:left !important;\">&nbsp;</span><div style=\"margin-left:25px\">" + msg + "</div>";
        // JavaScript stays off, so the page is rendered from its HTML and CSS only.
        wmsg.getSettings().setJavaScriptEnabled(false);
        // The asset base URL lets the relative math.css and mathmml.css links load from the app's
        // assets folder. The inline img rule caps images at 90% of the page width and keeps their
        // aspect ratio.
        wmsg.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body><style>img{ max-width:90% !important; height:auto !important; }" +
                "</style>" + msg + "</body></HTML>", "text/html", "UTF-8", "");


    }


    /**
     * GONE also frees the space these views used. applyPostType calls this for "exercise" posts;
     * the spinner and msg_image are left as they were.
     */
    public void hideDetails() {
        header.setVisibility(View.GONE);
        likesection.setVisibility(View.GONE);
        mtimer.setVisibility(View.GONE);
    }


    public void setHashTag(String tag) {

        // String concatenation turns a null tag into "#null" rather than throwing.
        mq.setText("#" + tag);
    }

    public void setLikeCount(String count) {
        like_txt.setText(count);
    }


    public void setCommentCount(String count) {
        comment_txt.setText(count);
    }


    public void setViewCount(String count) {
        view_txt.setText(count);
    }

    public void setAskedDate(String date) {
        // A null date shows "Asked on: null", because the concatenation does not check for null.
        mdate.setText("Asked on: " + date);
    }

    /**
     * SRC_IN replaces the icon's colors with colorPrimary while keeping its shape, and the count
     * text takes the same color. unhighlightLike restores darker_gray; a reused row keeps
     * whichever was set last, so one of the pair belongs in every bind.
     */
    public void highlightLike() {
        like_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));
    }


    public void highlightView() {
        view_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        view_txt.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Only the icon is tinted, because the bookmark has no count text in this holder.
     */
    public void highlightBookmark() {
        bookmarked_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void unhighlightBookmark() {

        bookmarked_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void unhighlightView() {
        view_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray), android.graphics.PorterDuff.Mode.SRC_IN);
        view_txt.setTextColor(rootView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void unhighlightLike() {
        like_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray), android.graphics.PorterDuff.Mode.SRC_IN);
        like_txt.setTextColor(rootView.getContext().getResources().getColor(android.R.color.darker_gray));
    }


    public void applyPostType(String type, String message) {
        // A null type returns before any change, so the row keeps the visibility it had from its
        // previous post.
        if (type == null) return;
        // When type is non-null, message must not be null, or trim throws NullPointerException. A
        // message of only spaces, such as "  ", hides mmsg.
        if (message.trim().length() < 1) {
            mmsg.setVisibility(View.GONE);
        } else {
            mmsg.setVisibility(View.VISIBLE);
        }
        // The type is lowercased and trimmed, so " Image " matches "image". Although default is
        // listed first, it only runs for values that match no case.
        switch (type.toLowerCase().trim()) {
            default:
                header.setVisibility(View.VISIBLE);
                likesection.setVisibility(View.VISIBLE);
                mtimer.setVisibility(View.VISIBLE);
                // Ordinary posts hide the spinner and the image, so a row reused from an image
                // post shows neither.
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);


                break;
            case "exercise":
                // Only header, likesection and mtimer are hidden; the spinner, msg_image and mmsg
                // keep their current state.
                hideDetails();
                break;
            case "image":
                header.setVisibility(View.VISIBLE);
                likesection.setVisibility(View.VISIBLE);
                mtimer.setVisibility(View.VISIBLE);
                // The spinner shown here stays until the listener in loadImage hides it. Call this
                // before loadImage: calling it after a finished load leaves the spinner showing.
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void loadImage(String url) {
        // Both callbacks return false, so Glide still puts the result or its failure handling on
        // msg_image itself. The listener only hides the spinner, on success and on failure alike.
        Glide.with(rootView.getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }
        }).into(msg_image);
    }

    public void unhighlightSpeak() {

        // The tint comes from ContextCompat.getColor; highlightSpeak swaps it to colorPrimary in
        // the same way.
        speak.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.darker_gray), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void highlightSpeak() {
        speak.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void setApprovalIcon(String type) {
        try {
            // Switching on a null String throws NullPointerException, which the catch below turns
            // into a hidden icon.
            switch (type) {

                // The matching cases change only the drawable and never the visibility. An icon
                // hidden by an earlier unknown code stays hidden after "Y", "N" or "P".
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
        } catch (NullPointerException ignored) {
            approval.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * liveAnsTime is the answer deadline in epoch milliseconds; blank or unreadable shows nothing.
     */
    public void setCountdown(String liveAnsTime) {
        try {
            // Long.parseLong throws before the assignment, so on failure deadline keeps its
            // previous value.
            deadline = Long.parseLong(liveAnsTime.trim());
            // The current wall-clock time gives the first remaining-time text right away, without
            // waiting for a tick.
            setCountdown(System.currentTimeMillis());
        } catch (NullPointerException | NumberFormatException e) {
            mtimer.setText(" ");
        }
    }

    public void setCountdown(long millisUntilFinished) {
        // The argument is used as the current time in epoch milliseconds, so ms is the time left
        // until deadline.
        long ms = deadline - millisUntilFinished;
        if (ms > 0) {
            // For example, ms = 3,725,000 gives second 3725 % 60 = 5, minute 62 % 60 = 2 and hour
            // 1, which shows "1 hrs 2 mins 5 sec". Hours do not wrap, so 90,000,000 ms shows 25
            // hrs.
            int second = (int) (ms / 1000) % 60;
            int minute = (int) ((ms / (1000 * 60)) % 60);
            int hour = (int) (ms / (1000 * 60 * 60));
            mtimer.setText("You will get answer within " + hour + " hrs " + minute + " mins " + second + " sec");
        } else {
            // A deadline that has been reached or passed blanks the timer. So does a deadline
            // still at zero, because ms is then negative.
            mtimer.setText(" ");
        }
    }

    public void hideAnswerSection() {
        // This also hides header, as hideDetails does; nothing in this class shows these views
        // again.
        approval.setVisibility(View.GONE);
        answered.setVisibility(View.GONE);
        answer.setVisibility(View.GONE);
        btnimg.setVisibility(View.GONE);
        mdate.setVisibility(View.GONE);
        explained.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
    }
}
