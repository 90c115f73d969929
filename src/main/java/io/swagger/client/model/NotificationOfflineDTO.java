/*
 * Describes a notification for the device to schedule: display text, a type and a category from
 * fixed sets, a pinned flag and an untyped payload. Fields are filled from JSON and read only
 * through getters. The two enums pair each constant with the string used on the wire.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** A notification scheduled on the device. */
public class NotificationOfflineDTO {
    private String title = null;
    private String body = null;
    private TypeEnum type = null;
    private CategoryEnum category = null;
    private Boolean pinned = null;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds (maps, lists,
     * strings, doubles or booleans), and callers must check the type before casting.
     */
    private Object data = null;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public TypeEnum getType() {
        return type;
    }

    public CategoryEnum getCategory() {
        return category;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public Object getData() {
        return data;
    }

    public enum TypeEnum {
        @SerializedName("ABANDONED")
        ABANDONED("ABANDONED"),
        @SerializedName("WELCOME")
        WELCOME("WELCOME"),
        @SerializedName("REMINDER")
        REMINDER("REMINDER");

        private final String value;

        TypeEnum(String value) {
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
     * Category values match the constant names exactly, so getValue, toString and name() give the
     * same string for every constant.
     */
    public enum CategoryEnum {
        @SerializedName("CART")
        CART("CART"),
        @SerializedName("PRODUCT")
        PRODUCT("PRODUCT"),
        @SerializedName("CATEGORY")
        CATEGORY("CATEGORY"),
        @SerializedName("TEXT")
        TEXT("TEXT");

        private final String value;

        CategoryEnum(String value) {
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
