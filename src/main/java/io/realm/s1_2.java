/*
 * Declares accessor methods for a model with scalar, reference and list values; every method
 * either takes no argument and returns a value, or takes one value and returns void. The value
 * types are of four kinds. Boxed Boolean, Integer and Long can carry null. Primitive boolean and
 * long cannot. The rest are String, the single model types Group2, Flags, ProductPricing, Toggle,
 * ProductGroup, PushOptInConfig and ItemList, and RealmList collections of String, ProductSpec,
 * ShopSetting, Label and Token. Each of these types appears at least once as a parameter and at
 * least once as a return type.
 */
package io.realm;

import app.model.Flags;
import app.model.Group2;
import app.model.ItemList;
import app.model.Label;
import app.model.ProductGroup;
import app.model.ProductPricing;
import app.model.ProductSpec;
import app.model.PushOptInConfig;
import app.model.ShopSetting;
import app.model.Toggle;
import app.model.Token;

/**
 * Methods are sorted by name in character order, capitals first, not grouped by type, so the
 * setters and getters of one type can sit far apart.
 */
public interface s1_2 {
    public Group2 A7();
    public void B1(String value);
    public void B5(Boolean value);
    public void Ba(Integer value);
    public Boolean C5();
    public void Ca(Boolean value);
    public void Cd(Boolean value);
    /**
     * List-typed values are passed and returned as RealmList, Realm's own collection type, not as
     * plain java.util.List.
     */
    public void D1(RealmList<String> value);
    public void D4(Flags value);
    public void Db(Boolean value);
    public Long E1();
    /**
     * Primitive boolean and long signatures like this one cannot pass or return null, unlike their
     * boxed neighbours.
     */
    public void G5(boolean value);
    public boolean G6();
    public void G7(String value);
    public Boolean G8();
    public Boolean H3();
    public void H5(RealmList<ProductSpec> value);
    public Boolean H8();
    public String Ia();
    public Boolean J5();
    public void J9(String value);
    public void K3(Boolean value);
    public void Lc(RealmList<ShopSetting> value);
    public void M1(ProductPricing value);
    public ProductPricing M8();
    public Boolean N8();
    public String O0();
    public void O6(Boolean value);
    public long Od();
    public Flags P4();
    public String P7();
    public void Q4(String value);
    public Boolean Q5();
    public Toggle R5();
    public Boolean Rb();
    public void S4(Integer value);
    public Boolean T6();
    public String U8();
    public Boolean V3();
    public void V7(Boolean value);
    public String W7();
    public void X4(Boolean value);
    public void X7(String value);
    public void X8(boolean value);
    public RealmList<ProductSpec> X9();
    public Boolean Y6();
    public String Y9();
    public void Yc(Boolean value);
    public void Yd(long value);
    public void a2(Boolean value);
    public Boolean b7();
    public void b9(Toggle value);
    public void d5(Boolean value);
    public void d8(String value);
    public RealmList<ShopSetting> dc();
    public String dd();
    public void e4(String value);
    public String f7();
    public void f9(Boolean value);
    public String fb();
    public PushOptInConfig g7();
    public void g9(boolean value);
    public Boolean ga();
    public void ha(Boolean value);
    public Boolean hd();
    public void ia(ProductGroup value);
    public void j2(String value);
    public Integer jb();
    public boolean k9();
    public RealmList<Token> ka();
    public void kd(Boolean value);
    public void l5(boolean value);
    public Integer l6();
    public void l8(Boolean value);
    public void m7(String value);
    public void nb(Integer value);
    public Integer o9();
    public void p5(Group2 value);
    public boolean p6();
    public Boolean p7();
    public String q();
    public Boolean q7();
    public void q9(PushOptInConfig value);
    public void r(String value);
    public void r6(RealmList<Label> value);
    public ProductGroup r8();
    public void s4(Boolean value);
    public Boolean sc();
    public void t0(String value);
    public void t4(Long value);
    public String t8();
    public Boolean u2();
    public String u4();
    public void v4(Boolean value);
    public void v5(Boolean value);
    public String va();
    public void vb(Boolean value);
    public RealmList<Label> w2();
    public Boolean w4();
    public void xc(RealmList<Token> value);
    public boolean y3();
    public void y8(String value);
    public Boolean yd();
    public RealmList<String> ye();
    public void z1(ItemList value);
    public ItemList z2();
    public void z4(String value);
    public void z6(Boolean value);
}
