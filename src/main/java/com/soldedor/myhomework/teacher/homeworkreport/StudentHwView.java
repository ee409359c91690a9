/*
 * Holds the views of one student row and formats its texts. The view fields are filled by
 * ButterKnife through the matching binding class when the holder is created, so the setters work
 * only after the constructor.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

class StudentHwView extends RecyclerView.ViewHolder {
    @BindView(R.id.student_image)
    ImageView student_image;

    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.sdate)
    TextView sdate;

    @BindView(R.id.odate)
    TextView odate;

    @BindView(R.id.student_name)
    TextView student_name;
    @BindView(R.id.redo)
    LinearLayout redo;
    public View itemView;

    public StudentHwView(View itemView) {
        super(itemView);
        // Must run before any setter, since the view fields stay null until it does.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setStudentName(String studentName) {
        this.student_name.setText(studentName);
    }

    public void setScore(String score) {
        this.score.setText(score);
    }

    /**
     * A null date shows the not-submitted text; otherwise it shows a label, a line break, then the
     * date exactly as received.
     */
    public void setSubmitDate(String submitDate) {
        if(submitDate==null)
            sdate.setText("Not Submited");
        else
        sdate.setText("Submited date:\n"+submitDate);
    }
    /**
     * The adapter passes the objective submission date here; it follows the same null rule and
     * format as the other date.
     */
    public void setOriginalDate(String submitDate) {
        if(submitDate==null)
            odate.setText("Not Submited");
        else
        odate.setText("Submited date:\n"+submitDate);
    }
}
