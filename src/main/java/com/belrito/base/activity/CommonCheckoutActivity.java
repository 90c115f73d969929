package com.belrito.base.activity;

import com.belrito.BelritoApplication;
import com.belrito.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belrito.base.fragment.CommonShippingFragment;

import app.event.ScreenEvent;
import app.events.CheckoutStepEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The in-app checkout: hosts the shipping step (CommonShippingFragment) under a loading overlay
 * the step shows and hides. When the step is done the checkout goes on in the web checkout, at its
 * shipping method, through payment to the order-complete page.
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

    /** The step's answers (ShippingCallback, CountryPickerCallback) say the shipping address is set. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenEvent event) {
        if ("shipping".equals(event.screen)) {
            openNextStep();
        }
    }

    /** The step's web page (CheckoutWebViewClient) reached the shipping step's end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckoutStepEvent event) {
        if ("shipping".equals(event.step)) {
            openNextStep();
        }
    }

    /** Opens the checkout's next step, its shipping method in the web checkout; once only. */
    private void openNextStep() {
        if (isFinishing() || BelritoApplication.instance.checkout == null) {
            return;
        }
        String webUrl = (String) BelritoApplication.instance.checkout.e("webUrl");
        Intent intent = new Intent(this, CommonWebCheckoutActivity.class);
        intent.putExtra("url", Uri.parse(webUrl).buildUpon().appendQueryParameter("step", "shipping_method").toString());
        intent.putExtra("title", getString(R.string.basket_button_checkout));
        startActivity(intent);
        finish();
    }
}
