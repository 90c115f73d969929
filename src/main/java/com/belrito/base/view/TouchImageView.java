package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The full-screen photo view.
 */
public class TouchImageView extends AppCompatImageView {
    /** The current zoom factor; 1 is the photo fitted to the view. */
    private float currentZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Zooms the photo around the view's centre to this factor. */
    public void setZoom(float zoom) {
        currentZoom = zoom;
        setScaleX(zoom);
        setScaleY(zoom);
    }
}
