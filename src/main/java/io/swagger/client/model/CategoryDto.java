/*
 * Read-only record keyed by categoryId; visible is a boxed Boolean, so a missing value reads as
 * null, not false.
 */
package io.swagger.client.model;

/** Extra content of a collection. */
public class CategoryDto {
    private String categoryId = null;
    private String description = null;
    private Boolean visible = null;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getVisible() {
        return visible;
    }
}
