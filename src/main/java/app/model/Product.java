/*
 * Holds a catalogue item as a Realm object keyed by slug, with prices, stock counts, variant
 * choices, media and shop metadata. The price helpers check the nullable price fields first. The
 * IfPositive and discount helpers return null for missing or non-positive amounts, while
 * getPriceOrZero substitutes 0. Several accessors expose the same field under a second name, so a
 * setter under one name changes what the other getter returns. Equality and hashing use only code,
 * not the primary key.
 */
package app.model;

import android.text.TextUtils;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.text.NumberFormat;

public class Product extends RealmObject {
    public boolean giftWrap;

    /**
     * Returned as a raw RealmList by getImages and typed by getAttachments.
     */
    public RealmList<ProductAttribute> images;

    public boolean bundle;

    public boolean featured;

    /**
     * Nullable; each price helper below checks for null before comparing.
     */
    public Double price;

    /**
     * Separate from stockQuantity: setQuantity and setStockQuantity write different fields.
     */
    public Integer quantity;

    public RealmList<ProductVariant> variants;

    public Double comparePrice;

    public UnitPriceMeasurement category;

    public boolean enabled;

    public long createdAt;

    public String unit;

    public long updatedAt;

    public String notes;

    /**
     * Also read and written as the currency code through getCurrencyCode and setCurrency.
     */
    public String brandName;

    public Integer sortOrder;

    public boolean requiresShipping;

    /**
     * Drives equals and hashCode and is also returned by getVariantId.
     */
    public String code;

    public String shippingInfo;

    public boolean digital;

    public String imageUrl;

    public String color;

    public String subtitle;

    /**
     * Primitive, so it reads 0 when never set, unlike the nullable quantity.
     */
    public long stockQuantity;

    public String material;

    public RealmList<MediaFile> media;

    public UnitPrice vendor;

    /**
     * Also returned by getProductName.
     */
    public String vendorName;

    /**
     * This is the Realm primary key, so each slug must be unique among stored products; getId also
     * returns it.
     */
    @PrimaryKey
    public String slug;

    public String size;

    public String description;
    public RealmList<ItemCategory> options;


    public boolean taxable;

    public long soldCount;

    public String model;

    /** The variant's preparation time text; empty when it ships at once. */
    public String preparationTime;

    public Product() {
    }

    /**
     * Returns comparePrice only when it is positive and strictly above a non-null price. For
     * example, price 80 with comparePrice 100 gives 100, while 80 and 80 give null. A null price
     * also gives null.
     */
    public Double getDiscountPrice() {
        if(getComparePrice() != null && getComparePrice() > 0
                && getPrice() != null && Double.compare(getComparePrice(), getPrice()) > 0){
            return getComparePrice();
        }

        return null;
    }

    /**
     * Unlike getDiscountPrice, this ignores the price, so comparePrice 50 with price 80 still
     * returns 50.
     */
    public Double getComparePriceIfPositive() {
        if(getComparePrice() != null && getComparePrice() > 0){
            return getComparePrice();
        }

        return null;
    }

    /** The price, or 0 when it is missing. */
    public Double getPriceOrZero() {
        return getPrice() != null ? getPrice() : 0.0;
    }

    /**
     * Zero, negative and null prices all give null, so 0.0 returns null rather than 0.0.
     */
    public Double getPriceIfPositive() {
        if(getPrice() != null && getPrice() > 0){
            return getPrice();
        }

        return null;
    }

    /**
     * Formats in the device's default locale with exactly two fraction digits, so 1234.5 becomes
     * "1,234.50" under US English. A new NumberFormat is made on each call, and a null price gives
     * null.
     */
    public String getFormattedPrice(){
        Double price = getPrice();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        return price != null ? numberFormat.format(price) : null;
    }

    /**
     * Joins each variant's value with " / ", so Red and L give "Red / L". The variants list must
     * be non-null, and a null value appears as "null".
     */
    public String getVariantValuesSummary(){
        StringBuilder sb = new StringBuilder();
        for (ProductVariant variant : getVariants())
        {
            sb.append(variant.getValue()).append(" / ");
        }

        // With no variants the builder is empty, so nothing is cut.
        if (!TextUtils.isEmpty(sb))
        {
            // Drops the three characters of the trailing " / ", so "Red / L / " becomes "Red / L".
            sb = sb.delete(sb.length() - 3, sb.length());
        }

        return sb.toString();
    }


