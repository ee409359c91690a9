/*
 * Holds the views of one question row in the selection list and gives the adapter small setters to
 * call while binding: it renders the question's HTML, switches the add button between "+" and "-",
 * and sets a type label. ButterKnife fills the view fields in the constructor, so every setter
 * depends on that binding having run.
 */
package com.soldedor.myhomework.teacher.questionselection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

class QueSelectView extends RecyclerView.ViewHolder {
    public View rootView;

    public QueSelectView(View itemView) {
        super(itemView);
        // The bound view fields stay null until this call, so it must come before any setter is
        // used.
        ButterKnife.bind(this, itemView);
        rootView = itemView;

    }

    @BindView(com.soldedor.midasstudent.R.id.type)
    TextView type;
    @BindView(com.soldedor.midasstudent.R.id.mname)
    HtmlTextView mname;

    @BindView(com.soldedor.midasstudent.R.id.btn_add)
    TextView btn_add;
    @BindView(com.soldedor.midasstudent.R.id.viewq)
    ImageView viewq;



    public void setQuestionHtml(String questionHtml) {
        /*
         * HTML tables are shown like images, so a link span text is provided for them
         * * */

        DrawTableLinkSpan linkSpan = new DrawTableLinkSpan();
        // Tables are not drawn inline; this text is shown as a link in their place.
        linkSpan.setTableLinkText("[View Question to see table data. ]");
        mname.setDrawTableLinkSpan(linkSpan);

        // Remote images in the HTML are fetched over HTTP and drawn into this same text view.
        mname.setHtml(questionHtml, new HtmlHttpImageGetter(mname));
    }
    public void showAddButton(){
        btn_add.setText("+");
    }
    public void showRemoveButton(){
        btn_add.setText("-");
    }

    public void setTypeLabel(String typeLabel) {

        // The label is trimmed and lowercased before the test, so " HomeWork " also shows
        // "exercise". Any other label is shown unchanged, and a null label throws here.
        if(typeLabel.trim().toLowerCase().equals("homework")) {
            type.setText("exercise");
        }
        else{
            type.setText(typeLabel);
        }

    }
}
