/*
 * Persists one shop item as a Realm object keyed by a string id. It holds descriptive text,
 * prices, flags, and nested Realm lists of categories, variant Products, images, documents, info
 * blocks, media and attachments. The interface accessors each read or write one field; the public
 * get/set helpers mostly forward to them, though a few setters assign fields directly. On top of
 * the fields sit price formatting through AppUtils, validity-guarded getters, prepareMedia (which
 * fills media from images), two variant pickers, and favourite ordering that queries the default
 * Realm for the highest favoriteSequence. equals and hashCode compare the id alone, and equals
 * checks validity first.
 */
package app.model;

import androidx.annotation.Nullable;

import com.belrito.base.model.Media;
import com.belrito.base.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.g4_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

@RealmClass
public class ShopItem extends RealmObject implements g4_2 {
    public String menuId;
    public String barcode;
    public String qrUrl;
    public String briefDesc;
    public String url;
    public String thumbnailImageUrl;
    public String thumbnailOriginalImageUrl;
    /**
     * createDate and updateDate are java.util.Date values, which toString prints in Date's own
     * format.
     */
    public Date createDate;
    public Date updateDate;
    /**
     * Primary key: Realm keeps at most one stored ShopItem per id, and equals and hashCode key on
     * it too.
     */
    @PrimaryKey
    public String id;
    public String name;
    /**
     * categories, variants, images, documents and info link to other Realm objects; images and
     * documents share the MediaFile type.
     */
    public RealmList<ItemCategory> categories;
    public RealmList<Product> variants;
    public RealmList<MediaFile> images;
    public RealmList<MediaFile> documents;
    public RealmList<ItemInfo> info;
    public String categoryName;
    public String itemReference;
    public Boolean active;
    public String currency;

    /**
     * Boxed Double: the price helpers below treat null and non-positive values alike, as no price.
     */
    public Double regularPrice;

    /**
     * Also boxed; getFormattedSalePrice yields null unless this and regularPrice pass its checks.
     */
    public Double salePrice;

    public String dominantColor;

    /**
     * Primitive booleans default to false on a new object, unlike the boxed active, reviewed and
     * taxable, which start as null.
     */
    public boolean visible;
    public boolean favourite;
    public boolean recentlyViewed;

    public Location location;

    public String externalUrl;
    /**
     * groupedWooIds and relatedWooIds both use RelatedWooId to keep int ids in a list; the rb/c7
     * and Q6/m9 pairs reach them.
     */
    public RealmList<RelatedWooId> groupedWooIds;
    public String htmlDescription;
    public String htmlShortDescription;
    public boolean online;
    public RealmList<RelatedWooId> relatedWooIds;
    public String shopifyProductId;
    public String shopifyProductType;
    public String variantGroupId;
    public RealmList<VariantType> variantTypes;
    public String wooProductId;
    public String wooType;
    public String discountLabel;
    public Boolean reviewed;
    /**
     * Written by Id(); setFavouriteAtEnd and setFavouriteWithSequence set it to null whenever the
     * item is not a favourite.
     */
    public Integer favoriteSequence;

    public RealmList<String> similarItems;
    public Boolean taxable;

    public RealmList<String> tags;

    public String sku;

    /**
     * prepareMedia fills this from images only while it is null or empty.
     */
    public RealmList<Media> media;

    public RealmList<ProductAttribute> attachments;

    /** The ids of the collections the product is in. */
    public RealmList<String> collections;

    /**
     * A Realm proxy subclass calls y7() on itself here; a plain new ShopItem skips that call and
     * keeps Java defaults until its fields are set.
     */
    public ShopItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    /**
     * A0/k1 read and write categories; like every interface accessor pair in this class, they do
     * no copying or checks.
     */
    @Override
    public RealmList<ItemCategory> A0() {
        return categories;
    }

    @Override
    public String B0() {
        return shopifyProductId;
    }

    @Override
    public void Rc(String shopifyProductId) {
        this.shopifyProductId = shopifyProductId;
    }

    @Override
    public boolean j9() {
        return favourite;
    }

