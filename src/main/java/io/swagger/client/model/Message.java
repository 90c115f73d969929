/*
 * Holds one chat message as read from JSON: ids, sender, text or file metadata, image width and
 * height, a timestamp, an attachment flag and a kind. Every field starts null and has only a
 * getter (a through o), so values can arrive only by reflection, as Gson fills fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/** One message of a chat. */
public class Message {
    private String messageId = null;
    private String id = null;
    private String sender = null;
    private String mimeType = null;
    /**
     * Boxed Long, so a missing size reads as null, and unboxing it to long without a check throws
     * NullPointerException.
     */
    private Long size = null;
    private String fileName = null;
    private String status = null;
    private String url = null;
    private Integer width = null;
    private Integer height = null;
    private String thumbnail = null;
    private DateTime date = null;
    private String text = null;
    private Boolean attachment = null;
    private KindEnum kind = null;

    public String a() {
        return messageId;
    }

    public String b() {
        return id;
    }

    public String c() {
        return sender;
    }

    public String d() {
        return mimeType;
    }

    public Long e() {
        return size;
    }

    public String f() {
        return fileName;
    }

    public String g() {
        return status;
    }

    public String h() {
        return url;
    }

    public Integer i() {
        return width;
    }

    public Integer j() {
        return height;
    }

    public String k() {
        return thumbnail;
    }

    public DateTime l() {
        return date;
    }

    public String m() {
        return text;
    }

    public Boolean n() {
        return attachment;
    }

    public KindEnum o() {
        return kind;
    }

    public enum KindEnum {
        @SerializedName("TEXT")
        TEXT("TEXT"),
        @SerializedName("IMAGE")
        IMAGE("IMAGE"),
        @SerializedName("FILE")
        FILE("FILE");

        private final String value;

        KindEnum(String value) {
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
