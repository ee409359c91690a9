/*
 * Lets the student pick the mark total for a new practice exam, then opens the exam screen. It
 * reads a title and a comma-led chapter id list from its launching intent and counts the chapters.
 * It shows only the mark options that count allows. Next maps the checked radio button to "50",
 * "75" or "100" and forwards everything through the same intent to PracticeExamWebActivity.
 */
package com.soldedor.practiceexam.addnew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;

public class AddPracticeActivity extends BaseActivity {


    @BindView(R.id.marks)
    RadioGroup marks;
    @BindView(R.id.fifty)
    RadioButton fifty;
    @BindView(R.id.seventyfive)
    RadioButton seventyfive;
    @BindView(R.id.hundred)
    RadioButton hundred;
    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.chapno)
    TextView chapno;
    @BindView(R.id.titletext)
    TextView titletext;


    @Override
    public void initViews() {
        setupToolbar("New Practice Exam", null, true);
        titletext.setText(getIntent().getStringExtra("title"));
        // the id list starts with a comma, so the first element is empty
        String[] ids = getIntent().getStringExtra("ids").split(",");
        // Splitting ",4,7,9" yields four elements, so one is subtracted to get three chapters.
        // split drops trailing empty strings but keeps this leading one.
        int chapters = ids.length-1;
        chapno.setText("No. of Chapters:  "+chapters);
        // The cut-offs test element count, which is chapters plus one. Up to two chapters offer 50
        // only, three or four add 75, and five or more add 100. Three chapters give length 4, so
        // 50 and 75 appear.
        if (ids.length<=3){
            fifty.setVisibility(View.VISIBLE);
            seventyfive.setVisibility(View.GONE);
            hundred.setVisibility(View.GONE);
        }
        else if (ids.length<=5){
            fifty.setVisibility(View.VISIBLE);
            seventyfive.setVisibility(View.VISIBLE);
            hundred.setVisibility(View.GONE);
        }
        else {
            fifty.setVisibility(View.VISIBLE);
            seventyfive.setVisibility(View.VISIBLE);
            hundred.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void navigateBack() {
        super.navigateBack();
        finish();
    }

    @OnClick
    public void next_btn(){
       // Hidden buttons can't be checked, so only the options shown above reach these cases. With
       // nothing checked the id is -1 and the default branch asks for a choice.
       switch (marks.getCheckedRadioButtonId()){
           case R.id.fifty:
               openExam("50");
               break;
           case R.id.seventyfive:
               openExam("75");
               break;
           case R.id.hundred:
               openExam("100");
               break;
           default:
               Toast.makeText(this,"Please select marks",Toast.LENGTH_SHORT).show();
               break;
       }
    }

    /**
     * Re-targets the incoming intent itself, so every extra it already carries travels to the exam
     * screen along with the mark and an empty practiceexammasterid.
     */
    private void openExam(String markval) {
        startActivity(getIntent().setClass(this, PracticeExamWebActivity.class)
                .putExtra("ids",getIntent().getStringExtra("ids"))
                .putExtra("mark", markval)
                .putExtra("practiceexammasterid",""));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_practice;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
