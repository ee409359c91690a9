/*
 * Holds one similar-question row. It renders the message from HTML, shows or hides the text and
 * image parts by content type, colours the row by its position against a selected index, and loads
 * the row image with Glide. Views are bound by ButterKnife in the constructor, so every method may
 * use them right away.
 */
package com.soldedor.forum.similarques;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class SimilarView extends RecyclerView.ViewHolder {
    @BindView(R.id.msg_image)
    ImageView msg_image;
    @BindView(R.id.mmsg)
    TextView mmsg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.cntn)
    RelativeLayout cntn;
    @BindView(R.id.check_box)
    CheckBox check_box;

    public View itemView;

    public SimilarView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setHtmlMessage(String message) {
        Spanned result;
        // Above API M the flag-taking overload is used; on M and older the three-argument form
        // without image or tag handlers is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(message, null, null);
        }

        mmsg.setText(result);
        mmsg.setTypeface(FontHelper.getRegularTypeface(itemView.getContext()));
    }

    /**
     * A blank or whitespace-only message hides the text. A type of "image", in any letter case,
     * shows both the spinner and the image; any other type hides both.
     */
    public void updateVisibility(String type, String message) {
        if (message.trim().length() < 1)
            mmsg.setVisibility(View.GONE);
        else
            mmsg.setVisibility(View.VISIBLE);

        switch (type.toLowerCase()) {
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

    /**
     * Rows after selectedPos turn light yellow, and the selected row and those before it stay
     * white. For example, with selectedPos 2, row 3 is yellow and rows 0 to 2 are white.
     */
    public void highlightRow(int pos, int selectedPos) {
        if (pos > selectedPos)
            cntn.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_yellow));
        else
            cntn.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
    }


    /**
     * The spinner is hidden whether the load succeeds or fails. Both callbacks return false, so
     * Glide still delivers the result or failure to msg_image itself.
     */
    public void loadImage(String msgImage) {
        Glide.with(itemView.getContext()).load(msgImage).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                         boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }
        }).into(msg_image);
    }

}
