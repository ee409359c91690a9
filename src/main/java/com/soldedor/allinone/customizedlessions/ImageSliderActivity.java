/*
 * Shows a slide lesson's images full screen in a slider, with manual and automatic paging. The
 * image URIs arrive as a JSON array in the "pathList" extra, are parsed with Gson, and are given
 * to LessonSliderAdapter. Next and previous move the page by one. The right arrow turns on
 * auto-cycling and shows the navigation controls, and the left arrow turns cycling off and hides
 * them.
 */
package com.soldedor.allinone.customizedlessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldedor.allinone.customizedlessions.adapter.LessonSliderAdapter;
import com.soldedor.databinding.ImageSliderBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class ImageSliderActivity extends AppCompatActivity {

    private ImageSliderBinding binding;
    private LessonSliderAdapter adapter;
    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // laid out without a status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_slider);

        images = loadImages();
        adapter = new LessonSliderAdapter(this, images);
        binding.imageSlider.setSliderAdapter(adapter);

        // Navigation starts visible. Only the left arrow hides it, and the right arrow shows it
        // again.
        binding.setShowNavigation(true);

        binding.imgClose.setOnClickListener(this::onBackClick);
        binding.imgNext.setOnClickListener(this::onNextClick);
        binding.imgPre.setOnClickListener(this::onPrevClick);
        binding.rightArrow.setOnClickListener(this::onStartAutoPlay);
        binding.leftArrow.setOnClickListener(this::onStopAutoPlay);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Moves by exactly one page from the slider's current position. The slider decides what
        // happens past the last page.
        binding.imageSlider.setCurrentPagePosition(binding.imageSlider.getCurrentPagePosition() + 1);
    }

    private void onPrevClick(View view) {
        binding.imageSlider.setCurrentPagePosition(binding.imageSlider.getCurrentPagePosition() - 1);
    }

    private void onStartAutoPlay(View view) {
        // setAutoCycle turns cycling on, and startAutoCycle begins it at once rather than waiting.
        binding.imageSlider.setAutoCycle(true);
        binding.imageSlider.startAutoCycle();
        binding.setShowNavigation(true);
    }

    private void onStopAutoPlay(View view) {
        binding.imageSlider.setAutoCycle(false);
        binding.setShowNavigation(false);
    }

    private List<String> loadImages() {
        Intent intent = getIntent();
        String json = intent.getStringExtra("pathList");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

}
