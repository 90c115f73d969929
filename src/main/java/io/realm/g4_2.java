/*
 * Declares accessors for the ShopItem model's stored fields: text, Dates, prices, flags, a single
 * Location link, and RealmList collections of linked models and of plain Strings. Flags are split
 * between primitive boolean, which can't be null, and boxed Boolean, which can.
 */
package io.realm;

import app.model.*;
import com.belrito.base.model.Media;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.ShopItem}.
 */
public interface g4_2 {
    RealmList<ItemCategory> A0();

    String B0();

    void Rc(String shopifyProductId);

    /**
     * Primitive boolean, so it always holds a value and is never null.
     */
    boolean j9();

    void D2(boolean favourite);

    void k1(RealmList<ItemCategory> categories);

    String a();

    void b(String id);

    String h();

    void e(String name);

    Date i();

    void m(Date createDate);

    Date j();

    void k(Date updateDate);

    String F1();

    void Qb(String thumbnailImageUrl);

    String s();

    void t(String menuId);

    String m0();

    RealmList<RelatedWooId> Q6();

    void m9(RealmList<RelatedWooId> relatedWooIds);

    void P0(String barcode);

    String be();

    void B2(String qrUrl);

    String pa();

    void A2(String briefDesc);

    boolean Z();

    void W(boolean online);

    String P5();

    void h7(String currency);

    String n();

    void p(String url);

    String e0();

    void c1(String categoryName);

    RealmList<MediaFile> a0();

    void P(RealmList<MediaFile> images);

    RealmList<MediaFile> x0();

    void l0(RealmList<MediaFile> documents);

    RealmList<ItemInfo> r0();

    void l1(RealmList<ItemInfo> info);

    void Xb(RealmList<Product> variants);

    RealmList<Product> n4();

    String J8();

    void n7(String itemReference);

    /**
     * Boxed Boolean: null is a third state beside true and false, and unboxing a null throws
     * NullPointerException.
     */
    Boolean l();

    void o(Boolean active);

    /**
     * A RealmList of String stores plain values rather than links to other objects.
     */
    RealmList<String> U();

    void Q(RealmList<String> similarItems);

    /**
     * A single object link, which Realm allows to be null.
     */
    Location q0();

    void X0(Location location);

    Boolean Tc();

    void bc(Boolean taxable);

    boolean Sb();

    void Ed(boolean recentlyViewed);

    String c5();

    void a5(String externalUrl);

    RealmList<RelatedWooId> rb();

    void c7(RealmList<RelatedWooId> groupedWooIds);

    String V2();

    void K1(String htmlDescription);

    String e5();

    void Y4(String htmlShortDescription);

    String qb();

    void W3(String shopifyProductType);

    String q3();

    void l4(String variantGroupId);

    RealmList<VariantType> w5();

    void za(RealmList<VariantType> variantTypes);

    String w0();

    void Sa(String wooProductId);

    String e7();

    void b4(String wooType);

    String se();

    void a9(String discountLabel);

    Boolean hb();

    void ca(Boolean reviewed);

    boolean h9();

    void b3(boolean visible);

    RealmList<String> v3();

    void ic(RealmList<String> tags);

    String Zb();

    void c2(String thumbnailOriginalImageUrl);

    String O();

    void M(String sku);

    /**
     * A list of the imported Media type, distinct from the app's MediaFile lists above.
     */
    RealmList<Media> ta();

    void U6(RealmList<Media> media);

    /**
     * Prices are boxed Double, so a missing price reads as null rather than 0; check for null
     * before doing arithmetic.
     */
    Double qa();

    void pb(Double regularPrice);

    Double K2();

    void Jb(Double salePrice);

    /**
     * Boxed Integer, so it may be null just like the prices.
     */
    Integer Dd();

    void Id(Integer favoriteSequence);

    String K();

    void N(String dominantColor);

    RealmList<ProductAttribute> o1();

    void E0(RealmList<ProductAttribute> attachments);
}
