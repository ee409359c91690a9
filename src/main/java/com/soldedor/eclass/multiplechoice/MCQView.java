/*
 * Holds one row of a multiple-choice option list in a RecyclerView. ButterKnife binds the number
 * label, option text, option image and check icon from the row view, which is also kept in
 * rootView. showOption splits the option's HTML into text and an optional embedded local image,
 * which Glide loads. markAnswer shows a green tick or a red cross for a "y" or "n" result and
 * colours the number label to match. getCheckState reports the icon's visibility as text.
 */
package com.soldedor.eclass.multiplechoice;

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

public class MCQView extends RecyclerView.ViewHolder {
    @BindView(R.id.imgOption)
    ImageView imgOption;
    @BindView(R.id.ic_check)
    ImageView ic_check;
    @BindView(R.id.tvOption)
    public TextView tvOption;
    @BindView(R.id.number)
    TextView number;

    public View rootView;

    public MCQView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void setNumber(String txt) {
        number.setText(txt);
    }

    public void showOption(Activity activity, String txt) {
        txt = txt.trim();
        String url = AppUtils.replaceOfflinePaths(activity, txt, "MaOff/");

        String imgPath = "";
        if (url.contains("file://")) {
            imgPath = "file://" + UiUtils.substringBetween(url, "file://", "\"");
            // keep only the text in front of the embedded image
            url = UiUtils.substringBefore(url, url.contains("<br />") ? "<br />" : "<img");
        }
        tvOption.setText(Html.fromHtml(url));
        Glide.with(activity).load(imgPath).into(imgOption);
    }

    public void markAnswer(String result) {
        // The icon is hidden first, so any result other than y or n (in any case) leaves it hidden
        // and the number background as it was.
        ic_check.setVisibility(View.INVISIBLE);

        try {

            switch (result.toLowerCase()) {
                case "y":
                    ic_check.setImageDrawable(rootView.getResources().getDrawable(R.drawable.tick));
                    ic_check.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.holo_green_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(rootView.getResources().getColor(android.R.color.holo_green_dark));
                    break;
                case "n":
                    ic_check.setImageDrawable(rootView.getResources().getDrawable(R.drawable.cross));
                    ic_check.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.holo_red_dark));
                    ic_check.setVisibility(View.VISIBLE);
                    number.setBackgroundColor(rootView.getResources().getColor(android.R.color.holo_red_dark));
                    break;
            }
        } catch (NullPointerException nullPointer) {
            number.setBackgroundColor(rootView.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public String getCheckState() {
        // The View visibility constant is returned as decimal text, so visible and invisible give
        // different strings.
        return String.valueOf(ic_check.getVisibility());
    }
}
