/*
 * Declares string accessors for an attribute's id, label and description, plus a required flag
 * whose boxed Boolean type allows null.
 */
package io.realm;

public interface ProductAttributeRealmInterface {

        Boolean getRequired();

        String getAttributeId();

        void setAttributeId(String attributeid);

        void setRequired(Boolean required);

        String getDescription();

        void setDescription(String description);

        String getLabel();

        void setLabel(String name);

}
