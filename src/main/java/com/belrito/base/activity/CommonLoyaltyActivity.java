/*
 * Hosts LoyaltyLionFragment in the container of the loyalty layout, with a back button that leaves
 * the screen.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

/**
 * Hosts the loyalty page opened from the account page.
 */
public class CommonLoyaltyActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        // After a recreation the fragment manager restores the fragment it already had, so a new
        // one is added only on the first creation.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, this, new LoyaltyLionFragment(), null, null);
        }
    }
}
