/*
 * Declares get/set pairs for title and description strings, int count and index, and an owner
 * typed Section.
 */
package io.realm;

import app.model.Section;

public interface SocialMediaAccountProxyInterface {
    String getTitle();
    void setTitle(String title);
    String getDescription();
    void setDescription(String description);
    void setCount(int count);
    Section getOwner();
    void setOwner(Section owner);
    int getCount();
    int getIndex();
    void setIndex(int index);
}
