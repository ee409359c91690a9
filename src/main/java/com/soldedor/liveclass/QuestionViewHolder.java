/*
 * Holds the views of one question row and offers setters that fill them. The constructor binds the
 * fields through ButterKnife and sets the title font, casting the row's context to Activity, so
 * the row must be inflated with an Activity context. setTitle renders HTML markup, the two tint
 * methods recolor the icon and subtitle together, setTime writes the time but hides its view, and
 * loadImage fetches the thumbnail with Picasso behind a placeholder.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class QuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.view_icon)
    ImageView view_icon;
    @BindView(R.id.mtime)
    TextView mtime;
    /**
     * Public field that shadows RecyclerView.ViewHolder.itemView; the constructor sets both to the
     * same view.
     */
    public View itemView;

    public QuestionViewHolder(View itemView) {
        super(itemView);

        // Must come before the typeface call, because mname stays null until the binding assigns
        // it.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setTitle(String title) {
        Spanned sp;
        // The flag-taking Html.fromHtml overload needs API 24, which is what SDK_INT above M
        // means; API 23 and below use the older overload.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            sp = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sp = Html.fromHtml(title, null, null);
        }
        mname.setText(sp);
    }

    public void setSubtitle(String subtitle) {
        msubname.setText(subtitle);
    }

    public void applyPrimaryTint() {
        // SRC_IN keeps the icon's shape and alpha but replaces its colour, so icon and subtitle
        // end up the same primary colour.
        view_icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        msubname.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void applyGrayTint() {
        view_icon.setColorFilter(itemView.getContext().getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        msubname.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void setTime(String time) {
        mtime.setText(time);
        // The text is stored but the view is hidden on every call, so this holder never shows a
        // time.
        mtime.setVisibility(View.GONE);
    }

    public void loadImage(String imgUrl) {
        // Blank URLs are replaced so the placeholder is shown
        String url = (imgUrl == null || imgUrl.equals(" ") || imgUrl.equals("")) ? "1" : imgUrl;
        // Picasso shows the placeholder drawable while the image loads.
        Picasso.get().load(url).placeholder(R.drawable.midasholder).into(mimage);
    }
}
