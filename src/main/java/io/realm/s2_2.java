/*
 * Declares a no-argument getter and a one-argument setter for each of four types: Sku, String,
 * primitive int and a RealmList of LocaleConfig.
 */
package io.realm;

import app.model.LocaleConfig;
import app.model.Sku;

public interface s2_2 {
    public Sku O2();
    public void P3(String value);
    public int Qc();
    public void Ta(RealmList<LocaleConfig> value);
    public void bb(Sku value);
    public String i8();
    public void wa(int value);
    public RealmList<LocaleConfig> zd();
}
