package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.checkout.TypefaceCache;

/**
 * The app's text view: takes the theme's fonts by file name (assets/fonts), by string resource
 * id or as a typeface, and a letter spacing.
 */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelritoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the font stored under assets/fonts with this file name; an unknown name keeps the current one. */
    public void applyFont(Context context, String fontName) {
        Typeface typeface = TypefaceCache.loadTypeface(context, fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /** Sets the font whose file name is the string resource fontId. */
    public void setFont(Context context, int fontId) {
        applyFont(context, context.getString(fontId));
    }

    public void setCustomFont(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    /** Letter spacing in ems. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
