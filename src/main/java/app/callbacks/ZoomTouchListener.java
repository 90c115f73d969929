/*
 * Watches touches on the photo viewer and may close it when a touch is released, without consuming
 * any touch.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.belrito.base.activity.Theme2ShowPhotoActivity;

import java.util.Objects;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final Theme2ShowPhotoActivity activity;

    public ZoomTouchListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Theme2ShowPhotoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Closes the viewer when released while zoomed out, except when opened from chat.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && activity.photoView.getCurrentZoom() < 1f && !("chat".equals(activity.fromScreen))) {
            activity.onBackPressed();
        }
        // Returning false leaves the event unconsumed, so the photo view's own onTouchEvent still
        // receives it.
        return false;
    }
}
