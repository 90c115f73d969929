package app.model;

import java.io.Serializable;

/**
 * One message of a chat (Session2.entries), as ChatLoadCallback copies it from the backend.
 */
public class Image implements Serializable {
    public String messageId;
    public String id;
    public String sender;
    public String text;
    public String kind;
    public Boolean attachment;
    public String fileName;
    public String url;
    public String mimeType;
    public Long size;
    public String status;
    public Integer width;
    public Integer height;
    public String thumbnail;
    public String createdAt;
}
