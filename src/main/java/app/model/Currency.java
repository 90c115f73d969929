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
     * A country a currency is offered in.
     */
    public static class Country {
        public String code;

        public String getCode() {
            return code;
        }
    }
}
