/*
 * Write-only request body: it has setters and no getters, so nothing in this class reads the
 * values back and they leave only through serialization. Callers fill token, packageName, storeId,
 * deviceId and pushToken as strings and pick one constant from each of the two nested enums; any
 * field left unset stays null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** Sign-in request of the app for one store. */
public class AuthenticateDto {
    private String token = null;
    private String packageName = null;
    private ChannelEnum channel = null;
    private EnvironmentEnum environment = null;
    private String storeId = null;
    private String deviceId = null;
    private String pushToken = null;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannel(ChannelEnum channel) {
        this.channel = channel;
    }

    public void setEnvironment(EnvironmentEnum environment) {
        this.environment = environment;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public enum ChannelEnum {
        @SerializedName("ANDROID")
        ANDROID("ANDROID");

        private final String value;

        ChannelEnum(String value) {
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

    /**
     * Two environment constants; toString and getValue both return the wire string, so LIVE
     * serializes and prints as LIVE.
     */
    public enum EnvironmentEnum {
        @SerializedName("LIVE")
        LIVE("LIVE"),
        @SerializedName("PREVIEW")
        PREVIEW("PREVIEW");

        private final String value;

        EnvironmentEnum(String value) {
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
