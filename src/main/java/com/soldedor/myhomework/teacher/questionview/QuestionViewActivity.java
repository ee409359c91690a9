/*
 * Shows a single question by choosing a fragment from the intent's "type" extra and placing it in
 * the question frame. The intent's "id" extra is passed on as that fragment's "id" argument. The
 * cancel view, wired through the generated binding class, closes the screen.
 */
package com.soldedor.myhomework.teacher.questionview;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceFragment;
import com.soldedor.eclass.questionandanswer.QuestionAnswerFragment;
import com.soldedor.eclass.truefalse.TrueFalseFragment;
import com.soldedor.midasstudent.R;

public class QuestionViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_view;
    }

    @Override
    public Activity getActivityContext() {
        return QuestionViewActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Question", null, true);
        Fragment fromFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // One bundle holding only the id serves every branch, so each fragment reads the same "id"
        // key.
        Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));

        // The type is trimmed and lower-cased before matching, so " TF " picks the true/false
        // fragment just as "tf" does. "mcq" and "exercise" are matched the same way.
        if (getIntent().getStringExtra("type").trim().toLowerCase().equals("tf")) {
            fromFragment = new TrueFalseFragment();
            fromFragment.setArguments(bundle);
            transaction.replace(R.id.Questionframe, fromFragment);
        } else if (getIntent().getStringExtra("type").trim().toLowerCase().equals("mcq")) {
            fromFragment = new MultipleChoiceFragment();
            fromFragment.setArguments(bundle);
            transaction.replace(R.id.Questionframe, fromFragment);
        } else if (getIntent().getStringExtra("type").trim().toLowerCase().equals("exercise")) {
            fromFragment = new QuestionAnswerFragment();
            fromFragment.setArguments(bundle);
            transaction.replace(R.id.Questionframe, fromFragment);
        }

        // The transition, the back-stack entry and the commit apply to whichever replace the
        // branches above queued.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // With the transaction on the back stack, pressing back first removes the fragment before
        // it leaves the activity.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @OnClick(R.id.cancel)
    void cancel() {
        finish();
    }
}
