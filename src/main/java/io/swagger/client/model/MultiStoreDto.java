package io.swagger.client.model;

/** A store of a multi-store app: the id the app sends at authentication, and its name. */
public class MultiStoreDto {
    private String id = null;
    private String name = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
