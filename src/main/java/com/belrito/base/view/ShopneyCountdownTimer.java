/*
 * Counts down to an ISO 8601 end date: start parses the date, shows the time left and runs a
 * CountDownTimer that ticks each second, and finish shows zeros, hides the view if asked, then
 * calls the listener. The timer is cancelled when the view leaves its window and restarted from
 * the stored endDate when it comes back, so the time left is recomputed against the clock.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts down to an end date once a second, as days:hours:minutes:seconds. When it reaches the
 * end it shows zeros, or hides itself if asked to, and tells its listener.
 */
public class ShopneyCountdownTimer extends AppCompatTextView {

    public interface CountdownTimerListener {
        void onCountdownFinished();
    }

    private int type;
    private boolean hideWhenFinished;
    private CountdownTimerListener countdownTimerListener;
    private CountDownTimer timer;
    private String endDate;

    public ShopneyCountdownTimer(Context context) {
        super(context);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The banner style the screen shows the timer in (2: the category banner). */
    public void setType(int type) {
        this.type = type;
    }

    public void setHideWhenFinished(boolean hideWhenFinished) {
        this.hideWhenFinished = hideWhenFinished;
    }

    /** A colour as "#RRGGBB" or "#AARRGGBB". */
    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    public void setCountdownTimerListener(CountdownTimerListener listener) {
        this.countdownTimerListener = listener;
    }

    /** Starts counting down to endDate, an ISO 8601 date-time with offset ("2020-01-15T18:23:00.707+03:00"). */
    public void start(String endDate) {
        this.endDate = endDate;
        // Cancelling a running timer first keeps two timers from writing to the same text after a
        // restart.
        if (timer != null) {
            timer.cancel();
        }
        // parse throws IllegalArgumentException if endDate fits neither pattern; an end already
        // past finishes at once and no timer starts.
        long remaining = parse(endDate).getTime() - System.currentTimeMillis();
        if (remaining <= 0) {
            finish();
            return;
        }
        show(remaining);
        timer = new CountDownTimer(remaining, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the timer but keeps it set, so only a countdown that was running is
        // restarted; finish sets timer to null, so a finished one stays finished.
        if (timer != null && endDate != null) {
            start(endDate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private static Date parse(String date) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};
        // The pattern with milliseconds is tried first, then the one without; XXX takes offsets
        // such as +03:00 or Z.
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException ignored) {
            }
        }
        throw new IllegalArgumentException("Not an ISO 8601 date-time: " + date);
    }

    private void show(long millis) {
        // For 90061000 ms: 90061 s gives 1 day, 25 h % 24 = 1, 1501 min % 60 = 1 and 1 s, shown as
        // 01:01:01:01; the days field can grow past two digits.
        long seconds = millis / 1000L;
        setText(String.format(Locale.US, "%02d:%02d:%02d:%02d",
                seconds / 86400L, seconds / 3600L % 24L, seconds / 60L % 60L, seconds % 60L));
    }

    private void finish() {
        // timer is cleared before the listener runs, so a later reattach does not restart a
        // countdown that has ended.
        timer = null;
        show(0L);
        if (hideWhenFinished) {
            setVisibility(View.GONE);
        }
        if (countdownTimerListener != null) {
            countdownTimerListener.onCountdownFinished();
        }
    }
}
