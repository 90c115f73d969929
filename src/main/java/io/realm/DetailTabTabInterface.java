/*
 * Declares the accessors for a tab record: a string type plus two Attributes values, title and
 * content.
 */
package io.realm;

import app.model.Attributes;

public interface DetailTabTabInterface {
    public String getType();

    public void setTitle(Attributes title);

    public void setContent(Attributes content);

    public Attributes getTitle();

    public void setType(String anyType);

    public Attributes getContent();
}
