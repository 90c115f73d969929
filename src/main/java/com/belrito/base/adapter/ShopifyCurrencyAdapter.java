/*
 * Lists currencies as radio buttons labelled with the code, followed by the symbol in brackets
 * when there is one, for example "EUR (€)". The checked button is the one whose code equals
 * selectedCurrency's code. A tap replaces selectedCurrency and redraws all rows. The choice is
 * kept only in the public selectedCurrency field, and no listener is called.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.belrito.R;

import app.model.Currency;

/**
 * The currency rows of the currency chooser; a tap makes that currency the selected one.
 */
public class ShopifyCurrencyAdapter extends RecyclerView.Adapter<ShopifyCurrencyAdapter.CurrencyHolder> {
    public final Context context;
    public final List<Currency> currencies;
    /**
     * Null means no row is checked until the first tap.
     */
    public Currency selectedCurrency;

    public ShopifyCurrencyAdapter(Context context, List<Currency> currencies, Currency selectedCurrency) {
        this.context = context;
        this.currencies = currencies;
        this.selectedCurrency = selectedCurrency;
    }

    @NonNull
    @Override
    public CurrencyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyHolder(LayoutInflater.from(context).inflate(R.layout.item_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyHolder holder, int position) {
        Currency currency = currencies.get(position);
        holder.radioButton.setText(currency.symbol != null ? currency.code + " (" + currency.symbol + ")" : currency.code);
        // Set on every bind so a recycled button never keeps an old check; a null code never
        // matches.
        holder.radioButton.setChecked(selectedCurrency != null && currency.code != null && currency.code.equals(selectedCurrency.code));
        holder.radioButton.setOnClickListener(v -> {
            selectedCurrency = currency;
            // Redraws every row because each button sits in its own row rather than in one
            // RadioGroup, so only this rebind clears the old check.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public static class CurrencyHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public CurrencyHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.currencyRadio);
        }
    }
}
