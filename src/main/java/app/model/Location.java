/*
 * Realm point with boxed coordinates; V4 and w8 read and write latitude, Mb and ce read and write
 * longitude, and either may be null.
 */
package app.model;

import io.realm.RealmObject;

/**
 * A point on the map.
 */
public class Location extends RealmObject {
    public Float latitude;
    public Float longitude;

    public Float V4() {
        return latitude;
    }

    public void w8(Float latitude) {
        this.latitude = latitude;
    }

    public Float Mb() {
        return longitude;
    }

    public void ce(Float longitude) {
        this.longitude = longitude;
    }
}
