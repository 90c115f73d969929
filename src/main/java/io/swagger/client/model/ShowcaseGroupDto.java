package io.swagger.client.model;

/** A group a showcase belongs to. */
public class ShowcaseGroupDto {
    private String id = null;

    public String getId() {
        return id;
    }
}
