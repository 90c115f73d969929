/*
 * Declares get/set pairs for five String properties: id, title, name, type and path.
 */
package io.realm;

public interface v4_2 {
    public String getId();
    public void setId(String value);
    public String getTitle();
    public void setTitle(String value);
    public String getName();
    public void setName(String value);
    public String getType();
    public void setType(String value);
    public String getPath();
    public void setPath(String value);
}
