/*
 * Lets the user pick one of four answer options. All four option views share one click listener,
 * which maps the tapped view's id to a number from 1 to 4 and stores it in the binding's
 * selectedAnswer variable, keeping only the latest pick.
 */
package com.soldedor.challenge;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.databinding.AnswerOptionsBinding;
import com.soldedor.midasstudent.R;

public class ChallengeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private AnswerOptionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_result);

        // The activity itself listens to all four views, so onClick has to tell them apart by view
        // id.
        binding.viewOptionOne.setOnClickListener(this);
        binding.viewOptionTwo.setOnClickListener(this);
        binding.viewOptionThree.setOnClickListener(this);
        binding.viewOptionFour.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // For example, tapping viewOptionThree stores 3; any other id falls through the switch and
        // changes nothing.
        switch (v.getId()) {
            case R.id.viewOptionOne:
                binding.setSelectedAnswer(1);
                break;
            case R.id.viewOptionTwo:
                binding.setSelectedAnswer(2);
                break;
            case R.id.viewOptionThree:
                binding.setSelectedAnswer(3);
                break;
            case R.id.viewOptionFour:
                binding.setSelectedAnswer(4);
                break;
        }
    }
}
