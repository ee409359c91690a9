/*
 * Lets the user pick how many questions a new worksheet should have, then opens the practice exam
 * with that count. onCreate fills the header texts from a stored preference and from the launching
 * intent's extras, then wires the back and next buttons. Pressing next reads the checked radio
 * button and maps it to a question count. That count goes to PracticeExamWebActivity together with
 * the subject, chapter and class ids copied from the launching intent.
 */
package com.soldedor.allinone.worksheetactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.databinding.QuestionBaseBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.util.PreferenceStore;

public class WorkSheetOptionActivity extends AppCompatActivity {

    private QuestionBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_sheet_option);
        binding.toolbar.toolbarTitle.setText("New Worksheet");
        binding.toolbar.backButton.setOnClickListener(this::goBack);

        binding.tvSubjectName.setText(PreferenceStore.getString(this, "childtempclassName", ""));
        binding.tvChapterName.setText(getIntent().getStringExtra("subjectname"));
        binding.tvClassName.setText(getIntent().getStringExtra("chaptername"));

        binding.btnNext.setOnClickListener(this::onSubmitClicked);
    }

    private void goBack(View view) {
        // Runs the superclass back handling directly; the view parameter exists only to fit the
        // click listener signature.
        super.onBackPressed();
    }

    private void onSubmitClicked(View view) {
        submitSelectedQuestions();
    }

    private void submitSelectedQuestions() {
        // getCheckedRadioButtonId returns -1 when no option is checked, which falls to the default
        // branch: a toast is shown and no screen is started.
        switch (binding.questions.getCheckedRadioButtonId()) {
            case R.id.opta:
                startExam("10");
                break;
            case R.id.optb:
                startExam("15");
                break;
            case R.id.optc:
                startExam("20");
                break;
            default:
                Toast.makeText(this, "Please select numbers of question.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The count travels as a string under "noq". The chapter id read from the "Chapterid" extra is
     * forwarded under the key "ids", so the receiving screen must read it by that name.
     */
    private void startExam(String questionCount) {
        Intent intent = new Intent(this, PracticeExamWebActivity.class);
        intent.putExtra("noq", questionCount);
        intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        intent.putExtra("ids", getIntent().getStringExtra("Chapterid"));
        intent.putExtra("classid", getIntent().getStringExtra("classid"));
        startActivity(intent);
    }
}
