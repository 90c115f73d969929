/*
 * Declares the accessors of a shop item. These cover string identifiers, name, label, SKU, barcode
 * and descriptions; prices held as boxed Double values; long dates, quantity and external product
 * ids; and boolean flags such as visible, listed, active, taxable and favourite. The item also
 * holds RealmList collections of images, categories, variants and attachments, and links to
 * UnitPrice and UnitPriceMeasurement objects.
 */
package io.realm;

import app.model.ItemCategory;
import app.model.MediaFile;
import app.model.ProductAttribute;
import app.model.ProductVariant;
import app.model.UnitPrice;
import app.model.UnitPriceMeasurement;

public interface ShopItemRealmInterface {

        long getShopifyProductId();

        void setShopifyProductType(String shopifyProductType);

        String getShopifyProductType();

        void setVariantGroupId(String variantGroupId);

        void setShopifyProductUrl(String shopifyProductUrl);

        void setGroupedWooIds(String groupedWooId);

        void setAttachments(RealmList<ProductAttribute> attachments);

        void setVisible(boolean visible);

        boolean isVisible();

        String getGroupedWooIds();

        String getVariantGroupId();

        void setRecentlyViewed(boolean b);

        void setListed(boolean listed);

        /**
         * Takes a boxed Double, matching the return type of getRegularPrice, so null can be
         * passed.
         */
        void setRegularPrice(Double price);

        void setMinPrice(long millis);

        void setImages(RealmList<MediaFile> images);

        void setBarcode(String barcode);

        RealmList<ItemCategory> getCategories();

        void setCreateDate(long millis);

        long getUpdateDate();

        boolean isOnline();

        UnitPrice getUnitPrice();

        String getHtmlDescription();

        String getSku();

        void setThumbnailImageUrl(String imageUrl);

        boolean isActive();

        String getDominantColor();

        String getId();

        RealmList<MediaFile> getImages();

        void setId(String id);

        boolean isListed();

        void setDiscountLabel(String discountLabel);

        void setFavourite(boolean favourite);

        void setUnitPrice(UnitPrice unitPrice);

        String getDiscountLabel();

        void setTrackInventory(boolean trackInventory);

        String getBriefDesc();

        void setQuantity(long quantity);

        long getVariantTypeId();

        /**
         * Returns a boxed Integer, so the count may be null, and callers that unbox it into an int
         * need to check for null first.
         */
        Integer getStockCount();

        /**
         * Also a boxed Integer that may be null, like getStockCount.
         */
        Integer getMaxQuantity();

        void setCategories(RealmList<ItemCategory> categories);

        void setVariants(RealmList<ProductVariant> productVariantObjects);

        String getThumbnailUrl();

        boolean isRecentlyViewed();

        String getBarcode();

        void setTaxable(boolean taxable);

        /**
         * This boxed Double value is separate from the UnitPrice object that getUnitPrice returns.
         */
        void setUnitPriceValue(Double unitPriceVal);

        Double getUnitPriceValue();

        RealmList<ProductAttribute> getAttachments();

        boolean isTaxable();

        void setQrUrl(String url);

        void setDescription(String description);

        void setHtmlDescription(String htmlCutted);

        RealmList<ProductVariant> getVariants();

        /**
         * The setter's name ends in Value while the getter's name does not; both carry the same
         * UnitPriceMeasurement type.
         */
        void setUnitPriceMeasurementValue(UnitPriceMeasurement unitPriceMeasurement);

        UnitPriceMeasurement getUnitPriceMeasurement();

        void setStockCount(Integer curTotalInventory);

        void setMaxQuantity(Integer maxQuantity);

        void setMediaPath(String mediaPath);

        boolean isFavourite();

        void setSku(String sku);

        String getLabel();

        long getWooProductId();

        void setDiscountEnabled(boolean discountEnabled);

        Double getRegularPrice();

        String getName();

        void setName(String name);

        void setPosition(long menuPosition);

        String getMenuId();

}
