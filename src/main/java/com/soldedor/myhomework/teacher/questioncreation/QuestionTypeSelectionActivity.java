/*
 * Lets the user choose between a true/false and a multiple-choice question and opens the matching
 * creation screen. Both handlers copy the same three extras from this screen's own intent. The
 * creation screens then send those ids with their upload.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class QuestionTypeSelectionActivity extends BaseActivity {


    @Override
    public void initViews() {
        setupToolbar("Select Type", null, true);
    }

    @OnClick(R.id.cv_tf)
    public void openTFcreator()
    {
        // An extra missing from this screen's intent is passed on as null and reaches the upload
        // call that way.
        Intent intent = new Intent(getActivityContext(), TruesFalseCreationActivity.class);
        intent.putExtra("classid", getIntent().getStringExtra("classid"));
        intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        intent.putExtra("chapterid", getIntent().getStringExtra("chapterid"));
        startActivity(intent);
    }
    @OnClick(R.id.cv_mcq)
    public void openMCQcreator()
    {
        // The key spelling must match what McqCreationActivity reads, including the capital S in
        // "Subjectid".
        Intent intent = new Intent(getActivityContext(), McqCreationActivity.class);
        intent.putExtra("classid", getIntent().getStringExtra("classid"));
        intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        intent.putExtra("chapterid", getIntent().getStringExtra("chapterid"));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_type_selection;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
