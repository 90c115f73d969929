/*
 * Read-only entry of MenuDtoV2.getCategories. It carries both an UploadDto image and a plain
 * imageUrl string with no rule between them. sortOrder is only stored and never applied, so
 * callers must sort the list themselves if order matters.
 */
package io.swagger.client.model;

/** A collection listed under an all-collections menu. */
public class MenuCategoryDto {
    private String id = null;
    private String title = null;
    private String handle = null;
    private Boolean enabled = null;
    private UploadDto image = null;
    private Integer sortOrder = null;
    private String imageUrl = null;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHandle() {
        return handle;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public UploadDto getImage() {
        return image;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
