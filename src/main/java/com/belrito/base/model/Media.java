/*
 * A product's media record, stored by Realm under its id, with its address, preview, content type
 * and size; it is also Java-serializable.
 */
package com.belrito.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product's image, video or 3D model.
 */
public class Media extends RealmObject implements java.io.Serializable {
    @PrimaryKey
    public String id;
    public String alt;
    public String url;
    public String previewImageUrl;
    public String mediaContentType;
    public Integer width;
    public Integer height;
}
