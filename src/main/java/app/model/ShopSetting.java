/*
 * A stored settings record keyed by a string id, with text fields and nullable Boolean and Integer
 * values for visibility, enablement, position, default and pinned state. The readable setters
 * write fields directly. The short-named accessors from the implemented interface do the same
 * writes and also provide every read, so code that needs a value uses them. The constructor clears
 * all ten fields through the accessors, and equality rests on the id alone.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.b5_2;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

public class ShopSetting extends RealmObject implements b5_2 {
    @PrimaryKey
    public String id;
    public String name;
    public String label;
    /**
     * A boxed Boolean, so it has three states: true, false, and null for unset. Callers that unbox
     * it must handle null.
     */
    public Boolean visible;
    public String subtitle;
    public String footer;
    public Boolean enabled;
    /**
     * Also boxed, so an unset position is null rather than 0.
     */
    public Integer position;
    public Boolean defaultFlag;
    public Boolean pinned;

    public ShopSetting() {
        // When the instance is a Realm proxy, its object context is injected before the accessor
        // calls below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // Every field, including the primary key, starts as null; for example, a fresh object has
        // Wd() and A() both null.
        this.Cc((String)null);
        this.G1((String)null);
        this.ja((String)null);
        this.K5((Boolean)null);
        this.p1((String)null);
        this.k6((Boolean)null);
        this.e((String)null);
        this.B((Integer)null);
        this.w1((Boolean)null);
        this.ke((Boolean)null);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ShopSetting that = (ShopSetting)o;
            // Objects.equals makes two null ids equal, which matches hashCode returning 0 for a
            // null id.
            return Objects.equals(this.Wd(), that.Wd());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.Wd() != null ? this.Wd().hashCode() : 0;
    }

    @Override
    public Integer A() {
        return this.position;
    }

    @Override
    public void B(Integer position) {
        this.position = position;
    }

    @Override
    public Boolean C4() {
        return this.enabled;
    }

    @Override
    public void Cc(String id) {
        this.id = id;
    }

    @Override
    public void G1(String name) {
        this.name = name;
    }

    @Override
    public Boolean Ja() {
        return this.pinned;
    }

    @Override
    public void K5(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public Boolean O4() {
        return this.visible;
    }

    @Override
    public Boolean T7() {
        return this.defaultFlag;
    }

    @Override
    public String Wd() {
        return this.id;
    }

    @Override
    public String Z0() {
        return this.subtitle;
    }

    /**
     * Writes footer; h reads it back.
     */
    @Override
    public void e(String footer) {
        this.footer = footer;
    }

    @Override
    public String h() {
        return this.footer;
    }

    @Override
    public String he() {
        return this.label;
    }

    @Override
    public void ja(String label) {
        this.label = label;
    }

    @Override
    public void k6(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void ke(Boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public void p1(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String u7() {
        return this.name;
    }

    @Override
    public void w1(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
