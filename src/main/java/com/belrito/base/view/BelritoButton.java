package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.checkout.TypefaceCache;

/**
 * The app's button: the theme's font by string resource id, and a letter spacing.
 */
public class BelritoButton extends AppCompatButton {

    public BelritoButton(Context context) {
        super(context);
    }

    public BelritoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the font (assets/fonts) whose file name is the string resource fontId; an unknown one keeps the current font. */
    public void setFont(Context context, int fontId) {
        Typeface typeface = TypefaceCache.loadTypeface(context, context.getString(fontId));
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /** Letter spacing in ems. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
