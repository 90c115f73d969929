/*
 * Maps one pickup location from JSON through Gson, which fills the private fields by their
 * serialized names; the getters only read them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StoreLocation {
    @SerializedName("handle")
    private String handle;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private Location location;
    @SerializedName("pickupInstructions")
    private String pickupInstructions;
    /**
     * Primitive double, so a price missing from the JSON reads as 0.0.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("displayPrice")
    private String displayPrice;

    public String getHandle() {
        return handle;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPickupInstructions() {
        return pickupInstructions;
    }

    public double getPrice() {
        return price;
    }
}
