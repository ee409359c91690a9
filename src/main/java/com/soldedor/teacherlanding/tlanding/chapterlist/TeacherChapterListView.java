/*
 * Row holder for the chapter list: ButterKnife fills the name and number text views from the row
 * layout, and the two setters write their text.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

class TeacherChapterListView  extends RecyclerView.ViewHolder{
    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.mno)
    TextView mno;

    /**
     * This field hides RecyclerView.ViewHolder's own itemView; the constructor sets both to the
     * same view.
     */
    public View itemView;


    public TeacherChapterListView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView=itemView;
        // The cast requires the row to have been inflated with an Activity context. The regular
        // font is set once for each holder, not on every bind.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity)this.itemView.getContext()));
    }

    public void setNumber(String no) {
        mno.setText(no);
    }

    public void setName(String name) {
        mname.setText(name);
    }

}
