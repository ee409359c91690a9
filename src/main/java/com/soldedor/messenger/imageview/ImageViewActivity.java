/*
 * Shows one image full screen: initViews reads the URL from the "image" intent extra, asks Glide
 * for it as a Bitmap and puts each delivered bitmap into the zoomable view. The back arrow routes
 * to the normal back handling.
 */
package com.soldedor.messenger.imageview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldedor.base.BaseActivity;
import com.soldedor.messenger.chat.ZoomableImageView;
import com.soldedor.midasstudent.R;

public class ImageViewActivity extends BaseActivity {
    ZoomableImageView imageView;
    ImageView backButton;

    @Override
    public void initViews() {
        imageView = findViewById(R.id.image);
        backButton = findViewById(R.id.take_me_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String imageUrl = getIntent().getStringExtra("image");

        //Loading image From Url
        Glide.with(this).asBitmap().load(imageUrl).thumbnail(0.6f).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void navigateBack() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
