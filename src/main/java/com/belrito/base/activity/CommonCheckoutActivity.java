package com.belrito.base.activity;

import com.belrito.R;

import android.os.Bundle;
import android.view.View;

import com.belrito.base.fragment.CommonShippingFragment;

/**
 * The in-app checkout: hosts the shipping step (CommonShippingFragment) under a loading overlay
 * the step shows and hides.
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressLayout = findViewById(R.id.checkoutProgressLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkoutContainer, new CommonShippingFragment())
                    .commit();
        }
    }
}
