package model;

/**
 * A review sort option under the name the backend gives it.
 */
public class Label {
    public String name;

    public Label(String name) {
        this.name = name;
    }
}
