package io.realm;

import app.model.ProductOption;
import app.model.ToggleState;

/** Field accessors of a Realm model class. **/
public interface e2_2 {
    ToggleState Gd();
    RealmList<ProductOption> Lb();
    /**
     * u0 and N0 use primitive boolean, so null cannot be stored.
     */
    void N0(boolean value);
    void Ob(ToggleState value);
    void n8(RealmList<ProductOption> value);
    boolean u0();
}
