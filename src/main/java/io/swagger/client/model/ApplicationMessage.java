/*
 * Read-only message entry listed by ApplicationConfigInitialDataDto.getMessages, with a Joda date
 * and a severity enum.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/** A message of the store to the app's users. */
public class ApplicationMessage {
    private DateTime date = null;
    private String id = null;
    private String message = null;
    private TypeEnum type = null;

    public DateTime getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public TypeEnum getType() {
        return type;
    }

    public enum TypeEnum {
        @SerializedName("INFO")
        INFO("INFO"),
        @SerializedName("WARNING")
        WARNING("WARNING"),
        @SerializedName("ERROR")
        ERROR("ERROR");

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
