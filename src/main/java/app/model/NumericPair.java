/*
 * Serializable pair of a boxed weight and timestamp, both null until set.
 */
package app.model;

import java.io.Serializable;

public class NumericPair implements Serializable {

    public Float weight;
    public Long timestamp;
}
