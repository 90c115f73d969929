/*
 * Declares the accessors of a product record: text fields such as name, sku and description,
 * primitive and boxed flags, a Double price and an Integer stock count, creation and update dates,
 * an ItemLocation value, and RealmList collections of categories, attributes, media, tags, related
 * entries and variants. Most properties come as a getter and setter pair. setSlug, setActive,
 * setVendor, setBarcode and setMediaList have no getter here, and isPublished, getShippingInfo,
 * getVendorCode, getColorCode and getMediaFiles have no setter.
 */
package io.realm;

import app.model.ItemCategory;
import app.model.ItemInfo;
import app.model.ItemLocation;
import app.model.MediaFile;
import app.model.Product;
import app.model.ProductAttribute;
import app.model.RelatedWooId;
import app.model.VariantType;

import com.belrito.base.model.Media;

import java.util.Date;

public interface ProductRealmInterface {
    public RealmList<ItemCategory> getCategories();

    public void setSku(String value);

    public String getSku();

    public void setSlug(String value);

    public void setTaxable(boolean value);

    /**
     * The stock count is a nullable Integer, while getQuantity and setQuantity use a String.
     */
    public Integer getStockQuantity();

    public void setAttributes(RealmList<ProductAttribute> value);

    /**
     * setDigital takes a primitive boolean but isDigital returns a Boolean, so a value read from
     * isDigital needs a null check before it is passed back.
     */
    public void setDigital(boolean value);

    public String getNotes();

    public void setStockQuantity(Integer value);

    public String getDescription();

    /**
     * Price is a nullable Double, as is the compareAt value below.
     */
    public void setPrice(Double value);

    public String getImageUrl();

    public void setImageUrl(String value);

    public Double getPrice();

    public void setCode(String value);

    public void setVendorName(String value);

    public String getVendorName();

    public void setMedia(RealmList<MediaFile> value);

    public void setCategory(String value);

    public String getCategory();

    public void setTags(RealmList<String> value);

    public RealmList<RelatedWooId> getRelated();

    public void setSize(String value);

    public void setMaterial(String value);

    public void setModel(String value);

    /**
     * isTaxable and isShippable return primitive booleans, while isFeatured and isHidden return
     * Boolean, so callers that unbox those two must allow for null.
     */
    public boolean isTaxable();

    public Boolean isDigital();

    public RealmList<String> getTags();

    /**
     * Photos hold Media objects, unlike the MediaFile lists used by the media accessors.
     */
    public void setPhotos(RealmList<Media> value);

    public String getModel();

    public void setActive(boolean value);

    public void setColor(String value);

    public void setLocation(ItemLocation value);

    /**
     * relatedProducts holds Product objects, so a product can list others of its own type.
     */
    public void setRelatedProducts(RealmList<Product> value);

    public void setBrandName(String value);

    public boolean isPublished();

    public String getBrandName();

    public String getCode();

    public RealmList<MediaFile> getMedia();

    public void setNotes(String value);

    public void setVendor(String value);

    public void setBarcode(String value);

    public void setShippable(boolean value);

    public void setVariantName(String value);

    public void setFeatured(Boolean value);

    public String getVariantName();

    public void setSubtitle(String value);

    public void setUnit(String value);

    public String getUnit();

    public void setRelated(RealmList<RelatedWooId> value);

    /**
     * setDiscounted accepts a Boolean, null included, while isDiscounted returns a primitive
     * boolean.
     */
    public void setDiscounted(Boolean value);

    public void setTitle(String value);

    public String getTitle();

    public String getSubtitle();

    public String getColor();

    public void setName(String value);

    public String getName();

    public boolean isShippable();

    public Boolean isFeatured();

    /**
     * createdAt and updatedAt are java.util.Date values with matching setters.
     */
    public Date getCreatedAt();

    public void setTagList(RealmList<String> value);

    public Date getUpdatedAt();

    public boolean isDiscounted();

    public void setUpdatedAt(Date value);

    public void setCategories(RealmList<ItemCategory> value);

    public Boolean isHidden();

    public void setMediaList(RealmList<MediaFile> value);

    public void setInfos(RealmList<ItemInfo> value);

    public void setWeight(String value);

    public void setCreatedAt(Date value);

    public String getWeight();

    public void setRelatedWoo(RealmList<RelatedWooId> value);

    public String getNote();

    public RealmList<Product> getRelatedProducts();

    public void setNote(String value);

    public void setHidden(Boolean value);

    public RealmList<ProductAttribute> getAttributes();

    public void setDescription(String value);

    public String getSize();

    public ItemLocation getLocation();

    public String getShippingInfo();

    public Double getCompareAt();

    public void setCompareAt(Double value);

    public String getVendorCode();

    public RealmList<ItemInfo> getInfos();

    public RealmList<RelatedWooId> getRelatedWoo();

    public String getMaterial();

    public String getQuantity();

    public void setQuantity(String value);

    public RealmList<Media> getPhotos();

    public RealmList<String> getTagList();

    public String getColorCode();

    public RealmList<VariantType> getVariants();

    public RealmList<MediaFile> getMediaFiles();

    public void setVariants(RealmList<VariantType> value);

}
