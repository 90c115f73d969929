package app.model;

import io.realm.RealmObject;

/**
 * How a variant's unit price is measured.
 */
public class UnitPriceMeasurement extends RealmObject {
    public String measuredType;
    public String quantityUnit;
    public Double quantityValue;
    public String referenceUnit;
    public Integer referenceValue;


}
