/*
 * Wraps one text string set at construction; the field stays mutable.
 */
package app.model;

public class Label2 {
    public String text;

    public Label2(String str) {
        this.text = str;
    }
}
