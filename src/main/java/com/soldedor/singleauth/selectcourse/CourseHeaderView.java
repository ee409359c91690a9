/*
 * A RecyclerView row holder that shows a section heading over a course list. setHeaderType turns a
 * one-letter type code into one of three fixed titles and asks applyMargins for a 30-pixel top
 * margin. applyMargins sets that margin only when the sameHeader count is non-zero and the label's
 * layout params support margins.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class CourseHeaderView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.tv_headers)
    TextView tv_headers;

    public CourseHeaderView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        rootView = view;
    }

    /**
     * The code is lowercased before comparing, so "P" and "p" both give "My Courses", "g" or "G"
     * gives "Bonus Courses", and any other value gives "Other Courses". Each branch passes the
     * same margins, so only the title differs.
     */
    public void setHeaderType(String headerType, int sameHeader) {
        if (headerType.toLowerCase().equals("p")) {
            tv_headers.setText("My Courses");
            applyMargins(tv_headers,0,30,0,0,sameHeader);
        } else if (headerType.toLowerCase().equals("g")) {
            applyMargins(tv_headers,0,30,0,0,sameHeader);
            tv_headers.setText("Bonus Courses");
        } else {
            applyMargins(tv_headers,0,30,0,0,sameHeader);
            tv_headers.setText("Other Courses");
        }
    }

    /**
     *
     * @param v View to be modified
     * @param l left
     * @param t top
     * @param r right
     * @param b bottom
     * @param items margins are applied only when non-zero
     * Set margins in pixel
     */
    private void applyMargins(View v, int l,int t,int r,int b, int items){
        // Both checks must pass: with items equal to 0 the existing margins are left as they are,
        // and params without margin support are skipped instead of failing the cast. requestLayout
        // makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && items != 0) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l,t,r,b);
            v.requestLayout();
        }
    }

}
