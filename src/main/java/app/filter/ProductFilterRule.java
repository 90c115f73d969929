package app.filter;

/**
 * One rule of a product condition from the app's configuration: the product field it reads
 * (product_tag, product_type, vendor, metafield, ...), the operator and the value to compare, and
 * for metafield rules the metafield it names.
 */
public class ProductFilterRule {
    private String field;
    private String operator;
    private String value;
    private Metafield metafield;

    public String getField() {
        return field;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public Metafield getMetafield() {
        return metafield;
    }

    /** The metafield a rule compares: its name, type and owner (PRODUCT or PRODUCTVARIANT). */
    public static class Metafield {
        private String name;
        private String type;
        private String owner;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getOwner() {
            return owner;
        }
    }
}
