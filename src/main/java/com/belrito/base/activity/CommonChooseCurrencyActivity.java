/*
 * Shows the store's currencies in a vertical list and passes the currently selected currency to
 * the adapter. The back button leaves the screen, and the done button hands the screen to
 * ActionClickListener.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;

import java.util.ArrayList;

import app.tasks.ActionClickListener;

/**
 * The store's currencies as a list; done returns the picked one under "currencyCode".
 */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency);
        findViewById(R.id.currencyBackButton).setOnClickListener(v -> onBackPressed());
        // The done button gets the activity itself, so ActionClickListener can reach recyclerView
        // and its adapter through this public field.
        findViewById(R.id.currencyDoneButton).setOnClickListener(new ActionClickListener(this));
        recyclerView = findViewById(R.id.currencyRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the application's currencyList is still null, an empty list is passed instead, so
        // the adapter always gets a list and the screen simply shows no rows.
        recyclerView.setAdapter(new ShopifyCurrencyAdapter(this,
                BelritoApplication.instance.currencyList != null ? BelritoApplication.instance.currencyList : new ArrayList<>(),
                BelritoApplication.instance.getSelectedCurrency()));
    }
}
