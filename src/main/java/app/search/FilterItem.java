package app.search;

/**
 * One selectable filter value: what is shown (label, count, colorCode), the request parameter it
 * sets (paramKey = value), the filter's type (field) and the option or metafield it names (key,
 * namespace).
 */
public class FilterItem implements java.io.Serializable {
    public String label;
    public String paramKey;
    public String key;
    public String namespace;
    public String field;
    public String value;
    public String colorCode;
    public int count;
    public boolean inverted;
    public boolean hierarchical;
}
