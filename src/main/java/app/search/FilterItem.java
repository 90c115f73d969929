package app.search;

/**
 * One selectable filter value: what is shown (label, count, colorCode), the request parameter it
 * sets (paramKey = value), the filter's type (field) and the provider's own keys (id, key, name,
 * namespace).
 */
public class FilterItem {
    public String id;
    public String name;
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
