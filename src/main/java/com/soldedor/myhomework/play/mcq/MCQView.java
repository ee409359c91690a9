/*
 * Holds the views of one answer-option row and fills them: a letter label, the option text
 * rendered from HTML, any embedded local image shown in a separate ImageView, and a tick or cross
 * for a result. ButterKnife.bind in the constructor fills the annotated fields through
 * MCQView_ViewBinding, so the setters work only after construction.
 */
package com.soldedor.myhomework.play.mcq;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.UiUtils;

/**
 * This class defines Holder for McqAdapter
 */

public class MCQView extends RecyclerView.ViewHolder {

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.tvOption)
    public TextView tvOption;

    @BindView(R.id.ic_check)
    ImageView ic_check;
    @BindView(R.id.imgOption)
    ImageView imgOption;
    public View itemView;

    public MCQView(View itemview) {
        super(itemview);
        ButterKnife.bind(this, itemview);
        this.itemView = itemview;
    }

    public void setNumber(String num) {
         number.setText(num);
   }

    /**
     * The text is trimmed and passed through rewriteUploadUrls with the MaOff/ key before any
     * image link is looked for.
     */
    public void setOption(Activity activity, String option) {

        option = option.trim();
        String OPTION_SPLIT_KEY = "MaOff/";

        String str2 = AppUtils.rewriteUploadUrls(activity, option, OPTION_SPLIT_KEY);

        option = str2;
        String imageUrl = "";
        // An embedded image is shown separately; only the text before it stays in the label
        if (option.contains("file://")) {
            imageUrl = "file://" + UiUtils.extractBetween(option, "file://", "\"");
            option = UiUtils.substringBefore(option, option.contains("<br />") ? "<br />" : "<img");
        }

        tvOption.setText(Html.fromHtml(option));


        Glide.with(activity)
                .load(imageUrl)
                .into(imgOption);
    }

    /**
     * The icon is hidden first, so any result other than y or n (case-insensitive) leaves it
     * hidden and the number background unchanged. The adapter calls this with server results and
     * also with the selection string after a tap.
     */
    public void showResult(String result) {
        ic_check.setVisibility(View.INVISIBLE);

        try {
            switch (result.toLowerCase()) {
                case "y":
                    ic_check.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tick));
                    ic_check.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.holo_green_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(itemView.getResources().getColor(android.R.color.holo_green_dark));
                    break;


                case "n":
                    ic_check.setImageDrawable(itemView.getResources().getDrawable(R.drawable.cross));
                    ic_check.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.holo_red_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(itemView.getResources().getColor(android.R.color.holo_red_dark));
                    break;
            }

        } catch (NullPointerException e) {
            number.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimaryDark));
        }

    }
}
