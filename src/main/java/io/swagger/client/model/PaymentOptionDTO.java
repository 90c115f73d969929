/*
 * Holds one checkout payment method as read from JSON: id, display name and image, type and
 * platform, a position and several flags. All fields are boxed and start null, so each flag getter
 * can return null as well as true or false.
 */
package io.swagger.client.model;

/** A payment method shown at checkout. */
public class PaymentOptionDTO {
    private String id = null;
    private String name = null;
    private String imageUrl = null;
    private String type = null;
    private String platform = null;
    /**
     * Null when absent, so code that sorts options by position must decide where null entries go.
     */
    private Integer position = null;
    private Boolean visible = null;
    private Boolean enabled = null;
    private Boolean defaultFlag = null;
    private Boolean pinned = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public Boolean getPinned() {
        return pinned;
    }
}
