package io.swagger.client.model;

/** The rate from the base to the target currency. */
public class CurrencyRateResponseDto {
    private Double rate = null;

    public Double getRate() {
        return rate;
    }
}
