package io.swagger.client.model;

/** A tab of the product page: its title and its text (a link, a description, or a product metafield). */
public class PdpTabLinkDto {
    private String title = null;
    private String link = null;
    private String description = null;
    private String type = null;
    private PdpTabEndDto metafield = null;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public PdpTabEndDto getMetafield() {
        return metafield;
    }
}
