package app.model;

/**
 * A currency of a country the shop sells to.
 */
public class Currency {
    public String code;
    public String countryCode;
    public String symbol;
    public String language;

    public String getCode() {
        return code;
    }

    /**
     * A price rounding tier: a fraction inside the open range (lowerBound, upperBound) is replaced
     * by value, shown with rounding decimal places when set.
     */
    public static class PriceTier {
        public double lowerBound;
        public double upperBound;
        public double value;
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

    /**
     * A country a currency is offered in.
     */
    public static class Country {
        public String code;

        public String getCode() {
            return code;
        }
    }
}
