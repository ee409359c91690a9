/*
 * Shows a two-player challenge screen. Player one is filled from fixed values, and player two
 * comes from the Opponent passed in the launching intent. The start button opens TestMainActivity
 * and forwards the subject id unchanged, making this screen one hop in the chain from the opponent
 * list to the test.
 */
package com.soldedor.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.databinding.VersusBinding;
import com.soldedor.challenge.pairs.Opponent;
import com.soldedor.midasstudent.R;

public class ChallangeActivity extends AppCompatActivity {

    private VersusBinding binding;

    private Opponent opponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challange);
        binding.toolbar.titleText.setText("Challenge");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        // The "opponent" extra must be present: it is used below without a null check, so
        // launching this screen without it fails inside onCreate.
        opponent = (Opponent) getIntent().getSerializableExtra("opponent");

        binding.playerOneImage.setImageURI("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSkFZAYwhKFUFuOa5NHy9qnqapG-iTntBbJS0RbVvZW-7xkM68T&s");
        binding.playerOneName.setText("Adam Smith");
        binding.playerOneLevel.setText("Level 8");

        binding.playerTwoImage.setImageURI(opponent.getImageUrl());
        binding.playerTwoName.setText(opponent.getName());
        binding.playerTwoLevel.setText("Level " + opponent.getLevel());

        binding.startButton.setOnClickListener(this::startTest);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void startTest(View view) {
        Intent intent = new Intent(this, TestMainActivity.class);
        // The fixed count 15 goes under "totalQuestion", and the id read from this screen's intent
        // as "subjectid" is passed on under the key "Subjectid".
        intent.putExtra("totalQuestion", 15);
        intent.putExtra("Subjectid", getIntent().getStringExtra("subjectid"));
        startActivity(intent);
    }
}
