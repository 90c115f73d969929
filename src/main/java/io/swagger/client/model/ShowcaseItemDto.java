/*
 * Describes one block of a showcase as read from JSON: texts, start and end times, an order, a
 * type, a list of detail entries, layout and colour settings, an image and several flags. Type,
 * animation and display mode are enums whose constants carry their wire strings. The other fields
 * are strings, numbers, Booleans or Joda DateTimes. Every field starts null, so a missing key
 * leaves its getter returning null, and getDetails returns the held list itself.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

import java.util.List;

/** One block of a showcase. */
public class ShowcaseItemDto {
    private String id = null;
    private String title = null;
    private String subtitle = null;
    private String description = null;
    /**
     * Both dates are Joda DateTime values, and either may be null independently of the other.
     */
    private DateTime startDate = null;
    private DateTime endDate = null;
    /**
     * Boxed Integer, so sorting blocks by order must place null values explicitly, because
     * unboxing null throws.
     */
    private Integer order = null;
    /**
     * Null when the key is absent, and also, with Gson's enum adapter, when the JSON holds a type
     * string that matches no constant.
     */
    private TypeEnum type = null;
    private List<ShowcaseItemDetailDto> details = null;
    private String dataSource = null;
    /**
     * Integer count kept apart from the size of details; nothing here keeps the two in step.
     */
    private Integer itemCount = null;
    private String buttonText = null;
    private String link = null;
    private String backgroundColor = null;
    private String textColor = null;
    private String layout = null;
    private UploadDto image = null;
    private Boolean showTitle = null;
    private String alignment = null;
    /**
     * ratio and size are free-form strings, and no format is checked here.
     */
    private String ratio = null;
    private String size = null;
    private AnimationEnum animation = null;
    private DisplayModeEnum displayMode = null;
    private String name = null;
    /**
     * autoPlay is a Boolean that may be null; Boolean.TRUE.equals treats null as false.
     */
    private Boolean autoPlay = null;
    private String titleColor = null;
    private Boolean showButton = null;
    private Boolean fullWidth = null;
    /**
     * createdAt and updatedAt are Joda DateTime values read from JSON, and each is null when
     * absent.
     */
    private DateTime createdAt = null;
    private DateTime updatedAt = null;
    private String badge = null;
    private Boolean showCountdown = null;
    /**
     * Read through isVisible rather than getVisible, but it is still a Boolean, so it can return
     * null.
     */
    private Boolean visible = null;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public Integer getOrder() {
        return order;
    }

    public TypeEnum getType() {
        return type;
    }

    public List<ShowcaseItemDetailDto> getDetails() {
        return details;
    }

    public String getDataSource() {
        return dataSource;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLink() {
        return link;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLayout() {
        return layout;
    }

    public UploadDto getImage() {
        return image;
    }

    public Boolean getShowTitle() {
        return showTitle;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getRatio() {
        return ratio;
    }

    public String getSize() {
        return size;
    }

    public AnimationEnum getAnimation() {
        return animation;
    }

    public DisplayModeEnum getDisplayMode() {
        return displayMode;
    }

    public String getName() {
        return name;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Boolean getShowButton() {
        return showButton;
    }

    public Boolean getFullWidth() {
        return fullWidth;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public String getBadge() {
        return badge;
    }

    public Boolean getShowCountdown() {
        return showCountdown;
    }

    public Boolean isVisible() {
        return visible;
    }

    /**
     * Six block types. toString and getValue both return the wire string, so
     * SHOWCASE_COUNTDOWNTIMER gives "SHOWCASE_COUNTDOWNTIMER".
     */
    public enum TypeEnum {
        @SerializedName("TITLE")
        TITLE("TITLE"),
        @SerializedName("BANNER")
        BANNER("BANNER"),
        @SerializedName("SLIDER")
        SLIDER("SLIDER"),
        @SerializedName("PRODUCT")
        PRODUCT("PRODUCT"),
        @SerializedName("CATEGORY")
        CATEGORY("CATEGORY"),
        @SerializedName("SHOWCASE_COUNTDOWNTIMER")
        SHOWCASE_COUNTDOWNTIMER("SHOWCASE_COUNTDOWNTIMER");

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

    public enum AnimationEnum {
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("FADE")
        FADE("FADE"),
        @SerializedName("SLIDE")
        SLIDE("SLIDE");

        private final String value;

        AnimationEnum(String value) {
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
     * Three display modes; a string that matches none of them leaves displayMode null.
     */
    public enum DisplayModeEnum {
        @SerializedName("GRID")
        GRID("GRID"),
        @SerializedName("LIST")
        LIST("LIST"),
        @SerializedName("CAROUSEL")
        CAROUSEL("CAROUSEL");

        private final String value;

        DisplayModeEnum(String value) {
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
