package com.belrito.base.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.view.TouchImageView;

import app.callbacks.ZoomAnimatorListener;
import app.callbacks.ZoomTouchListener;
import image.ImageLoader;

/**
 * One photo full screen, zooming in as it opens; released while zoomed out it closes, except when
 * opened from the chat.
 */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public static final int REQUEST_CODE = 1402;

    public TouchImageView photoView;
    /** The "from" extra: the screen that opened the photo. */
    public String fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme2_show_photo);
        fromScreen = getIntent().getStringExtra("from");
        photoView = findViewById(R.id.photo_view);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        if (imageUrl != null) {
            ImageLoader.with(this).load(imageUrl).into(photoView);
        }
        photoView.setOnTouchListener(new ZoomTouchListener(this));
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 1f);
        animator.addUpdateListener(new ZoomAnimatorListener(this));
        animator.start();
    }
}
