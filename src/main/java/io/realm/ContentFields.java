/*
 * Declares the accessors for a content record: string id, title, slug, content, url, link,
 * description and name, plus Integer position and sortOrder, each as a getter and setter pair.
 */
package io.realm;

public interface ContentFields {
    public String getId();

    public void setId(String id);

    public String getTitle();

    public void setTitle(String title);

    public String getSlug();

    public void setSlug(String slug);

    public String getContent();

    public void setContent(String bodyHtml);

    /**
     * Position and sortOrder are boxed Integers, so an implementation can hold null for either.
     */
    public Integer getPosition();

    public void setPosition(Integer position);

    public String getUrl();

    public void setUrl(String url);

    public String getLink();

    public void setLink(String link);

    public String getDescription();

    public void setDescription(String description);

    public String getName();

    public void setName(String name);

    public Integer getSortOrder();

    public void setSortOrder(Integer sortOrder);
}
