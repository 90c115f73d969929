/*
 * Write-only body posted by LocationEndpointsApi.getCurrencyRateAsync; the setters accept any
 * amount and any currency strings without checks, and unset fields stay null.
 */
package io.swagger.client.model;

/** Rate request: an amount in the base currency. */
public class CurrencyRateDto {
    private Double amount = null;
    private String baseCurrency = null;
    private String targetCurrency = null;

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }
}
