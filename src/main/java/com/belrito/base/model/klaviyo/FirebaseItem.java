package com.belrito.base.model.klaviyo;

/**
 * One checkout line as reported to the analytics SDK.
 */
public class FirebaseItem {
    public String id;
    public String name;
    public String variant;
    public double price;
}
