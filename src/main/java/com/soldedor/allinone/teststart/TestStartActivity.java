/*
 * Lets the user choose a test length of 10, 20 or 30 questions, then opens TestMainActivity. The
 * "noOfQuestion" extra hides lengths larger than the number of questions available. The chapter,
 * subject and class extras are passed on together with the chosen total.
 */
package com.soldedor.allinone.teststart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class TestStartActivity extends BaseActivity {
    TextView startButton;
    private RadioButton radio10, radio20, radio30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_start;
    }

    @Override
    public void initViews() {
        startButton = findViewById(R.id.btn_begin);
        radio10 = findViewById(R.id.rdoQuestion10);
        radio20 = findViewById(R.id.rdoQuestion20);
        radio30 = findViewById(R.id.rdoQuestion30);
        // A missing extra defaults to 0, which hides both 20 and 30. For example, a count of 25
        // keeps 20 visible and hides only 30.
        int count = getIntent().getIntExtra("noOfQuestion", 0);
        if(count<20){
            radio20.setVisibility(View.GONE);
            radio30.setVisibility(View.GONE);
        }else if(count<30){
            radio30.setVisibility(View.GONE);
        }
        startButton.setOnClickListener(v -> startTest(v));

    }

    private void startTest(View v) {
        // 10 is the fallback whenever neither the 20 nor the 30 radio is checked.
        int totalQuestions = 10;
        if (radio20.isChecked()) {
            totalQuestions = 20;
        } else if (radio30.isChecked()) {
            totalQuestions = 30;
        }
        Intent i = new Intent(getActivityContext(), TestMainActivity.class);

        i.putExtra("Chapterid", getIntent().getStringExtra("Chapterid"));
        i.putExtra("chaptername", getActivityContext().getIntent().getStringExtra("chaptername"));
        i.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        i.putExtra("classid", getIntent().getStringExtra("classid"));
        i.putExtra("totalQuestion", totalQuestions);
        startActivity(i);
        // Closing this screen after the launch means that pressing back from the test does not
        // return here.
        finish();
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }

}