    /**
     * D2 is the only writer of favourite: setFavourite and both favourite-sequence setters go
     * through it.
     */
    @Override
    public void D2(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public void k1(RealmList<ItemCategory> categories) {
        this.categories = categories;
    }

    /**
     * a/b are the id accessors used by equals, hashCode and getIdIfValid.
     */
    @Override
    public String a() {
        return id;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public void e(String name) {
        this.name = name;
    }

    @Override
    public Date i() {
        return createDate;
    }

    @Override
    public void m(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public Date j() {
        return updateDate;
    }

    @Override
    public void k(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String F1() {
        return thumbnailImageUrl;
    }

    @Override
    public void Qb(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    @Override
    public String s() {
        return menuId;
    }

    @Override
    public void t(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public String m0() {
        return barcode;
    }

    @Override
    public RealmList<RelatedWooId> Q6() {
        return relatedWooIds;
    }

    @Override
    public void m9(RealmList<RelatedWooId> relatedWooIds) {
        this.relatedWooIds = relatedWooIds;
    }

    @Override
    public void P0(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public String be() {
        return qrUrl;
    }

    @Override
    public void B2(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public String pa() {
        return briefDesc;
    }

    @Override
    public void A2(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    @Override
    public boolean Z() {
        return online;
    }

    @Override
    public void W(boolean online) {
        this.online = online;
    }

    @Override
    public String P5() {
        return currency;
    }

    @Override
    public void h7(String currency) {
        this.currency = currency;
    }

    /**
     * n/p hold url, which getUrl returns; MediaFile uses the same n/p names for its own url.
     */
    @Override
    public String n() {
        return url;
    }

    @Override
    public void p(String url) {
        this.url = url;
    }

    @Override
    public String e0() {
        return categoryName;
    }

    @Override
    public void c1(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public RealmList<MediaFile> a0() {
        return images;
    }

    @Override
    public void P(RealmList<MediaFile> images) {
        this.images = images;
    }

    @Override
    public RealmList<MediaFile> x0() {
        return documents;
    }

    @Override
    public void l0(RealmList<MediaFile> documents) {
        this.documents = documents;
    }

    @Override
    public RealmList<ItemInfo> r0() {
        return info;
    }

    @Override
    public void l1(RealmList<ItemInfo> info) {
        this.info = info;
    }

    @Override
    public void Xb(RealmList<Product> variants) {
        this.variants = variants;
    }

    @Override
    public RealmList<Product> n4() {
        return variants;
    }

    @Override
    public String J8() {
        return itemReference;
    }

    @Override
    public void n7(String itemReference) {
        this.itemReference = itemReference;
    }

    /**
     * active, reviewed and taxable are boxed, so l(), hb() and Tc() can return null, and callers
     * that unbox them must check.
     */
    @Override
    public Boolean l() {
        return active;
    }

    @Override
    public void o(Boolean active) {
        this.active = active;
    }

    @Override
    public RealmList<String> U() {
        return similarItems;
    }

    @Override
    public void Q(RealmList<String> similarItems) {
        this.similarItems = similarItems;
    }

    @Override
    public Location q0() {
        return location;
    }

    @Override
    public void X0(Location location) {
        this.location = location;
    }

    @Override
    public Boolean Tc() {
        return taxable;
    }

    @Override
    public void bc(Boolean taxable) {
        this.taxable = taxable;
    }

    @Override
    public boolean Sb() {
        return recentlyViewed;
    }

    @Override
    public void Ed(boolean recentlyViewed) {
        this.recentlyViewed = recentlyViewed;
    }

    @Override
    public String c5() {
        return externalUrl;
    }

    @Override
    public void a5(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    @Override
    public RealmList<RelatedWooId> rb() {
        return groupedWooIds;
    }

    @Override
    public void c7(RealmList<RelatedWooId> groupedWooIds) {
        this.groupedWooIds = groupedWooIds;
    }

    @Override
    public String V2() {
        return htmlDescription;
    }

    @Override
    public void K1(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    @Override
    public String e5() {
        return htmlShortDescription;
    }

    @Override
    public void Y4(String htmlShortDescription) {
        this.htmlShortDescription = htmlShortDescription;
    }

    @Override
    public String qb() {
        return shopifyProductType;
    }

    @Override
    public void W3(String shopifyProductType) {
        this.shopifyProductType = shopifyProductType;
    }

    @Override
    public String q3() {
        return variantGroupId;
    }

    @Override
    public void l4(String variantGroupId) {
        this.variantGroupId = variantGroupId;
    }

    @Override
    public RealmList<VariantType> w5() {
        return variantTypes;
    }

    @Override
    public void za(RealmList<VariantType> variantTypes) {
        this.variantTypes = variantTypes;
    }

    @Override
    public String w0() {
        return wooProductId;
    }

    @Override
    public void Sa(String wooProductId) {
        this.wooProductId = wooProductId;
    }

    @Override
    public String e7() {
        return wooType;
    }

    @Override
    public void b4(String wooType) {
        this.wooType = wooType;
    }

    @Override
    public String se() {
        return discountLabel;
    }

    @Override
    public void a9(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    @Override
    public Boolean hb() {
        return reviewed;
    }

    @Override
    public void ca(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    @Override
    public boolean h9() {
        return visible;
    }

    @Override
    public void b3(boolean visible) {
        this.visible = visible;
    }

    @Override
    public RealmList<String> v3() {
        return tags;
    }

    @Override
    public void ic(RealmList<String> tags) {
        this.tags = tags;
    }

    @Override
    public String Zb() {
        return thumbnailOriginalImageUrl;
    }

    @Override
    public void c2(String thumbnailOriginalImageUrl) {
        this.thumbnailOriginalImageUrl = thumbnailOriginalImageUrl;
    }

    @Override
    public String O() {
        return sku;
    }

    @Override
    public void M(String sku) {
        this.sku = sku;
    }

    @Override
    public RealmList<Media> ta() {
        return media;
    }

    @Override
    public void U6(RealmList<Media> media) {
        this.media = media;
    }

    /**
     * qa/pb hold regularPrice; the price helpers call qa() several times instead of caching it.
     */
    @Override
    public Double qa() {
        return regularPrice;
    }

    @Override
    public void pb(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * K2/Jb hold salePrice; setSalePrice goes through Jb, while setRegularPrice writes the field
     * directly.
     */
    @Override
    public Double K2() {
        return salePrice;
    }

    @Override
    public void Jb(Double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Collapses null, zero and negative prices to 0.0. For example, -5.0 gives 0.0 and 12.5 gives
     * 12.5.
     */
    public Double getRegularPriceOrZero() {
        if (qa() != null && qa() > 0.0)
            return qa();
        return 0.0;
    }

    /**
     * Formats the regular price with the currency from P5() through AppUtils.formatPrice; a
     * missing or non-positive price gives an empty string, not null.
     */
    public String getFormattedRegularPrice() {
        if (qa() != null && qa() > 0.0)
            return AppUtils.formatPrice(qa(), P5());
        return "";
    }

    /**
     * Returns null rather than an empty string when its checks fail, so callers test for absence
     * differently than with getFormattedRegularPrice. It needs both prices present and positive.
     */
    public String getFormattedSalePrice() {
        if (K2() != null && K2() > 0.0 && qa() != null && qa() > 0.0 && Double.compare(K2(), qa()) > 0 )
            return AppUtils.formatPrice(K2(), P5());
        return null;
    }

    /**
     * These three return an empty string without reading fields when RealmObject.isValid(this) is
     * false. When it is true, the stored value is returned and may still be null.
     */
    public String getIdIfValid() {
        if (!RealmObject.isValid(this))
            return "";

        return a();
    }

    public String getNameIfValid() {
        if (RealmObject.isValid(this))
            return h();
        return "";
    }

    public String getThumbnailImageUrlIfValid() {
        if (RealmObject.isValid(this))
            return F1();
        return "";
    }

    /**
     * Gives the image pager its pages: a product without media gets one image media per image.
     */
    public void prepareMedia() {
        // A non-empty media list is kept as it is, so a second call adds nothing.
        if (ta() != null && !ta().isEmpty()) {
            return;
        }
        RealmList<Media> newMedia = new RealmList<>();
        // With no image list, media becomes an empty list instead of staying null, so later
        // readers of ta() get a list.
        if (a0() == null) {
            U6(newMedia);
            return;
        }
        // Each MediaFile becomes one Media carrying its id and fileUrl (not url), tagged as an
        // image; three images give three Media in the same order.
        for (MediaFile image : a0()) {
            Media item = new Media();
            item.id = image.id;
            item.url = image.fileUrl;
            item.mediaContentType = "Image";
            newMedia.add(item);
        }
        // The new list replaces media only once it is fully built, through the U6 setter.
        U6(newMedia);
    }

    /**
     * Picks the variant with the smallest price as reported by getPriceIfPositive().
     */
    public Product getLowestPricedVariant() {
        Product lowestProduct = null;
        ArrayList<Product> productArrayList = AppUtils.toArrayList(n4());
        if (productArrayList.size() > 0) {
            // The first loop seeds the result with the first variant whose getPriceIfPositive() is
            // non-null, so the comparison below only ever runs against a seeded value.
            for (Product item : productArrayList) {
                if ((item.getPriceIfPositive() != null)) {
                    lowestProduct = item;
                    break;
                }
            }

            // Strict less-than keeps the earlier variant on ties: for prices 8, 5, 5 the second
            // variant wins. With a single variant this pass is skipped, because the seed already
            // decides.
            if (productArrayList.size() > 1) {
                for (Product item : productArrayList) {
                    if ((item.getPriceIfPositive() != null) && (item.getPriceIfPositive() < lowestProduct.getPriceIfPositive()))
                        lowestProduct = item;
                }
            }

            // When no variant has a positive price, the first variant is returned instead of null.
            return (lowestProduct != null ? lowestProduct : n4().get(0));
        }
        return n4().get(0);
    }

    /**
     * Returns the variant whose linked value parses to the lowest number.
     *
     * @return that variant, or the first variant if none qualifies.
     */
    public Product getLowestPricedVariantByTier() {
        // Unlike getLowestPricedVariant, this compares getVendor().t2() values rather than prices.
        Product lowestProduct = null;
        ArrayList<Product> productArrayList = AppUtils.toArrayList(n4());
        if (productArrayList.size() > 0) {
            for (Product item : productArrayList) {
                // Variants with a null getVendor() are never picked, and ties keep the earlier variant. A
                // current pick whose getVendor().t2() is null gives way to the next candidate. Example:
                // values "5", "3", "3" pick the second variant. A non-numeric t2() makes
                // Double.parseDouble throw NumberFormatException.
                if ((item.getVendor() != null) && (lowestProduct == null ||
                        (lowestProduct.getVendor() == null ||
                                lowestProduct.getVendor().t2() == null ||
                                Double.parseDouble(lowestProduct.getVendor().t2()) > Double.parseDouble(item.getVendor().t2())))) {
                    lowestProduct = item;
                }
            }
            return (lowestProduct != null ? lowestProduct : n4().get(0));
        }
        return n4().get(0);
    }


    /**
     * The plain getters below forward to the interface accessors; getFavoriteSequence maps to Dd
     * and getAttachments to o1, both defined near the end of the class.
     */
    public String getId() {
        return a();
    }

    public String getName() {
        return h();
    }

    public RealmList<MediaFile> getImages() {
        return a0();
    }

    public RealmList<Product> getVariants() {
        return n4();
    }

    public RealmList<String> getTags() {
        return v3();
    }

    public boolean isFavourite() {
        return j9();
    }

    public Integer getFavoriteSequence() {
        return Dd();
    }

    public String getDiscountLabel() {
        return se();
    }

    public String getShopifyProductType() {
        return qb();
    }

    public Boolean getReviewed() {
        return hb();
    }

    public String getUrl() {
        return n();
    }

    public String getQrUrl() {
        return be();
    }

    public RealmList<ProductAttribute> getAttachments() {
        return o1();
    }

    public String getCategoryName() {
        return e0();
    }

    public RealmList<VariantType> getVariantTypes() {
        return w5();
    }

    public void setName(String name) {
        e(name);
    }

    public void setFavourite(boolean favourite) {
        D2(favourite);
    }

    /**
     * Unlike setName, setId and the three setters after it assign fields directly instead of
     * calling b(), h7(), pb() and K1().
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    /** The description as the product page shows it (its HTML). */
    public String getDescription() {
        return V2();
    }

    /**
     * From here the setters again route through the interface accessors Jb, Qb and U6.
     */
    public void setSalePrice(Double salePrice) {
        Jb(salePrice);
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        Qb(thumbnailImageUrl);
    }

    public void setMedia(RealmList<Media> media) {
        U6(media);
    }

    public RealmList<Media> getMedia() {
        return ta();
    }

    /**
     * Marks or unmarks the item as a favourite. When marking, it places the item after every
     * stored favourite by giving it the highest stored favoriteSequence plus one.
     */
    public void setFavouriteAtEnd(boolean value) {
        if (value) {
            Realm realm = Realm.getDefaultInstance();
            int tempNum;
            try {
                realm.checkIfValid();
                // max over all stored ShopItems returns null when none has a sequence, so the
                // first favourite gets 0; if the highest is 4, this item gets 5.
                if (new RealmQuery<>(realm, ShopItem.class).max("favoriteSequence") != null) {
                    // The increment reads max again on a second default instance, which closes in
                    // its own finally block before the outer instance closes.
                    Realm sequenceRealm = Realm.getDefaultInstance();
                    try {
                        sequenceRealm.checkIfValid();
                        tempNum = new RealmQuery<>(sequenceRealm, ShopItem.class).max("favoriteSequence").intValue() + 1;
                    } finally {
                        sequenceRealm.close();
                    }
                } else {
                    tempNum = 0;
                }
            } finally {
                // Both instances are closed before the sequence is assigned to this object.
                realm.close();
            }
            Id(tempNum);
        } else {
            // Unmarking clears the sequence to null, so an item that is not a favourite never
            // keeps a sequence.
            Id(null);
        }
        // In both branches the flag is set last, after the sequence.
        D2(value);
    }

    /**
     * Works like setFavouriteAtEnd, but the caller supplies the sequence, which may be null even
     * when marking; no query is made.
     */
    public void setFavouriteWithSequence(boolean value, @Nullable Integer sequence) {
        if (value) {
            Id(sequence);
        } else {
            Id(null);
        }
        D2(value);
    }

    /**
     * Dd/Id are the favoriteSequence accessors used by the favourite setters and
     * getFavoriteSequence.
     */
    @Override
    public Integer Dd() {
        return favoriteSequence;
    }

    @Override
    public void Id(Integer favoriteSequence) {
        this.favoriteSequence = favoriteSequence;
    }

    @Override
    public boolean equals(Object o) {
        // The reference check comes first, so an object equals itself even when isValid(this) is false.
        if (this == o)
            return true;
        // A stored (proxy) and a plain ShopItem with the same id are equal.
        if (!(o instanceof ShopItem))
            return false;
        // An invalid object only ever equals itself, since the reference check above has already
        // returned true in that case.
        if (!RealmObject.isValid(this))
            return false;
        ShopItem item = (ShopItem) o;
        // Two items with null ids compare equal through Objects.equals.
        return Objects.equals(a(), item.a());
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, in line with equals; a null id gives Objects.hash of one null,
        // which is 31*1+0 = 31.
        return Objects.hash(a());
    }

    @Override
    public String toString() {
        // Labels the object Item and lists most fields through their accessors. It leaves out
        // prices, currency, categoryName, discountLabel, reviewed, favoriteSequence, similarItems,
        // taxable, tags, sku, media, attachments, visible and collections.
        return "Item{" +
                "id='" + a() + '\'' +
                ", menuId='" + s() + '\'' +
                ", barcode='" + m0() + '\'' +
                ", qrUrl='" + be() + '\'' +
                ", briefDesc='" + pa() + '\'' +
                ", url='" + n() + '\'' +
                ", thumbnailImageUrl='" + F1() + '\'' +
                ", thumbnailOriginalImageUrl='" + Zb() + '\'' +
                ", createDate=" + i() +
                ", updateDate=" + j() +
                ", name='" + h() + '\'' +
                ", categories=" + A0() +
                ", variants=" + n4() +
                ", images=" + a0() +
                ", documents=" + x0() +
                ", info=" + r0() +
                ", itemReference='" + J8() + '\'' +
                ", active=" + l() +
                ", dominantColor='" + K() + '\'' +
                ", isRecentlyViewed=" + Sb() +
                ", isFavourite=" + j9() +
                ", externalUrl='" + c5() + '\'' +
                ", groupedWooIds=" + rb() +
                ", htmlDescription='" + V2() + '\'' +
                ", htmlShortDescription='" + e5() + '\'' +
                ", location=" + q0() +
                ", online=" + Z() +
                ", relatedWooIds=" + Q6() +
                ", shopifyProductId='" + B0() + '\'' +
                ", shopifyProductType='" + qb() + '\'' +
                ", variantGroupId='" + q3() + '\'' +
                ", variantTypes=" + w5() +
                ", wooProductId='" + w0() + '\'' +
                ", wooType='" + e7() + '\'' +
                '}';
    }

    /**
     * toString prints this pair's value under the dominantColor label.
     */
    @Override
    public String K() {
        return dominantColor;
    }

    @Override
    public void N(String dominantColor) {
        this.dominantColor = dominantColor;
    }

    /**
     * o1/E0 hold attachments, which getAttachments returns.
     */
    @Override
    public RealmList<ProductAttribute> o1() {
        return attachments;
    }

    @Override
    public void E0(RealmList<ProductAttribute> attachments) {
        this.attachments = attachments;
    }

    /**
     * These trailing setters forward to the interface setters a9, P, ic and Xb.
     */
    public void setDiscountLabel(String discountLabel) {
        a9(discountLabel);
    }

    public void setImages(RealmList<MediaFile> images) {
        P(images);
    }

    public void setReviewed(Boolean reviewed) {
        ca(reviewed);
    }

    public void setTags(RealmList<String> tags) {
        ic(tags);
    }

    public void setVariants(RealmList<Product> variants) {
        Xb(variants);
    }
}