    public void setPrice(Double price) {
        this.price = price;
    }


    public void setImages(RealmList<ProductAttribute> images) {
        this.images = images;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStockQuantity(long quantity) {
        this.stockQuantity = quantity;
    }

    public void setBundle(boolean bundle) {
        this.bundle = bundle;
    }


    public void setVariants(RealmList<ProductVariant> variants) {
        this.variants = variants;
    }


    public void setComparePrice(Double comparePrice) {
        this.comparePrice = comparePrice;
    }


    public void setCategory(UnitPriceMeasurement category) {
        this.category = category;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }




    public void setRequiresShipping(boolean requiresShipping) {
        this.requiresShipping = requiresShipping;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public void setShippingInfo(String shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setColor(String color) {
        this.color = color;
    }




    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMedia(RealmList<MediaFile> media) {
        this.media = media;
    }


    public void setVendor(UnitPrice vendor) {
        this.vendor = vendor;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(RealmList<ItemCategory> options) {
        this.options = options;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setGiftWrap(boolean giftWrap) {
        this.giftWrap = giftWrap;
    }

    public String getSlug() {
        return slug;
    }

    public Double getPrice() {
        return price;
    }



    public Integer getQuantity() {
        return quantity;
    }



    public RealmList<ProductVariant> getVariants() {
        return variants;
    }

    public Double getComparePrice() {
        return comparePrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getBrandName() {
        return brandName;
    }


    public String getNotes() {
        return notes;
    }


    public String getCode() {
        return code;
    }

    /** The variant's id (stored as its code). */
    public String getVariantId() {
        return code;
    }

    /** The id of the product the variant belongs to (stored as its notes). */
    public String getProductId() {
        return notes;
    }

    public String getShippingInfo() {
        return shippingInfo;
    }


    public String getColor() {
        return color;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getMaterial() {
        return material;
    }

    public RealmList<MediaFile> getMedia() {
        return media;
    }

    public UnitPrice getVendor() {
        return vendor;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getSize() {
        return size;
    }

    public long getStockQuantity() {
        return stockQuantity;
    }

    public String getDescription() {
        return description;
    }


    public RealmList<ItemCategory> getOptions() {
        return options;
    }

    public long getSoldCount() {
        return soldCount;
    }

    public String getModel() {
        return model;
    }



    /**
     * Two products are equal when their codes match, or when both codes are null, whatever their
     * slug or other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts Realm's proxy subclasses of Product.
        if (!(o instanceof Product)) return false;

        Product products = (Product) o;

        return getCode() != null ? getCode().equals(products.getCode()) : products.getCode() == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null code hashes to 0.
        return getCode() != null ? getCode().hashCode() : 0;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Uses the raw RealmList type; getAttachments returns the same list with its element type.
     */
    public RealmList getImages() {
        return images;
    }

    public boolean isGiftWrap() {
        return giftWrap;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isBundle() {
        return bundle;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isDigital() {
        return digital;
    }

    public void setSoldCount(long soldCount) {
        this.soldCount = soldCount;
    }

    public boolean isRequiresShipping() {
        return requiresShipping;
    }

    public UnitPriceMeasurement getCategory() {
        return category;
    }

    /**
     * Returns the slug primary key, not code.
     */
    public String getId() {
        return slug;
    }

    /** The currency of the variant's price, kept in brandName. */
    public String getCurrencyCode() {
        return brandName;
    }

    /**
     * Shares brandName with setBrandName, so whichever runs last wins.
     */
    public void setCurrency(String currencyCode) {
        this.brandName = currencyCode;
    }

    /**
     * Alias of getVendorName.
     */
    public String getProductName() {
        return vendorName;
    }

    public RealmList<ProductAttribute> getAttachments() {
        return images;
    }

    /**
     * Returns the same list as getVariants, with no filtering on each variant's selected flag.
     */
    public RealmList<ProductVariant> getSelectedOptions() {
        return variants;
    }
}
