/*
 * Holds one mutable key and value string pair.
 */
package app.model;

public class KeyValue {
    public String key;
    public String value;
}
