/*
 * Holds the views of one answer-option row: an image bound through the annotation, and the option
 * text box and correct-answer checkbox looked up directly. It also offers setters the adapter uses
 * to fill those views from the model.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class McqAnsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_mcq)
    ImageView img_mcq ;
    public EditText etOption ;
    public CheckBox cbCorrect;
    public View rootView;

    public McqAnsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        etOption = itemView.findViewById(R.id.et_mcq_option);
        cbCorrect = itemView.findViewById(R.id.cb_correct);
        this.rootView = itemView;
    }
    public void setOptionText(String text)
    {
        etOption.setText(text);
    }
    /**
     * Only the exact string "Y" checks the box. "N", any other value or a different case leaves it
     * unchecked, and a null value throws NullPointerException.
     */
    public void setCorrect(String isCorrect)
    {
        if (isCorrect.equals("Y")) {
            cbCorrect.setChecked(true);
        } else {
            cbCorrect.setChecked(false);
        }
    }
}
