/*
 * Recolours review form fields as they gain or lose focus, in one of two modes fixed by the
 * constructor. Mode 0 pairs an edit text with the frame behind it and recolours the hint and the
 * frame. Mode 1 pairs a text view with a drawable and recolours the text and the drawable's
 * stroke. The view and background fields are untyped and are cast back according to mode.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrito.R;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;

public final class ReviewFocusListener implements View.OnFocusChangeListener {
    public final CommonCreateReviewListActivity activity;
    public final int mode;
    /**
     * onFocusChange ignores its own view argument and always styles the objects captured in these
     * fields.
     */
    public final Object view;
    public final Object background;

    public ReviewFocusListener(CommonCreateReviewListActivity activity, BelritoTextView view, Drawable background) {
        this.mode = 1;
        this.activity = activity;
        this.view = view;
        this.background = background;
    }

    public ReviewFocusListener(CommonCreateReviewListActivity activity, BelritoEditText view, FrameLayout background) {
        this.mode = 0;
        this.activity = activity;
        this.view = view;
        this.background = background;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // No other mode can occur, since each constructor sets either 0 or 1.
        switch(this.mode) {
            case 0: {
                LocalizationActivity activity = this.activity;
                EditText editText = (BelritoEditText)this.view;
                FrameLayout layout = (FrameLayout) this.background;
                if (hasFocus) {
                    // Focus sets both the hint colour and the frame colour, but blur resets only
                    // the frame to the divider colour, so the hint keeps the colour set here.
                    editText.setHintTextColor(activity.getResources().getColor(R.color.color_34));
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.color_59));
                } else {
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.base_divider));
                }
                break;
            }
            case 1: {
                LocalizationActivity activity = this.activity;
                TextView textView = (BelritoTextView)this.view;
                Drawable drawable = (Drawable)this.background;
                // The stroke colour is highlighted on focus. On blur the text and stroke colours
                // are restored.
                if (hasFocus) {
                    textView.setTextColor(activity.getResources().getColor(R.color.color_59));
                    // The stroke width passed is 1 in both branches; only the colour changes,
                    // between color_59 and base_divider.
                    AppUtils.setStrokeColor(activity, drawable, activity.getResources().getColor(R.color.color_59), 1);
                } else {
                    textView.setTextColor(activity.getResources().getColor(R.color.color_34));
                    AppUtils.setStrokeColor(activity, drawable, activity.getResources().getColor(R.color.base_divider), 1);
                }
            }
        }
        return;
    }
}
