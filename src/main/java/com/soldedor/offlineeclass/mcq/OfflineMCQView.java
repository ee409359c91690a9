/*
 * Holds one option row of the multiple-choice list: its number, its text, an optional image and a
 * result mark. bindOption renders the option's HTML. When the rewritten text points to a local
 * file, it loads that image with Glide and keeps only the text before the image. setResult shows a
 * green tick for "y" and a red cross for "n", and hides the mark for anything else.
 */
package com.soldedor.offlineeclass.mcq;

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

public class OfflineMCQView extends RecyclerView.ViewHolder {
    @BindView(R.id.tvOption)
    public TextView tvOption;
    @BindView(R.id.imgOption)
    ImageView imgOption;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.ic_check)
    ImageView ic_check;
    public View itemView;

    public OfflineMCQView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setNumber(String no) {
        number.setText(no);
    }

    public void bindOption(OfflineMCQFragment fragment, String option, Boolean selected) {
        option = option.trim();
        option = AppUtils.rewriteUploadUrls(fragment.getActivity(), option, "MaOff/");
        if (option.contains("file://")) {
            String imageUrl = "file://" + UiUtils.extractBetween(option, "file://", "\"");
            // The text is cut at "<br />" if present, otherwise at the "<img" tag, so the image
            // markup is not shown as text.
            option = UiUtils.substringBefore(option, option.contains("<br />") ? "<br />" : "<img");
            imgOption.setVisibility(View.VISIBLE);
            Glide.with(fragment.getActivity()).load(imageUrl).into(imgOption);
        }
        tvOption.setText(Html.fromHtml(option));
    }

    public void setResult(String value) {
        // The mark is hidden first, so any value other than "y" or "n" leaves it hidden and the
        // number's colour unchanged.
        ic_check.setVisibility(View.INVISIBLE);
        try {
            switch (value.toLowerCase()) {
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
        } catch (NullPointerException ex) {
            // A null value fails at toLowerCase and ends up here, which paints the number with
            // colorPrimaryDark.
            number.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Returns the mark's visibility constant as text; for example, View.VISIBLE gives "0".
     */
    public String getCheckVisibility() {
        return String.valueOf(ic_check.getVisibility());
    }
}
