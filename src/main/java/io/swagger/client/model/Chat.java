/*
 * Read-only chat record whose getters a to f return, in order, key, messages, status, token, type
 * and updateDate. Gson's @SerializedName matches the two nested enums to JSON strings, and a value
 * that matches no constant leaves the field null. messages holds Message objects and may be null
 * when absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

import java.util.List;

/** A chat of a visitor with the store, with its messages. */
public class Chat {
    private String key = null;
    private List<Message> messages = null;
    private StatusEnum status = null;
    private String token = null;
    private TypeEnum type = null;
    private DateTime updateDate = null;

    public String a() {
        return key;
    }

    public List<Message> b() {
        return messages;
    }

    public StatusEnum c() {
        return status;
    }

    public String d() {
        return token;
    }

    public TypeEnum e() {
        return type;
    }

    public DateTime f() {
        return updateDate;
    }

    /**
     * status has OPEN and CLOSED; switching on c() when it returns null throws
     * NullPointerException, so check it first.
     */
    public enum StatusEnum {
        @SerializedName("OPEN")
        OPEN("OPEN"),
        @SerializedName("CLOSED")
        CLOSED("CLOSED");

        private final String value;

        StatusEnum(String value) {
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
     * type has VISITOR and CUSTOMER, and toString gives the wire string.
     */
    public enum TypeEnum {
        @SerializedName("VISITOR")
        VISITOR("VISITOR"),
        @SerializedName("CUSTOMER")
        CUSTOMER("CUSTOMER");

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
}
