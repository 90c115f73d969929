/*
 * Stand-in for the LocalizationActivity library's base activity (not part of the app; the library is not
 * served here): an AppCompatActivity that the app's activities extend.
 */
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
}
