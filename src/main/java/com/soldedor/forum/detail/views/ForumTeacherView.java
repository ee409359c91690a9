/*
 * Holds and fills one teacher-answer row of a forum detail list. The constructor binds the child
 * views through ButterKnife and sets fonts, and callers then use the setters to put text, avatar,
 * like state and message body into them. The message body is rendered in a WebView from a small
 * HTML shell. setMessageType chooses which of the image, video, audio or eclass widgets show, and
 * loadMessageImage fills the shared image slot. Since setMessageType turns the spinner on for
 * image and video and only loadMessageImage's callbacks turn it off, the two are meant to run in
 * that order for a row. clearWebView destroys the WebView, so no message can be rendered in this
 * holder afterwards.
 */
package com.soldedor.forum.detail.views;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebSettings;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;

public class ForumTeacherView extends RecyclerView.ViewHolder {
    /**
     * Shows the message body as HTML built by loadMessageHtml; its visibility is set by
     * setMessageType.
     */
    @BindView(R.id.mmsg)
    WebView mmsg;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.userdetailc)
    public RelativeLayout userdetailc;

    @BindView(R.id.people_text)
    TextView people_text;
    @BindView(R.id.star_text)
    TextView star_text;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.topics)
    TextView topics;
    @BindView(R.id.mimage)
    public ImageView mimage;
    /**
     * Kept from the constructor so every method can reach the context for fonts, colours, Glide
     * and the network check.
     */
    public View rootView;

    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.like)
    public LinearLayout like;
    @BindView(R.id.eclasscontent)
    public RelativeLayout eclasscontent;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.msg_image)
    public ImageView msg_image;

    @BindView(R.id.playicon)
    ImageView playicon;

    @BindView(R.id.speaker)
    ImageView speaker;

    @BindView(R.id.speak)
    public ImageView speak;

    public ForumTeacherView(View itemView) {
        super(itemView);
        // Binding must come before the typeface calls below; until it runs, every @BindView field
        // is still null.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;

        // The item view's context is cast to Activity for FontHelper, so this holder must be
        // inflated with an Activity context or the cast throws ClassCastException.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        star_text.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        people_text.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        mdate.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        like_txt.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));

        // Keeps the WebView out of focus traversal, so it does not take focus inside the row.
        mmsg.setFocusable(false);
    }

    public void setStarAndPeople(String avg, String total) {
        star_text.setText(avg);
        people_text.setText(total);
    }

    public void hideUserDetail() {
        userdetailc.setVisibility(View.GONE);
    }

    public void showUserDetail() {
        userdetailc.setVisibility(View.VISIBLE);
    }

    /**
     * SRC_IN paints every opaque pixel of the icon in the given colour and keeps its shape;
     * highlightSpeak below does the same with colorPrimary.
     */
    public void dimSpeak() {
        speak.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    public void highlightSpeak() {
        speak.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void loadMessageHtml(String content) {
        StringBuilder htmlContent = new StringBuilder();
        htmlContent.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>");

        // Forces every image in the message to the full width of the WebView.
        htmlContent.append("<style>img{ width:100% !important; }</style>");
        // Online, the content is appended unchanged; offline, it first goes through
        // AppUtils.rewriteUploadUrls with the "MaOff/" prefix.
        if (NetworkUtils.isOnline(rootView.getContext())) {
            htmlContent.append(content);
        } else {
            htmlContent.append(AppUtils.rewriteUploadUrls(rootView.getContext(), content, "MaOff/"));
        }
        htmlContent.append("</body></HTML>");

        WebSettings settings = mmsg.getSettings();
        // These settings are changed before loadDataWithBaseURL so they apply to this load; the
        // last empty argument is the history URL.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        mmsg.loadDataWithBaseURL("file:///android_asset/", htmlContent.toString(), "text/html", "UTF-8", "");
    }

    public void setAnsweredBy(String name) {
        mname.setText("Answered by: " + name);
    }

    public void setTopics(String topics) {
        this.topics.setText(topics);
    }

    public void setClassName(String className) {
        // Only null hides the view; an empty string keeps it visible but blank.
        if (className == null) {
            this.mclass.setVisibility(View.GONE);
        } else {
            this.mclass.setVisibility(View.VISIBLE);
            this.mclass.setText(className);
        }
    }

    public void setDate(String date) {
        this.mdate.setText(date);
    }

    public void setLikeText(String str) {
        like_txt.setText(str);
    }

    /**
     * Icon and label get the same colour so the like state reads as one unit; dimLike reverses it
     * with darker_gray.
     */
    public void highlightLike() {
        this.like_icon.setColorFilter(rootView.getContext().getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        this.like_txt.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void dimLike() {
        this.like_icon.setColorFilter(rootView.getContext().getResources().getColor(android.R.color.darker_gray),
                PorterDuff.Mode.SRC_IN);
        this.like_txt.setTextColor(rootView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * Circle-crops the avatar and shows default_user until it arrives, with no fade.
     * thumbnail(0.5f) first shows a half-size copy of the same image.
     */
    public void loadAvatar(String imgUrl) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .dontAnimate()
                .placeholder(R.drawable.default_user);

        Glide.with(rootView.getContext())
                .load(imgUrl)
                .apply(requestOptions)
                .thumbnail(0.5f)
                .into(mimage);
    }

    /**
     * A string of spaces trims to length 0, so "  " hides the WebView. A null msg_str or msg_type
     * throws NullPointerException.
     */
    public void setMessageType(String msg_type, String msg_str) {
        if (msg_str.trim().length() < 1)
            mmsg.setVisibility(View.GONE);
        else
            mmsg.setVisibility(View.VISIBLE);

        // These three are reset first so that only the matching branch turns one back on. The
        // holder is reused across rows of different types.
        this.playicon.setVisibility(View.GONE);
        this.speaker.setVisibility(View.GONE);
        this.eclasscontent.setVisibility(View.GONE);
        // The match ignores case; for example, "Video" shows the spinner, the image slot and the
        // play icon. Every branch sets the spinner and the image slot, either to visible or to
        // gone.
        switch (msg_type.toLowerCase()) {
            case "image":
                this.loading_spinner.setVisibility(View.VISIBLE);
                this.msg_image.setVisibility(View.VISIBLE);
                break;
            case "video":
                this.loading_spinner.setVisibility(View.VISIBLE);
                this.msg_image.setVisibility(View.VISIBLE);
                this.playicon.setVisibility(android.view.View.VISIBLE);
                break;
            case "audio":
                this.speaker.setVisibility(View.VISIBLE);
                this.loading_spinner.setVisibility(View.GONE);
                this.msg_image.setVisibility(View.GONE);
                break;
            case "eclass":
                this.eclasscontent.setVisibility(View.VISIBLE);
                this.speaker.setVisibility(View.GONE);
                this.loading_spinner.setVisibility(View.GONE);
                this.msg_image.setVisibility(View.GONE);
                break;
            // Any other type, text included, hides the image slot and the spinner.
            default:
                this.loading_spinner.setVisibility(View.GONE);
                this.msg_image.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both callbacks return false, so Glide still handles the result into msg_image as usual; they
     * only hide the spinner, whether the load fails or succeeds.
     */
    public void loadMessageImage(String imgurl) {
        Glide.with(rootView.getContext())
                .load(imgurl)
                .listener(new RequestListener<Drawable>() {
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
                })
                .into(msg_image);
    }

    /**
     * destroy() comes last because no WebView method may be called after it. A later
     * loadMessageHtml on this holder will not render.
     */
    public void clearWebView() {
        Logger.log("clearview: clear");
        mmsg.clearHistory();
        mmsg.clearCache(true);
        mmsg.clearView();
        mmsg.destroy();
    }
}
