/*
 * ViewHolder for one subject row. ButterKnife binds its delete icon, class text and subject text
 * in the constructor. SubjectAdapter fills the two texts and attaches the delete action to
 * delete_btn.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class AddSubjectView extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(R.id.delete_btn)
    ImageView delete_btn;
    @BindView(R.id.classname)
    TextView classname;
    @BindView(R.id.subjectname)
    TextView subjectname;

    /**
     * bind must run before any setter below, because until then the text fields are null.
     */
    public AddSubjectView(View view) {
        super(view);

        ButterKnife.bind(this, view);
        rootView = view;
    }

    /**
     * Puts the given text, the subject name from SubjectAdapter, into the subject view.
     */
    public void setSubjectName(String location) {
        subjectname.setText(location);
    }

    public void setClassName(String status) {
        classname.setText(status);
    }

}
