/*
 * Declares accessors for a product variant option: string variant type id, key and value, plus
 * enabled and selected flags.
 */
package io.realm;

public interface ItemVariantInfoInterface {
    public String getVariantTypeId();

    public void setEnabled(boolean isEnabled);

    public void setSelected(boolean isSelected);

    public boolean isSelected();

    public void setVariantTypeId(String variantTypeId);

    public boolean isEnabled();

    public String getKey();

    public void setValue(String value);

    public String getValue();

    public void setKey(String key);
}
