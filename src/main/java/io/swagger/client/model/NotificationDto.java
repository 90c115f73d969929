package io.swagger.client.model;

/** One notification of a page: text, what it points at (PRODUCT, CATEGORY, TEXT) and the target's id. */
public class NotificationDto {
    private String id = null;
    private String title = null;
    private String body = null;
    private String type = null;
    private String targetId = null;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
