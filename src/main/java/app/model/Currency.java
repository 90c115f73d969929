package app.model;

/**
 * A currency of a country the shop sells to.
 */
public class Currency implements java.io.Serializable {
    public String code;
    public String countryCode;
    public String symbol;
    public String language;

    /** The countries that use this currency. */
    public java.util.List<Country> countries;

    public String getCode() {
        return code;
    }

    public java.util.List<Country> getCountries() {
        return countries;
    }

    /** A country by its ISO code ("DE"). */
    public static class Country {
        public String code;

        public String getCode() {
            return code;
        }
    }

    /** A price-rounding tier: a fraction in the open range (lowerBound, upperBound) becomes value. */
    public static class PriceTier {
        public double lowerBound;
        public double upperBound;
        public double value;
        /** Decimal places to show; null keeps the default. */
        public Integer rounding;

        public double getLowerBound() {
            return lowerBound;
        }

        public double getUpperBound() {
            return upperBound;
        }

        public double getValue() {
            return value;
        }

        public Integer getRounding() {
            return rounding;
        }
    }
}
