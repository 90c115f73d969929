package app.model;

/**
 * One entry of the multi-currency setting country_specific_defaults: a country and the currency
 * it defaults to.
 */
public class Category {
    private String country;
    private String currency;

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }
}
