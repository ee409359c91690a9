/*
 * Holds the views of one chapter row and offers setters for its name, its number and its locked or
 * unlocked look.
 */
package com.soldedor.practiceexam.chapterlist;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class PracticeChapterView extends RecyclerView.ViewHolder {


    @BindView(R.id.check_chapter)
    public CheckBox check_chapter;

    @BindView(R.id.mno)
    TextView mno;

    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.lock_icon)
    ImageView lock_icon;

    public View rootView;

    /**
     * Binding fills the annotated fields from itemView; rootView keeps the row so the adapter can
     * attach its tap handler and reach a Context.
     */
    public PracticeChapterView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void setName(String name) {
        Spanned spanned;
        // Versions after M, so API 24 and up, use the flags overload; older ones use the form with
        // no image getter or tag handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            spanned = Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(name, null, null);
        }
        mname.setText(spanned);
    }

    public void setNumber(String number) {
        mno.setText(number);
    }

    public void showUnlocked() {
        lock_icon.setVisibility(View.GONE);
        check_chapter.setVisibility(View.VISIBLE);
    }

    /**
     * showLocked and showUnlocked set exactly opposite states, and the adapter treats a visible
     * lock icon as meaning locked.
     */
    public void showLocked() {
        lock_icon.setVisibility(View.VISIBLE);
        check_chapter.setVisibility(View.GONE);
    }
}
