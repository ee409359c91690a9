/*
 * Sticky-header decoration for the homework list: the base class supplies the header view, and
 * this subclass writes the given header text into its tv_header view, looking it up by id on every
 * bind.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.TextView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.StickyHeaderDecoration;

public class HomeworkHeaderDecoration extends StickyHeaderDecoration {
    public HomeworkHeaderDecoration(HeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onHeaderBound(View headerView, int adapterPosition, String headerText) {
        TextView tv = headerView.findViewById(R.id.tv_header);

        tv.setText(headerText);
    }
}
