/*
 * Holds one entry inside a showcase block as read from JSON: an image, texts, colours, a link or
 * target id, button settings and an end date. Every field is optional and starts null. Type,
 * layout, alignment and the colours are plain strings here, unlike the enum that ShowcaseItemDto
 * uses for its own type. The image is an UploadDto and the end date is a Joda DateTime.
 */
package io.swagger.client.model;

import org.joda.time.DateTime;

/** An entry of a showcase block: a banner, a product or a collection. */
public class ShowcaseItemDetailDto {
    private String id = null;
    private UploadDto image = null;
    private String title = null;
    private String subtitle = null;
    private String dataSource = null;
    private String type = null;
    private String link = null;
    private Boolean showTitle = null;
    private String referenceId = null;
    private String code = null;
    private String targetId = null;
    private Boolean showButton = null;
    /**
     * A String, not a number, so code that uses it as a count must parse it and handle null or
     * non-numeric text.
     */
    private String quantity = null;
    private String buttonText = null;
    private String textColor = null;
    private String backgroundColor = null;
    private String description = null;
    private String alignment = null;
    private String layout = null;
    private String color = null;
    /**
     * Joda DateTime that is null when absent, so comparing it with the current time needs a null
     * check first.
     */
    private DateTime endDate = null;

    public String getId() {
        return id;
    }

    public UploadDto getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public Boolean getShowTitle() {
        return showTitle;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getCode() {
        return code;
    }

    public String getTargetId() {
        return targetId;
    }

    public Boolean getShowButton() {
        return showButton;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getLayout() {
        return layout;
    }

    public String getColor() {
        return color;
    }

    public DateTime getEndDate() {
        return endDate;
    }
}
