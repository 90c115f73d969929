/*
 * Holds the theme part of the configuration as read from JSON: a name and menu type, many
 * per-attribute style choices and product flags, product page tab settings and page services. Only
 * themeName has a setter, and both getThemeName and getName read it. Three nested enums carry the
 * wire strings for menu type, style and variant selector. Every field is null until filled.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** The theme block of the configuration. */
public class ThemeConfigDTO {
    /**
     * Shared by getThemeName, setThemeName and getName, so setting it changes what both getters
     * return.
     */
    private String themeName = null;
    private MenuTypeEnum menuType = null;
    private String description = null;
    private String slug = null;
    /**
     * brand, color, size, material and weight all use StyleEnum, so each holds one of TYPE1 to
     * TYPE4 or null.
     */
    private StyleEnum brand = null;
    private StyleEnum color = null;
    private StyleEnum size = null;
    private String sku = null;
    private String barcode = null;
    private StyleEnum material = null;
    private StyleEnum weight = null;
    /**
     * The dimension fields are strings, so numeric use needs parsing and a null check.
     */
    private String length = null;
    private String width = null;
    private String height = null;
    private String depth = null;
    private String volume = null;
    private String origin = null;
    private Boolean inStock = null;
    /**
     * isNew is read through getIsNew, and like every flag here it may be null.
     */
    private Boolean isNew = null;
    private String note = null;
    private Boolean featured = null;
    private Boolean sale = null;
    private Boolean discounted = null;
    private Boolean taxable = null;
    private Boolean shippable = null;
    private String vendor = null;
    private String handle = null;
    private String tag = null;
    private Boolean published = null;
    private Boolean preorder = null;
    private Boolean giftCard = null;
    private Boolean hasVariants = null;
    /**
     * Holds the nested tab settings and links for the product page; it is null when the JSON omits
     * the block.
     */
    private PdpTabsDto pdpTabs = null;
    private Boolean recurring = null;
    private Boolean required = null;
    /**
     * Boxed Integer, so unboxing a null quantity throws NullPointerException.
     */
    private Integer quantity = null;
    private Boolean trackable = null;
    /**
     * Typed as MenuTypeEnum, so it reads only LEFT_MENU or TAB_MENU, and any other string gives
     * null.
     */
    private MenuTypeEnum condition = null;
    private Boolean visible = null;
    /**
     * Holds BLOCK or DROPDOWN, or null when the key is absent or the string is unmatched.
     */
    private VariantSelectorTypeEnum variantSelectorType = null;
    private Boolean locked = null;
    private Boolean quickSortEnabled = null;
    private Boolean recommendationsEnabled = null;
    /**
     * pageServicesEnabled and the pageServices list are read separately; nothing here checks that
     * the list is present when the flag is true.
     */
    private Boolean pageServicesEnabled = null;
    /**
     * Each entry names a page by id, or a product metafield by namespace and key, as
     * PageServiceDto defines.
     */
    private java.util.List<PageServiceDto> pageServices = null;

    public String getThemeName() {
        return themeName;
    }

    /**
     * The only setter in the class, so callers can replace the name after parsing.
     */
    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public MenuTypeEnum getMenuType() {
        return menuType;
    }

    /** The theme's name is its themeName (the chain overrides it with the build's flavor). */
    public String getName() {
        return themeName;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public StyleEnum getBrand() {
        return brand;
    }

    public StyleEnum getColor() {
        return color;
    }

    public StyleEnum getSize() {
        return size;
    }

    public String getSku() {
        return sku;
    }

    public String getBarcode() {
        return barcode;
    }

    public StyleEnum getMaterial() {
        return material;
    }

    public StyleEnum getWeight() {
        return weight;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDepth() {
        return depth;
    }

    public String getVolume() {
        return volume;
    }

    public String getOrigin() {
        return origin;
    }

    public Boolean getInStock() {
        return inStock;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public String getNote() {
        return note;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Boolean getSale() {
        return sale;
    }

    public Boolean getDiscounted() {
        return discounted;
    }

    public Boolean getTaxable() {
        return taxable;
    }

    public Boolean getShippable() {
        return shippable;
    }

    public String getVendor() {
        return vendor;
    }

    public String getHandle() {
        return handle;
    }

    public String getTag() {
        return tag;
    }

    public Boolean getPublished() {
        return published;
    }

    public Boolean getPreorder() {
        return preorder;
    }

    public Boolean getGiftCard() {
        return giftCard;
    }

    public Boolean getHasVariants() {
        return hasVariants;
    }

    public PdpTabsDto getPdpTabs() {
        return pdpTabs;
    }

    public Boolean getRecurring() {
        return recurring;
    }

    public Boolean getRequired() {
        return required;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Boolean getTrackable() {
        return trackable;
    }

    public MenuTypeEnum getCondition() {
        return condition;
    }

    public Boolean getVisible() {
        return visible;
    }

    public VariantSelectorTypeEnum getVariantSelectorType() {
        return variantSelectorType;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getQuickSortEnabled() {
        return quickSortEnabled;
    }

    public Boolean getRecommendationsEnabled() {
        return recommendationsEnabled;
    }

    public Boolean getPageServicesEnabled() {
        return pageServicesEnabled;
    }

    /**
     * Returns the held list itself, so edits through it change this object.
     */
    public java.util.List<PageServiceDto> getPageServices() {
        return pageServices;
    }

    /**
     * Two menu layouts; toString returns the wire string, which equals the constant's name.
     */
    public enum MenuTypeEnum {
        @SerializedName("LEFT_MENU")
        LEFT_MENU("LEFT_MENU"),
        @SerializedName("TAB_MENU")
        TAB_MENU("TAB_MENU");

        private final String value;

        MenuTypeEnum(String value) {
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
     * Four style constants shared by the attribute fields above; each stores the same string as
     * its name.
     */
    public enum StyleEnum {
        @SerializedName("TYPE1")
        TYPE1("TYPE1"),
        @SerializedName("TYPE2")
        TYPE2("TYPE2"),
        @SerializedName("TYPE3")
        TYPE3("TYPE3"),
        @SerializedName("TYPE4")
        TYPE4("TYPE4");

        private final String value;

        StyleEnum(String value) {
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

    public enum VariantSelectorTypeEnum {
        @SerializedName("BLOCK")
        BLOCK("BLOCK"),
        @SerializedName("DROPDOWN")
        DROPDOWN("DROPDOWN");

        private final String value;

        VariantSelectorTypeEnum(String value) {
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
