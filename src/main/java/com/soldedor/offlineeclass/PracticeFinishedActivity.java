/*
 * Shown when an offline practice round ends: it reports how many questions were practised and
 * offers to close, go back or play again. Playing again reopens the offline quiz screen for the
 * same type code with the same chapter id and title. It then closes this screen so it does not
 * stay behind the new quiz.
 */
package com.soldedor.offlineeclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.databinding.MessageDialogBaseBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivity;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;

public class PracticeFinishedActivity extends AppCompatActivity {
    private MessageDialogBaseBinding binding;
    private String quizType, chapterId;
    private int totalQuestion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_practice_finished);
        quizType = getIntent().getStringExtra("type");
        chapterId = getIntent().getStringExtra("chapterid");
        // Falls back to 15 when the caller passes no count.
        totalQuestion = getIntent().getIntExtra("totalQuestion", 15);
        binding.toolbarBinding.tvTitle.setText("Practice Completed");
        binding.toolbarBinding.btnBack.setOnClickListener(this::onBackClicked);
        binding.tvMessage.setText("You have successfully practiced " + totalQuestion + " Questions.");
        binding.btnOk.setOnClickListener(this::finishActivity);
        binding.btnRematch.setOnClickListener(this::restartPractice);
    }

    private void onBackClicked(View view) {
        // Hands the tap straight to the superclass's back handling.
        super.onBackPressed();
    }

    private void finishActivity(View view) {
        finish();
    }

    private void restartPractice(View view) {
        openQuizActivity();
    }

    private void openQuizActivity() {
        Intent intent = new Intent();
        intent.putExtra("chapterid", chapterId);
        // The title is passed through from the intent that opened this screen.
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // The type codes "tf", "mcq", "qa" and "fitb" map to the four offline quiz screens.
        switch (quizType) {
            case "tf":
                intent.setClass(this, OfflineTrueFalseActivity.class);
                break;
            case "mcq":
                intent.setClass(this, OfflineMCQActivity.class);
                break;
            case "qa":
                intent.setClass(this, OfflineQuestionAnswerActivity.class);
                break;
            case "fitb":
                intent.setClass(this, OfflineFillBlankActivity.class);
                break;
        }

        startActivity(intent);
        // Closing here keeps this screen out of the back stack behind the restarted quiz.
        finish();
    }
}
