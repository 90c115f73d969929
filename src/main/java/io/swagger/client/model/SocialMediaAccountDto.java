/*
 * Describes one contact channel read from JSON: a code, a platform from a fixed set of seven, a
 * URL and a type string. The platform enum maps each constant to its wire string, so an unknown
 * platform reads as null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** A social media account or contact channel of the store. */
public class SocialMediaAccountDto {
    private String code = null;
    private PlatformEnum platform = null;
    private String url = null;
    private String type = null;

    public String getCode() {
        return code;
    }

    public PlatformEnum getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    /**
     * getValue and toString return the same string as the constant's name, so WHATSAPP gives
     * "WHATSAPP" and either method can key lookups by the wire value.
     */
    public enum PlatformEnum {
        @SerializedName("WHATSAPP")
        WHATSAPP("WHATSAPP"),
        @SerializedName("MESSENGER")
        MESSENGER("MESSENGER"),
        @SerializedName("INSTAGRAM")
        INSTAGRAM("INSTAGRAM"),
        @SerializedName("FACEBOOK")
        FACEBOOK("FACEBOOK"),
        @SerializedName("TELEGRAM")
        TELEGRAM("TELEGRAM"),
        @SerializedName("PHONE")
        PHONE("PHONE"),
        @SerializedName("EMAIL")
        EMAIL("EMAIL");

        private final String value;

        PlatformEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
