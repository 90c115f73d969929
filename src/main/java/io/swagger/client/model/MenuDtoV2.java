/*
 * Read-only node of the menu tree that InitialDataConfigDto.getMenus returns. Each node holds its
 * own fields plus a children list of the same type, so a menu nests as deep as the response sends.
 * The four nested enums map to JSON strings through Gson's @SerializedName, and a string that
 * matches no constant leaves that field null. Code that walks the tree must recurse through
 * getChildren and treat a null children list as a leaf.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

import java.util.List;

/** A menu entry of the drawer or the tab bar, with its children. */
public class MenuDtoV2 {
    private String id = null;
    private DateTime updatedAt = null;
    /**
     * kind is a free String kept alongside the typed type field; the class relates the two in no
     * way.
     */
    private String kind = null;
    private String title = null;
    /**
     * position is only stored; nothing here sorts by it, so siblings arrive in list order.
     */
    private Integer position = null;
    private Boolean published = null;
    private DateTime createdAt = null;
    private TypeEnum type = null;
    private String icon = null;
    /**
     * Image data comes in several unrelated forms, image, imageUrl, thumbnail, thumbnailUrl,
     * mainImage and hoverImageUrl, as plain Strings or UploadDto; the class picks none of them, so
     * the caller decides which to show and must handle each being null.
     */
    private String image = null;
    private List<MenuCategoryDto> categories = null;
    private String imageUrl = null;
    private DisplayTypeEnum displayType = null;
    private String link = null;
    private UploadDto thumbnail = null;
    private LinkTypeEnum linkType = null;
    private String target = null;
    private Boolean openInNewTab = null;
    private LayoutEnum layout = null;
    /**
     * Self-referential list that forms the tree; a node keeps no parent link, so a walk that needs
     * the parent must pass it down itself.
     */
    private List<MenuDtoV2> children = null;
    /**
     * Colors are plain Strings and are not parsed or checked here.
     */
    private String textColor = null;
    private String backgroundColor = null;
    private UploadDto mainImage = null;
    private String pageHandle = null;
    /**
     * visible, published and showInMenu are three separate boxed flags; each may be null, and the
     * class combines none of them.
     */
    private Boolean visible = null;
    private String hoverImageUrl = null;
    private String thumbnailUrl = null;
    private Boolean showInMenu = null;
    private String tag = null;

    public String getId() {
        return id;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getPublished() {
        return published;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public TypeEnum getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public List<MenuCategoryDto> getCategories() {
        return categories;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public DisplayTypeEnum getDisplayType() {
        return displayType;
    }

    public String getLink() {
        return link;
    }

    public UploadDto getThumbnail() {
        return thumbnail;
    }

    public LinkTypeEnum getLinkType() {
        return linkType;
    }

    public String getTarget() {
        return target;
    }

    public Boolean getOpenInNewTab() {
        return openInNewTab;
    }

    public LayoutEnum getLayout() {
        return layout;
    }

    /**
     * Returns the list itself, not a copy, so changing it changes this node's children.
     */
    public List<MenuDtoV2> getChildren() {
        return children;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public UploadDto getMainImage() {
        return mainImage;
    }

    public String getPageHandle() {
        return pageHandle;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getHoverImageUrl() {
        return hoverImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Boolean getShowInMenu() {
        return showInMenu;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Nineteen menu kinds; a switch over getType() must handle null first, since switching on a
     * null enum reference throws NullPointerException. toString returns the wire string, so URL
     * prints as URL.
     */
    public enum TypeEnum {
        @SerializedName("ABOUT")
        ABOUT("ABOUT"),
        @SerializedName("ALL_COLLECTION")
        ALL_COLLECTION("ALL_COLLECTION"),
        @SerializedName("ALL_PRODUCT")
        ALL_PRODUCT("ALL_PRODUCT"),
        @SerializedName("BASKET")
        BASKET("BASKET"),
        @SerializedName("BLOG")
        BLOG("BLOG"),
        @SerializedName("CATEGORY")
        CATEGORY("CATEGORY"),
        @SerializedName("FAVORITES")
        FAVORITES("FAVORITES"),
        @SerializedName("GROUP")
        GROUP("GROUP"),
        @SerializedName("LOYALTY")
        LOYALTY("LOYALTY"),
        @SerializedName("MORE_TAB")
        MORE_TAB("MORE_TAB"),
        @SerializedName("MY_ACCOUNT")
        MY_ACCOUNT("MY_ACCOUNT"),
        @SerializedName("MY_ORDER")
        MY_ORDER("MY_ORDER"),
        @SerializedName("NOTIFICATION")
        NOTIFICATION("NOTIFICATION"),
        @SerializedName("PAGE")
        PAGE("PAGE"),
        @SerializedName("PRODUCT")
        PRODUCT("PRODUCT"),
        @SerializedName("RECENTLY_VIEWED")
        RECENTLY_VIEWED("RECENTLY_VIEWED"),
        @SerializedName("SEARCH")
        SEARCH("SEARCH"),
        @SerializedName("SHOWCASE")
        SHOWCASE("SHOWCASE"),
        @SerializedName("URL")
        URL("URL");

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
     * Four display modes; as with the other enums, getValue and toString return the exact JSON
     * string.
     */
    public enum DisplayTypeEnum {
        @SerializedName("EMPTY")
        EMPTY("EMPTY"),
        @SerializedName("ICON")
        ICON("ICON"),
        @SerializedName("IMAGE")
        IMAGE("IMAGE"),
        @SerializedName("TEXT")
        TEXT("TEXT");

        private final String value;

        DisplayTypeEnum(String value) {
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
     * Two link kinds, INTERNAL and EXTERNAL, kept apart from openInNewTab, which is a separate
     * nullable flag.
     */
    public enum LinkTypeEnum {
        @SerializedName("INTERNAL")
        INTERNAL("INTERNAL"),
        @SerializedName("EXTERNAL")
        EXTERNAL("EXTERNAL");

        private final String value;

        LinkTypeEnum(String value) {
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
     * Three layout constants whose wire strings equal their names.
     */
    public enum LayoutEnum {
        @SerializedName("TYPE1")
        TYPE1("TYPE1"),
        @SerializedName("TYPE2")
        TYPE2("TYPE2"),
        @SerializedName("TYPE3")
        TYPE3("TYPE3");

        private final String value;

        LayoutEnum(String value) {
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
