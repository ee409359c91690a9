/*
 * Holds one homework card's views, which are bound by id on construction. It exposes setters that
 * the adapter calls in one of two patterns: showEmptyState for a homework with no students, or the
 * days, date and two progress setters for an assigned one. The empty state hides the count, the
 * progress labels and the button row, and the progress setters make the labels and the button row
 * visible again.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

class TeacherHwView extends RecyclerView.ViewHolder {
    /**
     * Kept so the drawables can be loaded from the row's context.
     */
    public View rootView;
    @BindView(R.id.hwtitle)
    TextView hwtitle;
    @BindView(R.id.studentcount)
    TextView studentcount;
    @BindView(R.id.subtxt)
    TextView subtxt;
    @BindView(R.id.hwsubject)
    TextView hwsubject;
    @BindView(R.id.objtxt)
    TextView objtxt;
    @BindView(R.id.daystxt)
    TextView daystxt;
    @BindView(R.id.submitdate)
    TextView submitdate;
    @BindView(R.id.assigneddate)
    TextView assigneddate;
    @BindView(R.id.dayscount)
    TextView dayscount;

    @BindView(R.id.objbtn)
    RelativeLayout objbtn;

    @BindView(R.id.assigendcnt)
    LinearLayout assigendcnt;
    @BindView(R.id.btncnt)
    LinearLayout btncnt;
    @BindView(R.id.qcontent)
    LinearLayout qcontent;
    @BindView(R.id.dayscontent)
    LinearLayout dayscontent;
    @BindView(R.id.oprogress_bar)
    ProgressBar oprogress_bar;
    @BindView(R.id.sprogress_bar)
    ProgressBar sprogress_bar;


    public TeacherHwView(View itemView) {
        super(itemView);
        // Fills the annotated fields through the matching binding class, so every id must exist in
        // the inflated layout or construction fails.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void showEmptyState() {
        assigendcnt.setVisibility(View.GONE);
        dayscount.setVisibility(View.GONE);
        // The labels get plain text before being hidden; setObjectiveProgress and
        // setSubjectiveProgress later replace both their text and their visibility.
        daystxt.setText("ASSIGN\nHOMEWORK");
        subtxt.setText("Subjective");
        objtxt.setText("Objective");
        subtxt.setVisibility(View.GONE);
        objtxt.setVisibility(View.GONE);
        btncnt.setVisibility(View.GONE);
        dayscontent.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.nabin_circle2));
    }

    public void setDaysRemaining(int remainingDays) {
        // Zero counts as still open: 0 shows "0" on the dark circle, while -1 switches to the
        // green circle, hides the count and shows "COMPLETED".
        if (remainingDays >= 0) {
            dayscontent.setBackground(ContextCompat.getDrawable(rootView.getContext(),
                    R.drawable.circle_btn_dark));
            dayscount.setText("" + remainingDays);
            daystxt.setText("Days\nRemaning");
        } else {
            dayscontent.setBackground(ContextCompat.getDrawable(rootView.getContext(),
                    R.drawable.green_circle));
            dayscount.setVisibility(View.GONE);
            daystxt.setText("COMPLETED");

        }
    }

    public void setTitle(String title) {
        hwtitle.setText(title);
    }

    public void setAssignedDate(String date) {
        assigneddate.setText(date);
    }

    public void setSubmitDate(String date) {
        submitdate.setText(date);
    }

    public void setSubject(String subject) {
        hwsubject.setText(subject);
    }

    public void setStudentCount(String studentCount) {
        studentcount.setText("Total Students: " + studentCount);
    }

    public void setObjectiveProgress(int progress, int total) {
        objtxt.setVisibility(View.VISIBLE);
        btncnt.setVisibility(View.VISIBLE);
        // Max is set before progress, so the value is measured against this row's total; progress
        // 3 with total 10 fills the bar to 30% and reads "Objective (3/10)".
        oprogress_bar.setMax(total);
        oprogress_bar.setProgress(progress);
        objtxt.setText("Objective (" + progress + "/" + total + ")");
    }

    public void setSubjectiveProgress(int progress, int total) {
        subtxt.setVisibility(View.VISIBLE);
        btncnt.setVisibility(View.VISIBLE);
        sprogress_bar.setMax(total);
        sprogress_bar.setProgress(progress);
        subtxt.setText("Subjective (" + progress + "/" + total + ")");
    }
}
